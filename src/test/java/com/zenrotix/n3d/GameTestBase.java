/*
 * Gives each test a fresh UnityMainActivity that Robolectric's setup takes through create, start
 * and resume, plus its manager cast to YyqsSdkManager. What Unity and the SDK stubs were told is
 * read back from ShadowLog by tag.
 */
package com.zenrotix.n3d;

import com.unity3d.player.UnityPlayer;
import com.zenrotix.n3d.activity.UnityMainActivity;
import com.zenrotix.n3d.sdk.yyxxqsfl64.YyqsSdkManager;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Starts the game as Android does and reads back what Unity and the SDKs were told.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected ActivityController<UnityMainActivity> controller;
    protected UnityMainActivity activity;
    protected YyqsSdkManager manager;

    @Before
    public void startGame() {
        controller = Robolectric.buildActivity(UnityMainActivity.class).setup();
        activity = controller.get();
        // Throws ClassCastException if the activity builds another kind of manager.
        manager = (YyqsSdkManager) activity.getSdkManager();
    }

    /**
     * What Unity received, each as "Callback: message".
     */
    protected static List<String> unity() {
        String prefix = SdkUnityFunction.UNITY_OBJECT + ".";
        // Each Unity log line begins with the object name and a dot, which is cut off unchecked,
        // leaving 'LoginSdkCallBack: {...}'.
        return log(UnityPlayer.TAG).stream().map(m -> m.substring(prefix.length())).collect(Collectors.toList());
    }

    /**
     * What Unity received under the callbacks whose names end with the given text.
     */
    protected static List<String> unity(String callback) {
        // Compares only the callback name before the first ': ', by suffix, so
        // 'VerifyStatusCallBack' matches both Fetch and Update.
        return unity().stream().filter(m -> m.split(": ", 2)[0].endsWith(callback)).collect(Collectors.toList());
    }

    protected static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }
}
