// Backend stand-in actions for notifications.
package server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import server.StandInServer.Action;
import server.StandInServer.Refusal;
import server.Store;

public class NoticeActions {

    public static void register(Map<String, Action> actions, Store store) {

        // params uid, currentPage → {lists:[notification (+score_total for testing)], currentPage, pageCount}, newest first
        actions.put("getNotificationList", r -> {
            String uid = r.p("uid", "");
            Store.Page<Store.Notification> p = Store.page(store.notificationsOf(uid), Store.intOr(r.p("currentPage", "1"), 1), Store.PAGE_SIZE);
            JsonArray lists = new JsonArray();
            for (Store.Notification n : p.items) {
                JsonObject o = store.gson.toJsonTree(n).getAsJsonObject();
                if ("testing".equals(n.subject)) {
                    for (JsonObject report : Store.listOf(store.reports, uid)) {
                        if (Store.str(report, "id").equals(n.sub_id)) o.addProperty("score_total", Store.str(report, "score_total"));
                    }
                }
                lists.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("lists", lists);
            data.addProperty("currentPage", p.currentPage);
            data.addProperty("pageCount", p.pageCount);
            return data;
        });

        // params uid, scope=single, nid: marks that notification read
        actions.put("clearNotification", r -> {
            if (!"single".equals(r.p("scope"))) throw new Refusal("unknown scope");
            List<Store.Notification> l = store.notificationsOf(r.p("uid", ""));
            for (Store.Notification n : l) {
                if (n.id.equals(r.p("nid"))) {
                    n.unread = "0";
                    return null;
                }
            }
            throw new Refusal("通知不存在");
        });
    }
}
