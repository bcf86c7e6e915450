// Backend stand-in actions for the app itself: update check, login by SMS code, home page.
package server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import server.StandInServer.Action;
import server.StandInServer.Refusal;
import server.Store;

public class AppActions {

    public static void register(Map<String, Action> actions, Store store) {

        // params versionCode (the last value sent; "2.3.2" style is read as 20320), type
        actions.put("getNewVersion", r -> {
            JsonObject v = new JsonObject();
            v.addProperty("hasNewVersion", store.versionCode() > versionCode(r.p("versionCode", "")));
            v.addProperty("title", Store.str(store.version, "title"));
            v.addProperty("updateInfo", Store.str(store.version, "updateInfo"));
            v.addProperty("isUpdate", store.version.get("isUpdate").getAsInt());
            v.addProperty("downloadUrl", r.url() + "download/daidaixiong.apk");
            return v;
        });

        // param phone: issues a code, "sent" by printing it
        actions.put("getVerifyCode", r -> {
            String phone = r.p("phone", "");
            if (!phone.matches("\\d{11}")) throw new Refusal("请输入正确的手机号");
            System.out.println("[stand-in SMS] " + phone + ": " + store.newCode(phone));
            return null;
        });

        // params phone, code: logs in, creating the user on the phone's first login
        actions.put("quickLogin", r -> {
            String phone = r.p("phone", "");
            String code = store.codeFor(phone);
            if (code == null || !code.equals(r.p("code"))) throw new Refusal("验证码错误");
            store.codes.remove(phone);
            Store.User u = store.userByPhone(phone);
            return u != null ? u : store.addUser(phone);
        });

        // params latitude, longitude (may be empty), uid
        actions.put("getIndexPage", r -> {
            String lat = r.p("latitude", ""), lng = r.p("longitude", "");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : store.buildings) {
                JsonObject row = Store.row(b);
                double km = Store.distanceTo(b, lat, lng);
                row.addProperty("distance", km < 0 ? "" : Store.formatDistance(km));
                row.addProperty("km", km);
                rows.add(row);
            }
            rows.sort(Comparator.comparingDouble(o -> o.get("km").getAsDouble())); // stable: seed order without position
            JsonArray around = new JsonArray();
            for (JsonObject row : rows.subList(0, Math.min(10, rows.size()))) {
                row.remove("km");
                around.add(row);
            }
            JsonObject page = new JsonObject();
            page.add("bannerList", new JsonArray());
            page.add("quotation", store.quotation.deepCopy());
            page.add("recommandList", new JsonArray());
            page.add("aroundList", around);
            page.add("slideTestList", new JsonArray());
            return page;
        });
    }

    /** "20320" → 20320; "2.3.2" → 20320 (major*10000 + minor*100 + patch*10); anything else → 0. */
    static int versionCode(String v) {
        if (v.matches("\\d+")) return Store.intOr(v, 0);
        String[] p = v.split("\\.");
        if (p.length != 3) return 0;
        return Store.intOr(p[0], 0) * 10000 + Store.intOr(p[1], 0) * 100 + Store.intOr(p[2], 0) * 10;
    }
}
