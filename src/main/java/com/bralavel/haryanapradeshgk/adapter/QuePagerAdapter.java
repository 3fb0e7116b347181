/*
 * Serves one QueItemFrag page per GKQueModal. Each page gets the question's text and image fields,
 * its four options, answer and description, plus its category, group and app ids. The question
 * text is the page title. onUpdateList replaces the list and tells the ViewPager that its contents
 * may have changed.
 */
package com.bralavel.haryanapradeshgk.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bralavel.haryanapradeshgk.fragments.QueItemFrag;
import com.bralavel.haryanapradeshgk.modal.GKQueModal;

import java.util.ArrayList;

public class QuePagerAdapter extends FragmentPagerAdapter {
    /**
     * The constructor replaces this list; a null argument makes getCount throw.
     */
    ArrayList<GKQueModal> categoryDetailses = new ArrayList<GKQueModal>();

    public QuePagerAdapter(FragmentManager fm, ArrayList<GKQueModal> catDetailsList) {
        super(fm);
        this.categoryDetailses = catDetailsList;
    }


    @Override
    public Fragment getItem(int i) {

        // The argument order must match QueItemFrag.newInstance. For the description, the options
        // and the answer, the image field comes before the text, while for the question the text
        // comes before its image.
        return QueItemFrag.newInstance(categoryDetailses.get(i).getId(),
                categoryDetailses.get(i).getCategory_id(),
                categoryDetailses.get(i).getDescription_img(),
                categoryDetailses.get(i).getDescription(),
                categoryDetailses.get(i).getQuestion(),
                categoryDetailses.get(i).getQuestion_img(),
                categoryDetailses.get(i).getOption1_img(),
                categoryDetailses.get(i).getOption1(),
                categoryDetailses.get(i).getOption2_img(),
                categoryDetailses.get(i).getOption2(),
                categoryDetailses.get(i).getOption3_img(),
                categoryDetailses.get(i).getOption3(),
                categoryDetailses.get(i).getOption4_img(),
                categoryDetailses.get(i).getOption4(),
                categoryDetailses.get(i).getAnswer_img(),
                categoryDetailses.get(i).getAnswer(),
                categoryDetailses.get(i).getGroupid(),
                categoryDetailses.get(i).getAppid());
    }

    @Override
    public int getCount() {
        return categoryDetailses.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categoryDetailses.get(position).getQuestion();
    }

    /**
     * Swaps in the new list by reference and calls notifyDataSetChanged. Positions that already
     * have a fragment keep it, since getItem runs only for positions without one.
     */
    public void onUpdateList(ArrayList<GKQueModal> list) {
        this.categoryDetailses = list;
        notifyDataSetChanged();
    }
}
