package com.sx.gymlink.ui.other.photo;

import java.io.Serializable;
import java.util.List;

public class FolderBean implements Serializable{

    //第一张图片的路径 封面
    public ImageBean cover;

    //当前文件的路径
    public String path;

    //当前文件夹的名字
    public String name;

    //当前文件夹下所有图片的集合
    public List<ImageBean> images;

    public boolean isAll = false;

    public FolderBean() {
    }

    public FolderBean(String name, List<ImageBean> images) {
        this.name = name;
        this.images = images;
    }

    /**
     * 只是判断下两个文件夹路径是否相同
     */
    @Override
    public boolean equals(Object o) {
        // Equality compares paths only, ignoring case; two null paths are equal and null is equal
        // to nothing. An object that is not a FolderBean falls back to identity.
        try {
            FolderBean other = (FolderBean) o;
            return other != null && (this.path == null ? other.path == null : this.path.equalsIgnoreCase(other.path));
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }

}
