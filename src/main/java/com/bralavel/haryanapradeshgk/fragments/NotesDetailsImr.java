/*
 * Shows one question-and-answer pair from its arguments, rendering both strings as HTML in legacy
 * mode into txtQue and txtAns. args is static and package-visible, so NotesDetailsTwo builds the
 * same bundle for its own instances.
 */
package com.bralavel.haryanapradeshgk.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import com.bralavel.haryanapradeshgk.R;

/** Shows a question and its answer. */
public class NotesDetailsImr extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.notesdetailsimr, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.txtQue)).setText(
                HtmlCompat.fromHtml(getArguments().getString("qu"), HtmlCompat.FROM_HTML_MODE_LEGACY));
        ((TextView) view.findViewById(R.id.txtAns)).setText(
                HtmlCompat.fromHtml(getArguments().getString("ans"), HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    /**
     * "qu" and "ans" are the only keys onViewCreated reads.
     */
    static Bundle args(String qu, String ans) {
        Bundle args = new Bundle();
        args.putString("qu", qu);
        args.putString("ans", ans);
        return args;
    }

    public static NotesDetailsImr newInstance(String qu, String ans) {
        NotesDetailsImr fragment = new NotesDetailsImr();
        fragment.setArguments(args(qu, ans));
        return fragment;
    }
}
