/*
 * Event about one status in a list, built by one of two constructors that each fill a different
 * subset of its four public fields.
 */
package com.sx.gymlink.event;

import com.sx.gymlink.ui.find.FindItemBean;

/**
 * 修改最新 listview内部的信息
 */

public class ModifyNewestStatusListEvent {
    public boolean isComment;
    public boolean isLike;
    public FindItemBean.CommentBean commentBean;
    public String statusId;
    /**
     * Comment form: isLike is left false.
     */
    public ModifyNewestStatusListEvent(boolean isComment, String statusId, FindItemBean.CommentBean commentBean) {
        this.isComment=isComment;
        this.statusId=statusId;
        this.commentBean=commentBean;
    }

    /**
     * Like form: commentBean is left null.
     */
    public ModifyNewestStatusListEvent(boolean isComment, boolean isLike, String statusId) {
        this.isComment=isComment;
        this.isLike=isLike;
        this.statusId=statusId;
    }
}
