/*
 * Holds one entry of the notes list. GKNotesListTwo.setResponse fills it from the keys id, title,
 * app_id and parent_id of each reply row.
 */
package com.bralavel.haryanapradeshgk.modal;

public class GKNotesModel {
    int id;
    String title;
    /**
     * Read with getInt, so the reply's app_id must be numeric.
     */
    int appid;
    int parentID;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public int getParentID() {
        return parentID;
    }

    public void setParentID(int parentID) {
        this.parentID = parentID;
    }
}
