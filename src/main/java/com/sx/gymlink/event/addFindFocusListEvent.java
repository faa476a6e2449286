/*
 * Holds one DataBean for the focus list in a public field set by the constructor.
 */
package com.sx.gymlink.event;

import com.sx.gymlink.ui.find.FindItemBean;

/**
 * 更新关注列表 的数据
 */

public class addFindFocusListEvent {
   public FindItemBean.DataBean bean;

    public addFindFocusListEvent(FindItemBean.DataBean bean) {
        this.bean=bean;
    }
}
