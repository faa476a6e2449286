/*
 * Event with no fields; an instance carries nothing beyond its type.
 */
package com.sx.gymlink.event;

/**
 * 加入新的号码组
 */

public class AddGroup {
    public AddGroup() {
    }
}
