package backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * Part of the backend stand-in: the endpoints of GymLinkAPI, each answered from the store.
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
                Map<String, Object> data = userData(user);
                data.put("token", store.login(user));
                server.log("login " + user.id);
                return BackendServer.ok(data);
            }
        });

        server.on("GET", "web/userLoginJudgeApp/userFrost", call -> BackendServer.ok(null));
    }

    /** A user as LoginBean.DataBean and PersonalInfoBean read it. */
    static Map<String, Object> userData(Store.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", user.id);
        data.put("phone", user.phone);
        data.put("nickname", user.nickname);
        data.put("avatarUrl", user.avatarUrl);
        data.put("gender", user.gender);
        data.put("province", user.province);
        data.put("city", user.city);
        data.put("block", user.block);
        data.put("alliance", user.alliance);
        data.put("hxAccount", user.hxAccount);
        data.put("hxPassword", user.hxPassword);
        return data;
    }
}
