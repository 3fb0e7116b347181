/*
 * Pages through GK note categories in a ViewPager, with one fragment per entry and the entry's
 * title as the page title. For each position it builds either a GKNotesListTwo or a NotesDetails
 * fragment, chosen by whether the entry's id appears in idList. Both kinds receive the id as a
 * String.
 */
package com.bralavel.haryanapradeshgk.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bralavel.haryanapradeshgk.fragments.GKNotesListTwo;
import com.bralavel.haryanapradeshgk.fragments.NotesDetails;
import com.bralavel.haryanapradeshgk.modal.GKNotesModel;

import java.util.ArrayList;
import java.util.List;

public class NotesAdapter extends FragmentPagerAdapter {
    ArrayList<GKNotesModel> categoryDetailses = new ArrayList<GKNotesModel>();
    List<String> idList;

    public NotesAdapter(FragmentManager fm, ArrayList<GKNotesModel> catDetailsList, List<String> idList) {
        super(fm);
        this.categoryDetailses = catDetailsList;
        this.idList = idList;
    }


    @Override
    public Fragment getItem(int i) {
        // The id is made a String by concatenation with "" so it can match idList's strings; e.g.
        // id 7 is looked up as "7" and selects GKNotesListTwo if present.
        if (idList.contains("" + categoryDetailses.get(i).getId())) {
            return GKNotesListTwo.newInstance(String.valueOf(categoryDetailses.get(i).getId()));
        } else {
            return NotesDetails.newInstance(String.valueOf(categoryDetailses.get(i).getId()));
        }

    }

    @Override
    public int getCount() {
        return categoryDetailses.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categoryDetailses.get(position).getTitle();
    }


}
