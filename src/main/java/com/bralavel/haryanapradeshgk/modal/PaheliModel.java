/*
 * Holds a title and its paheli text as strings; implementing Item lets it sit in a list with other
 * row kinds.
 */
package com.bralavel.haryanapradeshgk.modal;

public class PaheliModel implements Item {
    String title;
    String paheli;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPaheli() {
        return paheli;
    }

    public void setPaheli(String paheli) {
        this.paheli = paheli;
    }
}
