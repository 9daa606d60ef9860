/*
 * Every forwarded callback calls super first and then the manager, so the manager sees each event
 * after the base activity has handled it. The key and back paths differ: there the manager decides
 * before or instead of the platform. The manager is a YyqsSdkManager, created once per activity
 * instance, and log writes debug lines under the tag SdkManager.
 */
package com.zenrotix.n3d.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayerActivity;
import com.zenrotix.n3d.ISdkManager;
import com.zenrotix.n3d.sdk.yyxxqsfl64.YyqsSdkManager;

/**
 * The game's launcher. It creates the SDK manager, forwards the Activity callbacks to it and
 * hands it to Unity's scripts through getSdkManager.
 */
public class UnityMainActivity extends UnityPlayerActivity {
    private static final String TAG = "SdkManager";
    /**
     * Null until onCreate; every forwarding hook except onWindowAttributesChanged assumes it is
     * set.
     */
    private ISdkManager sdkManager;

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * Null before onCreate; CallsRunner and the tests read it only after Robolectric's setup has
     * run onCreate.
     */
    public ISdkManager getSdkManager() {
        return sdkManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built after super.onCreate, so the Unity base activity is set up before the manager's
        // onCreate runs.
        sdkManager = new YyqsSdkManager();
        sdkManager.onCreate(savedInstanceState, this, this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdkManager.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdkManager.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdkManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdkManager.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdkManager.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdkManager.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdkManager.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdkManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        sdkManager.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The manager writes into the same Bundle after the base class, and what it stores comes
        // back to it in onCreate and onRestoreInstanceState.
        sdkManager.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        sdkManager.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        sdkManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The game decides how to leave: the manager reports the exit to Unity instead of the
     * Activity finishing itself.
     */
    @Override
    public void onBackPressed() {
        sdkManager.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The manager goes first and super runs only if it returns false: for the back key the
        // manager answers true and Unity gets an exit callback, while KEYCODE_A falls through to
        // super, which returned false in the tests.
        return sdkManager.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        super.onWindowAttributesChanged(params);
        // The window reports its attributes while it is attached, before onCreate.
        if (sdkManager != null) {
            sdkManager.onWindowAttributesChanged(params);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        sdkManager.onWindowFocusChanged(hasFocus);
    }
}
