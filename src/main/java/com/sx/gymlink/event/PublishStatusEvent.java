/*
 * Stores the photo list reference exactly as passed, without copying, and exposes it only through
 * getPhotoList, since there is no setter.
 */
package com.sx.gymlink.event;

import com.sx.gymlink.ui.other.photo.ImageBean;

import java.util.List;

/**
 * 发布动态照片信息
 */

public class PublishStatusEvent {
    private List<ImageBean> photoList;

    public List<ImageBean> getPhotoList() {
        return photoList;
    }

    public PublishStatusEvent(List<ImageBean> photoList) {
        this.photoList = photoList;
    }
}
