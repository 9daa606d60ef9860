/*
 * Checks that every way out (the back key, a back press, exitGame and showExitDialog) sends one
 * empty SdkEitSuccessCallBack, and that the real-name report reaches Unity as an APICallback.
 */
package com.zenrotix.n3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class UnityMainActivityTest extends GameTestBase {
    private static final String EXIT = "SdkEitSuccessCallBack: ";

    @Test
    public void backKeyIsConsumedAsAnExitAndOtherKeysGoOn() {
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(Collections.singletonList(EXIT), unity());
        // Other keys are left to super, which answers false, and send nothing.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertEquals(1, unity().size());
    }

    @Test
    public void exitGameExitDialogAndBackEachReportTheExit() {
        manager.exitGame();
        manager.showExitDialog(activity);
        activity.onBackPressed();
        assertEquals(Arrays.asList(EXIT, EXIT, EXIT), unity());
    }

    @Test
    public void realNameReportGoesToTheApiCallback() {
        // onLoadRealNameMsg belongs to YyqsSdkManager, not ISdkManager; true and false become
        // isIssm 1 and 0.
        manager.onLoadRealNameMsg(true, "2000-01-01");
        manager.onLoadRealNameMsg(false, "");
        assertEquals(Arrays.asList(
                "APICallback: {\"key\":\"SdkRealNameInfo\",\"isIssm\":\"1\",\"birthday\":\"2000-01-01\"}",
                "APICallback: {\"key\":\"SdkRealNameInfo\",\"isIssm\":\"0\",\"birthday\":\"\"}"), unity());
    }
}
