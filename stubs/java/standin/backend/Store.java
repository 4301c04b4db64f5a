/*
 * Stand-in for the unavailable backend of the app (part of standin.backend.BackendServer): the data it
 * serves. Not the real server; it keeps everything in memory.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The data of the stand-in: the seed file stubs/resources/standin/seed.json (on the class path as
 * standin/seed.json) copied into memory, changed by the calls the app makes, restored by reset().
 * Uploaded files go to a temporary folder. Login tokens survive reset(), so a test that logged in keeps
 * its token.
 */
final class Store {

    static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final AtomicInteger UPLOADS = new AtomicInteger();

    private final JsonObject seed;
    private JsonObject data;
    private final Map<String, Integer> tokens = new ConcurrentHashMap<String, Integer>();
    private final File uploadFolder;

    Store() throws IOException {
        InputStream in = Store.class.getResourceAsStream("/standin/seed.json");
        if (in == null) {
            throw new IOException("standin/seed.json is not on the class path");
        }
        try {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            in.close();
        }
        uploadFolder = Files.createTempDirectory("standin-store").toFile();
        uploadFolder.deleteOnExit();
        reset();
    }

    /** Back to the seed: every table as the seed file has it, uploaded files gone. */
    synchronized void reset() {
        data = seed.deepCopy();
        File[] uploaded = uploadFolder.listFiles();
        if (uploaded != null) {
            for (File file : uploaded) {
                file.delete();
            }
        }
    }

    JsonArray table(String name) {
        JsonArray table = data.getAsJsonArray(name);
        if (table == null) {
            table = new JsonArray();
            data.add(name, table);
        }
        return table;
    }

    JsonObject object(String name) {
        return data.getAsJsonObject(name);
    }

    JsonObject allTypes() {
        return data.getAsJsonObject("allTypes");
    }

    JsonArray types(String level) {
        return allTypes().getAsJsonArray(level);
    }

    /** The row of the table with this id, or null. */
    JsonObject byId(JsonArray table, Integer id) {
        if (id == null) {
            return null;
        }
        for (JsonElement row : table) {
            if (row.getAsJsonObject().get("id").getAsInt() == id) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject byId(String table, Integer id) {
        return byId(table(table), id);
    }

    /** One more than the highest id of the table. */
    int nextId(String table) {
        int max = 0;
        for (JsonElement row : table(table)) {
            max = Math.max(max, row.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    JsonObject user(int id) {
        return byId("users", id);
    }

    /** The token for a matching username and password, or null. */
    String login(String username, String password) {
        for (JsonElement row : table("users")) {
            JsonObject user = row.getAsJsonObject();
            if (user.get("username").getAsString().equals(username)
                    && user.get("password").getAsString().equals(password)) {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, user.get("id").getAsInt());
                return token;
            }
        }
        return null;
    }

    JsonObject userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : user(id);
    }

    /** A user as replies show it: no password, no project list. */
    JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        copy.remove("projectIds");
        return copy;
    }

    boolean inProject(JsonObject user, int projectId) {
        for (JsonElement id : user.getAsJsonArray("projectIds")) {
            if (id.getAsInt() == projectId) {
                return true;
            }
        }
        return false;
    }

    /** True when the two users share a project. */
    boolean sameProject(JsonObject user, JsonObject other) {
        for (JsonElement id : other.getAsJsonArray("projectIds")) {
            if (inProject(user, id.getAsInt())) {
                return true;
            }
        }
        return false;
    }

    JsonObject firstProject(JsonObject user) {
        return byId("projects", user.getAsJsonArray("projectIds").get(0).getAsInt());
    }

    File uploadFolder() {
        return uploadFolder;
    }

    /** A new file name in the upload folder that keeps the extension of the sent name. */
    String newUploadName(String sentName, String defaultExtension) {
        String extension = defaultExtension;
        if (sentName != null) {
            int dot = sentName.lastIndexOf('.');
            String candidate = dot >= 0 ? sentName.substring(dot).toLowerCase() : "";
            if (candidate.matches("\\.[a-z0-9]{1,5}")) {
                extension = candidate;
            }
        }
        return "upload_" + System.currentTimeMillis() + "_" + UPLOADS.incrementAndGet() + extension;
    }

    static String now() {
        return new SimpleDateFormat(DATE_FORMAT).format(new Date());
    }

    static String string(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static int integer(JsonObject row, String field) {
        return row.get(field).getAsInt();
    }

    static boolean contains(JsonArray ids, int id) {
        for (JsonElement element : ids) {
            if (element.getAsInt() == id) {
                return true;
            }
        }
        return false;
    }
}
