/*
 * One page of notes. The desc argument goes through HtmlCompat's legacy mode into txtDesc, and
 * Picasso loads imgUrl into imgNotes in the background. args is static and package-visible, so
 * NotesPagerItemWeb fills the same two keys.
 */
package com.bralavel.haryanapradeshgk.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import com.bralavel.haryanapradeshgk.R;
import com.squareup.picasso.Picasso;

/** A page of notes: its text and the image at its address. */
public class NotesPagerItem extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.notespageritem, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.txtDesc)).setText(
                HtmlCompat.fromHtml(getArguments().getString("desc"), HtmlCompat.FROM_HTML_MODE_LEGACY));
        // Picasso shows the loading image until the fetch finishes and swaps in noimage if it
        // fails, so a failed load still leaves an image in place.
        Picasso.get().load(getArguments().getString("imgUrl"))
                .placeholder(R.mipmap.loading)
                .error(R.mipmap.noimage)
                .into((ImageView) view.findViewById(R.id.imgNotes));
    }

    static Bundle args(String desc, String imgUrl) {
        Bundle args = new Bundle();
        args.putString("desc", desc);
        args.putString("imgUrl", imgUrl);
        return args;
    }

    public static NotesPagerItem newInstance(String desc, String imgUrl) {
        NotesPagerItem fragment = new NotesPagerItem();
        fragment.setArguments(args(desc, imgUrl));
        return fragment;
    }
}
