package com.bralavel.haryanapradeshgk.helper;

/** A tap on a row, with the row's id and position. */
public interface ItemClickListener {
    void onClickFine(String id, int position);
}
