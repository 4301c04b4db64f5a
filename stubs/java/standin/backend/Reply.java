/*
 * Stand-in for the unavailable backend of the app (part of standin.backend.BackendServer): what a call
 * answers.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class Reply {

    private static final Gson GSON = new Gson();

    final int status;
    final String contentType;
    final byte[] body;
    String contentRange;

    Reply(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** {"isSuccess":true,"message":"","result":result} */
    static Reply success(JsonElement result) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("isSuccess", true);
        envelope.addProperty("message", "");
        if (result != null) {
            envelope.add("result", result);
        }
        return json(envelope);
    }

    /** {"isSuccess":false,"message":message} */
    static Reply failure(String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("isSuccess", false);
        envelope.addProperty("message", message);
        return json(envelope);
    }

    static Reply json(JsonElement json) {
        return new Reply(200, "application/json;charset=UTF-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    static Reply text(String text) {
        return new Reply(200, "text/plain;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** A small HTML page with a title and a body made of already escaped HTML. */
    static Reply page(int status, String title, String bodyHtml) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + escape(title) + "</title></head>"
                + "<body><h3>" + escape(title) + "</h3>" + bodyHtml + "</body></html>";
        return new Reply(status, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    static Reply notFound(String what) {
        return new Reply(404, "text/plain;charset=UTF-8", ("not found: " + what).getBytes(StandardCharsets.UTF_8));
    }

    static String escape(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
