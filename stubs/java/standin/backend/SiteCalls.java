/*
 * Stand-in for the unavailable backend of the app (part of standin.backend.BackendServer): odd jobs, notices,
 * drawings and knowledge.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

final class SiteCalls {

    private SiteCalls() {
    }

    static void register(BackendServer server, final Store store) {
        registerOddJobs(server, store);
        server.route("app/notice/save", new BackendServer.Handler() {
            @Override
            public Reply handle(Request request) {
                JsonObject me = request.requireUser();
                String title = request.text("title");
                String content = request.text("content");
                if (title.length() == 0 || content.length() == 0) {
                    return Reply.failure("标题和内容不能为空");
                }
                int projectId = request.requiredInt("int1");
                if (store.byId("projects", projectId) == null) {
                    return Reply.failure("项目不存在");
                }
                int id = store.nextId("notices");
                JsonObject notice = new JsonObject();
                notice.addProperty("id", id);
                notice.addProperty("projectId", projectId);
                notice.add("userId", me.get("id"));
                notice.addProperty("title", title);
                notice.addProperty("content", content);
                notice.addProperty("createTime", Store.now());
                store.table("notices").add(notice);
                return Reply.success(new JsonPrimitive(id));
            }
        });
        server.routePrefix("app/notice/input/", new BackendServer.Handler() {
            @Override
            public Reply handle(Request request) {
                String id = request.path.substring("app/notice/input/".length());
                JsonObject notice = id.matches("\\d+") ? store.byId("notices", Integer.parseInt(id)) : null;
                if (notice == null) {
                    return Reply.page(404, "通知不存在", "<p>" + Reply.escape(id) + "</p>");
                }
                JsonObject sender = store.user(Store.integer(notice, "userId"));
                JsonObject project = store.byId("projects", Store.integer(notice, "projectId"));
                return Reply.page(200, Store.string(notice, "title"),
                        "<p>" + Reply.escape(Store.string(project, "projectName")) + " · "
                                + Reply.escape(Store.string(sender, "nickname")) + " · "
                                + Reply.escape(Store.string(notice, "createTime")) + "</p><p>"
                                + Reply.escape(Store.string(notice, "content")) + "</p>");
            }
        });
        server.route("app/draws/loadDrawsByUserId", new BackendServer.Handler() {
            @Override
            public Reply handle(Request request) {
                JsonObject me = request.requireUser();
                JsonArray draws = new JsonArray();
                for (JsonElement row : store.table("draws")) {
                    if (store.inProject(me, Store.integer(row.getAsJsonObject(), "projectId"))) {
                        draws.add(row.deepCopy());
                    }
                }
                return Reply.success(draws);
            }
        });
        registerKnowledge(server, store);
    }

    private static void registerOddJobs(BackendServer server, final Store store) {
        server.route("app/oddjob/loadOdds", new BackendServer.Handler() {
            @Override
            public Reply handle(Request request) {
                JsonObject me = request.requireUser();
                JsonArray odds = new JsonArray();
                JsonArray all = store.table("oddJobs");
                for (int i = all.size() - 1; i >= 0; i--) {
                    if (store.inProject(me, Store.integer(all.get(i).getAsJsonObject(), "projectId"))) {
                        odds.add(all.get(i).deepCopy());
                    }
                }
                JsonObject result = new JsonObject();
                result.add("odds", odds);
                return Reply.success(result);
            }
        });
        server.route("app/oddjob/toDetail", new BackendServer.Handler() {
            @Override
            public Reply handle(Request request) {
                JsonObject odd = store.byId("oddJobs", request.requiredInt("id"));
                if (odd == null) {
                    return Reply.failure("点工不存在");
                }
                JsonArray workers = new JsonArray();
                for (JsonElement id : odd.getAsJsonArray("workerIds")) {
                    workers.add(store.publicUser(store.user(id.getAsInt())));
                }
                JsonObject result = new JsonObject();
                result.add("oddJob", odd.deepCopy());
                result.add("userinfos", workers);
                result.add("addUserInfo", store.publicUser(store.user(Store.integer(odd, "addUserId"))));
                return Reply.success(result);
            }
        });
        server.route("app/oddjob/toAddOdd", new BackendServer.Handler() {
            @Override
            public Reply handle(Request request) {
                return Reply.success(new JsonPrimitive(addOdd(store, request)));
            }
        });
        server.route("app/oddjob/toConfirm", new BackendServer.Handler() {
            @Override
            public Reply handle(Request request) {
                JsonObject me = request.requireUser();
                JsonObject odd = store.byId("oddJobs", request.requiredInt("oddId"));
                if (odd == null) {
                    return Reply.failure("点工不存在");
                }
                String status = request.text("status");
                if (!"ok".equals(status) && !"no".equals(status)) {
                    return Reply.failure("参数错误 status");
                }
                if (Store.integer(odd, "addUserId") == Store.integer(me, "id")) {
                    return Reply.failure("发起人不能处理自己的点工");
                }
                if (!"wait".equals(Store.string(odd, "status"))) {
                    return Reply.failure("该点工已处理");
                }
                odd.addProperty("status", status);
                odd.add("int3", me.get("id"));
                odd.add("more3", me.get("nickname"));
                return Reply.success(odd.deepCopy());
            }
        });
    }

    private static int addOdd(Store store, Request request) {
        JsonObject me = request.requireUser();
        String workTime = request.text("workTime");
        try {
            SimpleDateFormat format = new SimpleDateFormat(Store.DATE_FORMAT);
            format.setLenient(false);
            format.parse(workTime);
        } catch (ParseException e) {
            throw new Failure("工作时间格式错误");
        }
        if (request.text("workAddress").length() == 0) {
            throw new Failure("工作地点不能为空");
        }
        JsonArray workers = new JsonArray();
        List<Integer> ids = request.ids("ids");
        for (int id : ids) {
            if (store.user(id) == null) {
                throw new Failure("工人不存在");
            }
            workers.add(id);
        }
        JsonObject project = store.firstProject(me);
        int id = store.nextId("oddJobs");
        JsonObject odd = new JsonObject();
        odd.addProperty("id", id);
        odd.add("projectId", project.get("id"));
        odd.add("projectName", project.get("projectName"));
        odd.add("addUserId", me.get("id"));
        odd.add("workerIds", workers);
        odd.addProperty("status", "wait");
        odd.addProperty("workAddress", request.text("workAddress"));
        odd.addProperty("workTime", workTime);
        odd.addProperty("workPart", request.text("workPart"));
        odd.addProperty("workEvent", request.text("workEvent"));
        odd.addProperty("workerAccount", request.optionalInt("workerAccount"));
        odd.addProperty("workDays", request.optionalInt("workDays"));
        odd.addProperty("singlePrice", request.text("singlePrice"));
        odd.addProperty("allPrice", request.text("allPrice"));
        odd.addProperty("temporaryAccount", request.optionalInt("temporaryAccount"));
        odd.addProperty("more1", request.text("more1"));
        odd.addProperty("createTime", Store.now());
        store.table("oddJobs").add(odd);
        return id;
    }

    private static void registerKnowledge(BackendServer server, final Store store) {
        server.route("app/knowledgedetail/toDetail1", new BackendServer.Handler() {
            @Override
            public Reply handle(Request request) {
                JsonObject knowledge = store.byId(store.types("knowledgeDetails"), request.requiredInt("id"));
                if (knowledge == null) {
                    return Reply.failure("知识不存在");
                }
                JsonObject detail = knowledge.deepCopy();
                detail.remove("content");
                JsonObject result = new JsonObject();
                result.add("detail", detail);
                result.add("catalogs", catalogs(store, Store.integer(knowledge, "id")));
                return Reply.success(result);
            }
        });
        server.route("app/knowledgedetail/toDetail2", new BackendServer.Handler() {
            @Override
            public Reply handle(Request request) {
                Integer id = request.optionalInt("id");
                JsonObject knowledge = store.byId(store.types("knowledgeDetails"), id);
                if (knowledge == null) {
                    return Reply.page(404, "知识不存在", "<p>id " + id + "</p>");
                }
                StringBuilder body = new StringBuilder(Store.string(knowledge, "content"));
                JsonArray catalogs = catalogs(store, id);
                if (catalogs.size() > 0) {
                    body.append("<ul>");
                    for (JsonElement element : catalogs) {
                        JsonObject catalog = element.getAsJsonObject();
                        body.append("<li><a href=\"../../resources/admin/store/")
                                .append(Reply.escape(Store.string(catalog, "attachment"))).append("\">")
                                .append(Reply.escape(Store.string(catalog, "title"))).append("</a></li>");
                    }
                    body.append("</ul>");
                }
                return Reply.page(200, Store.string(knowledge, "title"), body.toString());
            }
        });
        server.route("app/knowledgedetail/loadMyKnowledge", new BackendServer.Handler() {
            @Override
            public Reply handle(Request request) {
                request.requireUser();
                JsonArray types = new JsonArray();
                JsonArray details = new JsonArray();
                for (JsonElement element : store.types("topTypes")) {
                    JsonObject top = element.getAsJsonObject();
                    int topId = Store.integer(top, "id");
                    boolean hasKnowledge = false;
                    for (JsonElement row : store.types("knowledgeDetails")) {
                        JsonObject knowledge = row.getAsJsonObject();
                        if (Store.integer(knowledge, "typeId") == topId) {
                            hasKnowledge = true;
                            JsonObject detail = knowledge.deepCopy();
                            detail.remove("content");
                            detail.add("more1", knowledge.get("logoImage"));
                            details.add(detail);
                        }
                    }
                    if (hasKnowledge) {
                        JsonObject type = new JsonObject();
                        type.add("id", top.get("id"));
                        type.add("typeName", top.get("typeName"));
                        type.add("more1", top.get("logoImage"));
                        types.add(type);
                    }
                }
                JsonObject result = new JsonObject();
                result.add("types", types);
                result.add("details", details);
                return Reply.success(result);
            }
        });
    }

    /** DetailToCatalog rows {id, title, attachment} of a knowledge item. */
    private static JsonArray catalogs(Store store, int knowledgeId) {
        JsonArray catalogs = new JsonArray();
        for (JsonElement row : store.table("knowledgeCatalogs")) {
            if (Store.integer(row.getAsJsonObject(), "knowledgeDetailId") == knowledgeId) {
                catalogs.add(row.deepCopy());
            }
        }
        return catalogs;
    }
}
