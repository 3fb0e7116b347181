/*
 * Holds one date-wise question. QueDetails.setResponse fills it from each reply row, mapping qid,
 * que, op1 to op5, sol and ans onto these fields, all as strings.
 */
package com.bralavel.haryanapradeshgk.modal;

public class QueModel {
    String qId;
    String que;
    String opA;
    String opB;
    String opC;
    String opD;
    /**
     * Filled from op5. The reply must carry this key even for a question shown with only four
     * options, since getString throws on a missing key.
     */
    String opE;
    String opSol;
    String opAns;

    public String getQId() {
        return qId;
    }

    public void setQId(String qId) {
        this.qId = qId;
    }

    public String getQue() {
        return que;
    }

    public void setQue(String que) {
        this.que = que;
    }

    public String getOpA() {
        return opA;
    }

    public void setOpA(String opA) {
        this.opA = opA;
    }

    public String getOpB() {
        return opB;
    }

    public void setOpB(String opB) {
        this.opB = opB;
    }

    public String getOpC() {
        return opC;
    }

    public void setOpC(String opC) {
        this.opC = opC;
    }

    public String getOpD() {
        return opD;
    }

    public void setOpD(String opD) {
        this.opD = opD;
    }

    public String getOpE() {
        return opE;
    }

    public void setOpE(String opE) {
        this.opE = opE;
    }

    public String getOpSol() {
        return opSol;
    }

    public void setOpSol(String opSol) {
        this.opSol = opSol;
    }

    public String getOpAns() {
        return opAns;
    }

    public void setOpAns(String opAns) {
        this.opAns = opAns;
    }
}
