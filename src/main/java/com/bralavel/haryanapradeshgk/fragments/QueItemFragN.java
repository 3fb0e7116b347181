/*
 * Shows one multiple-choice question with up to five options, an answer line and a solution, all
 * taken from string arguments that newInstance puts in the fragment's Bundle. onViewCreated tags
 * each option row ("1" to "5" when type is "que", "a" to "e" otherwise), turns the HTML arguments
 * into plain text, applies the stored text size and replays any saved choice through onClick.
 * onClick locks every row, saves the tapped row's tag under qid and marks the chosen row and the
 * correct row. The menu handlers change the text size one step at a time and save it. onClick
 * reads fields that are only set in onViewCreated, so it must not run before that method.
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

import androidx.fragment.app.Fragment;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bralavel.haryanapradeshgk.R;
import com.bralavel.haryanapradeshgk.helper.utill;

import org.jsoup.Jsoup;

public class QueItemFragN extends Fragment implements View.OnClickListener {

    TextView txtQue,txtOp1,txtOp2,txtOp3,txtOp4,txtOp5,txtSol,opProm1,opProm2,opProm3,opProm4,opProm5;
    RelativeLayout rlOp1,rlOp2,rlOp3,rlOp4,rlOp5;
    /**
     * Two utill instances are kept: prefutil is used for the text size and pref for saved answers
     * per question id.
     */
    utill prefutil;
    /**
     * Base option text size in sp; the question and the solution are drawn at selSize + 2.
     */
    int selSize;
    utill pref;
    String qid,givenAns;
    TextView txtAns;
    /**
     * ans is the comparison form of the answer and origAns is the display form. For example, "<p>
     * b</p>" gives origAns " Answer :  B" and ans "b".
     */
    String ans,origAns,type;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment is not asked to build its menu, so the size plus and
        // minus items would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.quedetailitem, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        prefutil=new utill(getActivity());
        selSize=prefutil.getTxtSize();
        txtQue = view.findViewById(R.id.txtQue);
        txtOp1 = view.findViewById(R.id.op1_value);
        txtOp2 = view.findViewById(R.id.op2_value);
        txtOp3 = view.findViewById(R.id.op3_value);
        txtOp4 = view.findViewById(R.id.op4_value);
        txtOp5 = view.findViewById(R.id.op5_value);
        txtSol = view.findViewById(R.id.txtSol);
        txtAns = view.findViewById(R.id.txtAns);
        opProm1 = view.findViewById(R.id.op1_prompt);
        opProm2 = view.findViewById(R.id.op2_prompt);
        opProm3 = view.findViewById(R.id.op3_prompt);
        opProm4 = view.findViewById(R.id.op4_prompt);
        opProm5 = view.findViewById(R.id.op5_prompt);
        rlOp1 = view.findViewById(R.id.op1);
        rlOp2 = view.findViewById(R.id.op2);
        rlOp3 = view.findViewById(R.id.op3);
        rlOp4 = view.findViewById(R.id.op4);
        rlOp5 = view.findViewById(R.id.op5);
        type= getArguments().getString("type");
        // The row tags must use the same format as the "ans" argument, because onClick compares
        // the tapped row's tag with ans. With type "que" and ans "3", the third row is the correct
        // one. With letter tags, ans "3" matches no row.
        if(type.equalsIgnoreCase("que")){
            rlOp1.setTag("1");
            rlOp2.setTag("2");
            rlOp3.setTag("3");
            rlOp4.setTag("4");
            rlOp5.setTag("5");
            txtAns.setVisibility(View.GONE);
            txtOp1.setTag("1");
            txtOp2.setTag("2");
            txtOp3.setTag("3");
            txtOp4.setTag("4");
            txtOp5.setTag("5");
        }
        else{
            rlOp1.setTag("a");
            rlOp2.setTag("b");
            rlOp3.setTag("c");
            rlOp4.setTag("d");
            rlOp5.setTag("e");
            txtAns.setVisibility(View.VISIBLE);
        }
        // The listeners are attached before the restore step below, so performClick on rlOp1
        // reaches onClick.
        rlOp1.setOnClickListener(this);
        rlOp2.setOnClickListener(this);
        rlOp3.setOnClickListener(this);
        rlOp4.setOnClickListener(this);
        rlOp5.setOnClickListener(this);
        // The paragraph tags are removed before origAns is built, so the answer line shows only
        // the answer text. The trim and lower-casing happen only after origAns is built, so they
        // affect ans alone.
        ans= getArguments().getString("ans");
                ans=ans.replace("<p>","");
                ans=ans.replace("</p>","");
        origAns=" Answer : " + ans.toUpperCase();
        ans=ans.trim().toLowerCase();
        qid=getArguments().getString("qid");
        pref=new utill(getActivity());
        // givenAns is the value utill has stored for this qid.
        givenAns=pref.getAns(qid);
        // restore a previously stored answer unless the stored value is "8"
        if(!givenAns.equalsIgnoreCase("8")){
            // The first row is replayed through performClick and the others through a direct
            // onClick call. Both paths run the same marking, so a saved choice appears already
            // answered and locked.
            if(rlOp1.getTag().toString().equalsIgnoreCase(givenAns)){
                rlOp1.performClick();
            }
            else if(rlOp2.getTag().toString().equalsIgnoreCase(givenAns)){
            onClick(rlOp2);
            }
            else if(rlOp3.getTag().toString().equalsIgnoreCase(givenAns)){
                onClick(rlOp3);
            }
            else if(rlOp4.getTag().toString().equalsIgnoreCase(givenAns)){
                onClick(rlOp4);
            }
            else if(rlOp5.getTag().toString().equalsIgnoreCase(givenAns)){
                onClick(rlOp5);
            }
        }
        // Option five is hidden only when its argument is the literal text "null". Its text is
        // still set below.
        if(getArguments().getString("op5").equalsIgnoreCase("null")){
            rlOp5.setVisibility(View.GONE);
        }
        // From API 24 (N) onward the flagged Html.fromHtml overload is used, and older versions
        // use the one-argument form. In both branches Jsoup first reduces each argument to its
        // plain text. For the solution, the bold "Details" prefix is the only markup that reaches
        // Html.fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtQue.setText(Html.fromHtml(Jsoup.parse(getArguments().getString("que")).text(), Html.FROM_HTML_MODE_LEGACY));
            txtOp1.setText(Html.fromHtml(Jsoup.parse(getArguments().getString("op1")).text(), Html.FROM_HTML_MODE_LEGACY));
            txtOp2.setText(Html.fromHtml(Jsoup.parse(getArguments().getString("op2")).text(), Html.FROM_HTML_MODE_LEGACY));
            txtOp3.setText(Html.fromHtml(Jsoup.parse(getArguments().getString("op3")).text(), Html.FROM_HTML_MODE_LEGACY));
            txtOp4.setText(Html.fromHtml(Jsoup.parse(getArguments().getString("op4")).text(), Html.FROM_HTML_MODE_LEGACY));
            txtOp5.setText(Html.fromHtml(Jsoup.parse(getArguments().getString("op5")).text(), Html.FROM_HTML_MODE_LEGACY));
            txtSol.setText(Html.fromHtml("<b> Details : </b> \n" + Jsoup.parse(getArguments().getString("sol")).text(), Html.FROM_HTML_MODE_LEGACY));
        } else {
            txtQue.setText(Html.fromHtml(Jsoup.parse(getArguments().getString("que")).text()));
            txtOp1.setText(Html.fromHtml(Jsoup.parse(getArguments().getString("op1")).text()));
            txtOp2.setText(Html.fromHtml(Jsoup.parse(getArguments().getString("op2")).text()));
            txtOp3.setText(Html.fromHtml(Jsoup.parse(getArguments().getString("op3")).text()));
            txtOp4.setText(Html.fromHtml(Jsoup.parse(getArguments().getString("op4")).text()));
            txtOp5.setText(Html.fromHtml(Jsoup.parse(getArguments().getString("op5")).text()));
            txtSol.setText(Html.fromHtml("<b> Details : </b> \n" + Jsoup.parse(getArguments().getString("sol")).text()));
        }
        // For example, selSize 16 gives 18sp for the question and the solution and 16sp for the
        // options and their prompts.
        txtQue.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize+2f);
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
        txtSol.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize+2f);
       super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Adds the menu items whose ids, txtPlus and txtMinus, are handled in
        // onOptionsItemSelected.
        getActivity().getMenuInflater().inflate(R.menu.selitemmenu, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Plus raises the size by 1 only while it is below 25, and minus lowers it only while it
        // is above 14. Each change is saved through prefutil and then applied to every view. For
        // example, from 24 one plus gives 25 (question 27sp), and further plus taps do nothing.
        // The superclass result is returned in every case.
        switch (menuItem.getItemId()) {
            case R.id.txtPlus:
                if(selSize<25) {
                    selSize=selSize+1;
                    prefutil.setTxtSize(selSize);
                    txtQue.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize+2f);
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
                    txtSol.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize+2f);
                }
                break;
            case R.id.txtMinus:
                if(selSize>14) {
                    selSize=selSize-1;
                    prefutil.setTxtSize(selSize);
                    txtQue.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize+2f);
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
                    txtSol.setTextSize(TypedValue.COMPLEX_UNIT_SP,selSize+2f);
                }
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Each value is stored as a String. onViewCreated and onClick call methods on "type", "ans",
     * "op5" and "sol", and they pass the other arguments to Jsoup. Callers should therefore pass
     * non-null strings, and pass "null" for op5 to hide the fifth option.
     */
    public static QueItemFragN newInstance(String qid,String que,String op1,String op2,
                                           String op3,String op4,String op5,String sol,String ans,String type) {
        Bundle args = new Bundle();
        QueItemFragN fragment = new QueItemFragN();
        args.putString("qid",qid);
        args.putString("que",que);
        args.putString("op1",op1);
        args.putString("op2",op2);
        args.putString("op3",op3);
        args.putString("op4",op4);
        args.putString("op5",op5);
        args.putString("sol",sol);
        args.putString("ans",ans);
        args.putString("type",type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        // All rows are disabled first, so only the first tap or replay on a question counts and
        // the saved answer cannot be changed from this screen.
        rlOp1.setEnabled(false);
      rlOp2.setEnabled(false);
      rlOp3.setEnabled(false);
      rlOp4.setEnabled(false);
      rlOp5.setEnabled(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        txtAns.setText(Html.fromHtml(origAns, Html.FROM_HTML_MODE_LEGACY));
        }
        else{
            txtAns.setText(Html.fromHtml(origAns));
        }
        // The solution stays hidden when the argument is "null" or empty. Otherwise it is shown
        // only once a choice has been made.
        if(getArguments().getString("sol").equalsIgnoreCase("null") || getArguments().getString("sol").equalsIgnoreCase("")){
            txtSol.setVisibility(View.GONE);
        }
        else{
            txtSol.setVisibility(View.VISIBLE);
        }
        // Saving the tag here means that reopening the same qid replays this choice in
        // onViewCreated.
        pref.setAns(qid,view.getTag().toString());
        // For a correct choice, only the tapped row is marked. The inner chain accepts either tag
        // format, so "b" and "2" both whiten the second row's texts.
        if(view.getTag().toString().equalsIgnoreCase(ans)){
            if(view.getTag().toString().equalsIgnoreCase("a")||view.getTag().toString().equalsIgnoreCase("1")){
                txtOp1.setTextColor(Color.parseColor("#ffffff"));
                opProm1.setTextColor(Color.parseColor("#ffffff"));
            }
            else if(view.getTag().toString().equalsIgnoreCase("b")||view.getTag().toString().equalsIgnoreCase("2")){
                txtOp2.setTextColor(Color.parseColor("#ffffff"));
                opProm2.setTextColor(Color.parseColor("#ffffff"));
            }
            else if(view.getTag().toString().equalsIgnoreCase("c")||view.getTag().toString().equalsIgnoreCase("3")){
                txtOp3.setTextColor(Color.parseColor("#ffffff"));
                opProm3.setTextColor(Color.parseColor("#ffffff"));
            }
            else if(view.getTag().toString().equalsIgnoreCase("d")||view.getTag().toString().equalsIgnoreCase("4")){
                txtOp4.setTextColor(Color.parseColor("#ffffff"));
                opProm4.setTextColor(Color.parseColor("#ffffff"));
            }
            else if(view.getTag().toString().equalsIgnoreCase("e")||view.getTag().toString().equalsIgnoreCase("5")){
                txtOp5.setTextColor(Color.parseColor("#ffffff"));
                opProm5.setTextColor(Color.parseColor("#ffffff"));
            }
            view.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_option_correct));

        }
        else{
            // For a wrong choice, the tapped row gets the incorrect background, and the row whose
            // tag equals ans gets the correct background, white text and a shake. If no tag equals
            // ans, only the tapped row is marked.
            view.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_option_incorrect));
             if(rlOp1.getTag().toString().equalsIgnoreCase(ans)){
                rlOp1.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_option_correct));
                txtOp1.setTextColor(Color.parseColor("#ffffff"));
                opProm1.setTextColor(Color.parseColor("#ffffff"));
                 showAnim(rlOp1);
            }
            else if(rlOp2.getTag().toString().equalsIgnoreCase(ans)){
                rlOp2.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_option_correct));
                txtOp2.setTextColor(Color.parseColor("#ffffff"));
                opProm2.setTextColor(Color.parseColor("#ffffff"));
                 showAnim(rlOp2);
            }
            else if(rlOp3.getTag().toString().equalsIgnoreCase(ans)){
                rlOp3.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_option_correct));
                txtOp3.setTextColor(Color.parseColor("#ffffff"));
                opProm3.setTextColor(Color.parseColor("#ffffff"));
                 showAnim(rlOp3);
            }
            else if(rlOp4.getTag().toString().equalsIgnoreCase(ans)){
                rlOp4.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_option_correct));
                txtOp4.setTextColor(Color.parseColor("#ffffff"));
                opProm4.setTextColor(Color.parseColor("#ffffff"));
                 showAnim(rlOp4);
            }
            else if(rlOp5.getTag().toString().equalsIgnoreCase(ans)){
                rlOp5.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_option_correct));
                txtOp5.setTextColor(Color.parseColor("#ffffff"));
                opProm5.setTextColor(Color.parseColor("#ffffff"));
                 showAnim(rlOp5);
            }
        }
    }
    /**
     * Plays a 700 ms shake on the given view to draw the eye to the correct option after a wrong
     * pick.
     */
    void showAnim(View view) {
        YoYo.with(Techniques.Shake).duration(700).playOn(view);
    }
}
