/*
 * Checks the manager's customer-service calls: connecting with the access token, sending text, the
 * newest picture and recent log files, paging history, and reading desk and verify status. Most
 * tests connect first, since sends made before connecting fail. Pictures and logs are real files
 * under the activity's external files dir, and each result is read back as named Unity callbacks;
 * some calls send two, such as a path and then the outcome.
 */
package com.zenrotix.n3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;

import cn.yyxx.ylink.core.YLinkSdk;

import org.json.JSONArray;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CustomerServiceJobsTest extends GameTestBase {
    /**
     * Picture header for test images; the typeError case writes plain text in its place.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 13};

    private void connect() {
        manager.setAccessToken("token-1");
        manager.connectChannel(activity, activity);
    }

    /**
     * Writes head followed by zeros up to size bytes in all; size must be at least head.length, or
     * the array length goes negative and it throws.
     */
    private static void write(File file, byte[] head, long size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(head);
            out.write(new byte[(int) size - head.length]);
        }
    }

    @Test
    public void connectAndDisconnectReachUnity() {
        manager.setAccessToken("token-1");
        manager.registerKfConnectionStatus();
        manager.connectChannel(activity, activity);
        manager.disconnectChannel(activity);
        List<String> got = unity();
        assertEquals(3, got.size());
        assertTrue(got.get(0), got.get(0).matches("ConnectChannelCallBack: connected: session \\S+ for token token-1"));
        // The status listener was registered before connecting, so after the
        // ConnectChannelCallBack naming session and token it hears success, then failure on
        // disconnect.
        assertEquals(Arrays.asList("RegisterKfConnectionStatusCallBack: success",
                "RegisterKfConnectionStatusCallBack: failure"), got.subList(1, 3));

        manager.setAccessToken("");
        manager.connectChannel(activity, activity);
        // An empty token gets 'no access token' instead of a connection, as the fourth Unity line.
        assertEquals("ConnectChannelCallBack: no access token", unity().get(3));
    }

    @Test
    public void sentTextStandsInTheHistory() throws Exception {
        connect();
        manager.sendText(activity, "where is my order?");
        manager.sendText(activity, "");
        JSONArray history = new JSONArray(fetch(1, 10));
        // The empty text was not stored, so the history holds one message.
        assertEquals(1, history.length());
        assertEquals("where is my order?", history.getJSONObject(0).getString("content"));
    }

    private String fetch(int startId, int pageCount) {
        manager.fetchHistoryMessage(activity, startId, pageCount);
        List<String> pages = unity("FetchHistoryMessageCallBack");
        // Returns the newest FetchHistoryMessageCallBack payload without its name; if none came,
        // the get throws.
        return pages.get(pages.size() - 1).substring("FetchHistoryMessageCallBack: ".length());
    }

    @Test
    public void fetchHistoryMessageAnswersThePageAskedFor() throws Exception {
        connect();
        for (String text : new String[] {"one", "two", "three", "four"}) {
            manager.sendText(activity, text);
        }
        JSONArray page = new JSONArray(fetch(2, 2));
        assertEquals(2, page.length());
        assertEquals(2, page.getJSONObject(0).getInt("id"));
        // startId 2 and pageCount 2 over ids 1 to 4 give ids 2 and 3, 'two' and 'three': ids count
        // from 1 and the page starts at startId.
        assertEquals("three", page.getJSONObject(1).getString("content"));
    }

    @Test
    public void sendImageSendsTheNewestPicture() throws Exception {
        connect();
        // Without this grant sendImage answers permissionError, as the next test shows.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        File pictures = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File old = new File(pictures, "old.png");
        File shot = new File(pictures, "shot.png");
        write(old, PNG, 100);
        write(shot, PNG, 100);
        // The early time makes shot.png the newest file; sendImage first reports the path it
        // chose, then success.
        old.setLastModified(1_000_000L);
        manager.sendImage(activity);
        assertEquals(Arrays.asList("SendImageCallBack: " + shot.getAbsolutePath(), "SendImageCallBack: success"),
                unity("SendImageCallBack"));
    }

    @Test
    public void sendImageErrorsReachUnityByName() throws Exception {
        manager.sendImage(activity);
        connect();
        manager.sendImage(activity);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        File picture = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "big.png");
        write(picture, PNG, YLinkSdk.MAX_IMAGE_SIZE + 1);
        manager.sendImage(activity);
        write(picture, "not a picture".getBytes(), 100);
        manager.sendImage(activity);
        // In order: not connected gives failure, no permission gives permissionError, one byte
        // over MAX_IMAGE_SIZE gives exceed, and a right-sized file without a picture header gives
        // typeError.
        assertEquals(Arrays.asList("SendImageCallBack: failure", "SendImageCallBack: permissionError",
                "SendImageCallBack: exceed", "SendImageCallBack: typeError"), unity("SendImageCallBack"));
    }

    @Test
    public void sendLogSendsTheRecentLogs() throws Exception {
        connect();
        File logs = activity.getExternalFilesDir("logs");
        manager.sendLog(activity, 3);
        File old = new File(logs, "old.log");
        write(old, new byte[0], 10);
        old.setLastModified(System.currentTimeMillis() - 4 * 24 * 60 * 60 * 1000L);
        manager.sendLog(activity, 3);
        write(new File(logs, "today.log"), new byte[0], 10);
        manager.sendLog(activity, 3);
        String folder = "SendLogCallBack: " + logs.getAbsolutePath();
        assertEquals(Arrays.asList(folder, "SendLogCallBack: failure", folder, "SendLogCallBack: failure",
                folder, "SendLogCallBack: success"), unity("SendLogCallBack"));
        assertTrue(fetch(1, 10).contains("\"content\":\"today.log\""));
    }

    @Test
    public void fetchCsInfoAnswersTheDeskAsItStands() {
        connect();
        manager.sendText(activity, "hello");
        manager.fetchCsInfo(activity);
        List<String> info = unity("FetchCsInfoCallBack");
        assertEquals(1, info.size());
        // The desk reports connected and a count of one message after one text.
        assertTrue(info.get(0), info.get(0).contains("\"connected\":true,\"messages\":1"));
    }

    @Test
    public void verifyStatusIsFetchedBeforeAndAfterTheUpdate() {
        connect();
        manager.fetchVerifyStatus(activity);
        manager.updateVerifyStatus(activity);
        manager.fetchVerifyStatus(activity);
        manager.disconnectChannel(activity);
        manager.fetchVerifyStatus(activity);
        manager.updateVerifyStatus(activity);
        // The suffix filter takes both Fetch and Update callbacks. The status is false before the
        // update, true from it on, and 'not connected' after disconnect, and the last update sends
        // nothing.
        assertEquals(Arrays.asList("FetchVerifyStatusCallBack: {\"verified\":false}",
                "UpdateVerifyStatusCallBack: {\"verified\":true}", "FetchVerifyStatusCallBack: {\"verified\":true}",
                "FetchVerifyStatusCallBack: not connected"), unity("VerifyStatusCallBack"));
    }
}
