/*
 * Holds one date row's text; as an Item it can share a list with other row kinds.
 */
package com.bralavel.haryanapradeshgk.modal;

public class DateModel implements Item {
    String dateText;

    public String getDateText() {
        return dateText;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }
}
