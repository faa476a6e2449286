package backend;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Part of the backend stand-in: the in-memory data, as read from backend/seed.json and changed by
 * the calls. Every access holds the store's lock.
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
        List<String> follows = new ArrayList<>();
        List<String> venues = new ArrayList<>();
    }

    static class Reply {
        String id;
        String uid;
        /** the user replied to */
        String replyID;
        String content;
        /** venue comments: "Y" a reply to the comment, "N" a reply to a reply */
        String type;
    }

    static class Comment {
        String id;
        String uid;
        String content;
        long date;
        List<Reply> replies = new ArrayList<>();
    }

    static class Status {
        String id;
        String creatorId;
        int leagueId;
        String content;
        List<String> images = new ArrayList<>();
        long date;
        List<String> likes = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
    }

    static class Place {
        String id;
        String name;
        String district;
        double latitude;
        double longitude;
    }

    static class File {
        String description;
        String image;
        int height;
        int width;
    }

    static class Coach {
        String id;
        String uid;
        String name;
        String gender;
        int age;
        String avatarUrl;
        String height;
        String weight;
        String constellation;
        String specialty;
        String certificate;
        String hobby;
        List<Comment> comments = new ArrayList<>();
    }

    static class Course {
        /** 0 Monday .. 6 Sunday */
        int day;
        String time;
        String name;
        String image;
    }

    static class Venue {
        int id;
        String name;
        String type;
        double latitude;
        double longitude;
        String province;
        String city;
        String area;
        String address;
        String phone;
        String avatarUrl;
        List<File> files = new ArrayList<>();
        List<Coach> coaches = new ArrayList<>();
        List<Course> courses = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
    }

    static class Card {
        int id;
        String type;
        String name;
        String price;
        int validity;
        int times;
    }

    static class Order {
        String uid;
        int cardId;
        String channel;
        boolean paid;
        long date;
    }

    static class League {
        int id;
        String name;
        int venueId;
        String avatarUrl;
        String announcement;
        String leader;
        String groupID;
        List<String> members = new ArrayList<>();
    }

    static class Unread {
        String uid;
        String statusId;
        String fromUid;
        String type;
        String content;
        long date;
    }

    List<User> users = new ArrayList<>();
    List<Venue> venues = new ArrayList<>();
    List<Place> places = new ArrayList<>();
    List<Card> cards = new ArrayList<>();
    List<League> leagues = new ArrayList<>();
    List<Status> statuses = new ArrayList<>();
    List<Unread> unread = new ArrayList<>();
    List<Order> orders = new ArrayList<>();
    transient List<String> reports = new ArrayList<>();
    transient List<String> feedback = new ArrayList<>();
    /** uploaded files by key */
    transient Map<String, byte[]> uploads = new HashMap<>();
    /** phone -> the last code made for it */
    transient Map<String, String> verifyCodes = new HashMap<>();
    /** token -> user id; a new login of a user drops its older token */
    transient Map<String, String> tokens = new HashMap<>();
    transient Set<String> uploadTokens = new HashSet<>();
    private transient int nextId = 1000;

    /** A new id, the prefix and a number, that no value in the store (seeded or made) holds yet. */
    synchronized String newId(String prefix) {
        String stored = new Gson().toJson(this);
        String id;
        do {
            id = prefix + ++nextId;
        } while (stored.contains("\"" + id + "\""));
        return id;
    }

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

    synchronized Venue venue(String id) {
        for (Venue venue : venues) {
            if (String.valueOf(venue.id).equals(id)) {
                return venue;
            }
        }
        return null;
    }

    synchronized League league(String id) {
        for (League league : leagues) {
            if (String.valueOf(league.id).equals(id)) {
                return league;
            }
        }
        return null;
    }

    synchronized Status status(String id) {
        for (Status status : statuses) {
            if (status.id.equals(id)) {
                return status;
            }
        }
        return null;
    }

    synchronized Coach coach(String id) {
        for (Venue venue : venues) {
            for (Coach coach : venue.coaches) {
                if (coach.id.equals(id)) {
                    return coach;
                }
            }
        }
        return null;
    }

    synchronized Card card(int id) {
        for (Card card : cards) {
            if (card.id == id) {
                return card;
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
