package backend;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Part of the backend stand-in: the sign-in, profile, card and upload endpoints of GymLinkAPI,
 * each answered from the store. CommunityRoutes, LeagueRoutes and VenueRoutes hold the rest.
 */
class Routes {
    private static final Random RANDOM = new Random();

    static void register(final BackendServer server) {
        final Store store = server.store;

        server.open("POST", "web/registerApp/Insert", call -> {
            String phone = call.q("phone");
            if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
                return BackendServer.fail(10001, "手机号码格式错误");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            synchronized (store) {
                store.verifyCodes.put(phone, code);
            }
            // Nothing sends the code to the phone; it only goes to the server log.
            server.log("verify code for " + phone + ": " + code);
            return BackendServer.ok(null);
        });

        server.open("POST", "web/userLoginJudgeApp/first", call -> {
            String phone = call.q("phone");
            synchronized (store) {
                String code = store.verifyCodes.get(phone);
                if (code == null || !code.equals(call.q("verify"))) {
                    return BackendServer.fail(10002, "验证码错误");
                }
                store.verifyCodes.remove(phone);
                Store.User user = store.userByPhone(phone);
                if (user == null) {
                    user = new Store.User();
                    user.id = String.valueOf(10000 + store.users.size() + 1);
                    user.phone = phone;
                    user.nickname = "用户" + phone.substring(7);
                    user.avatarUrl = "";
                    user.gender = "男";
                    user.province = "浙江省";
                    user.city = "杭州市";
                    user.hxAccount = "hx" + user.id;
                    user.hxPassword = "pw" + user.id;
                    store.users.add(user);
                }
                Map<String, Object> data = userData(store, user);
                data.put("token", store.login(user));
                server.log("login " + user.id);
                return BackendServer.ok(data);
            }
        });

        server.on("GET", "web/userLoginJudgeApp/userFrost", call -> BackendServer.ok(null));

        server.on("PUT", "web/userMessageApp/updatePicture", call -> {
            synchronized (store) {
                if (empty(call.q("charge")) || !store.uploads.containsKey(call.q("charge"))) {
                    return BackendServer.fail(10003, "头像不存在");
                }
                call.user.avatarUrl = call.q("charge");
                return BackendServer.ok(userData(store, call.user));
            }
        });
        server.on("PUT", "web/userMessageApp/updateSex", call -> {
            if (!"男".equals(call.q("gender")) && !"女".equals(call.q("gender"))) {
                return BackendServer.fail(10004, "性别有误");
            }
            synchronized (store) {
                call.user.gender = call.q("gender");
                return BackendServer.ok(userData(store, call.user));
            }
        });
        server.on("PUT", "web/userMessageApp/updateNickname", call -> {
            if (empty(call.q("nickname"))) {
                return BackendServer.fail(10005, "昵称不能为空");
            }
            synchronized (store) {
                call.user.nickname = call.q("nickname");
                return BackendServer.ok(userData(store, call.user));
            }
        });
        server.on("PUT", "web/userMessageApp/updateLocation", call -> {
            if (empty(call.q("province")) || empty(call.q("city"))) {
                return BackendServer.fail(10006, "地区有误");
            }
            synchronized (store) {
                call.user.province = call.q("province");
                call.user.city = call.q("city");
                return BackendServer.ok(userData(store, call.user));
            }
        });
        server.on("POST", "web/feedback/my", call -> {
            if (empty(call.q("feedback"))) {
                return BackendServer.fail(10007, "反馈内容不能为空");
            }
            synchronized (store) {
                store.feedback.add(call.user.id + ": " + call.q("feedback"));
            }
            server.log("feedback from " + call.user.id + ": " + call.q("feedback"));
            return BackendServer.ok(null);
        });

        server.on("GET", "web/tonka/getTonkaByType", call -> {
            Map<String, Object> byType = new LinkedHashMap<>();
            synchronized (store) {
                for (String type : Arrays.asList("A", "B", "C")) {
                    List<Object> cards = new ArrayList<>();
                    for (Store.Card card : store.cards) {
                        if (card.type.equals(type)) {
                            cards.add(card);
                        }
                    }
                    byType.put(type, cards);
                }
            }
            return BackendServer.ok(byType);
        });
        server.on("POST", "web/tonka/createCharge", call -> {
            String channel = call.q("channel");
            synchronized (store) {
                Store.Card card = store.card(Integer.parseInt(call.q("tId")));
                if (card == null || !("alipay".equals(channel) || "wx".equals(channel))) {
                    return BackendServer.fail(10008, "订单信息有误");
                }
                Store.Order order = new Store.Order();
                order.uid = call.user.id;
                order.cardId = card.id;
                order.channel = channel;
                store.orders.add(order);
                Map<String, Object> charge = new LinkedHashMap<>();
                // The charge id is "ch_" plus the order count, so the first order gives "ch_1",
                // and the webhook turns it back into a list index. Real Ping++ charge ids are
                // random. This map also has no credential field, which a Ping++ charge carries so
                // the client SDK can pay.
                charge.put("id", "ch_" + store.orders.size());
                charge.put("object", "charge");
                charge.put("channel", channel);
                charge.put("amount", Math.round(Double.parseDouble(card.price) * 100));
                charge.put("currency", "cny");
                charge.put("subject", card.name);
                charge.put("paid", false);
                return BackendServer.ok(charge);
            }
        });
        // The payment service's notice that a charge was paid (Ping++ sends it to the backend).
        server.open("POST", "pingpp/webhook", call -> {
            synchronized (store) {
                // The order is marked paid from the charge id alone, with no signature check,
                // whereas Ping++ posts a signed charge.succeeded event. For example, "ch_3" gives
                // index 2, the third order.
                int index = Integer.parseInt(call.q("charge").substring(3)) - 1;
                Store.Order order = store.orders.get(index);
                order.paid = true;
                order.date = System.currentTimeMillis() / 1000;
                return BackendServer.ok(null);
            }
        });
        server.on("GET", "web/indentMessageApp/userSelect", call -> {
            List<Object> cards = new ArrayList<>();
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            synchronized (store) {
                for (Store.Order order : store.orders) {
                    if (order.paid && order.uid.equals(call.user.id)) {
                        Store.Card card = store.card(order.cardId);
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("id", card.id);
                        row.put("name", card.name);
                        row.put("type", card.type);
                        row.put("price", card.price);
                        row.put("validity", card.validity);
                        row.put("times", card.times);
                        row.put("endDate", day.format(new Date((order.date + card.validity * 86400L) * 1000)));
                        cards.add(row);
                    }
                }
            }
            return BackendServer.ok(cards);
        });

        server.on("GET", "web/home/getUpTokenFromQiuNiu", call -> {
            Base64.Encoder b64 = Base64.getUrlEncoder();
            String policy = b64.encodeToString(("{\"scope\":\"gymlink\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}").getBytes("UTF-8"));
            // The middle part is a SHA-1 of the policy and a random number, not Qiniu's HMAC-SHA1
            // signature under a secret key. The token is accepted only because it is kept in
            // uploadTokens.
            String token = "gymlinkak:" + b64.encodeToString(sha1((policy + RANDOM.nextLong()).getBytes("UTF-8"))) + ":" + policy;
            synchronized (store) {
                store.uploadTokens.add(token);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", token);
            return BackendServer.ok(data);
        });
        // QiNiu's form upload: multipart fields "token" and "file"; answers the stored file's hash.
        server.open("POST", "", call -> {
            Map<String, byte[]> parts = Multipart.parse(call.contentType, call.body);
            String token = parts.containsKey("token") ? new String(parts.get("token"), "UTF-8") : null;
            byte[] file = parts.get("file");
            synchronized (store) {
                if (token == null || !store.uploadTokens.contains(token) || file == null) {
                    return BackendServer.status(401, "{\"error\":\"bad token\"}");
                }
                // The hash is "Fh" plus the first 26 hex digits of the file's SHA-1, not Qiniu's
                // own etag encoding of the content.
                String hash = "Fh" + hex(sha1(file)).substring(0, 26);
                store.uploads.put(hash, file);
                server.log("upload " + hash + " " + file.length + " bytes");
                return BackendServer.raw("{\"hash\":\"" + hash + "\",\"key\":\"" + hash + "\"}");
            }
        });

        CommunityRoutes.register(server);
        LeagueRoutes.register(server);
        VenueRoutes.register(server);
    }

    /** A user as LoginBean.DataBean and PersonalInfoBean read it. */
    static Map<String, Object> userData(Store store, Store.User user) {
        int cards = 0;
        for (Store.Order order : store.orders) {
            if (order.paid && order.uid.equals(user.id)) {
                cards++;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", user.id);
        data.put("phone", user.phone);
        data.put("nickname", user.nickname);
        data.put("avatarUrl", user.avatarUrl);
        data.put("gender", user.gender);
        data.put("province", user.province);
        data.put("city", user.city);
        data.put("block", cards);
        data.put("alliance", user.venues.size());
        data.put("hxAccount", user.hxAccount);
        data.put("hxPassword", user.hxPassword);
        return data;
    }

    /** A user as the apps' LikeBean reads it: id, name, avatar. */
    static Map<String, Object> person(Store.User user) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", user.id);
        row.put("name", user.nickname);
        row.put("avatarUrl", user.avatarUrl);
        return row;
    }

    static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    static byte[] sha1(byte[] data) throws Exception {
        return MessageDigest.getInstance("SHA-1").digest(data);
    }

    static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static <T> List<T> sorted(List<T> list, Comparator<T> order) {
        List<T> copy = new ArrayList<>(list);
        Collections.sort(copy, order);
        return copy;
    }
}
