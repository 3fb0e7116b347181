package com.bralavel.haryanapradeshgk.modal;

/** The loading row at the end of a list. */
public class Footer implements Item {
}
