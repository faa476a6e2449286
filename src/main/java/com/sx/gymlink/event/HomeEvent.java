/*
 * Wraps one int type code, readable from the field or getType().
 */
package com.sx.gymlink.event;

/**
 * 刷新首页信息状态等
 */

public class HomeEvent {
    public int type;

    public int getType() {
        return type;
    }

    public HomeEvent(int type) {
        this.type = type;
    }
}
