/*
 * Stand-in for the unavailable backend of the app (part of standin.backend.BackendServer): uploads and the
 * file store.
 */
package standin.backend;

import com.google.gson.JsonArray;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * uploadify/upload/image keeps the first file part and answers a JSON array whose [0] is the stored name;
 * uploadify/upload/pdf (videos and other files) answers the stored name as plain text. Stored files, the
 * uploaded ones and the seed's (stubs/resources/standin/store), are served at resources/admin/store/<name>,
 * with "Range: bytes=from-[to]" answered by 206.
 */
final class FileCalls {

    private static final String STORE = "resources/admin/store/";

    private FileCalls() {
    }

    static void register(BackendServer server, final Store store) {
        server.route("uploadify/upload/image", new BackendServer.Handler() {
            @Override
            public Reply handle(Request request) throws IOException {
                JsonArray names = new JsonArray();
                Request.Upload upload = request.firstUpload();
                if (upload != null) {
                    names.add(keep(store, upload, ".jpg"));
                }
                return Reply.json(names);
            }
        });
        server.route("uploadify/upload/pdf", new BackendServer.Handler() {
            @Override
            public Reply handle(Request request) throws IOException {
                Request.Upload upload = request.firstUpload();
                if (upload == null) {
                    return new Reply(400, "text/plain;charset=UTF-8", "no file".getBytes("UTF-8"));
                }
                return Reply.text(keep(store, upload, ".mp4"));
            }
        });
        server.routePrefix(STORE, new BackendServer.Handler() {
            @Override
            public Reply handle(Request request) throws IOException {
                String name = request.path.substring(STORE.length());
                byte[] bytes = read(store, name);
                if (bytes == null) {
                    return Reply.notFound(name);
                }
                return ranged(bytes, contentType(name), request.rangeHeader);
            }
        });
    }

    private static String keep(Store store, Request.Upload upload, String defaultExtension) throws IOException {
        String name = store.newUploadName(upload.fileName, defaultExtension);
        FileOutputStream out = new FileOutputStream(new File(store.uploadFolder(), name));
        try {
            out.write(upload.bytes);
        } finally {
            out.close();
        }
        return name;
    }

    /** The stored file's bytes, or null for an unknown name or one that is not a plain file name. */
    private static byte[] read(Store store, String name) throws IOException {
        if (name.length() == 0 || name.contains("/") || name.contains("\\") || name.contains("..")) {
            return null;
        }
        File uploaded = new File(store.uploadFolder(), name);
        InputStream in = uploaded.isFile() ? new FileInputStream(uploaded)
                : FileCalls.class.getResourceAsStream("/standin/store/" + name);
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static Reply ranged(byte[] bytes, String contentType, String range) {
        if (range != null && range.matches("bytes=\\d+-\\d*")) {
            String[] bounds = range.substring("bytes=".length()).split("-", -1);
            int from = Integer.parseInt(bounds[0]);
            int to = bounds[1].length() == 0 ? bytes.length - 1 : Math.min(Integer.parseInt(bounds[1]), bytes.length - 1);
            if (from < bytes.length && from <= to) {
                Reply reply = new Reply(206, contentType, Arrays.copyOfRange(bytes, from, to + 1));
                reply.contentRange = "bytes " + from + "-" + to + "/" + bytes.length;
                return reply;
            }
        }
        return new Reply(200, contentType, bytes);
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (lower.endsWith(".pdf")) {
            return "application/pdf";
        }
        if (lower.endsWith(".mp4")) {
            return "video/mp4";
        }
        return "application/octet-stream";
    }
}
