// Backend stand-in actions for the 熊 chat: getConsultRoomList.
package server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import server.StandInServer.Action;
import server.Store;

public class ChatActions {

    /** Buildings per reply; asking the same again gives the next ones. */
    static final int BATCH = 3;

    public static void register(Map<String, Action> actions, Store store) {
        // identical request (all params) → index of its next batch
        final Map<String, Integer> cursors = new HashMap<>();
        actions.put("getConsultRoomList", r -> {
            String district = r.p("primaryDistrictId", "-1"), secondary = r.p("secondaryDistrictId", "-1");
            int bedroom = Store.intOr(r.p("bedroom", "-1"), -1);
            int min = Store.intOr(r.p("minPrice", "-1"), -1), max = Store.intOr(r.p("maxPrice", "-1"), -1);
            List<String> wanted = new ArrayList<>();
            for (JsonElement e : new JsonParser().parse(r.p("typeContentList", "[]")).getAsJsonArray()) {
                wanted.add(e.getAsString());
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject b : store.buildings) {
                int price = b.get("unitPrice").getAsInt();
                boolean rooms = bedroom == -1;
                for (JsonElement e : b.getAsJsonArray("bedrooms")) {
                    rooms |= bedroom == 6 ? e.getAsInt() > 5 : e.getAsInt() == bedroom;
                }
                if ((district.equals("-1") || district.equals(Store.str(b, "districtId")))
                        && (secondary.equals("-1") || secondary.equals(Store.str(b, "secondaryDistrictId")))
                        && rooms && (min == -1 || price >= min) && (max == -1 || price <= max)
                        && Store.features(b).containsAll(wanted)) {
                    found.add(b);
                }
            }
            String key = new TreeMap<>(r.params).toString();
            Integer from = cursors.get(key);
            from = from == null || from >= found.size() ? 0 : from;
            cursors.put(key, from + BATCH);
            JsonArray list = new JsonArray();
            for (JsonObject b : found.subList(from, Math.min(found.size(), from + BATCH))) list.add(Store.row(b));
            JsonObject data = new JsonObject();
            data.add("buildingList", list);
            data.addProperty("totalBuild", found.size());
            return data;
        });
    }
}
