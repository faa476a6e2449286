/*
 * Read-only holder for one course card's name and image path.
 */
package com.sx.gymlink.ui.venue.detail.classes;

public class ClassCardInfo {

    String name;
    String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
