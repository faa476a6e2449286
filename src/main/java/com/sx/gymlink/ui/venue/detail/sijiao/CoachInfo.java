/*
 * Holds one coach's profile as private fields, read through getters only. It has no setters and no
 * constructor of its own, so its fields can only be filled by code that writes them directly, such
 * as deserialization. Being Serializable, a whole instance can be passed in an Intent or Bundle
 * extra.
 */
package com.sx.gymlink.ui.venue.detail.sijiao;

import java.io.Serializable;

/**
 * A coach of a venue; uid is the user account the coach has in the app.
 */
public class CoachInfo implements Serializable {
    private String id;
    private String uid;
    private String name;
    private String gender;
    private int age;
    private String avatarUrl;
    /**
     * height and weight are kept as strings, unlike age, so any unit or format they carry stays
     * inside the text.
     */
    private String height;
    private String weight;
    private String constellation;
    private String specialty;
    private String certificate;
    private String hobby;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getSpecialty() {
        return specialty;
    }

    public String getCertificate() {
        return certificate;
    }

    public String getHobby() {
        return hobby;
    }
}
