// Backend stand-in actions for building detail, favourites, subscriptions, bookings and news.
package server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.StandInServer.Action;
import server.StandInServer.Refusal;
import server.Store;

public class BuildingActions {

    public static void register(Map<String, Action> actions, Store store) {

        // params buildingId, latitude, longitude, uid, deviceId: the whole record with the distance from the
        // sent position, the uid's favourite flag and the latest three news; the device's history gets the visit
        actions.put("getBuildingDetail", r -> {
            JsonObject b = building(store, r.p("buildingId"));
            JsonObject data = b.deepCopy();
            double km = Store.distanceTo(b, r.p("latitude", ""), r.p("longitude", ""));
            data.addProperty("distance", km < 0 ? "" : Store.formatDistance(km));
            Map<String, Integer> marks = store.attitudes.get(r.p("uid", ""));
            Integer status = marks == null ? null : marks.get(r.p("buildingId"));
            data.addProperty("favorite", status != null && status == Store.ATTITUDE_FAVORITE);
            List<JsonObject> news = newsOf(store, r.p("buildingId"));
            JsonArray latest = new JsonArray();
            for (JsonObject n : news.subList(0, Math.min(3, news.size()))) latest.add(n);
            JsonObject dynamic = new JsonObject();
            dynamic.add("dynamicInfo", latest);
            dynamic.addProperty("total", news.size());
            data.add("dynamic", dynamic);
            store.addVisit(r.p("deviceId", ""), r.p("buildingId"));
            return data;
        });

        // params bid, uid
        actions.put("addMyCollect", r -> {
            building(store, r.p("bid"));
            store.attitudesOf(user(r.p("uid"))).put(r.p("bid"), Store.ATTITUDE_FAVORITE);
            return null;
        });

        // params bid, uid: removes the building from the favourites (other marks stay)
        actions.put("delMyCollect", r -> {
            Map<String, Integer> marks = store.attitudesOf(user(r.p("uid")));
            Integer status = marks.get(r.p("bid"));
            if (status != null && status == Store.ATTITUDE_FAVORITE) marks.remove(r.p("bid"));
            return null;
        });

        // params uid, bid, type (building_price | building_sta): a new subscription gives a notification of
        // that subject; the first one of a building also one for its latest news
        actions.put("addSubscription", r -> {
            String uid = user(r.p("uid")), bid = r.p("bid"), type = r.p("type", "");
            JsonObject b = building(store, bid);
            boolean price = type.equals("building_price");
            if (!price && !type.equals("building_sta")) throw new Refusal("未知的订阅类型");
            List<Store.Subscription> subs = Store.listOf(store.subscriptions, uid);
            boolean firstOfBuilding = true;
            for (Store.Subscription s : subs) {
                if (s.bid.equals(bid) && s.type.equals(type)) return null;
                if (s.bid.equals(bid)) firstOfBuilding = false;
            }
            subs.add(new Store.Subscription(bid, type));
            String name = Store.str(b, "name"), img = Store.str(b, "thumbnailImg"), bPrice = Store.str(b, "price");
            List<JsonObject> news = newsOf(store, bid);
            if (firstOfBuilding && !news.isEmpty()) {
                store.addNotification(uid, "building_dynamic", bid, Store.str(news.get(0), "title"),
                        Store.str(news.get(0), "content"), img, name, bPrice);
            }
            store.addNotification(uid, type, bid, price ? "变价通知" : "开盘通知", price
                    ? "您订阅了「" + name + "」的变价通知，当前价格" + bPrice + "，价格变动后会及时通知您。"
                    : "您订阅了「" + name + "」的开盘通知，开盘时间" + Store.str(b, "openDate") + "，开盘信息会及时通知您。",
                    img, name, bPrice);
            return null;
        });

        // params uid, name?, phone, bid, type=planvisit, planDate?, planWeekday?, planPeriod?: a booked visit
        actions.put("leavemsg", r -> {
            building(store, r.p("bid"));
            store.bookings.add(new HashMap<>(r.params));
            return null;
        });

        // param uid: {unread_num}
        actions.put("getUnreadNotificationNum", r -> {
            int unread = 0;
            for (Store.Notification n : store.notificationsOf(r.p("uid", ""))) {
                if ("1".equals(n.unread)) unread++;
            }
            JsonObject data = new JsonObject();
            data.addProperty("unread_num", unread);
            return data;
        });

        // params bid, currentPage: the building's news, newest first, ten a page
        actions.put("getDynamic", r -> {
            Store.Page<JsonObject> p = Store.page(newsOf(store, r.p("bid")), Store.intOr(r.p("currentPage", ""), 1), Store.PAGE_SIZE);
            JsonArray lists = new JsonArray();
            for (JsonObject n : p.items) lists.add(n);
            JsonObject data = new JsonObject();
            data.add("lists", lists);
            data.addProperty("currentPage", p.currentPage);
            data.addProperty("pageCount", p.pageCount);
            return data;
        });
    }

    private static JsonObject building(Store store, String id) {
        JsonObject b = id == null ? null : store.building(id);
        if (b == null) throw new Refusal("楼盘不存在");
        return b;
    }

    private static String user(String uid) {
        if (uid == null || uid.isEmpty()) throw new Refusal("请先登录");
        return uid;
    }

    private static List<JsonObject> newsOf(Store store, String bid) {
        List<JsonObject> news = store.news.get(bid);
        return news == null ? new ArrayList<JsonObject>() : news;
    }
}
