/*
 * Holds one page of notes. NotesDetails.setResponse fills title, desc and imgUrl from the reply
 * keys title, desc and img.
 */
package com.bralavel.haryanapradeshgk.modal;

public class NotesDataModel {
    String title;
    String desc;
    String imgUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
