/*
 * Reuses GKNotesListTwo's load sequence for one note's contents. The inherited onViewCreated calls
 * these overrides, so the same fetch posts only the id to notesdetails and still reads the
 * data.notes array. Each row becomes a NotesDataModel, and the rows are paged by a
 * NotesFragAdapter in the quedetails layout.
 */
package com.bralavel.haryanapradeshgk.fragments;

import androidx.viewpager.widget.ViewPager;

import com.bralavel.haryanapradeshgk.R;
import com.bralavel.haryanapradeshgk.adapter.NotesFragAdapter;
import com.bralavel.haryanapradeshgk.modal.NotesDataModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** Pages the notes of one id, fetched from the server as GKNotesListTwo fetches. */
public class NotesDetails extends GKNotesListTwo {

    @Override
    int layout() {
        return R.layout.quedetails;
    }

    @Override
    String route() {
        return "notesdetails";
    }

    @Override
    Map<String, String> params() {
        Map<String, String> map = new HashMap<>();
        map.put("id", getArguments().getString("id"));
        return map;
    }

    @Override
    void setResponse(JSONArray array) throws Exception {
        ArrayList<NotesDataModel> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            NotesDataModel model = new NotesDataModel();
            model.setTitle(obj.getString("title"));
            model.setDesc(obj.getString("desc"));
            // The reply's img key fills the model's imgUrl.
            model.setImgUrl(obj.getString("img"));
            list.add(model);
        }
        ViewPager viewPager = view.findViewById(R.id.viewPager);
        // The child fragment manager is used because the pages live inside this fragment's own
        // view.
        viewPager.setAdapter(new NotesFragAdapter(getChildFragmentManager(), list));
    }

    public static NotesDetails newInstance(String id) {
        NotesDetails fragment = new NotesDetails();
        fragment.setArguments(args(id));
        return fragment;
    }
}
