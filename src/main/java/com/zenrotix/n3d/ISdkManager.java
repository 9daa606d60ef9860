/*
 * Declares everything the game can ask of a channel bridge (sign-in, logout, billing, role
 * reports, exit, customer-service messaging and verify status) together with one hook per Activity
 * callback. UnityMainActivity creates the single implementation in onCreate, forwards its own
 * lifecycle, result, window and key events to the hooks, and exposes the instance to Unity through
 * getSdkManager. As the tests show, most requests answer Unity later as named callbacks rather
 * than through return values; only the query-style methods return anything.
 */
package com.zenrotix.n3d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

/**
 * What Unity's scripts call on a channel SDK bridge, and the Activity callbacks that
 * UnityMainActivity forwards to it.
 */
public interface ISdkManager {
    /**
     * Called once, right after the activity's own onCreate, with the activity passed as both
     * Activity and Context; every other hook comes after it.
     */
    void onCreate(Bundle savedInstanceState, Activity activity, Context context);

    void initSdk(Activity pUnityPlayerActivity, Context context);

    void login(Activity pUnityPlayerActivity, Context context, String s);

    void exitGame();

    void api(String s, String s1);

    String query(String s, String s1);

    void logoutSuccess();

    void buyItemLog(String s);

    boolean hasExitDialog(Context context);

    boolean hasChannelCenter(Context context);

    void openChannelCenter(Context context);

    String getChannelParameter1();

    String getChannelParameter2();

    boolean hasSwitchAccount();

    void switchAccount(Activity pUnityPlayerActivity, Context context);

    void showExitDialog(Context context);

    void payNew(Activity pUnityPlayerActivity, Context context, String jsonStr);

    void createRoleLog(Activity pUnityPlayerActivity, Context context, String jsonStr);

    void enterSceneLog(Activity pUnityPlayerActivity, Context context, String jsonStr);

    void roleLvUpgradeLog(Activity pUnityPlayerActivity, Context context, String jsonStr);

    String getGameChannelId();

    void logout(Activity pUnityPlayerActivity, Context context);

    void onConfigurationChanged(Configuration configuration);

    void onStart();

    void onStop();

    void onDestroy();

    void onResume();

    void onPause();

    void onRestart();

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    /**
     * The activity's back press does nothing but call this, so whatever happens on back is decided
     * here.
     */
    void onBackPressed();

    /**
     * A true result ends key handling in the activity without reaching the platform's default.
     */
    boolean onKeyDown(int keyCode, KeyEvent event);

    /**
     * The only hook that can arrive before onCreate; the activity skips those early calls.
     */
    void onWindowAttributesChanged(WindowManager.LayoutParams params);

    void onWindowFocusChanged(boolean hasFocus);

    void onLoginVerifyed(Activity activity, String s);

    void setAccessToken(String token);

    void connectChannel(Activity pUnityPlayerActivity, Context context);

    void disconnectChannel(Context context);

    void sendText(Context context, String text);

    void sendImage(Context context);

    void sendLog(Context context, int days);

    void fetchHistoryMessage(Context context, int startId, int pageCount);

    void fetchCsInfo(Context context);

    void fetchVerifyStatus(Context context);

    void updateVerifyStatus(Context context);

    void registerKfConnectionStatus();

    void showPrivacyPolicy(Activity activity, IPolicyCallback callback);
}
