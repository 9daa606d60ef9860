package cn.yyxx.ylink.core;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Replacement for the YLinkSdk customer-service client, whose desk server can't be had here. The
 * desk lives in memory on the device: a session opened with the access token, a conversation of
 * messages with rising ids, and the player's verify status. It answers at once on the caller's
 * thread. The desk belongs to the app that connected: another app starts a new one.
 */
public class YLinkSdk {
    public static final int ERROR_NOT_CONNECTED = -1;
    public static final int ERROR_NOTHING_TO_SEND = -2;
    public static final int ERROR_NO_PERMISSION = -4;
    public static final int ERROR_TOO_LARGE = -1001;
    public static final int ERROR_NOT_IMAGE = -1003;
    /**
     * The largest image that sendImage takes, in bytes.
     */
    public static final long MAX_IMAGE_SIZE = 2 * 1024 * 1024;
    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;
    private static final YLinkSdk INSTANCE = new YLinkSdk();

    private String accessToken;
    private IConnectionStatus connectionStatus;
    private Context app;
    private String session;
    private final List<JSONObject> messages = new ArrayList<>();
    private boolean verified;

    public static YLinkSdk getInstance() {
        return INSTANCE;
    }

    public void setAccessToken(String token) {
        accessToken = token;
    }

    public void registerKfConnectionStatusCallback(IConnectionStatus callback) {
        connectionStatus = callback;
    }

    public void connectChannel(Activity activity, ICallback callback) {
        if (accessToken == null || accessToken.isEmpty()) {
            callback.onError(ERROR_NOT_CONNECTED, "no access token");
            return;
        }
        if (activity.getApplicationContext() != app) {
            app = activity.getApplicationContext();
            messages.clear();
            verified = false;
        }
        session = UUID.randomUUID().toString();
        callback.onResult("connected: session " + session + " for token " + accessToken);
        if (connectionStatus != null) {
            connectionStatus.onConnected();
        }
    }

    public void disconnectChannel(Context context, ICallback callback) {
        if (!refused(context, callback)) {
            String closed = session;
            session = null;
            if (connectionStatus != null) {
                connectionStatus.onDisconnect();
            }
            callback.onResult("disconnected: session " + closed);
        }
    }

    public void sendText(Context context, String text, ISendMessage callback) {
        if (!connected(context)) {
            callback.onError(ERROR_NOT_CONNECTED, "not connected");
        } else if (text == null || text.isEmpty()) {
            callback.onError(ERROR_NOTHING_TO_SEND, "empty text");
        } else {
            callback.onStart(text);
            callback.onResult(add("text", text).toString());
        }
    }

    /**
     * Sends the newest file of the app's pictures folder.
     */
    public void sendImage(Context context, ISendMessage callback) {
        if (!connected(context)) {
            callback.onError(ERROR_NOT_CONNECTED, "not connected");
            return;
        }
        if (context.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
            callback.onError(ERROR_NO_PERMISSION, "no permission to read images");
            return;
        }
        File newest = null;
        File[] files = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.isFile() && (newest == null || file.lastModified() > newest.lastModified())) {
                newest = file;
            }
        }
        if (newest == null) {
            callback.onError(ERROR_NOTHING_TO_SEND, "no picture");
        } else if (!isImage(newest)) {
            callback.onError(ERROR_NOT_IMAGE, "not an image: " + newest);
        } else if (newest.length() > MAX_IMAGE_SIZE) {
            callback.onError(ERROR_TOO_LARGE, "larger than " + MAX_IMAGE_SIZE + " bytes: " + newest);
        } else {
            callback.onStart(newest.getAbsolutePath());
            callback.onResult(add("image", newest.getAbsolutePath()).toString());
        }
    }

    private static boolean isImage(File file) {
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            String type = URLConnection.guessContentTypeFromStream(in);
            return type != null && type.startsWith("image/");
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Sends the names of the folder's files changed within the last days days.
     */
    public void sendLogRecentDay(Context context, String folder, int days, ISendMessage callback) {
        if (!connected(context)) {
            callback.onError(ERROR_NOT_CONNECTED, "not connected");
            return;
        }
        callback.onStart(folder);
        long since = System.currentTimeMillis() - days * DAY_MILLIS;
        List<String> names = new ArrayList<>();
        File[] files = new File(folder).listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.isFile() && file.lastModified() >= since) {
                names.add(file.getName());
            }
        }
        Collections.sort(names);
        if (names.isEmpty()) {
            callback.onError(ERROR_NOTHING_TO_SEND, "no log within " + days + " days in " + folder);
        } else {
            callback.onResult(add("log", String.join(",", names)).toString());
        }
    }

    public void fetchHistoryMsg(Context context, int startId, int pageCount, ICallback callback) {
        if (!refused(context, callback)) {
            JSONArray page = new JSONArray();
            for (JSONObject message : messages) {
                if (message.optInt("id") >= startId && page.length() < pageCount) {
                    page.put(message);
                }
            }
            callback.onResult(page.toString());
        }
    }

    public void fetchKfInfo(Context context, ICallback callback) {
        if (!refused(context, callback)) {
            callback.onResult(json("session", session, "connected", session != null,
                    "messages", messages.size()).toString());
        }
    }

    public void fetchVerifyStatus(Context context, ICallback callback) {
        if (!refused(context, callback)) {
            callback.onResult(json("verified", verified).toString());
        }
    }

    public void updateVerifyStatus(Context context, ICallback callback) {
        if (!refused(context, callback)) {
            verified = true;
            callback.onResult(json("verified", verified).toString());
        }
    }

    private boolean connected(Context context) {
        return session != null && context.getApplicationContext() == app;
    }

    private boolean refused(Context context, ICallback callback) {
        if (connected(context)) {
            return false;
        }
        callback.onError(ERROR_NOT_CONNECTED, "not connected");
        return true;
    }

    private JSONObject add(String type, String content) {
        JSONObject message = json("id", messages.size() + 1, "type", type, "content", content);
        messages.add(message);
        return message;
    }

    private static JSONObject json(Object... keysAndValues) {
        try {
            JSONObject obj = new JSONObject();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                obj.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            return obj;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
