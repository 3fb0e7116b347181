/*
 * Pages through note entries, each with a title, description and image URL. getItem picks the
 * fragment class from the URL: the marker value "https:noimage" selects NotesPagerItemWeb, and any
 * other URL selects NotesPagerItem. Both receive the description and the URL.
 */
package com.bralavel.haryanapradeshgk.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bralavel.haryanapradeshgk.fragments.NotesPagerItem;
import com.bralavel.haryanapradeshgk.fragments.NotesPagerItemWeb;
import com.bralavel.haryanapradeshgk.modal.NotesDataModel;

import java.util.ArrayList;

public class NotesFragAdapter extends FragmentPagerAdapter {
    ArrayList<NotesDataModel> categoryDetailses = new ArrayList<NotesDataModel>();

    public NotesFragAdapter(FragmentManager fm, ArrayList<NotesDataModel> catDetailsList) {
        super(fm);
        this.categoryDetailses = catDetailsList;
    }


    @Override
    public Fragment getItem(int i) {

        // The comparison ignores case, e.g. "HTTPS:NOIMAGE" also matches. A null image URL throws
        // here, so every entry needs a non-null URL.
        if (categoryDetailses.get(i).getImgUrl().equalsIgnoreCase("https:noimage")) {
            return NotesPagerItemWeb.newInstance(categoryDetailses.get(i).getDesc(),
                    categoryDetailses.get(i).getImgUrl());
        } else {
            return NotesPagerItem.newInstance(categoryDetailses.get(i).getDesc(),
                    categoryDetailses.get(i).getImgUrl());
        }

    }

    @Override
    public int getCount() {
        return categoryDetailses.size();
    }

    /**
     * Tab titles come from the entry title, not from the description shown in the page.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return categoryDetailses.get(position).getTitle();
    }

}
