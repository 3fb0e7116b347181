/*
 * Shows one multiple-choice question with its options, answer and details, reveals whether a
 * tapped option is right, and lets the user resize text from the options menu. newInstance packs
 * the question data into an arguments Bundle. onViewCreated reads that Bundle back, strips
 * paragraph tags from the answer, renders the HTML fields and applies the stored text size.
 * onClick compares the tapped row's letter tag with the normalized answer and colors the rows to
 * match. The menu handlers change the shared selSize and save it through prefutil, so arguments
 * must be set through newInstance before the view is created.
 */
package com.bralavel.haryanapradeshgk.fragments;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bralavel.haryanapradeshgk.R;
import com.bralavel.haryanapradeshgk.helper.utill;

public class QueItemFrag extends Fragment implements View.OnClickListener {


    /**
     * Option text views. txtOp5 gets a text size but never any text, because newInstance carries
     * only four options.
     */
    TextView txtQue, txtOp1, txtOp2, txtOp3, txtOp4,txtOp5,txtSol, txtAns;
    TextView opProm1,opProm2,opProm3,opProm4,opProm5;

    /**
     * ans holds the lower-cased answer letter that is compared against row tags, and origAns holds
     * the upper-cased label shown after a tap.
     */
    String ans, origAns, type, qid;

    utill pref;
    String givenAns;
    RelativeLayout rlOp1,rlOp2,rlOp3,rlOp4,rlOp5;

    /**
     * Current option text size in sp; the question and details always use selSize+2. The menu
     * handlers keep it between 14 and 25, but the starting value from prefutil.getTxtSize() is
     * used as returned.
     */
    int selSize;
    utill prefutil;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked for the size buttons.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.quedetailitem, container, false);
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {

        // The saved size is read before binding views so that the setTextSize calls further down
        // can use it.
        prefutil=new utill(getActivity());
        selSize=prefutil.getTxtSize();

        txtQue=v.findViewById(R.id.txtQue);
        txtOp1=v.findViewById(R.id.op1_value);
        txtOp2=v.findViewById(R.id.op2_value);
        txtOp3=v.findViewById(R.id.op3_value);
        txtOp4=v.findViewById(R.id.op4_value);
        txtOp5=v.findViewById(R.id.op5_value);
        txtSol=v.findViewById(R.id.txtSol);
        txtAns=v.findViewById(R.id.txtAns);
        opProm1=v.findViewById(R.id.op1_prompt);
        opProm2=v.findViewById(R.id.op2_prompt);
        opProm3=v.findViewById(R.id.op3_prompt);
        opProm4=v.findViewById(R.id.op4_prompt);
        opProm5=v.findViewById(R.id.op5_prompt);
        rlOp1 = v.findViewById(R.id.op1);
        rlOp2= v.findViewById(R.id.op2);
        rlOp3= v.findViewById(R.id.op3);
        rlOp4= v.findViewById(R.id.op4);
        rlOp5= v.findViewById(R.id.op5);

        // These letters are what onClick matches against ans with equalsIgnoreCase, so an answer
        // of "b" selects rlOp2 tagged "B".
        rlOp1.setTag("A");
        rlOp2.setTag("B");
        rlOp3.setTag("C");
        rlOp4.setTag("D");
        rlOp5.setTag("E");

        txtAns.setVisibility(View.VISIBLE);

        // All five rows share this fragment as listener, and onClick tells them apart only by
        // their tags.
        rlOp1.setOnClickListener(this);
        rlOp2.setOnClickListener(this);
        rlOp3.setOnClickListener(this);
        rlOp4.setOnClickListener(this);
        rlOp5.setOnClickListener(this);

        // getString returns null if "answer" is absent, and the replace call would then throw, so
        // newInstance must always supply it. Trace: "<p>B</p>" becomes "B", origAns becomes "
        // Answer : B" and ans becomes "b".
        ans = getArguments().getString("answer");
        ans = ans.replace("<p>", "");
        ans = ans.replace("</p>", "");

        // origAns is built before trimming, so any surrounding spaces stay in the displayed label
        // while ans is trimmed for exact tag comparison.
        origAns = " Answer : " + ans.toUpperCase();
        ans = ans.trim().toLowerCase();



        pref = new utill(getActivity());
        // The fifth row is hidden because no fifth option is passed, although onClick still has
        // branches for tag "E".
        rlOp5.setVisibility(View.GONE);

        // The flag overload of Html.fromHtml exists only from API 24 (N), and older devices fall
        // back to the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtQue.setText(Html.fromHtml(getArguments().getString("question"), Html.FROM_HTML_MODE_LEGACY));
            txtOp1.setText(Html.fromHtml(getArguments().getString("option1"), Html.FROM_HTML_MODE_LEGACY));
            txtOp2.setText(Html.fromHtml(getArguments().getString("option2"), Html.FROM_HTML_MODE_LEGACY));
            txtOp3.setText(Html.fromHtml(getArguments().getString("option3"), Html.FROM_HTML_MODE_LEGACY));
            txtOp4.setText(Html.fromHtml(getArguments().getString("option4"), Html.FROM_HTML_MODE_LEGACY));
            // In HTML the \n renders as ordinary whitespace, so the bold label and the description
            // appear on the same line.
            txtSol.setText(Html.fromHtml("<b> Details : </b> \n" + getArguments().getString("description"), Html.FROM_HTML_MODE_LEGACY));
        }else {
            txtQue.setText(Html.fromHtml(getArguments().getString("question")));
            txtOp1.setText(Html.fromHtml(getArguments().getString("option1")));
            txtOp2.setText(Html.fromHtml(getArguments().getString("option2")));
            txtOp3.setText(Html.fromHtml(getArguments().getString("option3")));
            txtOp4.setText(Html.fromHtml(getArguments().getString("option4")));
            txtSol.setText(Html.fromHtml("<b> Details : </b> \n" + getArguments().getString("description")));
        }

        // The question and the details are set 2sp larger than the options and prompts, and both
        // menu handlers repeat this same offset.
        txtQue.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize+2);
        txtOp1.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize);
        txtOp2.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize);
        txtOp3.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize);
        txtOp4.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize);
        txtOp5.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize);

        opProm1.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize);
        opProm2.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize);
        opProm3.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize);
        opProm4.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize);
        opProm5.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize);

        txtSol.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize+2);


        super.onViewCreated(v, savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Inflates the menu through the activity's inflater rather than the inflater parameter;
        // both load the selitemmenu resource into the given menu.
        MenuInflater menuInflater = getActivity().getMenuInflater();
        menuInflater.inflate(R.menu.selitemmenu,menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Each tap moves the size one step and saves it, so the next question opens at the same
        // size. For example, at 25 a plus tap is ignored, and at 14 a minus tap is ignored.
        switch (item.getItemId()){
            case R.id.txtPlus:

                if(selSize<25) {
                    selSize++;
                    prefutil.setTxtSize(selSize);
                    txtQue.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize+2);
                    txtOp1.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize);
                    txtOp2.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize);
                    txtOp3.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize);
                    txtOp4.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize);
                    txtOp5.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize);

                    opProm1.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize);
                    opProm2.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize);
                    opProm3.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize);
                    opProm4.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize);
                    opProm5.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize);

                    txtSol.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize+2);
                }
                break;
            case R.id.txtMinus:
                if(selSize>14) {
                    selSize--;
                    prefutil.setTxtSize(selSize);
                    txtQue.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize+2);
                    txtOp1.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize);
                    txtOp2.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize);
                    txtOp3.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize);
                    txtOp4.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize);
                    txtOp5.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize);

                    opProm1.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize);
                    opProm2.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize);
                    opProm3.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize);
                    opProm4.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize);
                    opProm5.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize);

                    txtSol.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize+2);
                }
                break;

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The keys written here must match the ones read in onViewCreated and onClick. Image fields,
     * ids and group/app ids are stored, but this class reads only question, option1–4, description
     * and answer.
     */
    public static QueItemFrag newInstance(int id, int cid, String description_img, String description, String question, String question_img, String option1_img, String option1, String option2_img, String option2, String option3_img, String option3, String option4_img, String option4, String ansimg, String ans,int groupid,int appId){
        Bundle args = new Bundle();
        QueItemFrag fragment = new QueItemFrag();
        args.putInt("id", id);
        args.putInt("category_id", cid);
        args.putString("description_img", description_img);
        args.putString("description", description);
        args.putString("question", question);
        args.putString("question_img", question_img);
        args.putString("option1_img", option1_img);
        args.putString("option1", option1);
        args.putString("option2_img", option2_img);
        args.putString("option2", option2);
        args.putString("option3_img", option3_img);
        args.putString("option3", option3);
        args.putString("option4_img", option4_img);
        args.putString("option4", option4);
        args.putString("answer_img", ansimg);
        args.putString("answer", ans);
        args.putInt("groupid", groupid);
        args.putInt("appid", appId);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View v) {

        // Every row is disabled first, so only the first tap on a question is evaluated and later
        // taps do nothing.
        rlOp1.setEnabled(false);
        rlOp2.setEnabled(false);
        rlOp3.setEnabled(false);
        rlOp4.setEnabled(false);
        rlOp5.setEnabled(false);

        // txtAns was made visible at creation but stays empty until this first tap fills it with
        // origAns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            txtAns.setText(Html.fromHtml(origAns, Html.FROM_HTML_MODE_LEGACY));
        else
            txtAns.setText(Html.fromHtml(origAns));

        // Details are hidden when the description is the literal text "null" or empty. A missing
        // key would make getString return null, and this comparison would then throw.
        if (getArguments().getString("description").equalsIgnoreCase("null") || getArguments().getString("description").equalsIgnoreCase(""))
            txtSol.setVisibility(View.GONE);
        else
            txtSol.setVisibility(View.VISIBLE);

        // The right answer was tapped, so only that row's option text and prompt turn white before
        // its background is switched to the correct drawable.
        if (v.getTag().toString().equalsIgnoreCase(ans)) {
            if (v.getTag().toString().equalsIgnoreCase("A")
                    || v.getTag().toString().equalsIgnoreCase("1")) {
                txtOp1.setTextColor(Color.parseColor("#ffffff"));
                opProm1.setTextColor(Color.parseColor("#ffffff"));

            } else if (v.getTag().toString().equalsIgnoreCase("B") ||
                    v.getTag().toString().equalsIgnoreCase("2")) {
                txtOp2.setTextColor(Color.parseColor("#ffffff"));
                opProm2.setTextColor(Color.parseColor("#ffffff"));
            } else if (v.getTag().toString().equalsIgnoreCase("C")||
                    v.getTag().toString().equalsIgnoreCase("3")) {
                txtOp3.setTextColor(Color.parseColor("#ffffff"));
                opProm3.setTextColor(Color.parseColor("#ffffff"));
            } else if (v.getTag().toString().equalsIgnoreCase("D")||
                    v.getTag().toString().equalsIgnoreCase("4")) {
                txtOp4.setTextColor(Color.parseColor("#ffffff"));
                opProm4.setTextColor(Color.parseColor("#ffffff"));
            }else if (v.getTag().toString().equalsIgnoreCase("E")||
                    v.getTag().toString().equalsIgnoreCase("5")) {
                txtOp5.setTextColor(Color.parseColor("#ffffff"));
                opProm5.setTextColor(Color.parseColor("#ffffff"));
            }

            v.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_option_correct));

        } else {

            // The wrong row was tapped, so it gets the incorrect drawable and the chain then finds
            // the row whose tag equals ans, highlights it and shakes it. Example: with ans "c" and
            // a tap on B, B turns incorrect while C turns correct and shakes. If ans matches no
            // tag, no row is highlighted.
            v.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_option_incorrect));

            if (rlOp1.getTag().toString().equalsIgnoreCase(ans)) {
                rlOp1.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_option_correct));
                txtOp1.setTextColor(Color.parseColor("#ffffff"));
                opProm1.setTextColor(Color.parseColor("#ffffff"));
                showAnim(rlOp1);

            } else if (rlOp2.getTag().toString().equalsIgnoreCase(ans)) {
                rlOp2.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_option_correct));
                txtOp2.setTextColor(Color.parseColor("#ffffff"));
                opProm2.setTextColor(Color.parseColor("#ffffff"));
                showAnim(rlOp2);

            } else if (rlOp3.getTag().toString().equalsIgnoreCase(ans)) {
                rlOp3.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_option_correct));
                txtOp3.setTextColor(Color.parseColor("#ffffff"));
                opProm3.setTextColor(Color.parseColor("#ffffff"));
                showAnim(rlOp3);

            } else if (rlOp4.getTag().toString().equalsIgnoreCase(ans)) {
                rlOp4.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_option_correct));
                txtOp4.setTextColor(Color.parseColor("#ffffff"));
                opProm4.setTextColor(Color.parseColor("#ffffff"));
                showAnim(rlOp4);

            } else if (rlOp5.getTag().toString().equalsIgnoreCase(ans)) {
                rlOp5.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_option_correct));
                txtOp5.setTextColor(Color.parseColor("#ffffff"));
                opProm5.setTextColor(Color.parseColor("#ffffff"));
                showAnim(rlOp5);
            }
        }
    }
    /**
     * Plays a 700 ms shake through the YoYo animation library to draw attention to the correct row
     * after a wrong pick.
     */
    void showAnim(View view){
        YoYo.with(Techniques.Shake)
                .duration(700)
                .playOn(view);
    }

}
