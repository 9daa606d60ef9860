/*
 * Every callback is one UnitySendMessage on the single object UNITY_OBJECT with one string
 * argument, so structured answers travel as JSON text built by GenerateJson.
 */
package com.zenrotix.n3d;

import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends SDK results to the Unity object whose scripts handle them.
 */
public class SdkUnityFunction {
    /**
     * The Unity object that receives the SDK callbacks.
     */
    public static final String UNITY_OBJECT = "SdkManager";

    public static void CBUnity(String callbackName, String message) {
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, callbackName, message);
    }

    /**
     * Makes a JSON object's text from alternating keys and values.
     */
    public static String GenerateJson(String... keysAndValues) {
        JSONObject obj = new JSONObject();
        try {
            // Reads the arguments two at a time: a trailing key without a value is dropped, no
            // arguments give {}, and a repeated key keeps its last value.
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                obj.put(keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }
}
