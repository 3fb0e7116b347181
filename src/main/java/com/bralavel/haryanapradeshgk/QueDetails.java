/*
 * Loads one set of questions from the server and shows them one per page. onCreate must set
 * viewPager, spotsDialog and requestQueue before startTaskGetMy, because the request uses the
 * dialog and queue and setResponse fills the pager. Subclasses override route, params and
 * setResponse. The static fetch does the POST and unwraps the JSON, both for this activity and for
 * the notes fragments. Each data.questions row becomes a QueModel, and the pager adapter also gets
 * the type extra.
 */
package com.bralavel.haryanapradeshgk;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bralavel.haryanapradeshgk.adapter.PagerAdapter;
import com.bralavel.haryanapradeshgk.modal.QueModel;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** Pages the questions of one date and type, fetched from the server. */
public class QueDetails extends AppCompatActivity {
    ViewPager viewPager;
    AlertDialog spotsDialog;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quedetails);
        viewPager = findViewById(R.id.viewPager);
        // The dialog is cancelable, so the user can close it while the request keeps running;
        // fetch dismisses it again when the reply arrives.
        spotsDialog = new SpotsDialog.Builder()
                .setContext(this)
                .setCancelable(true)
                .build();
        spotsDialog.setMessage("loading");
        requestQueue = Volley.newRequestQueue(this);
        startTaskGetMy();
    }

    String route() {
        return "datequestions";
    }

    Map<String, String> params() {
        // All three values come from the launching intent, and a missing extra leaves null under
        // its key.
        Map<String, String> map = new HashMap<>();
        map.put("senddate", getIntent().getStringExtra("senddate"));
        map.put("sendlang", getIntent().getStringExtra("sendlang"));
        map.put("type", getIntent().getStringExtra("type"));
        return map;
    }

    public void startTaskGetMy() {
        // params() is evaluated once here, so the posted map holds the extras as they were at this
        // call. The "questions" key selects data.questions from the reply.
        fetch(this, spotsDialog, requestQueue, route(), params(), "questions", this::setResponse);
    }

    /** Takes the rows of a server response. */
    public interface Receiver {
        void setResponse(JSONArray array) throws Exception;
    }

    /**
     * Posts the fields to the route on the app's server and hands the array under data.key of a
     * "true" response to the receiver; says "Turn on internet" when the server can't be reached.
     */
    public static void fetch(final Context context, final AlertDialog dialog, RequestQueue queue, String route,
                             final Map<String, String> params, final String key, final Receiver receiver) {
        // Shown before queuing and dismissed in both listeners, so every finished request, good or
        // failed, closes it.
        dialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, context.getString(R.string.server_url) + route,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A status other than "true" (matched without regard to case) only
                            // dismisses the dialog: no message, no receiver call.
                            if (jsonObject.getString("status").equalsIgnoreCase("true")) {
                                receiver.setResponse(jsonObject.getJSONObject("data").getJSONArray(key));
                            }
                        } catch (Exception e) {
                            // Malformed JSON, a missing status, data or key, and any exception the
                            // receiver throws all end here and are only printed.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                // Every Volley error, including timeouts and server error codes, gives this same
                // message.
                Toast.makeText(context, "Turn on internet", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes this map as the POST body.
                return params;
            }
        };
        // A timeout of 15000 ms per attempt, with Volley's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }

    void setResponse(JSONArray array) throws Exception {
        ArrayList<QueModel> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            QueModel model = new QueModel();
            model.setQId(obj.getString("qid"));
            model.setQue(obj.getString("que"));
            model.setOpA(obj.getString("op1"));
            model.setOpB(obj.getString("op2"));
            model.setOpC(obj.getString("op3"));
            model.setOpD(obj.getString("op4"));
            model.setOpE(obj.getString("op5"));
            model.setOpSol(obj.getString("sol"));
            model.setOpAns(obj.getString("ans"));
            list.add(model);
        }
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager(), list, getIntent().getStringExtra("type")));
    }
}
