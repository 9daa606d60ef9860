package cn.qingshi.gamesdk.base;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import cn.qingshi.gamesdk.base.entity.QSChargeInfo;
import cn.qingshi.gamesdk.base.entity.QSRoleInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the QSGameSdk channel SDK, a sign-in, billing and reporting service that is not
 * rebuilt here. It answers at once on the caller's thread and logs what it is asked under the tag
 * "QSGameSdk". Its session belongs to the activity it was initialized with; the open id is kept
 * in the app's SharedPreferences, one per install. A charge answers unpaid unless a test called
 * payNextCharge first.
 */
public class QSGameSdk {
    public static final String TAG = "QSGameSdk";
    public static final int ERROR_NOT_INITIALIZED = -1;
    public static final int ERROR_NOT_LOGGED_IN = -2;
    public static final int UNPAID = -3;
    private static final QSGameSdk INSTANCE = new QSGameSdk();

    private Activity activity;
    private String openId = "";
    private ICallback floatCenterLogout;
    private boolean payNext;

    public static QSGameSdk getInstance() {
        return INSTANCE;
    }

    public void initialize(Activity activity, boolean debug, ICallback callback) {
        Log.i(TAG, "initialize");
        this.activity = activity;
        openId = "";
        floatCenterLogout = null;
        callback.onResult(activity == null ? ERROR_NOT_INITIALIZED : 0, "");
    }

    private boolean isInitialized(Activity activity) {
        return activity != null && activity == this.activity;
    }

    public void onFloatCenterLogout(Activity activity, ICallback callback) {
        floatCenterLogout = callback;
    }

    /**
     * The float centre's logout button, tapped by the player.
     */
    public void tapFloatCenterLogout() {
        if (floatCenterLogout != null) {
            openId = "";
            floatCenterLogout.onResult(0, "");
        }
    }

    public void login(Activity activity, ICallback callback) {
        if (!isInitialized(activity)) {
            callback.onResult(ERROR_NOT_INITIALIZED, "not initialized");
            return;
        }
        SharedPreferences prefs = activity.getSharedPreferences("qs_game_sdk", Activity.MODE_PRIVATE);
        String id = prefs.getString("open_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("open_id", id).apply();
        }
        openId = id;
        String answer;
        try {
            answer = new JSONObject().put("open_id", id).put("game_token", UUID.randomUUID().toString()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Log.i(TAG, "login " + answer);
        callback.onResult(0, answer);
    }

    public void logout(Activity activity, ICallback callback) {
        if (!isInitialized(activity) || openId.isEmpty()) {
            callback.onResult(ERROR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        openId = "";
        callback.onResult(0, "");
    }

    public String getCurrentOpenId() {
        return openId;
    }

    /**
     * For a test only: the next charge answers paid.
     */
    public void payNextCharge() {
        payNext = true;
    }

    public void charge(Activity activity, QSChargeInfo info, ICallback callback) {
        boolean paid = payNext;
        payNext = false;
        Log.i(TAG, "charge " + info + (paid ? " paid" : " unpaid"));
        callback.onResult(paid ? 0 : UNPAID, paid ? "paid" : "unpaid");
    }

    public void roleCreate(Activity activity, QSRoleInfo info, ICallback callback) {
        report("roleCreate", info, callback);
    }

    public void roleLauncher(Activity activity, QSRoleInfo info, ICallback callback) {
        report("roleLauncher", info, callback);
    }

    public void roleUpgrade(Activity activity, QSRoleInfo info, ICallback callback) {
        report("roleUpgrade", info, callback);
    }

    private void report(String name, QSRoleInfo info, ICallback callback) {
        Log.i(TAG, name + " " + info);
        callback.onResult(0, "");
    }

    public void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
