/*
 * Serves one QueItemFragN page per question. Each page gets the question's id, text, five options,
 * solution, answer and the adapter-wide type string. The question text is the page title.
 * onUpdateList swaps in a new question list and notifies the pager.
 */
package com.bralavel.haryanapradeshgk.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bralavel.haryanapradeshgk.fragments.QueItemFragN;
import com.bralavel.haryanapradeshgk.modal.QueModel;

import java.util.ArrayList;

public class PagerAdapter extends FragmentPagerAdapter {
    ArrayList<QueModel> categoryDetailses = new ArrayList<QueModel>();
    /**
     * Passed unchanged to every page fragment; it is set once in the constructor.
     */
    String type;

    public PagerAdapter(FragmentManager fm, ArrayList<QueModel> catDetailsList, String type) {
        super(fm);
        this.categoryDetailses = catDetailsList;
        this.type = type;
    }


    @Override
    public Fragment getItem(int i) {

        // The argument order must match the parameter order of QueItemFragN.newInstance: id,
        // question, options A to E, solution, answer, type.
        return QueItemFragN.newInstance(categoryDetailses.get(i).getQId(),
                categoryDetailses.get(i).getQue(),
                categoryDetailses.get(i).getOpA(),
                categoryDetailses.get(i).getOpB(),
                categoryDetailses.get(i).getOpC(),
                categoryDetailses.get(i).getOpD(),
                categoryDetailses.get(i).getOpE(),
                categoryDetailses.get(i).getOpSol(),
                categoryDetailses.get(i).getOpAns(),
                type);
    }

    @Override
    public int getCount() {
        return categoryDetailses.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categoryDetailses.get(position).getQue();
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged so the ViewPager re-reads
     * getCount. Fragments already held for existing positions are kept, because getItem runs only
     * for positions without one.
     */
    public void onUpdateList(ArrayList<QueModel> list) {
        this.categoryDetailses = list;
        notifyDataSetChanged();
    }
}
