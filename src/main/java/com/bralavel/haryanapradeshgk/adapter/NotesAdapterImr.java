/*
 * Pages through question-and-answer entries, building one NotesDetailsImr fragment per entry from
 * its question and answer, and uses the question as the page title.
 */
package com.bralavel.haryanapradeshgk.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bralavel.haryanapradeshgk.fragments.NotesDetailsImr;
import com.bralavel.haryanapradeshgk.modal.GKNotesModelImr;

import java.util.ArrayList;

public class NotesAdapterImr extends FragmentPagerAdapter {
    ArrayList<GKNotesModelImr> categoryDetailses = new ArrayList<GKNotesModelImr>();

    public NotesAdapterImr(FragmentManager fm, ArrayList<GKNotesModelImr> catDetailsList) {
        super(fm);
        this.categoryDetailses = catDetailsList;

    }


    /**
     * FragmentPagerAdapter calls getItem only when it holds no fragment for that position, so a
     * page's fragment is reused after its first build.
     */
    @Override
    public Fragment getItem(int i) {
        return NotesDetailsImr.newInstance(categoryDetailses.get(i).getQu(),
                categoryDetailses.get(i).getAns());
    }

    @Override
    public int getCount() {
        return categoryDetailses.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categoryDetailses.get(position).getQu();
    }


}
