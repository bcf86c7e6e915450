// Backend stand-in actions for Q&A 必问: the question feed, likes, question search and its history.
package server.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import server.StandInServer.Action;
import server.StandInServer.Refusal;
import server.Store;

public class QaActions {

    public static void register(Map<String, Action> actions, Store store) {

        // params uid?, currentPage?: every question, newest first, paged; myLike for the uid
        actions.put("getQuestionList2", r -> {
            Store.Page<JsonObject> p = Store.page(store.questions, Store.intOr(r.p("currentPage", ""), 1), Store.PAGE_SIZE);
            JsonObject data = new JsonObject();
            data.add("questionList", rows(store, p.items, r.p("uid", "")));
            data.addProperty("currentPage", p.currentPage);
            data.addProperty("pageCount", p.pageCount);
            return data;
        });

        // params id, uid: toggles the uid's like; likeNums follows
        actions.put("questionLike", r -> {
            String uid = r.p("uid", "");
            if (store.userByUid(uid) == null) throw new Refusal("请先登录");
            JsonObject q = store.question(r.p("id", ""));
            if (q == null) throw new Refusal("问题不存在");
            String id = Store.str(q, "id");
            Set<String> uids = store.likes.get(id);
            if (uids == null) {
                uids = new HashSet<>();
                store.likes.put(id, uids);
            }
            boolean like = !uids.remove(uid);
            if (like) uids.add(uid);
            q.addProperty("likeNums", q.get("likeNums").getAsInt() + (like ? 1 : -1));
            JsonObject data = new JsonObject();
            data.addProperty("likeNums", q.get("likeNums").getAsInt());
            data.addProperty("myLike", like);
            return data;
        });

        // params word, currentPage, deviceId: questions containing the word, paged, with the total
        actions.put("questionSearch", r -> {
            String word = r.p("word", "").trim();
            Store.Page<JsonObject> p = Store.page(matches(store, word), Store.intOr(r.p("currentPage", ""), 1), Store.PAGE_SIZE);
            JsonObject data = new JsonObject();
            data.add("questionList", rows(store, p.items, ""));
            data.addProperty("keyword", word);
            data.addProperty("currentPage", p.currentPage);
            data.addProperty("pageCount", p.pageCount);
            data.addProperty("total", p.total);
            return data;
        });

        // param word: up to ten suggestions {id, question}
        actions.put("getQuestionSimple", r -> {
            String word = r.p("word", "").trim();
            List<JsonObject> found = matches(store, word);
            JsonArray list = new JsonArray();
            for (JsonObject q : found.subList(0, Math.min(Store.PAGE_SIZE, found.size()))) {
                JsonObject s = new JsonObject();
                s.addProperty("id", Store.str(q, "id"));
                s.addProperty("question", Store.str(q, "question"));
                list.add(s);
            }
            JsonObject data = new JsonObject();
            data.addProperty("keyword", word);
            data.add("questionList", list);
            return data;
        });

        SearchActions.history(actions, store.questionWords, "getQuestionHistory", "addQuestionHistory", "clearQuestionHistory");
    }

    private static List<JsonObject> matches(Store store, String word) {
        List<JsonObject> found = new ArrayList<>();
        if (word.isEmpty()) return found;
        for (JsonObject q : store.questions) {
            if (Store.str(q, "question").contains(word)) found.add(q);
        }
        return found;
    }

    /** Feed rows {id, userIcon, nickName, addTime, question, answers, likeNums, myLike}. */
    private static JsonArray rows(Store store, List<JsonObject> questions, String uid) {
        JsonArray a = new JsonArray();
        for (JsonObject q : questions) {
            JsonObject row = new JsonObject();
            for (String k : new String[]{"id", "userIcon", "nickName", "addTime", "question", "answers", "likeNums"}) {
                if (q.has(k)) row.add(k, q.get(k).deepCopy());
            }
            Set<String> uids = store.likes.get(Store.str(q, "id"));
            row.addProperty("myLike", !uid.isEmpty() && uids != null && uids.contains(uid));
            a.add(row);
        }
        return a;
    }
}
