/*
 * Stand-in for the unavailable backend of the app (part of standin.backend.BackendServer): rectification
 * orders and their states.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

/**
 * A rectification order (table "rectifications") is issued by a user (userId) to recipients about a check
 * (inspectId). Its state: a new order is 待整改; a recipient's reply (toConfirm) makes it 待确认; the issuer
 * passes it (toCheck adminOk=true) to 整改完毕 or sends it back (adminOk=false) to 待整改. Its "contents" are
 * the per-recipient entries: {id, recordId, userId, content (the reply, absent until replied), userOk,
 * adminOk}; contents[0].id is the recordToUserId that toCheck takes. In toDetail, "inspect" is the check with
 * its photos (attachment) as "content", which the to-do detail screen shows.
 */
final class RectificationCalls {

    static final String TO_RECTIFY = "待整改";
    static final String TO_CONFIRM = "待确认";
    static final String DONE = "整改完毕";

    private RectificationCalls() {
    }

    static void register(BackendServer server, final Store store) {
        server.route("app/rectificationrecord/toSave", new BackendServer.Handler() {
            @Override
            public Reply handle(Request request) {
                return Reply.success(new JsonPrimitive(save(store, request)));
            }
        });
        server.route("app/rectificationrecord/toRectificationList", new BackendServer.Handler() {
            @Override
            public Reply handle(Request request) {
                JsonObject me = request.requireUser();
                int myId = Store.integer(me, "id");
                boolean leader = "bzz".equals(Store.string(me, "position"));
                JsonArray beans = new JsonArray();
                JsonArray records = store.table("rectifications");
                for (int i = records.size() - 1; i >= 0; i--) {
                    JsonObject record = records.get(i).getAsJsonObject();
                    boolean mine = leader ? Store.contains(record.getAsJsonArray("recipients"), myId)
                            : Store.integer(record, "userId") == myId;
                    if (mine) {
                        JsonObject other = store.user(leader ? Store.integer(record, "userId")
                                : record.getAsJsonArray("recipients").get(0).getAsInt());
                        JsonObject bean = new JsonObject();
                        bean.addProperty("id", String.valueOf(Store.integer(record, "id")));
                        bean.add("status", record.get("status"));
                        bean.add("nickname", other.get("nickname"));
                        bean.add("image", other.get("image"));
                        bean.add("ipone", other.get("mobile"));
                        bean.add("time", record.get("createTime"));
                        bean.add("content", record.get("content"));
                        beans.add(bean);
                    }
                }
                JsonObject result = new JsonObject();
                result.add("beans", beans);
                return Reply.success(result);
            }
        });
        server.route("app/rectificationrecord/toDetail", new BackendServer.Handler() {
            @Override
            public Reply handle(Request request) {
                JsonObject record = store.byId("rectifications", request.requiredInt("id"));
                if (record == null) {
                    return Reply.failure("整改记录不存在");
                }
                JsonObject check = store.byId("inspections", Store.integer(record, "inspectId"));
                JsonObject detail = record.deepCopy();
                detail.remove("contents");
                detail.remove("recipients");
                detail.add("rectificationDate", check.get("inspectTime"));
                JsonObject issuer = store.publicUser(store.user(Store.integer(record, "userId")));
                issuer.add("updateTime", record.get("updateTime"));
                JsonObject result = new JsonObject();
                result.add("id", record.get("id"));
                result.add("status", record.get("status"));
                JsonObject inspect = new JsonObject();
                for (String field : new String[] {"id", "inspectCode", "projectName", "inspectTime", "inspectPoint",
                        "subdivisionalWork", "attachment"}) {
                    inspect.add(field, check.get(field));
                }
                inspect.add("content", check.get("attachment"));
                result.add("inspect", inspect);
                result.add("detail", detail);
                result.add("userInfo", issuer);
                result.add("contents", record.getAsJsonArray("contents").deepCopy());
                return Reply.success(result);
            }
        });
        server.route("app/rectificationrecord/toConfirm", new BackendServer.Handler() {
            @Override
            public Reply handle(Request request) {
                confirm(store, request);
                return Reply.success(null);
            }
        });
        server.route("app/rectificationrecord/toCheck", new BackendServer.Handler() {
            @Override
            public Reply handle(Request request) {
                check(store, request);
                return Reply.success(null);
            }
        });
        server.route("app/rectificationrecord/loadRectification", new BackendServer.Handler() {
            @Override
            public Reply handle(Request request) {
                JsonArray userinfos = new JsonArray();
                List<Integer> seen = new ArrayList<Integer>();
                for (JsonObject record : openRecordsOfType(store, request)) {
                    for (JsonElement recipient : record.getAsJsonArray("recipients")) {
                        if (!seen.contains(recipient.getAsInt())) {
                            seen.add(recipient.getAsInt());
                            JsonObject user = store.publicUser(store.user(recipient.getAsInt()));
                            user.add("updateTime", record.get("updateTime"));
                            userinfos.add(user);
                        }
                    }
                }
                JsonObject result = new JsonObject();
                result.add("userinfos", userinfos);
                return Reply.success(result);
            }
        });
        server.route("app/rectificationrecord/loadRectificationsByUserId", new BackendServer.Handler() {
            @Override
            public Reply handle(Request request) {
                int userId = request.requiredInt("userId");
                JsonArray records = new JsonArray();
                for (JsonObject record : openRecordsOfType(store, request)) {
                    if (Store.contains(record.getAsJsonArray("recipients"), userId)) {
                        JsonObject check = store.byId("inspections", Store.integer(record, "inspectId"));
                        JsonObject bean = new JsonObject();
                        bean.add("id", record.get("id"));
                        bean.add("projectName", check.get("projectName"));
                        bean.add("rectificationDate", check.get("inspectTime"));
                        bean.add("inspectPoint", check.get("inspectPoint"));
                        bean.add("subdivisionalWork", check.get("subdivisionalWork"));
                        bean.add("status", record.get("status"));
                        bean.add("content", record.get("content"));
                        records.add(bean);
                    }
                }
                JsonObject result = new JsonObject();
                result.add("records", records);
                return Reply.success(result);
            }
        });
    }

    private static int save(Store store, Request request) {
        JsonObject me = request.requireUser();
        int checkId = request.requiredInt("inspectId");
        if (store.byId("inspections", checkId) == null) {
            throw new Failure("检查记录不存在");
        }
        String content = request.text("content");
        if (content.length() == 0) {
            throw new Failure("整改内容不能为空");
        }
        List<Integer> recipients = request.ids("ids");
        if (recipients.isEmpty()) {
            throw new Failure("请选择整改人");
        }
        int id = store.nextId("rectifications");
        String now = Store.now();
        JsonArray recipientIds = new JsonArray();
        JsonArray contents = new JsonArray();
        int entryId = nextEntryId(store);
        for (int recipient : recipients) {
            if (store.user(recipient) == null) {
                throw new Failure("整改人不存在");
            }
            recipientIds.add(recipient);
            contents.add(pendingEntry(entryId++, id, recipient, now));
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", id);
        record.addProperty("inspectId", checkId);
        record.add("userId", me.get("id"));
        record.add("recipients", recipientIds);
        record.addProperty("status", TO_RECTIFY);
        record.addProperty("content", content);
        record.addProperty("attachment", request.text("attachment"));
        record.addProperty("createTime", now);
        record.addProperty("updateTime", now);
        record.add("contents", contents);
        store.table("rectifications").add(record);
        return id;
    }

    /** A recipient's reply: 待整改 -> 待确认. */
    private static void confirm(Store store, Request request) {
        JsonObject me = request.requireUser();
        JsonObject record = store.byId("rectifications", request.requiredInt("recordId"));
        if (record == null) {
            throw new Failure("整改记录不存在");
        }
        int myId = Store.integer(me, "id");
        if (!Store.contains(record.getAsJsonArray("recipients"), myId)) {
            throw new Failure("您不是该整改单的整改人");
        }
        if (!TO_RECTIFY.equals(Store.string(record, "status"))) {
            throw new Failure("该整改单当前不能回复");
        }
        String content = request.text("content");
        if (content.length() == 0) {
            throw new Failure("回复内容不能为空");
        }
        String now = Store.now();
        JsonObject entry = null;
        for (JsonElement element : record.getAsJsonArray("contents")) {
            JsonObject candidate = element.getAsJsonObject();
            if (Store.integer(candidate, "userId") == myId && !candidate.has("content")) {
                entry = candidate;
            }
        }
        if (entry == null) {
            entry = pendingEntry(nextEntryId(store), Store.integer(record, "id"), myId, now);
            record.getAsJsonArray("contents").add(entry);
        }
        entry.addProperty("content", content);
        entry.addProperty("userOk", true);
        entry.addProperty("updateTime", now);
        record.addProperty("status", TO_CONFIRM);
        record.addProperty("updateTime", now);
    }

    /** The issuer's decision on a reply: 待确认 -> 整改完毕 (adminOk true) or 待整改 (adminOk false). */
    private static void check(Store store, Request request) {
        JsonObject me = request.requireUser();
        int entryId = request.requiredInt("recordToUserId");
        String adminOk = request.text("adminOk");
        if (!"true".equals(adminOk) && !"false".equals(adminOk)) {
            throw new Failure("缺少参数 adminOk");
        }
        JsonObject record = null;
        for (JsonElement element : store.table("rectifications")) {
            for (JsonElement entry : element.getAsJsonObject().getAsJsonArray("contents")) {
                if (Store.integer(entry.getAsJsonObject(), "id") == entryId) {
                    record = element.getAsJsonObject();
                }
            }
        }
        if (record == null) {
            throw new Failure("整改记录不存在");
        }
        if (Store.integer(record, "userId") != Store.integer(me, "id")) {
            throw new Failure("只有发起人可以审核整改");
        }
        if (!TO_CONFIRM.equals(Store.string(record, "status"))) {
            throw new Failure("该整改单当前不能审核");
        }
        String now = Store.now();
        JsonArray contents = record.getAsJsonArray("contents");
        JsonObject replied = null;
        for (JsonElement element : contents) {
            if (element.getAsJsonObject().has("content")) {
                replied = element.getAsJsonObject();
            }
        }
        if ("true".equals(adminOk)) {
            replied.addProperty("adminOk", true);
            replied.addProperty("updateTime", now);
            record.addProperty("status", DONE);
        } else {
            contents.add(pendingEntry(nextEntryId(store), Store.integer(record, "id"), Store.integer(replied, "userId"), now));
            record.addProperty("status", TO_RECTIFY);
        }
        record.addProperty("updateTime", now);
    }

    /** One more than the highest id of the entries of all orders. */
    private static int nextEntryId(Store store) {
        int max = 0;
        for (JsonElement element : store.table("rectifications")) {
            for (JsonElement entry : element.getAsJsonObject().getAsJsonArray("contents")) {
                max = Math.max(max, Store.integer(entry.getAsJsonObject(), "id"));
            }
        }
        return max + 1;
    }

    /** An entry awaiting the recipient's reply (no "content"). */
    private static JsonObject pendingEntry(int id, int recordId, int userId, String now) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", id);
        entry.addProperty("recordId", recordId);
        entry.addProperty("userId", userId);
        entry.addProperty("userOk", false);
        entry.addProperty("adminOk", false);
        entry.addProperty("createTime", now);
        entry.addProperty("updateTime", now);
        return entry;
    }

    /** Orders not yet 整改完毕 about checks of the request's typeId (and more3), newest first. */
    private static List<JsonObject> openRecordsOfType(Store store, Request request) {
        List<JsonObject> checks = InspectionCalls.checksOfType(store, request.optionalInt("typeId"),
                request.text("more3"), "");
        List<JsonObject> open = new ArrayList<JsonObject>();
        JsonArray records = store.table("rectifications");
        for (int i = records.size() - 1; i >= 0; i--) {
            JsonObject record = records.get(i).getAsJsonObject();
            if (!DONE.equals(Store.string(record, "status"))
                    && checks.contains(store.byId("inspections", Store.integer(record, "inspectId")))) {
                open.add(record);
            }
        }
        return open;
    }
}
