package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: statuses (feeds, detail, likes, comments, publishing), follows,
 * personal pages, reports and unread messages.
 */
class CommunityRoutes {
    static final int PAGE = 15;
    /** the personal photo wall's page, in statuses */
    static final int WALL_PAGE = 102;

    static void register(final BackendServer server) {
        final Store store = server.store;

        server.on("GET", "web/communityManageApp/select", call -> {
            long before = Routes.empty(call.q("time")) ? Long.MAX_VALUE : Long.parseLong(call.q("time"));
            String type = call.q("type");
            List<Object> page = new ArrayList<>();
            synchronized (store) {
                for (Store.Status status : Routes.sorted(store.statuses, (a, b) -> Long.compare(b.date, a.date))) {
                    boolean inFeed = "2".equals(type) ? call.user.follows.contains(status.creatorId)
                            : "3".equals(type) ? String.valueOf(status.leagueId).equals(call.q("id")) : true;
                    if (inFeed && status.date < before && page.size() < PAGE) {
                        page.add(row(store, status, call.user));
                    }
                }
            }
            return BackendServer.ok(page);
        });
        server.on("GET", "web/communityManageOneApp/select", call -> {
            synchronized (store) {
                Store.Status status = store.status(call.q("id"));
                if (status == null) {
                    return BackendServer.fail(10026, "该动态已被删除");
                }
                Map<String, Object> detail = dynamic(store, status, call.user);
                detail.put("likeList", likers(store, status));
                return BackendServer.ok(detail);
            }
        });
        server.on("GET", "web/communityManageOneApp/replycomments", call -> {
            synchronized (store) {
                Store.Status status = store.status(call.q("id"));
                if (status == null) {
                    return BackendServer.fail(10026, "该动态已被删除");
                }
                return BackendServer.ok(comments(store, status.comments));
            }
        });
        server.on("POST", "web/reportReplyStateApp/add", call -> {
            if (Routes.empty(call.q("content"))) {
                return BackendServer.fail(10027, "评论内容不能为空");
            }
            synchronized (store) {
                Store.Status status = store.status(call.q("id"));
                if (status == null) {
                    return BackendServer.fail(10026, "该动态已被删除");
                }
                String error = addComment(store, status.comments, call.q("commentID"), call.q("targetId"), call.q("content"), null, call.user);
                if (error != null) {
                    return BackendServer.fail(10028, error);
                }
                notify(store, status, call.user, "2", call.q("content"));
                return BackendServer.ok(null);
            }
        });
        server.on("POST", "web/stateLikeApp/add", call -> {
            synchronized (store) {
                Store.Status status = store.status(call.q("id"));
                if (status == null) {
                    return BackendServer.fail(10026, "该动态已被删除");
                }
                if (status.likes.contains(call.user.id)) {
                    return BackendServer.fail(10029, "已经点过赞了");
                }
                status.likes.add(call.user.id);
                notify(store, status, call.user, "1", "");
                return BackendServer.ok(null);
            }
        });
        server.on("POST", "web/stateLikeApp/delect", call -> {
            synchronized (store) {
                Store.Status status = store.status(call.q("id"));
                if (status == null) {
                    return BackendServer.fail(10026, "该动态已被删除");
                }
                if (!status.likes.remove(call.user.id)) {
                    return BackendServer.fail(10030, "还没有点赞");
                }
                return BackendServer.ok(null);
            }
        });
        server.on("GET", "web/stateLikeApp/select", call -> {
            synchronized (store) {
                Store.Status status = store.status(call.q("id"));
                return status == null ? BackendServer.fail(10026, "该动态已被删除") : BackendServer.ok(likers(store, status));
            }
        });
        server.on("DELETE", "web/communityManageApp/delect", call -> {
            synchronized (store) {
                Store.Status status = store.status(call.q("id"));
                if (status == null) {
                    return BackendServer.fail(10026, "该动态已被删除");
                }
                if (!status.creatorId.equals(call.user.id)) {
                    return BackendServer.fail(10031, "只能删除自己的动态");
                }
                store.statuses.remove(status);
                return BackendServer.ok(null);
            }
        });
        server.on("POST", "web/communityManageApp/add", call -> {
            List<String> images = new ArrayList<>();
            for (String key : (call.q("cmaImageUrl") == null ? "" : call.q("cmaImageUrl")).split(",")) {
                if (!key.trim().isEmpty()) {
                    images.add(key.trim());
                }
            }
            synchronized (store) {
                if (images.isEmpty() || !store.uploads.keySet().containsAll(images)) {
                    return BackendServer.fail(10032, "请先上传图片");
                }
                Store.Status status = new Store.Status();
                status.id = store.newId("n");
                status.creatorId = call.user.id;
                status.content = call.q("cmaCharacter") == null ? "" : call.q("cmaCharacter");
                status.images = images;
                status.date = Routes.now();
                store.statuses.add(status);
                return BackendServer.ok(row(store, status, call.user));
            }
        });
        server.on("POST", "web/reportStateApp/add", call -> report(store, "status", call.q("id"), call.q("reason"), call.user));
        server.on("GET", "web/userReportApp/personage", call -> report(store, "user", call.q("id"), call.q("cause"), call.user));

        server.on("GET", "web/attentionFensApp/add", call -> {
            synchronized (store) {
                Store.User other = store.user(call.q("attentionidby"));
                if (other == null || other == call.user) {
                    return BackendServer.fail(10033, "不能关注该用户");
                }
                if (!call.user.follows.contains(other.id)) {
                    call.user.follows.add(other.id);
                }
                return BackendServer.ok(null);
            }
        });
        server.on("GET", "web/attentionFensApp/delect", call -> {
            synchronized (store) {
                return call.user.follows.remove(call.q("attentionidby")) ? BackendServer.ok(null) : BackendServer.fail(10034, "还没有关注该用户");
            }
        });
        server.on("GET", "web/attentionFensApp/select", call -> {
            List<Object> fans = new ArrayList<>();
            synchronized (store) {
                for (Store.User user : store.users) {
                    if (user.follows.contains(call.q("id"))) {
                        fans.add(Routes.person(user));
                    }
                }
            }
            return BackendServer.ok(fans);
        });
        server.on("GET", "web/attentionFensApp/selectBy", call -> {
            List<Object> follows = new ArrayList<>();
            synchronized (store) {
                Store.User user = store.user(call.q("id"));
                for (String id : user == null ? new ArrayList<String>() : user.follows) {
                    follows.add(Routes.person(store.user(id)));
                }
            }
            return BackendServer.ok(follows);
        });
        server.on("GET", "web/likeParticularsApp/select", call -> {
            synchronized (store) {
                Store.User user = store.user(call.q("id"));
                if (user == null) {
                    return BackendServer.fail(10035, "用户不存在");
                }
                int fans = 0;
                for (Store.User other : store.users) {
                    if (other.follows.contains(user.id)) {
                        fans++;
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("nickname", user.nickname);
                data.put("avatarUrl", user.avatarUrl);
                data.put("fansCount", String.valueOf(fans));
                data.put("focusCount", String.valueOf(user.follows.size()));
                data.put("isFocus", call.user.follows.contains(user.id));
                data.put("city", user.city);
                data.put("province", user.province);
                data.put("gender", user.gender);
                return BackendServer.ok(data);
            }
        });
        server.on("GET", "web/likeReport/select", call -> {
            long before = Routes.empty(call.q("endDate")) ? Long.MAX_VALUE : Long.parseLong(call.q("endDate"));
            SimpleDateFormat day = new SimpleDateFormat("dd/M月");
            List<Map<String, Object>> groups = new ArrayList<>();
            synchronized (store) {
                int count = 0;
                for (Store.Status status : Routes.sorted(store.statuses, (a, b) -> Long.compare(b.date, a.date))) {
                    if (!status.creatorId.equals(call.q("id")) || status.date >= before || status.images.isEmpty() || count == WALL_PAGE) {
                        continue;
                    }
                    count++;
                    String date = day.format(new Date(status.date * 1000));
                    Map<String, Object> group = groups.isEmpty() ? null : groups.get(groups.size() - 1);
                    if (group == null || !date.equals(group.get("date"))) {
                        group = new LinkedHashMap<>();
                        group.put("date", date);
                        group.put("imageList", new ArrayList<Object>());
                        groups.add(group);
                    }
                    Map<String, Object> image = new LinkedHashMap<>();
                    image.put("id", status.id);
                    image.put("date", status.date);
                    image.put("imageCount", status.images.size());
                    image.put("imageUrl", status.images.get(0));
                    ((List<Object>) group.get("imageList")).add(image);
                }
            }
            return BackendServer.ok(groups);
        });

        server.on("GET", "web/unreadAppSms/select", call -> {
            List<Object> rows = new ArrayList<>();
            synchronized (store) {
                for (Store.Unread unread : store.unread) {
                    if (unread.uid.equals(call.user.id)) {
                        Store.User from = store.user(unread.fromUid);
                        Store.Status status = store.status(unread.statusId);
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("statusId", unread.statusId);
                        row.put("imageUrl", status == null || status.images.isEmpty() ? "" : status.images.get(0));
                        row.put("userId", from.id);
                        row.put("nickname", from.nickname);
                        row.put("avatarUrl", from.avatarUrl);
                        row.put("type", unread.type);
                        row.put("content", unread.content);
                        row.put("date", unread.date);
                        rows.add(row);
                    }
                }
            }
            return BackendServer.ok(rows);
        });
        server.on("GET", "web/dynamicunreadRemindApp/delect", call -> {
            synchronized (store) {
                List<Store.Unread> mine = new ArrayList<>();
                for (Store.Unread unread : store.unread) {
                    if (unread.uid.equals(call.user.id)) {
                        mine.add(unread);
                    }
                }
                store.unread.removeAll(mine);
            }
            return BackendServer.ok(null);
        });
    }

    static Object report(Store store, String what, String id, String reason, Store.User user) {
        if (Routes.empty(id) || Routes.empty(reason)) {
            return BackendServer.fail(10036, "举报信息不完整");
        }
        synchronized (store) {
            store.reports.add(what + " " + id + " by " + user.id + ": " + reason);
        }
        return BackendServer.ok(null);
    }

    /** A like or comment on someone else's status waits, unread, for its creator. */
    static void notify(Store store, Store.Status status, Store.User from, String type, String content) {
        if (!status.creatorId.equals(from.id)) {
            Store.Unread unread = new Store.Unread();
            unread.uid = status.creatorId;
            unread.statusId = status.id;
            unread.fromUid = from.id;
            unread.type = type;
            unread.content = content;
            unread.date = Routes.now();
            store.unread.add(unread);
        }
    }

    /**
     * A comment, or with commentId a reply to it aimed at the user targetId; refuses a reply to
     * oneself. Answers the error, or null.
     */
    static String addComment(Store store, List<Store.Comment> comments, String commentId, String targetId, String content, String type, Store.User user) {
        if (Routes.empty(commentId)) {
            Store.Comment comment = new Store.Comment();
            comment.id = store.newId("c");
            comment.uid = user.id;
            comment.content = content;
            comment.date = Routes.now();
            comments.add(comment);
            return null;
        }
        for (Store.Comment comment : comments) {
            if (comment.id.equals(commentId)) {
                if (user.id.equals(targetId) || store.user(targetId) == null) {
                    return "不能回复该用户";
                }
                Store.Reply reply = new Store.Reply();
                reply.id = store.newId("r");
                reply.uid = user.id;
                reply.replyID = targetId;
                reply.content = content;
                reply.type = type;
                comment.replies.add(reply);
                return null;
            }
        }
        return "评论不存在";
    }

    /** Comments with their replies, as CommentBean and VenueCommentBean read them. */
    static List<Object> comments(Store store, List<Store.Comment> comments) {
        List<Object> rows = new ArrayList<>();
        for (Store.Comment comment : comments) {
            Store.User author = store.user(comment.uid);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", comment.id);
            row.put("uid", comment.uid);
            row.put("name", author.nickname);
            row.put("avatarUrl", author.avatarUrl);
            row.put("date", comment.date);
            row.put("content", comment.content);
            List<Object> replies = new ArrayList<>();
            for (Store.Reply reply : comment.replies) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", reply.id);
                r.put("uid", reply.uid);
                r.put("name", store.user(reply.uid).nickname);
                r.put("replyID", reply.replyID);
                r.put("replyName", store.user(reply.replyID).nickname);
                r.put("content", reply.content);
                r.put("peresonType", reply.type);
                replies.add(r);
            }
            row.put("replyList", replies);
            rows.add(row);
        }
        return rows;
    }

    static List<Object> likers(Store store, Store.Status status) {
        List<Object> likers = new ArrayList<>();
        for (String id : status.likes) {
            likers.add(Routes.person(store.user(id)));
        }
        return likers;
    }

    static Map<String, Object> dynamic(Store store, Store.Status status, Store.User me) {
        Store.User creator = store.user(status.creatorId);
        int commentCount = 0;
        for (Store.Comment comment : status.comments) {
            commentCount += 1 + comment.replies.size();
        }
        Map<String, Object> dynamic = new LinkedHashMap<>();
        dynamic.put("id", status.id);
        dynamic.put("creatorID", status.creatorId);
        dynamic.put("name", creator.nickname);
        dynamic.put("avatarUrl", creator.avatarUrl);
        dynamic.put("date", status.date);
        dynamic.put("content", status.content);
        dynamic.put("imageList", status.images);
        dynamic.put("likeCount", status.likes.size());
        dynamic.put("commentCount", commentCount);
        dynamic.put("isLike", status.likes.contains(me.id));
        dynamic.put("width", 800);
        dynamic.put("height", 600);
        return dynamic;
    }

    /** A feed row: the status, its likers and its comments. */
    static Map<String, Object> row(Store store, Store.Status status, Store.User me) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("dynamic", dynamic(store, status, me));
        row.put("likeList", likers(store, status));
        row.put("commentList", comments(store, status.comments));
        return row;
    }
}
