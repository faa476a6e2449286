/*
 * Holds one DataBean for the newest list in a public field set by the constructor.
 */
package com.sx.gymlink.event;

import com.sx.gymlink.ui.find.FindItemBean;

/**
 * 更新最新 列表 的数据
 */

public class addFindNewestListEvent {
    public FindItemBean.DataBean bean;

    public addFindNewestListEvent(FindItemBean.DataBean bean) {
        this.bean=bean;
    }
}
