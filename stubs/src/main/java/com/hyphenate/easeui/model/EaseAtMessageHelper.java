package com.hyphenate.easeui.model;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the chat UI's @-mention helper: the chat service can't be had here, so no group
 * holds a message that mentions me.
 */
public class EaseAtMessageHelper {
    private static final EaseAtMessageHelper INSTANCE = new EaseAtMessageHelper();
    private final Set<String> atMeGroups = new HashSet<>();

    public static EaseAtMessageHelper get() {
        return INSTANCE;
    }

    public boolean hasAtMeMsg(String groupId) {
        return atMeGroups.contains(groupId);
    }

    public Set<String> getAtMeGroups() {
        return atMeGroups;
    }
}
