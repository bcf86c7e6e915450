// In-memory state of the backend stand-in, seeded from the classpath resource /server/seed.json.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * All data the stand-in serves. Buildings, news, questions and the per-user rows are kept as Gson
 * JsonObjects in the seed's shapes; users, subscriptions, testing counters and notifications are
 * small classes whose field names are the JSON keys. Lists documented "newest first" keep the
 * newest at index 0. Callers synchronize on the Store (the server does it for every action).
 */
public class Store {

    public static final int PAGE_SIZE = 10;
    public static final int ATTITUDE_FAVORITE = 1, ATTITUDE_CONSIDER = 2, ATTITUDE_NO_INTEREST = 3;

    public static class User {
        public String uid, phone, nickName, headImg, account, sex;
    }

    public static class Subscription {
        public String bid, type;

        public Subscription(String bid, String type) {
            this.bid = bid;
            this.type = type;
        }
    }

    /** One user's evaluation counts for one day. */
    public static class Testing {
        public int shares, tests;
    }

    public static class Notification {
        public String id, sub_id, subject, img, unread, title, content, format_time, bName, bPrice;
    }

    public static class Page<T> {
        public List<T> items;
        public int currentPage, pageCount, total;
    }

    public final Gson gson = new Gson();
    /** Full detail records (seed shape of getBuildingDetail plus districtId, unitPrice, bedrooms, features), seed order. */
    public final List<JsonObject> buildings = new ArrayList<>();
    /** [{id, name, secondaryDistrictList:[{id, name}]}], the same as the app's jison.txt. */
    public final JsonArray districts;
    /** {id, userIcon, nickName, addTime, question, answers, likeNums, askerPhone?}, newest first. */
    public final List<JsonObject> questions = new ArrayList<>();
    /** question id → uids that like it (likeNums on the question holds the total). */
    public final Map<String, Set<String>> likes = new HashMap<>();
    /** building id → news {id, bid, title, format_time, content}, newest first. */
    public final Map<String, List<JsonObject>> news = new LinkedHashMap<>();
    /** system messages {title, content, format_time}; every user gets them as "msg" notifications. */
    public final List<JsonObject> messages = new ArrayList<>();
    /** {versionCode, title, updateInfo, isUpdate}; raise versionCode to offer an update. */
    public final JsonObject version;
    public final JsonObject quotation;
    public final Map<String, User> usersByUid = new LinkedHashMap<>();
    public final Map<String, User> usersByPhone = new HashMap<>();
    /** phone → pending login code. */
    public final Map<String, String> codes = new HashMap<>();
    /** uid → (building id → ATTITUDE_*), insertion order = order of marking. */
    public final Map<String, Map<String, Integer>> attitudes = new HashMap<>();
    /** deviceId → building ids, newest first. */
    public final Map<String, List<String>> visits = new HashMap<>();
    /** deviceId → building search words / question search words, newest first, no duplicates. */
    public final Map<String, List<String>> searchWords = new HashMap<>();
    public final Map<String, List<String>> questionWords = new HashMap<>();
    public final Map<String, List<Subscription>> subscriptions = new HashMap<>();
    /** every booking's params, in arrival order. */
    public final List<Map<String, String>> bookings = new ArrayList<>();
    /** uid → feedback texts. */
    public final Map<String, List<String>> feedback = new HashMap<>();
    /** uid → {leftId, rightId, leftName, rightName, leftImg, rightImg, shareNum, shareTime}. */
    public final Map<String, List<JsonObject>> shares = new HashMap<>();
    /** uid → {id, title, format_time, unread, score_total, ...addTesting params}, newest first. */
    public final Map<String, List<JsonObject>> reports = new HashMap<>();
    /** uid + "/" + yyyy-MM-dd → counts. Use testingToday(uid). */
    public final Map<String, Testing> testing = new HashMap<>();
    /** uid → questions asked {id, question, addTime, answers}, newest first. */
    public final Map<String, List<JsonObject>> asks = new HashMap<>();
    /** uid → answers {id (question id), unread, question, like, answer}, newest first. */
    public final Map<String, List<JsonObject>> answers = new HashMap<>();
    /** uid → notifications, newest first. Use notificationsOf(uid), which adds the system messages. */
    public final Map<String, List<Notification>> notifications = new HashMap<>();
    /** uploaded files by name, served at /files/name. */
    public final Map<String, byte[]> files = new HashMap<>();

    private final JsonObject seedNotices;
    private final SecureRandom random = new SecureRandom();
    private int seq = 10000;

    public Store() {
        JsonObject seed;
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/server/seed.json"), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read /server/seed.json", e);
        }
        districts = seed.getAsJsonArray("districts");
        for (JsonElement e : seed.getAsJsonArray("buildings")) buildings.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("questions")) questions.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("messages")) messages.add(e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("news")) {
            JsonObject n = e.getAsJsonObject();
            listOf(news, n.get("bid").getAsString()).add(n);
        }
        version = seed.getAsJsonObject("version");
        quotation = seed.getAsJsonObject("quotation");

        JsonObject su = seed.getAsJsonObject("seedUser");
        User u = gson.fromJson(su, User.class);
        usersByUid.put(u.uid, u);
        usersByPhone.put(u.phone, u);
        for (Map.Entry<String, JsonElement> e : su.getAsJsonObject("attitudes").entrySet()) {
            attitudesOf(u.uid).put(e.getKey(), e.getValue().getAsInt());
        }
        for (JsonElement e : su.getAsJsonArray("shares")) listOf(shares, u.uid).add(e.getAsJsonObject());
        for (JsonElement e : su.getAsJsonArray("reports")) listOf(reports, u.uid).add(0, e.getAsJsonObject());
        for (JsonElement e : su.getAsJsonArray("asks")) listOf(asks, u.uid).add(0, e.getAsJsonObject());
        for (JsonElement e : su.getAsJsonArray("answers")) listOf(answers, u.uid).add(0, e.getAsJsonObject());
        for (JsonElement e : su.getAsJsonArray("subscriptions")) {
            JsonObject s = e.getAsJsonObject();
            listOf(subscriptions, u.uid).add(new Subscription(s.get("bid").getAsString(), s.get("type").getAsString()));
        }
        seedNotices = new JsonObject();
        seedNotices.add(u.uid, su.getAsJsonArray("notifications"));
    }

    // ---- look-ups ----

    public JsonObject building(String id) {
        for (JsonObject b : buildings) if (b.get("buildingId").getAsString().equals(id)) return b;
        return null;
    }

    public JsonObject question(String id) {
        for (JsonObject q : questions) if (q.get("id").getAsString().equals(id)) return q;
        return null;
    }

    public User userByUid(String uid) {
        return uid == null ? null : usersByUid.get(uid);
    }

    public User userByPhone(String phone) {
        return phone == null ? null : usersByPhone.get(phone);
    }

    /** A new user for a phone's first login: uid "u"+n, nickname 用户+last four digits. */
    public User addUser(String phone) {
        int n = usersByUid.size() + 1;
        while (usersByUid.containsKey("u" + n)) n++;
        User u = new User();
        u.uid = "u" + n;
        u.phone = phone;
        u.nickName = "用户" + phone.substring(phone.length() - 4);
        u.headImg = "";
        u.account = phone;
        u.sex = "1";
        usersByUid.put(u.uid, u);
        usersByPhone.put(phone, u);
        return u;
    }

    /** Issues a fresh 6-digit login code for the phone. */
    public String newCode(String phone) {
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        codes.put(phone, code);
        return code;
    }

    /** The pending login code of a phone, null when none. */
    public String codeFor(String phone) {
        return codes.get(phone);
    }

    public int versionCode() {
        return version.get("versionCode").getAsInt();
    }

    public void setVersionCode(int code) {
        version.addProperty("versionCode", code);
    }

    /** The update file: a small generated body naming the offered version. */
    public byte[] apk() {
        return ("daidaixiong stand-in update package, versionCode " + versionCode() + "\n").getBytes(StandardCharsets.UTF_8);
    }

    /** Stores an upload; it is served at url() + "files/" + name. */
    public String putFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return name;
    }

    // ---- per-key lists ----

    /** The list stored under key, created empty on first use. */
    public static <T> List<T> listOf(Map<String, List<T>> map, String key) {
        List<T> l = map.get(key);
        if (l == null) {
            l = new ArrayList<>();
            map.put(key, l);
        }
        return l;
    }

    /** Puts word first in the key's list, removing an earlier copy. Blank words are ignored. */
    public static void addWord(Map<String, List<String>> map, String key, String word) {
        if (word == null || word.trim().isEmpty()) return;
        List<String> l = listOf(map, key);
        l.remove(word);
        l.add(0, word);
    }

    public Map<String, Integer> attitudesOf(String uid) {
        Map<String, Integer> m = attitudes.get(uid);
        if (m == null) {
            m = new LinkedHashMap<>();
            attitudes.put(uid, m);
        }
        return m;
    }

    /** Building ids the uid marked with that status, newest mark first. */
    public List<String> buildingsWithAttitude(String uid, int status) {
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, Integer> e : attitudesOf(uid).entrySet()) {
            if (e.getValue() == status) ids.add(0, e.getKey());
        }
        return ids;
    }

    /** Records a visit of the device, newest first, one entry per building. */
    public void addVisit(String deviceId, String buildingId) {
        addWord(visits, deviceId, buildingId);
    }

    public Testing testingToday(String uid) {
        String key = uid + "/" + today();
        Testing t = testing.get(key);
        if (t == null) {
            t = new Testing();
            testing.put(key, t);
        }
        return t;
    }

    /** The uid's notifications, newest first; on first use they start with the system messages. */
    public List<Notification> notificationsOf(String uid) {
        if (uid == null || uid.isEmpty()) return new ArrayList<>();
        List<Notification> l = notifications.get(uid);
        if (l == null) {
            l = new ArrayList<>();
            notifications.put(uid, l);
            for (JsonObject m : messages) {
                add(l, "msg", "", str(m, "title"), str(m, "content"), "", "", "", str(m, "format_time"), "1");
            }
            JsonArray seeded = seedNotices.getAsJsonArray(uid);
            if (seeded != null) {
                for (JsonElement e : seeded) {
                    JsonObject n = e.getAsJsonObject();
                    add(l, str(n, "subject"), str(n, "sub_id"), str(n, "title"), str(n, "content"), str(n, "img"),
                            str(n, "bName"), str(n, "bPrice"), str(n, "format_time"), str(n, "unread"));
                }
            }
        }
        return l;
    }

    /** Adds an unread notification dated today at the top of the uid's list. */
    public Notification addNotification(String uid, String subject, String subId, String title, String content,
                                        String img, String bName, String bPrice) {
        return add(notificationsOf(uid), subject, subId, title, content, img, bName, bPrice, today(), "1");
    }

    private Notification add(List<Notification> l, String subject, String subId, String title, String content,
                             String img, String bName, String bPrice, String time, String unread) {
        Notification n = new Notification();
        n.id = nextId();
        n.subject = subject;
        n.sub_id = subId;
        n.title = title;
        n.content = content;
        n.img = img;
        n.bName = bName;
        n.bPrice = bPrice;
        n.format_time = time;
        n.unread = unread;
        l.add(0, n);
        return n;
    }

    // ---- helpers ----

    /** A fresh id for anything the stand-in creates (numeric text, unique in this Store). */
    public String nextId() {
        return String.valueOf(++seq);
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** The string value of a key, "" when absent or null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Integer value of text, def when blank or not a number. */
    public static int intOr(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    /** Page currentPage (1-based; below 1 counts as 1) of pageSize items; pageCount is at least 1. */
    public static <T> Page<T> page(List<T> list, int currentPage, int pageSize) {
        Page<T> p = new Page<>();
        p.total = list.size();
        p.pageCount = Math.max(1, (list.size() + pageSize - 1) / pageSize);
        p.currentPage = Math.max(1, currentPage);
        int from = Math.min(list.size(), (p.currentPage - 1) * pageSize);
        p.items = new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
        return p;
    }

    public static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** "850m" below one kilometre, else "1.2km". */
    public static String formatDistance(double km) {
        return km < 1 ? Math.round(km * 1000) + "m" : String.format(Locale.US, "%.1fkm", km);
    }

    /** km from the sent position to the building, or -1 when the position is blank or not numeric. */
    public static double distanceTo(JsonObject b, String lat, String lng) {
        try {
            return distanceKm(Double.parseDouble(lat), Double.parseDouble(lng),
                    Double.parseDouble(str(b, "latitude")), Double.parseDouble(str(b, "longitude")));
        } catch (Exception e) {
            return -1;
        }
    }

    /** A list row of a building: {id, name, thumbnailImg, district, price, tagList:[{name}]}. */
    public static JsonObject row(JsonObject b) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"id", "name", "thumbnailImg", "district", "price", "tagList"}) {
            r.add(k, b.get(k).deepCopy());
        }
        return r;
    }

    /** The seed's feature-code strings of a building as a set, for filters. */
    public static Set<String> features(JsonObject b) {
        Set<String> s = new HashSet<>();
        for (JsonElement e : b.getAsJsonArray("features")) s.add(e.getAsString());
        return s;
    }
}
