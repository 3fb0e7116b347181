/*
 * Routes the start screen's buttons. btnPdfNotes opens ListChapterActivity as a new activity; the
 * other three swap fragments into the container through show. Both date-list buttons share
 * AllDateFrag and differ only in the type argument. custom_font is a static that is set on every
 * onCreate.
 */
package com.bralavel.haryanapradeshgk;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bralavel.haryanapradeshgk.fragments.AllDateFrag;
import com.bralavel.haryanapradeshgk.fragments.GKMCQ;

/** The launcher: leads to each section, showing the fragments in its container. */
public class StartScreen extends AppCompatActivity implements View.OnClickListener {
    public static Typeface custom_font;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.startscreen);
        custom_font = Typeface.SERIF;
        findViewById(R.id.btnPdfNotes).setOnClickListener(this);
        findViewById(R.id.btnQuestions).setOnClickListener(this);
        findViewById(R.id.btnNotes).setOnClickListener(this);
        findViewById(R.id.btnMcq).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnPdfNotes) {
            startActivity(new Intent(this, ListChapterActivity.class));
        } else if (id == R.id.btnMcq) {
            show(GKMCQ.newInstance());
        } else {
            Bundle args = new Bundle();
            // Any id other than the two above lands here. btnQuestions gives "que", and btnNotes,
            // the only other registered button, gives "notes".
            args.putString("type", id == R.id.btnQuestions ? "que" : "notes");
            Fragment fragment = new AllDateFrag();
            fragment.setArguments(args);
            show(fragment);
        }
    }

    void show(Fragment fragment) {
        // addToBackStack makes Back pop this replace instead of leaving the activity.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }
}
