/*
 * Fetches a list of MCQ categories from a server, shows them in a RecyclerView, and opens
 * GkQueDetails with the category id when a row is tapped. onViewCreated decrypts the endpoint,
 * builds a Volley queue on a TLS socket factory and starts the POST. The response listener hands
 * the body to setResponse, which parses it into GKNotesModel items and then attaches the adapter.
 * The loading dialog is shown before the request and dismissed on both success and error. The
 * adapter and the click listener share gkModelList, so a row position maps straight to its model.
 */
package com.bralavel.haryanapradeshgk.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bralavel.haryanapradeshgk.GkQueDetails;
import com.bralavel.haryanapradeshgk.MyApplication;
import com.bralavel.haryanapradeshgk.R;
import com.bralavel.haryanapradeshgk.adapter.MCQListAdapter;
import com.bralavel.haryanapradeshgk.helper.Prefs;
import com.bralavel.haryanapradeshgk.listener.RecyclerItemClickListener;
import com.bralavel.haryanapradeshgk.modal.GKNotesModel;

import dmax.dialog.SpotsDialog;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONArray;
import org.json.JSONObject;

public class GKMCQ extends Fragment {


    RecyclerView recyclerView;
    MCQListAdapter mcqListAdapter;
    ArrayList<GKNotesModel> gkModelList;
    AlertDialog spotsDialog;
    /**
     * Created anew in each onViewCreated and stopped in onDestroyView.
     */
    RequestQueue requestQueue;
    HurlStack stack;

    // encrypted endpoint, decrypted in onViewCreated
    String urlNotes = "z_MqZ09m2qIlDeZxEYBDJDqBTcx-2RjhuwRhmvQRmyybK4IeeTNKkrb4Fze8betvzSvPGJ9GacxGJw1KQnORwA==";



    Prefs prefs;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gknotes, container,false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView=view.findViewById(R.id.recyclerSubject);

        try{

            // If decrypt throws, the field keeps its encrypted text and the later request is built
            // from that string.
            urlNotes = MyApplication.decrypt(urlNotes);

        }catch (Exception e){
            e.printStackTrace();

        }

        prefs=new Prefs(getActivity());

        gkModelList=new ArrayList<>();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Created here but shown only when startTaskGetMy runs.
        spotsDialog= new SpotsDialog.Builder().setContext(getActivity()).build();
        spotsDialog.setMessage("loading....");

        // Passes no URL rewriter plus the socket factory, which is null if TLS setup failed.
        stack=new HurlStack(null,createSslSocketFactory());
        requestQueue= Volley.newRequestQueue(getActivity(),stack);


        // Must run after the queue and the dialog exist, since it shows the dialog and adds to the
        // queue.
        startTaskGetMy();


        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {

                Intent intent=new Intent(getActivity(), GkQueDetails.class);
                // The int id goes back out as a String extra; position indexes gkModelList, the
                // same list the adapter shows.
                intent.putExtra("categoryid", ""+gkModelList.get(position).getId());
                startActivity(intent);
            }

            @Override public void onLongItemClick(View view, int position) {
            }
        }));
    }

    // each new view makes its own queue, so this one's worker threads stop with the view
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requestQueue.stop();
    }

    public void startTaskGetMy(){
        spotsDialog.show();

        // trim strips any whitespace around the decrypted URL.
        StringRequest stringRequest=new StringRequest(StringRequest.Method.POST, urlNotes.trim(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try{
                    // Dismissed before parsing, so the dialog closes even if the body is bad;
                    // setResponse catches its own errors.
                    spotsDialog.dismiss();
                    setResponse(response);

                }catch (Exception e){

                    spotsDialog.dismiss();
                    e.printStackTrace();

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

// Every Volley error, including timeouts and HTTP error codes, ends here with the same message.
spotsDialog.dismiss();
                Toast.makeText(getActivity(), "Turn on internet", Toast.LENGTH_LONG).show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Fixed form fields sent as the POST body.
                Map<String, String> map = new HashMap<>();
                map.put("appid", "69");
                map.put("parentid", "0");
                return map;
            }

        };
        // Each attempt times out after 15000 ms, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        );
        requestQueue.add(stringRequest);
    }
    /**
     * Expects an object with a status, and when it equals "true" in any letter case, data.mcq as
     * an array of objects with id, parent_id, app_id and title. Any other status adds nothing and
     * sets no adapter. A missing key or a non-numeric id throws inside the loop and the empty
     * catch swallows it: items already added stay in gkModelList, but the adapter is never
     * attached.
     */
    void setResponse(String response){
        try {
            JSONObject jsonObject=new JSONObject(response);
            String flag=jsonObject.getString("status");
            if (flag.equalsIgnoreCase("true")){

                JSONObject dataObject=jsonObject.getJSONObject("data");
                JSONArray jsonArray =dataObject.getJSONArray("mcq");

                for (int i=0 ; i<jsonArray.length(); i++){
                    JSONObject jsonObjectData=jsonArray.getJSONObject(i);
                    String id=jsonObjectData.getString("id");
                    String title=jsonObjectData.getString("title");
                    String parent_id=jsonObjectData.getString("parent_id");
                    String app_id=jsonObjectData.getString("app_id");

                    GKNotesModel gkNotesModel=new GKNotesModel();
                    // getString also returns JSON numbers as text, so parseInt works whether the
                    // field holds 5 or "5".
                    gkNotesModel.setId(Integer.parseInt(id));
                    gkNotesModel.setTitle(title);
                    gkNotesModel.setAppid(Integer.parseInt(app_id));
                    gkNotesModel.setParentID(Integer.parseInt(parent_id));

                    gkModelList.add(gkNotesModel);

                }

                // Created only after the loop, so the list is complete before the view first reads
                // it.
                mcqListAdapter=new MCQListAdapter(gkModelList, getActivity());
                recyclerView.setAdapter(mcqListAdapter);

            }


        }catch (Exception e){

        }
    }
    // TLS socket factory for the request stack, using the platform's default trust managers
    private static SSLSocketFactory createSslSocketFactory() {
        // Stays null if TLS is unavailable or init throws, and that null is what gets returned.
        SSLSocketFactory factory = null;
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; a fresh SecureRandom seeds
            // the context.
            sslContext.init(null, null, new SecureRandom());
            factory = sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
        }
        return factory;
    }

    /**
     * Gives the fragment an empty argument bundle; nothing in this class reads it.
     */
    public static GKMCQ newInstance() {
        Bundle args = new Bundle();
        GKMCQ fragment = new GKMCQ();
        fragment.setArguments(args);
        return fragment;
    }
}
