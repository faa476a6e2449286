/*
 * Event with no fields; its constructor takes nothing and stores nothing.
 */
package com.sx.gymlink.event;

/**
 * 关注与取关场馆
 */

public class FollowVenueEvent {
    public FollowVenueEvent() {
    }

}
