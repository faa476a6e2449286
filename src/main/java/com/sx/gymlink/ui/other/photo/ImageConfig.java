/*
 * Carries the picker's options between screens: single or multiple selection, the selection cap,
 * and whether results go back to the caller.
 */
package com.sx.gymlink.ui.other.photo;

import java.io.Serializable;

public class ImageConfig implements Serializable{

    public boolean isMulti = true;
    public int maxSize = 9;
    public boolean isFromAdd = false;

    public ImageConfig(boolean isMulti, int maxSize, boolean isFromAdd) {
        this.isMulti = isMulti;
        this.maxSize = maxSize;
        this.isFromAdd = isFromAdd;


    }
}
