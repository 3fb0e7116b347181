/*
 * Holds a question string and its answer string, the same pair of values NotesDetailsImr takes.
 */
package com.bralavel.haryanapradeshgk.modal;

public class GKNotesModelImr {
    String qu;
    String ans;

    public String getQu() {
        return qu;
    }

    public void setQu(String qu) {
        this.qu = qu;
    }

    public String getAns() {
        return ans;
    }

    public void setAns(String ans) {
        this.ans = ans;
    }
}
