package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in: leagues (home list, recommendations, search, join, quit, create,
 * detail, members, the leader's edits, reports) and the venue search of the create flow.
 */
class LeagueRoutes {
    static void register(final BackendServer server) {
        final Store store = server.store;

        server.on("GET", "web/home/getPageInfo", call -> {
            List<Object> mine = new ArrayList<>();
            synchronized (store) {
                for (int i = store.leagues.size() - 1; i >= 0; i--) {
                    Store.League league = store.leagues.get(i);
                    if (league.members.contains(call.user.id)) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("id", league.id);
                        row.put("allianceName", league.name);
                        row.put("avatarUrl", league.avatarUrl);
                        row.put("groupID", league.groupID);
                        row.put("unRead", 0);
                        mine.add(row);
                    }
                }
            }
            return BackendServer.ok(mine);
        });
        server.on("GET", "web/allianceMessage/getAllianceNearByVenue", call -> {
            List<String> ids = Arrays.asList((call.q("ids") == null ? "" : call.q("ids")).split(","));
            List<Object> rows = new ArrayList<>();
            synchronized (store) {
                for (Store.League league : store.leagues) {
                    if (ids.contains(String.valueOf(league.venueId))) {
                        rows.add(info(store, league));
                    }
                }
            }
            return BackendServer.ok(rows);
        });
        server.on("POST", "web/allianceMessage/selectAllianceMessageByName", call -> {
            List<Object> rows = new ArrayList<>();
            synchronized (store) {
                for (Store.League league : store.leagues) {
                    if (!Routes.empty(call.q("keyword")) && league.name.contains(call.q("keyword").trim())) {
                        rows.add(info(store, league));
                    }
                }
            }
            return BackendServer.ok(rows);
        });
        server.on("POST", "web/joinAlliance/joinInAllianceMessage", call -> {
            synchronized (store) {
                Store.League league = store.league(call.q("id"));
                if (league == null) {
                    return BackendServer.fail(10040, "联盟不存在");
                }
                if (league.members.contains(call.user.id)) {
                    return BackendServer.fail(10020, "您已经是该联盟成员");
                }
                league.members.add(call.user.id);
                return BackendServer.ok(null);
            }
        });
        server.on("POST", "web/allianceMessage/quitOutAllianceMessage", call -> {
            synchronized (store) {
                Store.League league = store.league(call.q("id"));
                if (league == null || !league.members.remove(call.user.id)) {
                    return BackendServer.fail(10041, "您不是该联盟成员");
                }
                if (call.user.id.equals(league.leader)) {
                    league.leader = league.members.isEmpty() ? null : league.members.get(0);
                }
                return BackendServer.ok(null);
            }
        });
        server.on("POST", "web/allianceMessage/createAllianceMessage", call -> {
            synchronized (store) {
                Store.Venue venue = store.venue(call.q("id"));
                if (venue == null || Routes.empty(call.q("name"))) {
                    return BackendServer.fail(10042, "请选择场馆并填写联盟名称");
                }
                Store.League league = new Store.League();
                league.id = store.leagues.size() + 1;
                league.name = call.q("name").trim();
                league.venueId = venue.id;
                league.avatarUrl = call.q("avatarUrl") == null ? "" : call.q("avatarUrl");
                league.announcement = call.q("desc") == null ? "" : call.q("desc");
                league.leader = call.user.id;
                league.groupID = store.newId("g");
                league.members.add(call.user.id);
                store.leagues.add(league);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("id", league.id);
                data.put("allianceName", league.name);
                data.put("groupID", league.groupID);
                return BackendServer.ok(data);
            }
        });
        server.on("GET", "web/allianceMessage/selectAllianceMessageById", call -> {
            synchronized (store) {
                Store.League league = store.league(call.q("id"));
                if (league == null) {
                    return BackendServer.fail(10040, "联盟不存在");
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("allianceName", league.name);
                data.put("announcement", league.announcement);
                data.put("avatarUrl", league.avatarUrl);
                data.put("groupID", league.groupID);
                data.put("isJoin", league.members.contains(call.user.id) ? 1 : 0);
                data.put("isLeader", call.user.id.equals(league.leader) ? 1 : 0);
                data.put("leader", league.leader == null ? "" : store.user(league.leader).nickname);
                data.put("member", members(store, league));
                data.put("venueName", store.venue(String.valueOf(league.venueId)).name);
                return BackendServer.ok(data);
            }
        });
        server.on("GET", "web/joinAlliance/getAllAllianceMember", call -> {
            synchronized (store) {
                Store.League league = store.league(call.q("id"));
                return league == null ? BackendServer.fail(10040, "联盟不存在") : BackendServer.ok(members(store, league));
            }
        });
        server.on("POST", "web/allianceMessage/editAllianceMessageName", call -> edit(store, call, "name"));
        server.on("POST", "web/allianceMessage/editAllianceMessageDesc", call -> edit(store, call, "announcement"));
        server.on("POST", "web/allianceMessage/editAllianceMessageImg", call -> edit(store, call, "imageUrl"));
        server.on("POST", "web/allianceMessage/reportAlliance", call -> CommunityRoutes.report(store, "league", call.q("id"), call.q("reason"), call.user));

        server.on("POST", "web/venueMessage/getVenueMessages", call -> {
            List<Object> rows = new ArrayList<>();
            synchronized (store) {
                for (Store.Venue venue : store.venues) {
                    if (!Routes.empty(call.q("name")) && venue.name.contains(call.q("name").trim())) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("id", venue.id);
                        row.put("name", venue.name);
                        row.put("phone", venue.phone);
                        row.put("latitude", venue.latitude);
                        row.put("longitude", venue.longitude);
                        row.put("avatarUrl", venue.avatarUrl);
                        row.put("address", venue.address);
                        row.put("province", venue.province);
                        row.put("city", venue.city);
                        row.put("area", venue.area);
                        rows.add(row);
                    }
                }
            }
            return BackendServer.ok(rows);
        });
    }

    /** The leader's edit of one field: name (1 to 10 characters), announcement (at most 140) or avatar. */
    static Object edit(Store store, BackendServer.Call call, String field) {
        String value = call.q(field);
        synchronized (store) {
            Store.League league = store.league(call.q("id"));
            if (league == null || !call.user.id.equals(league.leader)) {
                return BackendServer.fail(10043, "只有盟主可以修改");
            }
            if ("name".equals(field)) {
                if (Routes.empty(value) || value.trim().length() > 10) {
                    return BackendServer.fail(10044, "联盟名称为1-10个字");
                }
                league.name = value.trim();
            } else if ("announcement".equals(field)) {
                if (value == null || value.length() > 140) {
                    return BackendServer.fail(10045, "公告最多140个字");
                }
                league.announcement = value;
            } else {
                if (Routes.empty(value) || !store.uploads.containsKey(value)) {
                    return BackendServer.fail(10046, "头像不存在");
                }
                league.avatarUrl = value;
            }
            return BackendServer.ok(null);
        }
    }

    static Map<String, Object> info(Store store, Store.League league) {
        Store.Venue venue = store.venue(String.valueOf(league.venueId));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", league.id);
        row.put("venueName", venue.name);
        row.put("allianceName", league.name);
        row.put("avatarUrl", league.avatarUrl);
        row.put("amount", league.members.size());
        row.put("longitude", venue.longitude);
        row.put("latitude", venue.latitude);
        row.put("groupID", league.groupID);
        return row;
    }

    static List<Object> members(Store store, Store.League league) {
        List<Object> rows = new ArrayList<>();
        for (String id : league.members) {
            Store.User user = store.user(id);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("memberID", user.id);
            row.put("memberName", user.nickname);
            row.put("avatarUrl", user.avatarUrl);
            rows.add(row);
        }
        return rows;
    }
}
