/*
 * Keeps the given list of unread message entries by reference and exposes it only through
 * getMsgList, since nothing can replace it.
 */
package com.sx.gymlink.event;

import com.sx.gymlink.ui.find.unread.UnreadMgsBean;

import java.util.List;

/**
 * 收到未读信息
 */

public class UnreadMsgEvent {
    private List<UnreadMgsBean.DataBean> msgList;

    public List<UnreadMgsBean.DataBean> getMsgList() {
        return msgList;
    }

    public UnreadMsgEvent(List<UnreadMgsBean.DataBean> list) {
        msgList = list;
    }
}
