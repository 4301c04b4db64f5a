/*
 * Stand-in for the unavailable backend of the app (part of standin.backend.BackendServer): one request's
 * parameters, read from the query string, an urlencoded form or a multipart/form-data body.
 */
package standin.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Request {

    /** A file part of a multipart body. */
    static final class Upload {
        final String name;
        final String fileName;
        final byte[] bytes;

        Upload(String name, String fileName, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    final String path;
    final String rangeHeader;
    private final Map<String, List<String>> params = new LinkedHashMap<String, List<String>>();
    private final List<Upload> uploads = new ArrayList<Upload>();
    private final Store store;

    private Request(String path, String rangeHeader, Store store) {
        this.path = path;
        this.rangeHeader = rangeHeader;
        this.store = store;
    }

    static Request read(HttpExchange exchange, String path, Store store) throws IOException {
        Request request = new Request(path, exchange.getRequestHeaders().getFirst("Range"), store);
        request.addEncoded(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0) {
            if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data")) {
                request.addMultipart(body, boundary(contentType));
            } else {
                request.addEncoded(new String(body, StandardCharsets.UTF_8));
            }
        }
        return request;
    }

    /** The first value of the parameter, or null. */
    String param(String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** The parameter trimmed, "" when absent. */
    String text(String name) {
        String value = param(name);
        return value == null ? "" : value.trim();
    }

    /** Every value of a parameter sent repeatedly or joined with commas, as numbers. */
    List<Integer> ids(String name) {
        List<Integer> ids = new ArrayList<Integer>();
        List<String> values = params.get(name);
        if (values != null) {
            for (String value : values) {
                for (String part : value.split(",")) {
                    if (part.trim().length() > 0) {
                        ids.add(toInt(name, part.trim()));
                    }
                }
            }
        }
        return ids;
    }

    /** The parameter as a number, null when absent or empty; a non-number is refused. */
    Integer optionalInt(String name) {
        String value = param(name);
        if (value == null || value.trim().length() == 0 || "null".equals(value.trim())) {
            return null;
        }
        return toInt(name, value.trim());
    }

    int requiredInt(String name) {
        Integer value = optionalInt(name);
        if (value == null) {
            throw new Failure("缺少参数 " + name);
        }
        return value;
    }

    Upload firstUpload() {
        return uploads.isEmpty() ? null : uploads.get(0);
    }

    /** The user whose "appToken" came with the request, or null. */
    JsonObject user() {
        return store.userByToken(param("appToken"));
    }

    /** The user of the request; a request without a known token is refused. */
    JsonObject requireUser() {
        JsonObject user = user();
        if (user == null) {
            throw new Failure("请先登录");
        }
        return user;
    }

    private static int toInt(String name, String value) {
        try {
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new Failure("参数错误 " + name);
        }
    }

    private void add(String name, String value) {
        List<String> values = params.get(name);
        if (values == null) {
            values = new ArrayList<String>();
            params.put(name, values);
        }
        values.add(value);
    }

    private void addEncoded(String encoded) throws UnsupportedEncodingException {
        if (encoded == null || encoded.length() == 0) {
            return;
        }
        for (String pair : encoded.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            add(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static String boundary(String contentType) {
        for (String part : contentType.split(";")) {
            String trimmed = part.trim();
            if (trimmed.toLowerCase().startsWith("boundary=")) {
                String boundary = trimmed.substring("boundary=".length());
                if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
                return boundary;
            }
        }
        throw new Failure("multipart body without boundary");
    }

    private void addMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                return;
            }
            partStart += 2;
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                return;
            }
            int headersEnd = indexOf(body, headerEnd, partStart);
            if (headersEnd < 0 || headersEnd > next) {
                return;
            }
            String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
            int contentStart = headersEnd + headerEnd.length;
            int contentEnd = Math.max(contentStart, next - 2);
            byte[] content = Arrays.copyOfRange(body, contentStart, contentEnd);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (fileName != null) {
                uploads.add(new Upload(name, fileName, content));
            } else if (name != null) {
                add(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    /** A quoted attribute of the Content-Disposition header, e.g. name="photo". */
    private static String headerValue(String headers, String attribute) {
        String marker = " " + attribute + "=\"";
        int at = headers.indexOf(marker);
        if (at < 0) {
            marker = ";" + attribute + "=\"";
            at = headers.indexOf(marker);
        }
        if (at < 0) {
            return null;
        }
        int from = at + marker.length();
        int to = headers.indexOf('"', from);
        return to < 0 ? null : headers.substring(from, to);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
