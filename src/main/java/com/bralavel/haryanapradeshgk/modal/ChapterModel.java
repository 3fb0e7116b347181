/*
 * Holds one chapter's id, name and PDF value, all as strings, through plain getters and setters.
 */
package com.bralavel.haryanapradeshgk.modal;

public class ChapterModel {
    String chapId;
    String chapName;
    /**
     * Kept as a plain String; no path or address format is checked here.
     */
    String chapPDF;

    public String getChapId() {
        return chapId;
    }

    public void setChapId(String chapId) {
        this.chapId = chapId;
    }

    public String getChapName() {
        return chapName;
    }

    public void setChapName(String chapName) {
        this.chapName = chapName;
    }

    public String getChapPDF() {
        return chapPDF;
    }

    public void setChapPDF(String chapPDF) {
        this.chapPDF = chapPDF;
    }
}
