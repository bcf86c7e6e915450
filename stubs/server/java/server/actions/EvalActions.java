// Backend stand-in actions for evaluation reports 评测.
package server.actions;

import com.google.gson.JsonObject;

import java.util.Map;

import server.StandInServer.Action;
import server.StandInServer.Refusal;
import server.StandInServer.Request;
import server.Store;

public class EvalActions {

    /** The form fields a report keeps. */
    private static final String[] FIELDS = {"target_min", "target_max", "area_min", "area_max", "b_age", "b_name", "specials", "remark"};

    public static void register(Map<String, Action> actions, Store store) {

        // param uid: today's shares, tests and the chances left
        actions.put("preAddTesting", r -> {
            Store.Testing t = store.testingToday(r.p("uid", ""));
            JsonObject o = new JsonObject();
            o.addProperty("share_num_today", t.shares);
            o.addProperty("testing_num_today", t.tests);
            o.addProperty("available_num_today", available(t));
            return o;
        });

        // params uid, type=testing: the day's first share earns one more test
        actions.put("recordShare", r -> {
            store.testingToday(r.p("uid", "")).shares = 1;
            return null;
        });

        // params uid, target_min/max, area_min/max (-1 = open), b_age, b_name, specials?, remark?
        actions.put("addTesting", r -> {
            String uid = r.p("uid", "");
            if (uid.isEmpty()) throw new Refusal("请先登录");
            Store.Testing t = store.testingToday(uid);
            if (available(t) == 0) throw new Refusal("今天的评测次数已用完，明天再来吧！");
            t.tests++;
            JsonObject report = new JsonObject();
            String id = store.nextId(), title = r.p("b_name", "") + "购房评测", score = String.valueOf(score(r));
            report.addProperty("id", id);
            report.addProperty("title", title);
            report.addProperty("format_time", Store.today());
            report.addProperty("unread", "1");
            report.addProperty("score_total", score);
            for (String f : FIELDS) report.addProperty(f, r.p(f, ""));
            Store.listOf(store.reports, uid).add(0, report);
            store.addNotification(uid, "testing", id, "您的评测报告已生成", title + "：" + score + "分", "", "", "");
            JsonObject action = new JsonObject();
            action.addProperty("type", "report");
            action.addProperty("value", id);
            JsonObject o = new JsonObject();
            o.add("action", action);
            return o;
        });
    }

    /** 1 free test a day, +1 once shared, less the tests made. */
    private static int available(Store.Testing t) {
        return Math.max(0, 1 + Math.min(t.shares, 1) - t.tests);
    }

    /** 60 + 5 per bounded side of price and area + 3 per special + 4 for a new building, at most 99. */
    private static int score(Request r) {
        int s = 60;
        for (String k : new String[]{"target_min", "target_max", "area_min", "area_max"}) {
            if (Store.intOr(r.p(k, "-1"), -1) > 0) s += 5;
        }
        for (String sp : r.p("specials", "").split(",")) {
            if (!sp.trim().isEmpty()) s += 3;
        }
        if ("1".equals(r.p("b_age"))) s += 4;
        return Math.min(99, s);
    }
}
