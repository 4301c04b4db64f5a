/*
 * Stand-in for the unavailable backend of the app (part of standin.backend.BackendServer): login, users,
 * projects, attendance, work records and feedback.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class UserCalls {

    /** How long a login token is said to last (7 days, in ms); the stand-in never expires it. */
    static final long EXPIRED_IN = 7L * 24 * 60 * 60 * 1000;

    private UserCalls() {
    }

    static void register(BackendServer server, final Store store) {
        server.route("app/userinfo/toLogin", new BackendServer.Handler() {
            @Override
            public Reply handle(Request request) {
                String token = store.login(request.text("username"), request.text("password"));
                if (token == null) {
                    return Reply.failure("用户名或密码错误");
                }
                JsonObject user = store.userByToken(token);
                JsonObject result = new JsonObject();
                result.add("userInfo", store.publicUser(user));
                result.add("projectInfo", store.firstProject(user).deepCopy());
                result.addProperty("appToken", token);
                result.addProperty("expiredIn", EXPIRED_IN);
                return Reply.success(result);
            }
        });
        server.route("app/userinfo/baseInfo", new BackendServer.Handler() {
            @Override
            public Reply handle(Request request) {
                JsonObject user = store.user(request.requiredInt("userId"));
                if (user == null) {
                    return Reply.failure("用户不存在");
                }
                return Reply.success(store.publicUser(user));
            }
        });
        server.route("app/userinfo/loadAllBzz", new BackendServer.Handler() {
            @Override
            public Reply handle(Request request) {
                JsonObject me = request.requireUser();
                JsonArray result = new JsonArray();
                for (JsonObject user : colleagues(store, me, false)) {
                    if ("bzz".equals(Store.string(user, "position"))) {
                        result.add(store.publicUser(user));
                    }
                }
                return Reply.success(result);
            }
        });
        server.route("app/userinfo/toSave", new BackendServer.Handler() {
            @Override
            public Reply handle(Request request) {
                JsonObject me = request.requireUser();
                String name = request.param("name");
                String image = request.param("image");
                if (name == null && image == null) {
                    return Reply.failure("没有要保存的内容");
                }
                if (name != null) {
                    if (name.trim().length() == 0) {
                        return Reply.failure("昵称不能为空");
                    }
                    me.addProperty("nickname", name.trim());
                }
                if (image != null) {
                    me.addProperty("image", image.trim());
                }
                return Reply.success(store.publicUser(me));
            }
        });
        server.route("app/userinfo/toLoadAttendance", new BackendServer.Handler() {
            @Override
            public Reply handle(Request request) {
                return Reply.success(collectionInfos(store, colleagues(store, request.requireUser(), true)));
            }
        });
        server.route("app/userinfo/loadAttendanceByUserId", new BackendServer.Handler() {
            @Override
            public Reply handle(Request request) {
                int userId = request.requiredInt("userId");
                List<JsonObject> days = new ArrayList<JsonObject>();
                for (JsonElement row : store.table("attendance")) {
                    if (Store.integer(row.getAsJsonObject(), "userId") == userId) {
                        days.add(row.getAsJsonObject());
                    }
                }
                Collections.sort(days, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return Store.integer(a, "day") - Store.integer(b, "day");
                    }
                });
                JsonArray result = new JsonArray();
                for (JsonObject day : days) {
                    JsonObject bean = new JsonObject();
                    bean.add("id", day.get("id"));
                    bean.add("day", day.get("day"));
                    bean.add("count", day.get("count"));
                    result.add(bean);
                }
                return Reply.success(result);
            }
        });
        server.route("app/userinfo/toSumOfData", new BackendServer.Handler() {
            @Override
            public Reply handle(Request request) {
                return Reply.success(collectionInfos(store, colleagues(store, request.requireUser(), false)));
            }
        });
        server.route("app/userinfo/loadWorkRecords", new BackendServer.Handler() {
            @Override
            public Reply handle(Request request) {
                JsonObject me = request.requireUser();
                Integer userId = request.optionalInt("userId");
                JsonObject user = userId == null ? me : store.user(userId);
                if (user == null) {
                    return Reply.failure("用户不存在");
                }
                return Reply.success(WorkRecords.of(store, Store.integer(user, "id")));
            }
        });
        server.route("app/projectinfo/getProjectsByUser", new BackendServer.Handler() {
            @Override
            public Reply handle(Request request) {
                JsonObject me = request.requireUser();
                JsonArray projects = new JsonArray();
                for (JsonElement id : me.getAsJsonArray("projectIds")) {
                    projects.add(store.byId("projects", id.getAsInt()).deepCopy());
                }
                JsonObject result = new JsonObject();
                result.add("projects", projects);
                return Reply.success(result);
            }
        });
        server.route("app/feedbackinfo/toSave", new BackendServer.Handler() {
            @Override
            public Reply handle(Request request) {
                JsonObject me = request.requireUser();
                String content = request.text("content");
                if (content.length() == 0) {
                    return Reply.failure("反馈内容不能为空");
                }
                JsonObject feedback = new JsonObject();
                int id = store.nextId("feedbacks");
                feedback.addProperty("id", id);
                feedback.add("userId", me.get("id"));
                feedback.addProperty("content", content);
                feedback.addProperty("createTime", Store.now());
                store.table("feedbacks").add(feedback);
                return Reply.success(new JsonPrimitive(id));
            }
        });
    }

    /** The users who share a project with the user, by id; the user too when withSelf. */
    static List<JsonObject> colleagues(Store store, JsonObject me, boolean withSelf) {
        List<JsonObject> users = new ArrayList<JsonObject>();
        for (JsonElement row : store.table("users")) {
            JsonObject user = row.getAsJsonObject();
            boolean self = Store.integer(user, "id") == Store.integer(me, "id");
            if (self ? withSelf : store.sameProject(me, user)) {
                users.add(user);
            }
        }
        return users;
    }

    /** CollectionInfo rows: {id, nickname, image} (plus mobile and position). */
    private static JsonArray collectionInfos(Store store, List<JsonObject> users) {
        JsonArray result = new JsonArray();
        for (JsonObject user : users) {
            result.add(store.publicUser(user));
        }
        return result;
    }
}
