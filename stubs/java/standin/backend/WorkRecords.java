/*
 * Stand-in for the unavailable backend of the app (part of standin.backend.BackendServer): a user's work
 * records as WorkBean rows.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * WorkBean rows {id, type, inspectCode, projectName, rectificationDate, content, inspectPoint,
 * subdivisionalWork, workAddress, workEvent}: the checks the user made (type "inspect-a" / "-b" / "-c" from
 * the check's more1), the rectification orders the user issued or received ("record") and the odd jobs the
 * user added, works on or handled ("odd").
 */
final class WorkRecords {

    private WorkRecords() {
    }

    /** {works: every row newest first, inspects: [...], records: [...], odds: [...]} */
    static JsonObject of(Store store, int userId) {
        List<JsonObject> inspects = new ArrayList<JsonObject>();
        for (JsonElement element : store.table("inspections")) {
            JsonObject check = element.getAsJsonObject();
            if (Store.integer(check, "scrutatorId") == userId) {
                JsonObject bean = fromCheck(check);
                bean.addProperty("type", "inspect-" + Store.string(check, "more1").toLowerCase());
                bean.add("rectificationDate", check.get("inspectTime"));
                bean.add("content", check.get("more2"));
                inspects.add(bean);
            }
        }
        List<JsonObject> records = new ArrayList<JsonObject>();
        for (JsonElement element : store.table("rectifications")) {
            JsonObject record = element.getAsJsonObject();
            if (Store.integer(record, "userId") == userId
                    || Store.contains(record.getAsJsonArray("recipients"), userId)) {
                JsonObject bean = fromCheck(store.byId("inspections", Store.integer(record, "inspectId")));
                bean.add("id", record.get("id"));
                bean.addProperty("type", "record");
                bean.add("rectificationDate", record.get("createTime"));
                bean.add("content", record.get("content"));
                records.add(bean);
            }
        }
        List<JsonObject> odds = new ArrayList<JsonObject>();
        for (JsonElement element : store.table("oddJobs")) {
            JsonObject odd = element.getAsJsonObject();
            if (Store.integer(odd, "addUserId") == userId || Store.contains(odd.getAsJsonArray("workerIds"), userId)
                    || (odd.has("int3") && Store.integer(odd, "int3") == userId)) {
                JsonObject bean = new JsonObject();
                bean.add("id", odd.get("id"));
                bean.addProperty("type", "odd");
                bean.add("projectName", odd.get("projectName"));
                bean.add("rectificationDate", odd.get("workTime"));
                bean.add("content", odd.get("more1"));
                bean.add("workAddress", odd.get("workAddress"));
                bean.add("workEvent", odd.get("workEvent"));
                odds.add(bean);
            }
        }
        List<JsonObject> works = new ArrayList<JsonObject>();
        works.addAll(inspects);
        works.addAll(records);
        works.addAll(odds);
        Comparator<JsonObject> newestFirst = new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Store.string(b, "rectificationDate").compareTo(Store.string(a, "rectificationDate"));
            }
        };
        JsonObject result = new JsonObject();
        result.add("works", sorted(works, newestFirst));
        result.add("inspects", sorted(inspects, newestFirst));
        result.add("records", sorted(records, newestFirst));
        result.add("odds", sorted(odds, newestFirst));
        return result;
    }

    private static JsonObject fromCheck(JsonObject check) {
        JsonObject bean = new JsonObject();
        bean.add("id", check.get("id"));
        bean.add("inspectCode", check.get("inspectCode"));
        bean.add("projectName", check.get("projectName"));
        bean.add("inspectPoint", check.get("inspectPoint"));
        bean.add("subdivisionalWork", check.get("subdivisionalWork"));
        return bean;
    }

    private static JsonArray sorted(List<JsonObject> rows, Comparator<JsonObject> order) {
        List<JsonObject> copy = new ArrayList<JsonObject>(rows);
        Collections.sort(copy, order);
        JsonArray array = new JsonArray();
        for (JsonObject row : copy) {
            array.add(row);
        }
        return array;
    }
}
