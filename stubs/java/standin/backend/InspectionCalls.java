/*
 * Stand-in for the unavailable backend of the app (part of standin.backend.BackendServer): the home data, the
 * inspection type tree and the checks (inspections).
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

final class InspectionCalls {

    static final int PAGE_SIZE = 20;

    private InspectionCalls() {
    }

    static void register(BackendServer server, final Store store) {
        server.route("app/index/toIndex", new BackendServer.Handler() {
            @Override
            public Reply handle(Request request) {
                request.requireUser();
                JsonObject allTypes = store.allTypes().deepCopy();
                for (JsonElement knowledge : allTypes.getAsJsonArray("knowledgeDetails")) {
                    knowledge.getAsJsonObject().remove("content");
                }
                JsonObject result = new JsonObject();
                result.add("banners", store.table("banners").deepCopy());
                result.add("companyInfo", store.object("company").deepCopy());
                result.add("allTypes", allTypes);
                return Reply.success(result);
            }
        });
        server.route("app/inspectfourthtype/toInspect", new BackendServer.Handler() {
            @Override
            public Reply handle(Request request) {
                JsonObject result = new JsonObject();
                result.add("fifthTypes", children(store, "fifthTypes", request.requiredInt("id")));
                return Reply.success(result);
            }
        });
        server.route("app/inspectfourthtype/toDetail", new BackendServer.Handler() {
            @Override
            public Reply handle(Request request) {
                return typePage(store, request.requiredInt("id"), request.text("more3"));
            }
        });
        server.route("app/inspectdetail/toSave", new BackendServer.Handler() {
            @Override
            public Reply handle(Request request) {
                return Reply.success(new JsonPrimitive(save(store, request)));
            }
        });
        server.route("app/inspectdetail/toDetail", new BackendServer.Handler() {
            @Override
            public Reply handle(Request request) {
                JsonObject check = store.byId("inspections", request.requiredInt("id"));
                if (check == null) {
                    return Reply.failure("检查记录不存在");
                }
                JsonObject result = new JsonObject();
                result.add("inspect", check.deepCopy());
                result.add("list", checkedItems(store, check));
                return Reply.success(result);
            }
        });
        server.routePrefix("app/inspectdetail/loadHistoryInspect/p", new BackendServer.Handler() {
            @Override
            public Reply handle(Request request) {
                String page = request.path.substring("app/inspectdetail/loadHistoryInspect/p".length());
                int pageNo = page.matches("\\d+") ? Integer.parseInt(page) : request.requiredInt("pageNo");
                List<JsonObject> checks = checksOfType(store, request.optionalInt("typeId"), request.text("more3"), "");
                JsonArray historys = new JsonArray();
                for (int i = pageNo * PAGE_SIZE; i < checks.size() && i < (pageNo + 1) * PAGE_SIZE; i++) {
                    historys.add(checks.get(i).deepCopy());
                }
                JsonObject result = new JsonObject();
                result.add("historys", historys);
                result.addProperty("pageNo", pageNo);
                result.addProperty("pageSize", PAGE_SIZE);
                result.addProperty("totalCount", checks.size());
                return Reply.success(result);
            }
        });
        server.route("app/inspectdetail/selectByCode", new BackendServer.Handler() {
            @Override
            public Reply handle(Request request) {
                JsonArray found = new JsonArray();
                for (JsonObject check : checksOfType(store, request.optionalInt("typeId"), request.text("more3"),
                        request.text("code"))) {
                    found.add(check.deepCopy());
                }
                JsonObject result = new JsonObject();
                result.add("inspect", found);
                return Reply.success(result);
            }
        });
    }

    /**
     * Stores a new check from the toSave parameters and answers its id. Without more3 (a check reopened from a
     * draft sends none) the level is the one the type id is found at: "four", else "three".
     */
    private static int save(Store store, Request request) {
        JsonObject me = request.requireUser();
        int typeId = request.requiredInt("fourthTypeId");
        String more3 = request.text("more3");
        JsonObject type = store.byId(store.types("three".equals(more3) ? "thirdTypes" : "fourthTypes"), typeId);
        if (type == null && more3.length() == 0) {
            type = store.byId(store.types("thirdTypes"), typeId);
            more3 = "three";
        } else if (more3.length() == 0) {
            more3 = "four";
        }
        if (type == null) {
            throw new Failure("检查类型不存在");
        }
        String point = request.text("inspectPoint");
        String work = request.text("subdivisionalWork");
        if (point.length() == 0 || work.length() == 0) {
            throw new Failure("检查部位和分项工程不能为空");
        }
        Integer projectId = request.optionalInt("projectId");
        JsonObject project = projectId == null ? store.firstProject(me) : store.byId("projects", projectId);
        if (project == null) {
            throw new Failure("项目不存在");
        }
        int id = store.nextId("inspections");
        String now = Store.now();
        String more1 = request.text("more1").length() > 0 ? request.text("more1") : "C";
        String scrutatorName = request.param("scrutatorName");
        JsonObject check = new JsonObject();
        check.addProperty("id", id);
        check.addProperty("fourthTypeId", typeId);
        check.add("typeName", type.get("typeName"));
        check.addProperty("inspectCode", "JC" + now.substring(0, 10).replace("-", "") + "-" + id);
        check.add("scrutatorId", me.get("id"));
        check.addProperty("scrutatorName", scrutatorName != null ? scrutatorName : Store.string(me, "nickname"));
        check.add("projectId", project.get("id"));
        check.add("projectName", project.get("projectName"));
        check.addProperty("inspectTime", now);
        check.addProperty("inspectPoint", point);
        check.addProperty("subdivisionalWork", work);
        check.addProperty("content", request.text("content"));
        check.addProperty("attachment", request.text("attachment"));
        check.addProperty("status", "已检查");
        check.addProperty("more1", more1);
        check.addProperty("more2", request.text("more2"));
        check.addProperty("more3", more3);
        check.addProperty("createTime", now);
        check.add("createUser", me.get("nickname"));
        check.addProperty("isDelete", false);
        store.table("inspections").add(check);
        return id;
    }

    /**
     * The items of a check as FifthType rows: for a 实测实量 check (more1 "B") the standards of its type; for
     * a check of a third-level type (more3 "three") its fourth-level types; otherwise the fifth-level types,
     * each with isChoose when its id is in the check's content.
     */
    static JsonArray checkedItems(Store store, JsonObject check) {
        int typeId = Store.integer(check, "fourthTypeId");
        boolean three = "three".equals(Store.string(check, "more3"));
        JsonArray items = children(store, three ? "fourthTypes" : "fifthTypes", typeId);
        if (!"B".equals(Store.string(check, "more1"))) {
            List<Integer> chosen = new ArrayList<Integer>();
            for (String id : String.valueOf(Store.string(check, "content")).split(",")) {
                if (id.trim().matches("\\d+")) {
                    chosen.add(Integer.parseInt(id.trim()));
                }
            }
            for (JsonElement item : items) {
                item.getAsJsonObject().addProperty("isChoose", chosen.contains(Store.integer(item.getAsJsonObject(), "id")));
            }
        }
        return items;
    }

    /** Copies of the types of a level whose parentTypeId is the id. */
    static JsonArray children(Store store, String level, int parentId) {
        JsonArray found = new JsonArray();
        for (JsonElement row : store.types(level)) {
            JsonElement parent = row.getAsJsonObject().get("parentTypeId");
            if (parent != null && parent.getAsInt() == parentId) {
                found.add(row.deepCopy());
            }
        }
        return found;
    }

    /** The checks of a type (all when typeId is null), newest first, filtered by more3 and code when given. */
    static List<JsonObject> checksOfType(Store store, Integer typeId, String more3, String code) {
        List<JsonObject> checks = new ArrayList<JsonObject>();
        JsonArray all = store.table("inspections");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject check = all.get(i).getAsJsonObject();
            if (typeId != null && Store.integer(check, "fourthTypeId") != typeId) {
                continue;
            }
            if (more3.length() > 0 && !more3.equals(Store.string(check, "more3"))) {
                continue;
            }
            if (code.length() > 0 && !Store.string(check, "inspectCode").toUpperCase().contains(code.toUpperCase())) {
                continue;
            }
            checks.add(check);
        }
        return checks;
    }

    /** The page of a check type opened before a check: its place in the tree and its check items. */
    private static Reply typePage(Store store, int id, String more3) {
        boolean three = "three".equals(more3);
        JsonObject type = store.byId(store.types(three ? "thirdTypes" : "fourthTypes"), id);
        if (type == null) {
            return Reply.page(404, "检查类型不存在", "<p>id " + id + "</p>");
        }
        StringBuilder path = new StringBuilder(Reply.escape(Store.string(type, "typeName")));
        JsonObject node = type;
        for (String level : three ? new String[] {"secondTypes", "topTypes"}
                : new String[] {"thirdTypes", "secondTypes", "topTypes"}) {
            node = store.byId(store.types(level), node.get("parentTypeId").getAsInt());
            if (node == null) {
                break;
            }
            path.insert(0, Reply.escape(Store.string(node, "typeName")) + " &gt; ");
        }
        StringBuilder body = new StringBuilder("<p>" + path + "</p><h4>检查项</h4><ol>");
        for (JsonElement item : children(store, three ? "fourthTypes" : "fifthTypes", id)) {
            JsonObject row = item.getAsJsonObject();
            String value = Store.string(row, "typeValue");
            body.append("<li>").append(Reply.escape(Store.string(row, "typeName")));
            if (value != null && value.length() > 0) {
                body.append("：").append(Reply.escape(value));
            }
            body.append("</li>");
        }
        body.append("</ol>");
        return Reply.page(200, Store.string(type, "typeName"), body.toString());
    }
}
