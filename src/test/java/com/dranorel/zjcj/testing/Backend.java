package com.dranorel.zjcj.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dranorel.zjcj.bean.ProjectInfo;
import com.dranorel.zjcj.bean.User;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rennomex.utils.SPUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;

/**
 * Test helper for the backend stand-in (standin.backend.BackendServer in stubs/; seed users in
 * stubs/resources/standin/seed.json, password "123456"). Call start() before anything touches
 * com.dranorel.zjcj.Const, which reads "zjcj.baseUrl" once: in a static initializer or @BeforeClass of the test
 * class (both run in Robolectric's sandbox before the application is made). reset() between tests that change
 * data.
 */
public final class Backend {

    /** The password of every seed user. */
    public static final String PASSWORD = "123456";

    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    private static BackendServer server;

    private Backend() {
    }

    /** Starts the stand-in once per class loader on a free port and points "zjcj.baseUrl" at it. */
    public static synchronized BackendServer start() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
        }
        System.setProperty("zjcj.baseUrl", server.getBaseUrl());
        return server;
    }

    /** Back to the seed data. */
    public static void reset() {
        start().reset();
    }

    /**
     * Logs in over plain HTTP (app/userinfo/toLogin) and stores what the login screen stores: "user",
     * "project" (SPUtils.saveBean) and "appToken" (SPUtils.put). A refused login fails the test.
     */
    public static User login(Context context, String username, String password) {
        // x.Ext.init keeps the first application it is given, and Robolectric makes a new one for each test
        try {
            java.lang.reflect.Field app = org.xutils.x.Ext.class.getDeclaredField("app");
            app.setAccessible(true);
            app.set(null, context.getApplicationContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        JsonObject reply = call("app/userinfo/toLogin", "username", username, "password", password);
        if (!reply.get("isSuccess").getAsBoolean()) {
            throw new AssertionError("login refused: " + reply.get("message").getAsString());
        }
        JsonObject result = reply.getAsJsonObject("result");
        User user = GSON.fromJson(result.get("userInfo"), User.class);
        SPUtils.saveBean(context, "user", user);
        SPUtils.saveBean(context, "project", GSON.fromJson(result.get("projectInfo"), ProjectInfo.class));
        SPUtils.put(context, "appToken", result.get("appToken").getAsString());
        return user;
    }

    /** Posts an urlencoded form (name, value, name, value, ...) to a call of the stand-in; answers its reply. */
    public static JsonObject call(String path, String... namesAndValues) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
                form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(namesAndValues[i], "UTF-8"))
                        .append('=').append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(start().getBaseUrl() + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            out.close();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) > 0) {
                body.write(buffer, 0, read);
            }
            in.close();
            return JsonParser.parseString(new String(body.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("call " + path + " failed", e);
        }
    }

    /**
     * Runs the paused Robolectric main looper (where xUtils delivers replies) until the condition holds;
     * fails after 10 s. Delayed posts need ShadowLooper.idleFor as well.
     */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            RuntimeException notYet = null;
            try {
                if (condition.getAsBoolean()) {
                    return;
                }
            } catch (RuntimeException e) {
                notYet = e; // the screen is not that far yet (a view or list not made)
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what, notYet);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError("interrupted waiting for " + what);
            }
        }
    }
}
