/*
 * A mutable row of the category question set. GkQueDetails.setResponse fills every field from the
 * JSON key of the same name, reading id, category_id, groupid and appid as ints and the rest as
 * strings. The question, the description, each of the four options and the answer each come as a
 * text plus a matching _img string.
 */
package com.bralavel.haryanapradeshgk.modal;

public class GKQueModal {
    /**
     * setResponse calls all eighteen setters or throws first, so any row it adds to the list has
     * no field left at its default.
     */
    int id;
    int category_id;
    /**
     * Image value paired with description. It is read with getString, which coerces a non-string
     * JSON value to text.
     */
    String description_img;
    String description;
    String question;
    String question_img;
    /**
     * option1 to option4 are the only choices; unlike QueModel there is no fifth.
     */
    String option1;
    String option1_img;
    String option2;
    String option2_img;
    String option3;
    String option3_img;
    String option4;
    String option4_img;
    String answer_img;
    /**
     * Holds the answer exactly as the reply sent it; nothing here ties it to an option number.
     */
    String answer;
    /**
     * groupid and appid, like id and category_id, are read with getInt, so one non-numeric value
     * aborts the whole list.
     */
    int groupid;
    int appid;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getDescription_img() {
        return description_img;
    }

    public void setDescription_img(String description_img) {
        this.description_img = description_img;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getQuestion_img() {
        return question_img;
    }

    public void setQuestion_img(String question_img) {
        this.question_img = question_img;
    }

    public String getOption1() {
        return option1;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }

    public String getOption1_img() {
        return option1_img;
    }

    public void setOption1_img(String option1_img) {
        this.option1_img = option1_img;
    }

    public String getOption2() {
        return option2;
    }

    public void setOption2(String option2) {
        this.option2 = option2;
    }

    public String getOption2_img() {
        return option2_img;
    }

    public void setOption2_img(String option2_img) {
        this.option2_img = option2_img;
    }

    public String getOption3() {
        return option3;
    }

    public void setOption3(String option3) {
        this.option3 = option3;
    }

    public String getOption3_img() {
        return option3_img;
    }

    public void setOption3_img(String option3_img) {
        this.option3_img = option3_img;
    }

    public String getOption4() {
        return option4;
    }

    public void setOption4(String option4) {
        this.option4 = option4;
    }

    public String getOption4_img() {
        return option4_img;
    }

    public void setOption4_img(String option4_img) {
        this.option4_img = option4_img;
    }

    public String getAnswer_img() {
        return answer_img;
    }

    public void setAnswer_img(String answer_img) {
        this.answer_img = answer_img;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getGroupid() {
        return groupid;
    }

    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }

    public int getAppid() {
        return appid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }
}
