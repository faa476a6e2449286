package com.sx.gymlink.ui.venue.detail.files;

/**
 * One picture of a venue with its description; height and width are the picture's size.
 */
public class VenueFilesInfo {
    private String description;
    private String image;
    private int height;
    private int width;

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
