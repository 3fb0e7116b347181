package com.bralavel.haryanapradeshgk.fragments;

/** Shows a question and its answer, as NotesDetailsImr does. */
public class NotesDetailsTwo extends NotesDetailsImr {

    public static NotesDetailsTwo newInstance(String qu, String ans) {
        NotesDetailsTwo fragment = new NotesDetailsTwo();
        fragment.setArguments(args(qu, ans));
        return fragment;
    }
}
