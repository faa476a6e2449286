package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate group manager: groups live on the chat service, which can't be had here.
 */
public class EMGroupManager {
    public void loadAllGroups() {
    }
}
