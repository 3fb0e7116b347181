/*
 * Fetches one level of notes and lists it in a RecyclerView. onViewCreated saves the view, builds
 * the dialog and a fresh request queue, then calls startTaskGetMy. That posts to route() with
 * params() through QueDetails.fetch and hands the data.notes array to setResponse. NotesDetails
 * overrides layout, route, params and setResponse to reuse the same load sequence. The "id"
 * argument must come from args, via newInstance.
 */
package com.bralavel.haryanapradeshgk.fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bralavel.haryanapradeshgk.QueDetails;
import com.bralavel.haryanapradeshgk.R;
import com.bralavel.haryanapradeshgk.adapter.NotesListAdapter;
import com.bralavel.haryanapradeshgk.modal.GKNotesModel;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** Lists the notes under one parent, fetched from the server as QueDetails fetches. */
public class GKNotesListTwo extends Fragment {
    /**
     * Kept from onViewCreated because setResponse runs later, on Volley's reply, and needs the
     * view to find its list.
     */
    View view;
    AlertDialog spotsDialog;
    RequestQueue requestQueue;

    int layout() {
        return R.layout.gknotes;
    }

    String route() {
        return "noteslist";
    }

    Map<String, String> params() {
        Map<String, String> map = new HashMap<>();
        // A fixed appid string is sent with every request, next to the parent id taken from the
        // arguments.
        map.put("appid", "69");
        map.put("parentid", getArguments().getString("id"));
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        spotsDialog = new SpotsDialog.Builder().setContext(getActivity()).build();
        spotsDialog.setMessage("loading....");
        // Each created view gets a new queue; onDestroyView stops it, and a recreated view builds
        // another.
        requestQueue = Volley.newRequestQueue(getActivity());
        startTaskGetMy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requestQueue.stop();
    }

    public void startTaskGetMy() {
        // getActivity() supplies the context that fetch uses for the server address and for the
        // error toast.
        QueDetails.fetch(getActivity(), spotsDialog, requestQueue, route(), params(), "notes", this::setResponse);
    }

    void setResponse(JSONArray array) throws Exception {
        ArrayList<GKNotesModel> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            GKNotesModel model = new GKNotesModel();
            model.setId(obj.getInt("id"));
            model.setTitle(obj.getString("title"));
            model.setAppid(obj.getInt("app_id"));
            model.setParentID(obj.getInt("parent_id"));
            list.add(model);
        }
        // Looked up on each reply rather than once, and given a new LinearLayoutManager and
        // adapter each time.
        RecyclerView recyclerView = view.findViewById(R.id.recyclerSubject);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new NotesListAdapter(list, getActivity()));
    }

    public static GKNotesListTwo newInstance(String id) {
        GKNotesListTwo fragment = new GKNotesListTwo();
        fragment.setArguments(args(id));
        return fragment;
    }

    static Bundle args(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        return args;
    }
}
