// Backend stand-in actions for building search and the search histories.
package server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StandInServer.Action;
import server.StandInServer.Request;
import server.Store;

public class SearchActions {

    public static void register(Map<String, Action> actions, Store store) {

        // param word: up to ten buildings whose name contains it
        actions.put("fuzzySearch", r -> {
            List<JsonObject> found = matches(store, r);
            JsonObject data = new JsonObject();
            data.add("buildingList", rows(found.subList(0, Math.min(Store.PAGE_SIZE, found.size()))));
            return data;
        });

        // params word, currentPage, deviceId: the matches paged; the word goes into the device's history
        actions.put("getBuildingList", r -> {
            Store.addWord(store.searchWords, r.p("deviceId", ""), r.p("word"));
            Store.Page<JsonObject> p = Store.page(matches(store, r), Store.intOr(r.p("currentPage", ""), 1), Store.PAGE_SIZE);
            JsonObject data = new JsonObject();
            data.add("buildingList", rows(p.items));
            data.addProperty("pageCount", p.pageCount);
            data.addProperty("currentPage", p.currentPage);
            data.addProperty("totalBuild", p.total);
            return data;
        });

        history(actions, store.searchWords, "getSearchHistory", "addSearchHistory", "clearSearchHistory");
    }

    /** The list, add and clear actions of one per-device word history ({historyList:[{searchName}]}, newest first). */
    static void history(Map<String, Action> actions, Map<String, List<String>> words, String get, String add, String clear) {
        actions.put(get, r -> {
            JsonArray list = new JsonArray();
            for (String w : Store.listOf(words, r.p("deviceId", ""))) {
                JsonObject h = new JsonObject();
                h.addProperty("searchName", w);
                list.add(h);
            }
            JsonObject data = new JsonObject();
            data.add("historyList", list);
            return data;
        });
        actions.put(add, r -> {
            Store.addWord(words, r.p("deviceId", ""), r.p("word"));
            return null;
        });
        actions.put(clear, r -> {
            words.remove(r.p("deviceId", ""));
            return null;
        });
    }

    private static List<JsonObject> matches(Store store, Request r) {
        String word = r.p("word", "").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject b : store.buildings) {
            if (Store.str(b, "name").contains(word)) found.add(b);
        }
        return found;
    }

    private static JsonArray rows(List<JsonObject> buildings) {
        JsonArray a = new JsonArray();
        for (JsonObject b : buildings) a.add(Store.row(b));
        return a;
    }
}
