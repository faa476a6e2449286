package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: venues (follows, files, group classes, coaches and their comments,
 * venue comments) and the answers of the AMap search stand-in (cloud table, reverse geocoding,
 * input tips) from the venue and place data.
 */
class VenueRoutes {
    static void register(final BackendServer server) {
        final Store store = server.store;

        server.on("GET", "web/venueAttentionApp/getUserAttentionVenue", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            synchronized (store) {
                data.put("isFocus", call.user.venues.contains(call.q("id")) ? 1 : 0);
            }
            return BackendServer.ok(data);
        });
        server.on("GET", "web/venueAttentionApp/addVenueAttention", call -> {
            synchronized (store) {
                if (store.venue(call.q("id")) == null) {
                    return BackendServer.fail(10050, "场馆不存在");
                }
                if (!call.user.venues.remove(call.q("id"))) {
                    call.user.venues.add(call.q("id"));
                }
                return BackendServer.ok(null);
            }
        });
        server.on("GET", "web/venueAttentionApp/selectVenue", call -> {
            List<Object> rows = new ArrayList<>();
            synchronized (store) {
                for (String id : call.user.venues) {
                    Store.Venue venue = store.venue(id);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", String.valueOf(venue.id));
                    row.put("phone", venue.phone);
                    row.put("latitude", venue.latitude);
                    row.put("longitude", venue.longitude);
                    row.put("name", venue.name);
                    row.put("province", venue.province);
                    row.put("city", venue.city);
                    row.put("area", venue.area);
                    row.put("address", venue.address);
                    row.put("avatarUrl", venue.avatarUrl);
                    rows.add(row);
                }
            }
            return BackendServer.ok(rows);
        });
        server.on("GET", "web/venueMessage/selectVenueMessageById", call -> {
            synchronized (store) {
                Store.Venue venue = store.venue(call.q("id"));
                return venue == null ? BackendServer.fail(10050, "场馆不存在") : BackendServer.ok(venue.files);
            }
        });
        server.on("GET", "web/groupCourse/getGroupCourse", call -> {
            List<Object> week = new ArrayList<>();
            synchronized (store) {
                Store.Venue venue = store.venue(call.q("id"));
                if (venue == null) {
                    return BackendServer.fail(10050, "场馆不存在");
                }
                for (int day = 0; day < 7; day++) {
                    Map<String, Map<String, Object>> slots = new LinkedHashMap<>();
                    for (Store.Course course : Routes.sorted(venue.courses, (a, b) -> a.time.compareTo(b.time))) {
                        if (course.day != day) {
                            continue;
                        }
                        Map<String, Object> slot = slots.get(course.time);
                        if (slot == null) {
                            slot = new LinkedHashMap<>();
                            slot.put("time", course.time);
                            slot.put("courses", new ArrayList<Object>());
                            slots.put(course.time, slot);
                        }
                        Map<String, Object> card = new LinkedHashMap<>();
                        card.put("name", course.name);
                        card.put("image", course.image);
                        ((List<Object>) slot.get("courses")).add(card);
                    }
                    week.add(new ArrayList<>(slots.values()));
                }
            }
            return BackendServer.ok(week);
        });
        server.on("GET", "web/privateTeacher/findPrivateTeacherList", call -> {
            synchronized (store) {
                Store.Venue venue = store.venue(call.q("id"));
                if (venue == null) {
                    return BackendServer.fail(10050, "场馆不存在");
                }
                List<Object> coaches = new ArrayList<>();
                for (Store.Coach coach : venue.coaches) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", coach.id);
                    row.put("uid", coach.uid);
                    row.put("name", coach.name);
                    row.put("gender", coach.gender);
                    row.put("age", coach.age);
                    row.put("avatarUrl", coach.avatarUrl);
                    row.put("height", coach.height);
                    row.put("weight", coach.weight);
                    row.put("constellation", coach.constellation);
                    row.put("specialty", coach.specialty);
                    row.put("certificate", coach.certificate);
                    row.put("hobby", coach.hobby);
                    coaches.add(row);
                }
                return BackendServer.ok(coaches);
            }
        });
        server.on("GET", "web/reportComment/getPrivateCommentInfo", call -> {
            synchronized (store) {
                Store.Coach coach = store.coach(call.q("id"));
                return coach == null ? BackendServer.fail(10051, "教练不存在") : BackendServer.ok(CommunityRoutes.comments(store, coach.comments));
            }
        });
        server.on("POST", "web/reportComment/insertPrivateCommnetInfo", call -> {
            synchronized (store) {
                Store.Coach coach = store.coach(call.q("id"));
                return comment(store, coach == null ? null : coach.comments, null, null, call.q("content"), null, call.user);
            }
        });
        server.on("POST", "web/reportReplyPt/insertReportReplyPt", call -> {
            synchronized (store) {
                Store.Coach coach = store.coach(call.q("id"));
                return comment(store, coach == null ? null : coach.comments, call.q("commentID"), call.q("replyId"), call.q("content"), null, call.user);
            }
        });
        server.on("GET", "web/reportCommentVenue/getVenueCommentInfo", call -> {
            synchronized (store) {
                Store.Venue venue = store.venue(call.q("id"));
                return venue == null ? BackendServer.fail(10050, "场馆不存在") : BackendServer.ok(CommunityRoutes.comments(store, venue.comments));
            }
        });
        server.on("POST", "web/reportCommentVenue/insertReportCommentVenueInfo", call -> {
            synchronized (store) {
                Store.Venue venue = store.venue(call.q("id"));
                return comment(store, venue == null ? null : venue.comments, null, null, call.q("content"), null, call.user);
            }
        });
        server.on("POST", "web/reportReplyVenue/insertReportReplyVenueInfo", call -> {
            synchronized (store) {
                Store.Venue venue = store.venue(call.q("id"));
                return comment(store, venue == null ? null : venue.comments, call.q("commentID"), call.q("replyId"), call.q("content"), call.q("type"), call.user);
            }
        });

        server.open("GET", "amap/cloud", call -> {
            List<Object> rows = new ArrayList<>();
            synchronized (store) {
                for (Store.Venue venue : store.venues) {
                    boolean inBound = call.q("lat") != null
                            ? distance(Double.parseDouble(call.q("lat")), Double.parseDouble(call.q("lon")), venue.latitude, venue.longitude) <= Double.parseDouble(call.q("radius"))
                            : "全国".equals(call.q("city")) || venue.city.contains(call.q("city"));
                    if (inBound && (Routes.empty(call.q("keywords")) || venue.name.contains(call.q("keywords")))) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("name", venue.name);
                        row.put("address", venue.address);
                        row.put("latitude", venue.latitude);
                        row.put("longitude", venue.longitude);
                        row.put("type", venue.type);
                        row.put("venueID", String.valueOf(venue.id));
                        row.put("phone", venue.phone);
                        row.put("avatar", venue.avatarUrl);
                        row.put("province", venue.province);
                        row.put("city", venue.city);
                        row.put("area", venue.area);
                        rows.add(row);
                    }
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("datas", rows);
            return answer;
        });
        server.open("GET", "amap/regeo", call -> {
            final double lat = Double.parseDouble(call.q("lat"));
            final double lon = Double.parseDouble(call.q("lon"));
            List<Object> rows = new ArrayList<>();
            synchronized (store) {
                for (Store.Place place : Routes.sorted(store.places, (a, b) -> Double.compare(
                        distance(lat, lon, a.latitude, a.longitude), distance(lat, lon, b.latitude, b.longitude)))) {
                    if (distance(lat, lon, place.latitude, place.longitude) <= Double.parseDouble(call.q("radius"))) {
                        rows.add(place);
                    }
                }
            }
            // Only the places within the radius come back, nearest first, while AMap's reverse
            // geocoding also answers a formatted address and its parts.
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("pois", rows);
            return answer;
        });
        server.open("GET", "amap/tips", call -> {
            List<Object> rows = new ArrayList<>();
            synchronized (store) {
                for (Store.Place place : store.places) {
                    if (!Routes.empty(call.q("keywords")) && place.name.contains(call.q("keywords"))
                            && (call.q("city") == null || place.district.contains(call.q("city")))) {
                        rows.add(place);
                    }
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("tips", rows);
            return answer;
        });
    }

    private static Object comment(Store store, List<Store.Comment> comments, String commentId, String targetId, String content, String type, Store.User user) {
        if (comments == null) {
            return BackendServer.fail(10052, "评论对象不存在");
        }
        if (Routes.empty(content)) {
            return BackendServer.fail(10027, "评论内容不能为空");
        }
        String error = CommunityRoutes.addComment(store, comments, commentId, targetId, content, type, user);
        return error == null ? BackendServer.ok(null) : BackendServer.fail(10028, error);
    }

    /** Metres between two points on the earth. */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
