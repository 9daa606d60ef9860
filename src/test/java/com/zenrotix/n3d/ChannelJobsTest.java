/*
 * Checks the manager's channel work (init, login, logout, payment, role reports, the manifest
 * channel id and lifecycle forwarding) against the QSGameSdk stub. What Unity received comes from
 * GameTestBase, and what the SDK was asked comes from the stub's log through sdk. QSGameSdk is one
 * instance shared by every activity, so tests that need a session call signIn first, making the
 * stub serve this test's activity.
 */
package com.zenrotix.n3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zenrotix.n3d.activity.UnityMainActivity;

import cn.qingshi.gamesdk.base.QSGameSdk;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

public class ChannelJobsTest extends GameTestBase {
    private static final String LOGOUT = "LogoutSdkCallBack: ";

    /**
     * Init and then login, so the shared stub serves this activity and holds an open id.
     */
    private void signIn() {
        manager.initSdk(activity, activity);
        manager.login(activity, activity, "");
    }

    /**
     * postAmount goes in as a JSON number and roleSex as a string; they are the only fields the
     * payment test varies.
     */
    private static String order(String postAmount, String roleSex) {
        return "{\"playerId\":\"p1\",\"playerName\":\"Hero\",\"playerLevel\":\"10\",\"playerVip\":\"2\","
                + "\"serverId\":\"s1\",\"serverName\":\"One\",\"postAmount\":" + postAmount + ",\"exchange\":\"10\","
                + "\"productId\":\"gem60\",\"productName\":\"60 gems\",\"productDesc\":\"gems\",\"custom\":\"c1\","
                + "\"orderId\":\"o1\",\"partyName\":\"\",\"count\":\"1\",\"productType\":\"1\",\"roleState\":\"\","
                + "\"roleSex\":\"" + roleSex + "\",\"roleFight\":\"900\",\"diamond\":\"5\"}";
    }

    private static final String ROLE = "{\"playerId\":\"p1\",\"playerName\":\"Hero\",\"roleType\":\"mage\","
            + "\"playerLevel\":\"10\",\"vipLevel\":\"2\",\"roleSex\":\"1\",\"roleCTime\":\"100\",\"partyName\":\"\","
            + "\"serverId\":\"s1\",\"serverName\":\"One\",\"diamond\":\"5\",\"custom\":\"c1\",\"roleState\":\"\","
            + "\"roleFight\":\"900\",\"roleUTime\":\"200\"}";

    /**
     * What QSGameSdk logged, from the calls that start with one of the names.
     */
    private static List<String> sdk(String... names) {
        // Prefix match, so 'charge' takes entries like 'charge QSChargeInfo{...} paid'.
        return log(QSGameSdk.TAG).stream().filter(m -> Arrays.stream(names).anyMatch(m::startsWith))
                .collect(Collectors.toList());
    }

    @Test
    public void initSdkAnswersOnceAndAsksTheSdkOnce() {
        manager.initSdk(activity, activity);
        manager.initSdk(activity, activity);
        // The second initSdk neither asks the SDK again nor answers Unity again: one empty
        // InitSdkCallBack and one initialize.
        assertEquals(Collections.singletonList("InitSdkCallBack: "), unity());
        assertEquals(Collections.singletonList("initialize"), sdk("initialize"));
    }

    @Test
    public void loginSendsTheSdkAnswerWithTheAppId() throws Exception {
        signIn();
        List<String> logins = unity("LoginSdkCallBack");
        assertEquals(1, logins.size());
        JSONObject login = new JSONObject(logins.get(0).substring("LoginSdkCallBack: ".length()));
        // The stub's login answer has only open_id and game_token, so the manager adds sdk_appid
        // and renames the other two with the sdk_ prefix.
        assertEquals("1608", login.getString("sdk_appid"));
        assertEquals(QSGameSdk.getInstance().getCurrentOpenId(), login.getString("sdk_openid"));
        assertFalse(login.getString("sdk_game_token").isEmpty());
    }

    @Test
    public void loginAskedBeforeInitIsRunByInit() {
        manager.login(activity, activity, "");
        // A login before init is kept, not refused: nothing reaches Unity until initSdk, which
        // then runs it.
        assertTrue(unity().isEmpty());
        manager.initSdk(activity, activity);
        assertEquals(1, unity("LoginSdkCallBack").size());
    }

    @Test
    public void refusedLoginSendsNothing() {
        manager.initSdk(activity, activity);
        // The SDK now serves a newer activity, so this one's login is refused.
        Robolectric.buildActivity(UnityMainActivity.class).setup().get().getSdkManager().initSdk(null, null);
        manager.login(activity, activity, "");
        // The refused login sends no Unity callback at all, not even a failure.
        assertTrue(unity("LoginSdkCallBack").isEmpty());
    }

    @Test
    public void everyLogoutReachesUnityAndARefusedOneDoesNot() {
        signIn();
        manager.logout(activity, activity);
        manager.logout(activity, activity);
        // The second logout finds no open id, the stub answers ERROR_NOT_LOGGED_IN, and Unity
        // hears nothing.
        assertEquals(1, unity("LogoutSdkCallBack").size());
        manager.login(activity, activity, "");
        manager.switchAccount(activity, activity);
        manager.login(activity, activity, "");
        QSGameSdk.getInstance().tapFloatCenterLogout();
        manager.logoutSuccess();
        // Four logouts in all: the first logout, switchAccount, the float-centre button (which
        // reaches the manager because it registered onFloatCenterLogout) and logoutSuccess.
        assertEquals(Arrays.asList(LOGOUT, LOGOUT, LOGOUT, LOGOUT), unity("LogoutSdkCallBack"));
    }

    @Test
    public void payNewChargesTheOrderAndOnlyAPaidOneReachesUnity() {
        signIn();
        manager.payNew(activity, activity, order("6.0", "1"));
        manager.payNew(activity, activity, order("12.5", "2"));
        manager.payNew(activity, activity, order("12.5", "3"));
        List<String> charges = sdk("charge");
        // The amount is postAmount times 100, so 6.0 gives 600 and 12.5 gives 1250. roleSex 1, 2
        // and 3 give three different gender labels, and custom becomes cpCallbackInfo.
        assertTrue(charges.get(0), charges.get(0).contains("amount=600, cpCallbackInfo=c1"));
        assertTrue(charges.get(0).contains("roleGender=男"));
        assertTrue(charges.get(1).contains("amount=1250"));
        assertTrue(charges.get(1).contains("roleGender=女"));
        assertTrue(charges.get(2).contains("roleGender=无"));
        // Unpaid charges send nothing to Unity.
        assertTrue(unity("SDKPayResultCallBack").isEmpty());

        // Applies to the next charge only, the fourth, whose paid answer sends one empty
        // SDKPayResultCallBack.
        QSGameSdk.getInstance().payNextCharge();
        manager.payNew(activity, activity, order("6.0", "1"));
        assertEquals(Collections.singletonList("SDKPayResultCallBack: "), unity("SDKPayResultCallBack"));

        manager.payNew(activity, activity, order("6.0", "1").replace("\"diamond\"", "\"gold\""));
        // An order with diamond renamed is still charged, four charges in all.
        assertEquals(4, sdk("charge").size());
    }

    @Test
    public void roleReportsCarryTheSignedInOpenId() {
        signIn();
        String openId = "openId=" + QSGameSdk.getInstance().getCurrentOpenId();
        manager.createRoleLog(activity, activity, ROLE);
        manager.enterSceneLog(activity, activity, ROLE);
        manager.roleLvUpgradeLog(activity, activity, ROLE);
        manager.roleLvUpgradeLog(activity, activity, ROLE.replace("\"roleUTime\"", "\"time\""));
        List<String> reports = sdk("role");
        // The level-up without roleUTime is still reported, so four reports arrive.
        assertEquals(4, reports.size());
        String[] names = {"roleCreate ", "roleLauncher ", "roleLauncher ", "roleUpgrade "};
        for (int i = 0; i < names.length; i++) {
            assertTrue(reports.get(i), reports.get(i).startsWith(names[i] + "QSRoleInfo{" + openId));
        }
        assertTrue(reports.get(0).contains("roleGender=男"));
        // roleUTime reaches the SDK as roleLevelMTime, and custom reaches it as ext.
        assertTrue(reports.get(0).contains("roleLevelMTime=200, ext=c1"));
    }

    @Test
    public void gameChannelIdComesFromTheManifest() {
        assertEquals("10086", manager.getGameChannelId());
    }

    @Test
    public void activityLifecycleReachesTheSdk() {
        controller.pause().stop().restart().resume().newIntent(new Intent());
        activity.startActivityForResult(new Intent("pick"), 7);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
        controller.pause().stop().destroy();
        // receiveResult delivers request 7 with RESULT_OK, which is -1, hence 'onActivityResult 7
        // -1'.
        assertTrue(log(QSGameSdk.TAG).containsAll(Arrays.asList("onStart", "onResume", "onPause", "onStop",
                "onRestart", "onNewIntent", "onActivityResult 7 -1", "onDestroy")));
    }
}
