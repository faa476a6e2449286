package com.sx.gymlink.ui.other.photo;

import java.io.Serializable;

/**
 * One picture: its file path (or remote key), name and time.
 */
public class ImageBean implements Serializable {
    public String path;
    public String name;
    public long time;
    public boolean isSelected;

    public ImageBean(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
