/*
 * Narrows QueDetails to one question category. The inherited onCreate builds the pager, dialog and
 * queue, then calls startTaskGetMy, which reaches these overrides through dynamic dispatch. The
 * POST goes to the categoryquestions route with only the categoryid extra. The reply's
 * data.questions array arrives in setResponse here, and each row becomes a GKQueModal shown by a
 * QuePagerAdapter instead of QueDetails' PagerAdapter.
 */
package com.bralavel.haryanapradeshgk;

import com.bralavel.haryanapradeshgk.adapter.QuePagerAdapter;
import com.bralavel.haryanapradeshgk.modal.GKQueModal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** Pages the MCQ questions of one category, fetched from the server as QueDetails fetches. */
public class GkQueDetails extends QueDetails {

    @Override
    String route() {
        return "categoryquestions";
    }

    @Override
    Map<String, String> params() {
        Map<String, String> map = new HashMap<>();
        // getStringExtra gives null when the launching intent lacks categoryid, so the map then
        // holds null under that key.
        map.put("categoryid", getIntent().getStringExtra("categoryid"));
        return map;
    }

    @Override
    void setResponse(JSONArray array) throws Exception {
        ArrayList<GKQueModal> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            GKQueModal model = new GKQueModal();
            // getString and getInt throw on a missing key, and getInt also throws on a non-numeric
            // value. Either one ends the loop before setAdapter; fetch catches the exception, so
            // the pager stays without an adapter.
            model.setId(obj.getInt("id"));
            model.setCategory_id(obj.getInt("category_id"));
            model.setDescription_img(obj.getString("description_img"));
            model.setDescription(obj.getString("description"));
            model.setQuestion(obj.getString("question"));
            model.setQuestion_img(obj.getString("question_img"));
            model.setOption1(obj.getString("option1"));
            model.setOption1_img(obj.getString("option1_img"));
            model.setOption2(obj.getString("option2"));
            model.setOption2_img(obj.getString("option2_img"));
            model.setOption3(obj.getString("option3"));
            model.setOption3_img(obj.getString("option3_img"));
            model.setOption4(obj.getString("option4"));
            model.setOption4_img(obj.getString("option4_img"));
            model.setAnswer_img(obj.getString("answer_img"));
            model.setAnswer(obj.getString("answer"));
            model.setGroupid(obj.getInt("groupid"));
            model.setAppid(obj.getInt("appid"));
            list.add(model);
        }
        viewPager.setAdapter(new QuePagerAdapter(getSupportFragmentManager(), list));
    }
}
