package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for Unity's engine player, which is not rebuilt here: it logs each message that the
 * Android side sends to a Unity object, one line each under the tag "Unity", as
 * "object.method: message".
 */
public class UnityPlayer {
    public static final String TAG = "Unity";

    /**
     * Only logs the message, whereas Unity calls the named method on that GameObject.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "." + method + ": " + message);
    }
}
