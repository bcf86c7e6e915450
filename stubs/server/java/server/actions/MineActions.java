// Backend stand-in actions for the "my" lists.
package server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StandInServer.Action;
import server.StandInServer.Refusal;
import server.StandInServer.Request;
import server.Store;

public class MineActions {

    public static void register(Map<String, Action> actions, Store store) {

        // params uid, currentPage?: the favourites (attitude 1)
        actions.put("getMyCollect", r -> buildings(store, r.p("uid", ""), Store.ATTITUDE_FAVORITE, r));

        // params uid, status (2 considering, 3 not interested), currentPage?
        actions.put("getMyAttitude", r -> buildings(store, r.p("uid", ""), status(r), r));

        // params uid, buildingId, status: one attitude per user and building, marked anew
        actions.put("modifyMyAttitude", r -> {
            String bid = r.p("buildingId", "");
            if (store.building(bid) == null) throw new Refusal("楼盘不存在");
            int status = status(r);
            Map<String, Integer> m = store.attitudesOf(r.p("uid", ""));
            m.remove(bid);
            m.put(bid, status);
            return null;
        });

        // params uid, buildingId
        actions.put("deleteMyAttitude", r -> {
            store.attitudesOf(r.p("uid", "")).remove(r.p("buildingId", ""));
            return null;
        });

        // params deviceId, currentPage: buildings the device opened, newest first
        actions.put("getMyVisit", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (String id : Store.listOf(store.visits, r.p("deviceId", ""))) {
                JsonObject b = store.building(id);
                if (b != null) rows.add(Store.row(b));
            }
            return page("myViews", rows, r, "totalBuild");
        });

        // param uid
        actions.put("getShare", r -> {
            JsonObject o = new JsonObject();
            o.add("myShare", store.gson.toJsonTree(Store.listOf(store.shares, r.p("uid", ""))));
            return o;
        });

        // params uid, leftBuildingId, rightBuildingId
        actions.put("addShare", r -> {
            JsonObject left = store.building(r.p("leftBuildingId", "")), right = store.building(r.p("rightBuildingId", ""));
            if (left == null || right == null) throw new Refusal("楼盘不存在");
            JsonObject s = new JsonObject();
            for (String side : new String[]{"left", "right"}) {
                JsonObject b = side.equals("left") ? left : right;
                s.addProperty(side + "Id", Store.str(b, "id"));
                s.addProperty(side + "Name", Store.str(b, "name"));
                s.addProperty(side + "Img", Store.str(b, "thumbnailImg"));
            }
            s.addProperty("shareNum", "0");
            s.addProperty("shareTime", Store.today());
            Store.listOf(store.shares, r.p("uid", "")).add(s);
            return null;
        });

        // params uid, currentPage?
        actions.put("getMyTestingReport", r -> page("lists", Store.listOf(store.reports, r.p("uid", "")), r, "total"));

        // params uid, rid
        actions.put("delTesting", r -> remove(Store.listOf(store.reports, r.p("uid", "")), r.p("rid", "")));

        // params uid, currentPage?: the questions the user asked
        actions.put("getMyAsk", r -> withTextTotal(page("askList", Store.listOf(store.asks, r.p("uid", "")), r, "total")));

        // params uid, ask_id: the question leaves the user's list and the public one
        actions.put("delMyAsk", r -> {
            String id = r.p("ask_id", "");
            remove(Store.listOf(store.asks, r.p("uid", "")), id);
            store.questions.remove(store.question(id));
            return null;
        });

        // params uid, currentPage?: the user's answers
        actions.put("getMyQuestion", r -> withTextTotal(page("lists", Store.listOf(store.answers, r.p("uid", "")), r, "total")));

        // params uid, qid
        actions.put("delMyQuestion", r -> remove(Store.listOf(store.answers, r.p("uid", "")), r.p("qid", "")));
    }

    private static int status(Request r) {
        int status = Store.intOr(r.p("status", ""), 0);
        if (status < Store.ATTITUDE_FAVORITE || status > Store.ATTITUDE_NO_INTEREST) throw new Refusal("参数错误");
        return status;
    }

    /** The uid's buildings of one attitude as MyAttitude {buildingList, totalBuild, pageCount, currentPage, cityId}. */
    private static JsonObject buildings(Store store, String uid, int status, Request r) {
        List<JsonObject> rows = new ArrayList<>();
        for (String id : store.buildingsWithAttitude(uid, status)) {
            JsonObject b = store.building(id);
            if (b != null) rows.add(Store.row(b));
        }
        return page("buildingList", rows, r, "totalBuild");
    }

    /** {key: page of 10, totalKey, currentPage, pageCount, cityId:1}. */
    private static JsonObject page(String key, List<JsonObject> all, Request r, String totalKey) {
        Store.Page<JsonObject> p = Store.page(all, Store.intOr(r.p("currentPage", "1"), 1), Store.PAGE_SIZE);
        JsonObject o = new JsonObject();
        JsonArray items = new JsonArray();
        for (JsonObject x : p.items) items.add(x);
        o.add(key, items);
        o.addProperty(totalKey, p.total);
        o.addProperty("currentPage", p.currentPage);
        o.addProperty("pageCount", p.pageCount);
        o.addProperty("cityId", 1);
        return o;
    }

    /** The Q&A lists send their total as text. */
    private static JsonObject withTextTotal(JsonObject o) {
        o.addProperty("total", o.get("total").getAsString());
        return o;
    }

    /** Removes the rows whose id is id. */
    private static Object remove(List<JsonObject> rows, String id) {
        rows.removeIf(o -> Store.str(o, "id").equals(id));
        return null;
    }
}
