/*
 * Mutable event whose constructor sets nothing, so isComment, isLike, commentBean and statusId
 * stay false or null until the sender assigns them.
 */
package com.sx.gymlink.event;

import com.sx.gymlink.ui.find.FindItemBean;

/**
 * 修改关注listview内部的信息
 */

public class ModifyFocusStatusListEvent {
    public boolean isComment;
    public boolean isLike;
    public FindItemBean.CommentBean commentBean;
    public String statusId;
    public ModifyFocusStatusListEvent() {
    }
}
