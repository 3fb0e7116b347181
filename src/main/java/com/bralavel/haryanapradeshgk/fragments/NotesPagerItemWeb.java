/*
 * A notes page rendered as HTML in a WebView made in code rather than from a layout. Its arguments
 * come from NotesPagerItem.args, so both page kinds take the same desc and imgUrl pair.
 */
package com.bralavel.haryanapradeshgk.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/** A page of notes with no image: its text as HTML. */
public class NotesPagerItemWeb extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new WebView(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((WebView) view).loadDataWithBaseURL(null, getArguments().getString("desc"), "text/html", "UTF-8", null);
    }

    public static NotesPagerItemWeb newInstance(String desc, String imgUrl) {
        NotesPagerItemWeb fragment = new NotesPagerItemWeb();
        fragment.setArguments(NotesPagerItem.args(desc, imgUrl));
        return fragment;
    }
}
