package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Hyphenate chat manager: keeps each conversation's messages in memory.
 */
public class EMChatManager {
    private final Map<String, List<String>> conversations = new HashMap<>();

    public void loadAllConversations() {
    }

    /** The messages of a conversation, created empty on first use. */
    public List<String> getConversation(String id) {
        List<String> messages = conversations.get(id);
        if (messages == null) {
            messages = new ArrayList<>();
            conversations.put(id, messages);
        }
        return messages;
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        return conversations.remove(id) != null;
    }

    void clear() {
        conversations.clear();
    }
}
