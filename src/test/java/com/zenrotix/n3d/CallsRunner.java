/*
 * Replays a text script of manager calls by reflection against a Robolectric-built activity, so a
 * scenario can be tried without Unity.
 */
package com.zenrotix.n3d;

import android.app.Activity;
import android.content.Context;

import com.zenrotix.n3d.activity.UnityMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * The README's start: launches UnityMainActivity and plays Unity's part, calling the SDK manager
 * once for each line of the file named by -Dcalls: a public method name of the manager and its
 * arguments. Log lines, and so what Unity receives, go to standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class CallsRunner {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        UnityMainActivity activity = Robolectric.buildActivity(UnityMainActivity.class).setup().get();
        ISdkManager manager = activity.getSdkManager();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // Splits off the method name once, leaving the rest with its inner spaces; a blank
            // line yields one empty word and is skipped.
            String[] words = line.trim().split("\\s+", 2);
            if (words[0].isEmpty()) {
                continue;
            }
            System.out.println("> " + line.trim());
            // The first public method with that name is taken, so of several overloads only one is
            // reachable.
            Method method = Arrays.stream(manager.getClass().getMethods()).filter(m -> m.getName().equals(words[0]))
                    .findFirst().orElseThrow(() -> new IllegalArgumentException("no method " + words[0]));
            Class<?>[] types = method.getParameterTypes();
            // With exactly one String parameter, that parameter gets the whole rest of the line,
            // so 'payNew {"a": 1}' passes the JSON intact; otherwise each non-Activity parameter
            // takes one word.
            boolean loneString = Arrays.stream(types).filter(t -> t == String.class).count() == 1;
            String rest = words.length > 1 ? words[1] : "";
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                // Activity and Context parameters never use a word; the running activity fills
                // them.
                if (types[i] == Activity.class || types[i] == Context.class) {
                    args[i] = activity;
                } else if (types[i] == String.class && loneString) {
                    args[i] = rest;
                } else {
                    String[] split = rest.split("\\s+", 2);
                    rest = split.length > 1 ? split[1] : "";
                    // For 'fetchHistoryMessage 1 10' the two ints take 1 and then 10; a missing
                    // word gives "" for a String but a NumberFormatException for an int, and any
                    // word but true gives false.
                    args[i] = types[i] == int.class ? (Object) Integer.parseInt(split[0])
                            : types[i] == boolean.class ? (Object) Boolean.parseBoolean(split[0]) : split[0];
                }
            }
            // An exception thrown by the manager comes back wrapped in InvocationTargetException
            // and stops the run.
            Object result = method.invoke(manager, args);
            if (method.getReturnType() != void.class) {
                System.out.println(words[0] + " returned " + result);
            }
        }
    }
}
