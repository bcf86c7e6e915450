// Backend stand-in actions for profile (nickname, head image) and feedback.
package server.actions;

import com.google.gson.JsonObject;

import java.util.Map;

import server.StandInServer.Action;
import server.StandInServer.Refusal;
import server.Store;

public class ProfileActions {

    public static void register(Map<String, Action> actions, Store store) {

        // param uid → {user:{uid, phone, nickName, headImg, account, sex}}
        actions.put("getVisitorInfo", r -> {
            JsonObject data = new JsonObject();
            data.add("user", store.gson.toJsonTree(user(store, r.p("uid"))));
            return data;
        });

        // params uid, nickName? and/or sex? ("1" 男, "0" 女)
        actions.put("setVisitorInfo", r -> {
            Store.User u = user(store, r.p("uid"));
            String name = r.p("nickName"), sex = r.p("sex");
            if (name != null) {
                if (name.trim().isEmpty()) throw new Refusal("请输入要修改的昵称");
                u.nickName = name;
            }
            if (sex != null) {
                if (!sex.equals("0") && !sex.equals("1")) throw new Refusal("性别有误");
                u.sex = sex;
            }
            return null;
        });

        // multipart: uid, file → {headimg: url the stand-in serves the file at}
        actions.put("setHeadImg", r -> {
            Store.User u = user(store, r.p("uid"));
            byte[] file = r.file("file");
            if (file == null || file.length == 0) throw new Refusal("请选择头像");
            u.headImg = r.url() + "files/" + store.putFile("head_" + u.uid + "_" + store.nextId() + ".jpg", file);
            JsonObject data = new JsonObject();
            data.addProperty("headimg", u.headImg);
            return data;
        });

        // params uid, question (the feedback text, 10–300 characters)
        actions.put("question", r -> {
            Store.User u = user(store, r.p("uid"));
            String text = r.p("question", "");
            if (text.length() < 10 || text.length() > 300) throw new Refusal("意见反馈需10-300字");
            Store.listOf(store.feedback, u.uid).add(text);
            return null;
        });
    }

    private static Store.User user(Store store, String uid) {
        Store.User u = store.userByUid(uid);
        if (u == null) throw new Refusal("请先登录");
        return u;
    }
}
