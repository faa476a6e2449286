/*
 * One time slot of a day, holding its time label and the course cards offered in it, with setters
 * and both an empty and a full constructor.
 */
package com.sx.gymlink.ui.venue.detail.classes;

import java.util.ArrayList;

public class ClassTimeBean {

    String time;
    ArrayList<ClassCardInfo> courses;

    public void setCourses(ArrayList<ClassCardInfo> courses) {
        this.courses = courses;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public ClassTimeBean(String time, ArrayList<ClassCardInfo> courses) {
        this.time = time;
        this.courses = courses;
    }

    public ClassTimeBean() {
    }

    public String getTime() {
        return time;
    }

    public ArrayList<ClassCardInfo> getCourses() {
        return courses;
    }
}
