package com.bralavel.haryanapradeshgk.modal;

/** A row of a list that holds rows of several kinds. */
public interface Item {
}
