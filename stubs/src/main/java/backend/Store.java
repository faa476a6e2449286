package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the backend stand-in: the in-memory data, as read from backend/seed.json and changed by
 * the calls.
 */
class Store {
    static class User {
        String id;
        String phone;
        String nickname;
        String avatarUrl;
        String gender;
        String province;
        String city;
        String hxAccount;
        String hxPassword;
        int block;
        int alliance;
    }

    List<User> users = new ArrayList<>();
    /** phone -> the last code made for it */
    transient Map<String, String> verifyCodes = new HashMap<>();
    /** token -> user id; a new login of a user drops its older token */
    transient Map<String, String> tokens = new HashMap<>();

    synchronized User userByToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : user(id);
    }

    synchronized User user(String id) {
        for (User user : users) {
            if (user.id.equals(id)) {
                return user;
            }
        }
        return null;
    }

    synchronized User userByPhone(String phone) {
        for (User user : users) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** A new token for the user, replacing the one it had. */
    synchronized String login(User user) {
        tokens.values().remove(user.id);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return token;
    }
}
