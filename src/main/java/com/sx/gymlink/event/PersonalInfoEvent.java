/*
 * Event with no fields; an instance holds no state beyond its type.
 */
package com.sx.gymlink.event;

/**
 * 个人信息改变触发
 */

public class PersonalInfoEvent {
    public PersonalInfoEvent() {
    }
}
