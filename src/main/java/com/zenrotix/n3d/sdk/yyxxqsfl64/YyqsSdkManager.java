/*
 * Connects the Unity game layer to two native SDKs: QSGameSdk handles initialization, login,
 * logout, payment, role reports and activity lifecycle, and YLinkSdk handles a customer-service
 * channel for text, images, logs, message history and verification status. Unity calls the
 * ISdkManager methods, often with JSON strings, which are parsed into QSChargeInfo or QSRoleInfo
 * objects or passed straight through. Results return to Unity through SdkUnityFunction.CBUnity
 * under fixed callback names. Every QSGameSdk call that takes an activity uses the field stored by
 * onCreate rather than any activity argument, so onCreate must run before them. A login requested
 * before initSdk is remembered in a flag and started by initSdk.
 */
package com.zenrotix.n3d.sdk.yyxxqsfl64;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import cn.qingshi.gamesdk.base.ICallback;
import cn.qingshi.gamesdk.base.QSGameSdk;
import cn.qingshi.gamesdk.base.entity.QSChargeInfo;
import cn.qingshi.gamesdk.base.entity.QSRoleInfo;
import cn.qingshi.gamesdk.base.utils.ParamsUtils;
import cn.yyxx.ylink.core.IConnectionStatus;
import cn.yyxx.ylink.core.ISendMessage;
import cn.yyxx.ylink.core.YLinkSdk;

import com.zenrotix.n3d.IPolicyCallback;
import com.zenrotix.n3d.ISdkManager;
import com.zenrotix.n3d.SdkUnityFunction;
import com.zenrotix.n3d.activity.UnityMainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class YyqsSdkManager implements ISdkManager {
    /**
     * Set only by onCreate and read by every QSGameSdk call that needs an activity, so it stays
     * null until onCreate has run.
     */
    Activity  activity;
    /**
     * Set only by onCreate; getGameChannelId reads it to look up the channel id.
     */
    Context context;
    Bundle savedInstanceState ;
    /**
     * Turns true at the start of the first initSdk call, before the SDK answers, so any later
     * initSdk call returns at once whatever code the first initialization produced.
     */
    private boolean isInit = false;
    /**
     * Set by login when initialization has not started yet, and cleared by doLogin, so a deferred
     * login is started once.
     */
    private boolean isNeedLoginAfterInit = false;

    /**
     * Sent to Unity as sdk_appid in the login payload, but only when the SDK result holds both
     * open_id and game_token.
     */
    private String gameAppid = "1608";

    /**
     * Only stores its arguments and logs; it does not initialize the SDK, which waits for initSdk.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, Activity activity, Context context) {
        this.savedInstanceState = savedInstanceState;
        this.activity = activity;
        this.context = context;
        UnityMainActivity.log("YyqsSdkManager  onCreate" + savedInstanceState);
    }

    /**
     * Registers a listener for logout started from the SDK's floating center. Code 0 reaches Unity
     * as LogoutSdkCallBack with an empty payload and other codes are ignored. initSdk registers it
     * only after a successful initialize.
     */
    public void onqingshiFloatCenterLogout() {
        QSGameSdk.getInstance().onFloatCenterLogout(activity, new ICallback() {
            @Override
            public void onResult(int code, String msg) {
                switch (code) {
                    case 0://注销成功
                        SdkUnityFunction.CBUnity("LogoutSdkCallBack", "");
                        break;
                }
            }
        });
    }

    /**
     * Initializes QSGameSdk once with the stored activity. On code 0 Unity receives
     * InitSdkCallBack and the float-center logout listener is registered; any other code sends
     * nothing to Unity.
     */
    @Override
    public void initSdk(Activity pUnityPlayerActivity, Context context) {
        if (isInit) return;
        // Set before initialize is called, so a second initSdk call made while the first is still
        // pending does not start another initialization.
        isInit = true;
        QSGameSdk.getInstance().initialize(activity, true, new ICallback() {
            @Override
            public void onResult(int code, String msg) {
                switch (code) {
                    case 0://初始化成功
                        SdkUnityFunction.CBUnity("InitSdkCallBack", "");
                        onqingshiFloatCenterLogout();

                        break;
                }
            }
        });
        // A login queued by login() before this call is started here, right after initialize is
        // called and without waiting for its callback.
        if (isNeedLoginAfterInit) {
            doLogin();
        }
    }

    /**
     * Starts the SDK login. On code 0 it parses msg as JSON and sends LoginSdkCallBack with
     * sdk_appid, sdk_openid and sdk_game_token. If open_id or game_token is missing, the payload
     * is the empty object {}.
     */
    private void doLogin() {
        // Cleared first, so the deferred-login flag cannot start the same login a second time.
        isNeedLoginAfterInit = false;
        QSGameSdk.getInstance().login(activity, new ICallback() {
            @Override
            public void onResult(int code, String msg) {
                // Nonzero codes return here without any Unity callback, so Unity gets no failure
                // notice for a failed login.
                if (code != 0) {
                    //登录失败
                    return;
                }
                try {
                    // A msg that is not valid JSON throws here and is only printed, so Unity again
                    // receives no callback.
                    JSONObject obj = new JSONObject(msg);
                    JSONObject loginInfo = new JSONObject();
                    if (obj.has("open_id") && obj.has("game_token")) {

                        loginInfo.put("sdk_appid", gameAppid);
                        loginInfo.put("sdk_openid", obj.getString("open_id"));
                        loginInfo.put("sdk_game_token", obj.getString("game_token"));
                    }
                    SdkUnityFunction.CBUnity("LoginSdkCallBack", loginInfo.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reports the exit to Unity at once with SdkEitSuccessCallBack and shows no dialog. exitGame,
     * showExitDialog, onBackPressed and the back key in onKeyDown all end here.
     */
    private void doExit() {
        //已经退出
        SdkUnityFunction.CBUnity("SdkEitSuccessCallBack", "");
    }

    @Override
    public void login(Activity pUnityPlayerActivity, Context context, String s) {

        // Before initSdk has run, the request is only recorded, and initSdk starts it later. After
        // initialization the login starts immediately.
        if (!isInit) {
            isNeedLoginAfterInit = true;
            return;
        }
        doLogin();

    }

    @Override
    public void exitGame() {
        doExit();
    }


    @Override
    public void api(String s, String s1) {

    }

    /**
     * Returns an empty string for every request.
     */
    @Override
    public String query(String s, String s1) {
        return "";
    }

    /**
     * Expects jsonStr to hold a key and a val string that is itself JSON. If val is missing it
     * becomes "", and parsing "" throws, so control goes to the outer catch with only a stack
     * trace.
     */
    void trackEvent(String jsonStr) {
        try {
            UnityMainActivity.log("trackEvent " + jsonStr);
            JSONObject obj = new JSONObject(jsonStr);
            String key = obj.has("key") ? obj.getString("key") : "";
            String val = obj.has("val") ? obj.getString("val") : "";
            // A val that is not a JSON object also throws here, skipping the inner copy and the
            // second log line.
            JSONObject obj2 = new JSONObject(val);
            JSONObject obj3 = new JSONObject();
            try {
                if (obj2.has("is_achieve")) {
                    obj3.put("is_achieve", obj2.getString("is_achieve"));
                }
                if (obj2.has("num")) {
                    obj3.put("num", obj2.getString("num"));

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            UnityMainActivity.log("trackEvent --log2  " + key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Tells Unity about a logout without calling the SDK. It uses the same callback name as
     * logout, switchAccount and the float-center listener.
     */
    @Override
    public void logoutSuccess() {
        SdkUnityFunction.CBUnity("LogoutSdkCallBack", "");
    }

    @Override
    public void buyItemLog(String s) {

    }

    /**
     * Reports that an exit dialog exists, yet showExitDialog shows no dialog and reports the exit
     * straight away.
     */
    @Override
    public boolean hasExitDialog(Context context) {
        return true;
    }

    /**
     * With no channel center, openChannelCenter does nothing and the two channel parameters are
     * empty strings.
     */
    @Override
    public boolean hasChannelCenter(Context context) {
        return false;
    }

    @Override
    public void openChannelCenter(Context context) {

    }

    @Override
    public String getChannelParameter1() {
        return "";
    }

    @Override
    public String getChannelParameter2() {
        return "";
    }

    @Override
    public boolean hasSwitchAccount() {
        return true;
    }

    /**
     * Switching accounts is a plain SDK logout. On code 0 Unity receives LogoutSdkCallBack,
     * exactly as from logout, and no new login is started here.
     */
    @Override
    public void switchAccount(Activity pUnityPlayerActivity, Context context) {
        QSGameSdk.getInstance().logout(activity, new ICallback() {
            @Override
            public void onResult(int code, String msg) {
                switch (code) {
                    case 0://注销成功
                        SdkUnityFunction.CBUnity("LogoutSdkCallBack", "");
                        break;
                }
            }
        });
    }

    @Override
    public void showExitDialog(Context context) {
        doExit();
    }

    /**
     * Parses the order JSON, builds a QSChargeInfo and starts the SDK charge. Each field read
     * directly with getString or getDouble is required. A missing field throws JSONException,
     * which is printed, and then no charge starts and Unity hears nothing.
     */
    @Override
    public void payNew(Activity pUnityPlayerActivity, Context context, String jsonStr) {
        UnityMainActivity.log("payNew+++++" + jsonStr);
        try {
            final JSONObject obj = new JSONObject(jsonStr);
            String playerId = obj.getString("playerId");
            String playerName = obj.getString("playerName");
            String playerLevel = obj.getString("playerLevel");
            String playerVip = obj.getString("playerVip");
            String serverId = obj.getString("serverId");
            String serverName = obj.getString("serverName");
            double postAmount = obj.getDouble("postAmount");
            String exchange = obj.getString("exchange");
            String productId = obj.getString("productId");
            String productName = obj.getString("productName");
            String productDesc = obj.getString("productDesc");
            String custom = obj.getString("custom");
            String orderId = obj.getString("orderId");
            String partyName = obj.getString("partyName");
            String count = obj.getString("count");
            String productType = obj.getString("productType");
            String roleState = obj.getString("roleState");
            String roleSex = obj.getString("roleSex");
            String roleFight = obj.getString("roleFight");
            // roleSex "1" selects 男, "2" selects 女, and any other value keeps the default 无;
            // roleInfoLog maps it the same way.
            String playerSex = "无";
            if ("1".equals(roleSex)) {
                playerSex = "男";
            } else if ("2".equals(roleSex)) {
                playerSex = "女";
            }
            String diamond = obj.getString("diamond");
            String reincarnationCount = obj.has("reincarnationCount") ? obj.getString("reincarnationCount") : "0";
            String orderSplit = "";
            if (obj.has("orderSplit")) {
                orderSplit = obj.getString("orderSplit");

                String[] split = orderSplit.split(",");
                int[] splitCents = new int[split.length];
                if (null != orderSplit && !"".equals(orderSplit)) {
                    for (int i = 0; i < split.length; i++) {
                        if (split[i].length() > 0) {
                            splitCents[i] = (int) (Double.parseDouble(split[i]) * 100);
                        }
                    }
                }
            }
            // Empty values are replaced with defaults here: an empty partyName becomes 无帮, an
            // empty count becomes "0", and an empty roleState becomes 无.
            if (null == partyName || "".equals(partyName)) {
                partyName = "无帮";
            }
            if (null == count || "".equals(count)) {
                count = "0";
            }
            if (null == roleState || "".equals(roleState)) {
                roleState = "无";
            }
            if (null == reincarnationCount || "".equals(reincarnationCount)) {
                reincarnationCount = "0";
            }
            if (null == orderSplit || "".equals(orderSplit)) {
                orderSplit = "0.00";
            }
            // Converts the amount to integer cents by multiplying by 100 and truncating, so a
            // postAmount of 6.0 gives 600 and 12.5 gives 1250.
            int price = (int) (postAmount * 100);
            QSChargeInfo chargeInfo = new QSChargeInfo();
            // The same playerId fills both the open id and the role id of the charge.
            chargeInfo.setOpenId(playerId);
            chargeInfo.setServerNo(serverId);
            chargeInfo.setServerName(serverName);
            chargeInfo.setRoleId(playerId);
            chargeInfo.setRoleName(playerName);
            chargeInfo.setRoleLevel(playerLevel);
            chargeInfo.setRoleGender(playerSex);
            // diamond is sent as the balance and roleFight as the power, the same pairing
            // roleInfoLog uses.
            chargeInfo.setBalance(diamond);
            chargeInfo.setPower(roleFight);
            chargeInfo.setVipLevel(playerVip);
            // orderId goes to the SDK as the CP order id, and custom as the CP callback info.
            chargeInfo.setCpOrderId(orderId);
            chargeInfo.setProductName(productName);
            chargeInfo.setProductId(productId);
            chargeInfo.setAmount(price);
            chargeInfo.setCpCallbackInfo(custom);

            QSGameSdk.getInstance().charge(activity, chargeInfo, new ICallback() {
                @Override
                public void onResult(int code, String msg) {
                    // Only code 0 reaches Unity, as SDKPayResultCallBack with an empty payload;
                    // every other code sends nothing.
                    switch (code) {
                        case 0://支付成功
                            SdkUnityFunction.CBUnity("SDKPayResultCallBack", "");
                            break;
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The three role reports differ only in the type code they pass to roleInfoLog: "1" for
     * create, "2" for enter scene and "3" for level up. The action argument is always empty.
     */
    @Override
    public void createRoleLog(Activity pUnityPlayerActivity, Context context, String jsonStr) {
        roleInfoLog(context, "", jsonStr, "1");
    }

    @Override
    public void enterSceneLog(Activity pUnityPlayerActivity, Context context, String jsonStr) {
        roleInfoLog(context, "", jsonStr, "2");

    }

    @Override
    public void roleLvUpgradeLog(Activity pUnityPlayerActivity, Context context, String jsonStr) {
        roleInfoLog(context, "", jsonStr, "3");

    }

    /*
     *
     * @param type 1.创角，2.入游，3.升级
     *
     * */
    void roleInfoLog(Context context, String action, String jsonStr, String type) {
        //1.创建角色：roleCreate,2.角色启动:roleLauncher,3.角色升级:roleUpgrade
        try {
            // Every field read with getString here is required, including roleFight and roleUTime.
            // A missing one throws, so the whole report is skipped with only a stack trace.
            JSONObject obj = new JSONObject(jsonStr);
            String playerId = obj.getString("playerId");
            String playerName = obj.getString("playerName");
            String roleType = obj.getString("roleType");
            String playerLevel = obj.getString("playerLevel");
            String vipLevel = obj.getString("vipLevel");
            String roleSex = obj.getString("roleSex");
            String roleCTime = obj.getString("roleCTime");
            String partyName = obj.getString("partyName");
            String serverId = obj.getString("serverId");
            String serverName = obj.getString("serverName");
            String diamond = obj.getString("diamond");
            String custom = obj.getString("custom");
            String partyId = "";
            String roleState = obj.getString("roleState");
            String roleFight = obj.getString("roleFight");
            String roleUTime = obj.getString("roleUTime");
            // partyId is optional and falls back to "0" when it is absent or empty.
            if (obj.has("partyId")) {
                partyId = obj.getString("partyId");
            }
            if (obj.has("roleFight")) {
                roleFight = obj.getString("roleFight");
            }
            if (null == partyId || "".equals(partyId)) {
                partyId = "0";
            }
            if (null == partyName || "".equals(partyName)) {
                partyName = "无帮";
            }
            String playerSex = "无";
            if ("1".equals(roleSex)) {
                playerSex = "男";
            } else if ("2".equals(roleSex)) {
                playerSex = "女";
            }
            if (null == roleState || "".equals(roleState)) {
                roleState = "无";
            }
            String charge = "";
            if (obj.has("charge")) {
                charge = obj.getString("charge");
            }
            if (null == roleType || "".equals(roleType)) {
                roleType = "";
            }
            String petjson = "";
            try {
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("pet_level", obj.has("petLevel") ? obj.getString("petLevel") : "");
                petjson = jsonObject.toString();

            } catch (JSONException e) {
                e.printStackTrace();
            }
            QSRoleInfo info = new QSRoleInfo();
            // The open id comes from the SDK's current login and not from jsonStr, so it matches
            // whichever account the SDK has logged in. payNew instead uses playerId.
            info.setOpenId(QSGameSdk.getInstance().getCurrentOpenId());
            info.setServerNo(serverId);
            info.setServerName(serverName);
            info.setRoleId(playerId);
            info.setRoleName(playerName);
            info.setRoleLevel(playerLevel);

            info.setRoleGender(playerSex);
            info.setBalance(diamond);
            info.setPower(roleFight);
            info.setVipLevel(vipLevel);
            // roleCTime and roleUTime are passed on as given, with no format check.
            info.setRoleCTime(roleCTime);
            info.setRoleLevelMTime(roleUTime);
            // custom is sent as the role info's ext value.
            info.setExt(custom);

            // Maps the type string to an action: "1" gives 0, "2" gives 1 and "3" gives 2. Any
            // other type keeps -1, which matches no case below, so nothing is reported.
            int actId = -1;
            switch (type) {
                case "1":
                    actId = 0;
                    break;
                case "3":
                    actId = 2;
                    break;
                case "2":
                    actId = 1;
                    break;
            }
            switch (actId) {
                case 0:
                    // These callbacks ignore the result, so Unity never learns whether a role
                    // report succeeded.
                    QSGameSdk.getInstance().roleCreate(activity, info, new ICallback() {
                        @Override
                        public void onResult(int code, String msg) {
                        }
                    });
                    // a newly created role is also reported as launched
                case 1:
                    QSGameSdk.getInstance().roleLauncher(activity, info, new ICallback() {
                        @Override
                        public void onResult(int code, String msg) {
                        }
                    });
                    break;
                case 2:
                    QSGameSdk.getInstance().roleUpgrade(activity, info, new ICallback() {
                        @Override
                        public void onResult(int code, String msg) {
                        }
                    });
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public String getGameChannelId() {
        // Depends on onCreate having stored the context this lookup uses.
        return ParamsUtils.getQsGcpId(context);
    }

    @Override
    public void logout(Activity pUnityPlayerActivity, Context context) {
        // Uses the stored activity, not pUnityPlayerActivity. On code 0 Unity receives
        // LogoutSdkCallBack with an empty payload; other codes send nothing.
        QSGameSdk.getInstance().logout(activity, new ICallback() {
            @Override
            public void onResult(int code, String msg) {
                switch (code) {
                    case 0://注销成功
                        SdkUnityFunction.CBUnity("LogoutSdkCallBack", "");
                        break;
                }
            }
        });
    }


    @Override
    public void onConfigurationChanged(Configuration configuration) {

    }

    /**
     * Each lifecycle hook from onStart to onActivityResult forwards to the matching QSGameSdk
     * method with the stored activity. The configuration, saved-state, permission and window hooks
     * forward nothing.
     */
    @Override
    public void onStart() {
        QSGameSdk.getInstance().onStart(activity);
    }

    @Override
    public void onStop() {
        QSGameSdk.getInstance().onStop(activity);
    }

    @Override
    public void onDestroy() {
        QSGameSdk.getInstance().onDestroy(activity);
    }

    @Override
    public void onResume() {
        QSGameSdk.getInstance().onResume(activity);
    }

    @Override
    public void onPause() {
        QSGameSdk.getInstance().onPause(activity);
    }

    @Override
    public void onRestart() {
        QSGameSdk.getInstance().onRestart(activity);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onNewIntent(Intent intent) {
        QSGameSdk.getInstance().onNewIntent(activity, intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        QSGameSdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Back skips any confirmation and reports the exit to Unity at once.
     */
    @Override
    public void onBackPressed() {
        doExit();
    }

    /**
     * Consumes only the back key, returning true after reporting the exit. Every other key returns
     * false, so normal handling continues.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doExit();
            return true;
        }
        return false;
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onLoginVerifyed(Activity activity, String s) {
    }

    /**
     * Sends real-name data on the shared APICallback name. GenerateJson receives the pairs key
     * SdkRealNameInfo, isIssm as "1" or "0" from the flag, and birthday unchanged.
     */
    public void onLoadRealNameMsg(boolean isissm, String birthday) {
        String msg = SdkUnityFunction.GenerateJson("key", "SdkRealNameInfo", "isIssm", isissm ? "1" : "0", "birthday", birthday);
        UnityMainActivity.log("onLoadRealNameMsg+++++" + msg);
        SdkUnityFunction.CBUnity("APICallback", msg);
    }

    @Override
    public void setAccessToken(String token) {
        UnityMainActivity.log("onSetAccessToken+++++" + token);
        // Hands the token to YLinkSdk unchanged.
        YLinkSdk.getInstance().setAccessToken(token);
    }

    /**
     * Unlike the QSGameSdk calls, the YLinkSdk calls use the activity or context passed in.
     * Success and error both go to ConnectChannelCallBack, carrying the result string or the error
     * message, so Unity must tell them apart by content.
     */
    @Override
    public void connectChannel(Activity pUnityPlayerActivity, Context context) {
        YLinkSdk.getInstance().connectChannel(pUnityPlayerActivity, new cn.yyxx.ylink.core.ICallback() {
            @Override
            public void onResult(String result) {
                SdkUnityFunction.CBUnity("ConnectChannelCallBack", result);
            }

            @Override
            public void onError(int code, String msg) {
                SdkUnityFunction.CBUnity("ConnectChannelCallBack", msg);
            }
        });
    }

    @Override
    public void disconnectChannel(Context context) {
        // Disconnect results are dropped, and Unity gets no callback either way.
        YLinkSdk.getInstance().disconnectChannel(context, new cn.yyxx.ylink.core.ICallback() {
            @Override
            public void onResult(String result) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    public void sendText(Context context, String text) {
        UnityMainActivity.log("sendText~~~~~~~~~~~~ " + text);
        // Start, result and error are only logged, so Unity receives no callback for sent text.
        YLinkSdk.getInstance().sendText(context, text, new ISendMessage() {

            @Override
            public void onStart(String message) {
                UnityMainActivity.log("sendText onStart ");

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onResult(String result) {
                UnityMainActivity.log("sendText onResult ");

            }

            @Override
            public void onError(int code, String msg) {
                UnityMainActivity.log("sendText onError ");

            }
        });

    }

    @Override
    public void sendImage(Context context) {
        UnityMainActivity.log("sendImage");
        // Unity can hear SendImageCallBack twice: first with the file path when sending starts,
        // then with success or one error word.
        YLinkSdk.getInstance().sendImage(context, new ISendMessage() {

            @Override
            public void onStart(String path) {
                UnityMainActivity.log("sendImage onStart ,path: " + path);
                SdkUnityFunction.CBUnity("SendImageCallBack", path);

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onResult(String result) {
                UnityMainActivity.log("sendImage onResult" + result);
                SdkUnityFunction.CBUnity("SendImageCallBack", "success");

            }


            @Override
            public void onError(int code, String msg) {
                // Error code -4 becomes permissionError, -1001 becomes exceed and -1003 becomes
                // typeError; any other code becomes failure. The raw code and message are only
                // logged.
                if (code == -4) {
                    SdkUnityFunction.CBUnity("SendImageCallBack", "permissionError");
                } else if (code == -1001) {
                    SdkUnityFunction.CBUnity("SendImageCallBack", "exceed");

                } else if (code == -1003) {
                    SdkUnityFunction.CBUnity("SendImageCallBack", "typeError");

                } else {
                    SdkUnityFunction.CBUnity("SendImageCallBack", "failure");


                }
                UnityMainActivity.log("sendImage onError: " + code + "   " + msg);

            }
        });
    }


    @Override
    public void sendLog(Context context, int days) {
        UnityMainActivity.log("send log!!!!!!!!: ");
        String logPath = context.getExternalFilesDir("logs").getAbsolutePath();//日志路径
        UnityMainActivity.log("send log: " + logPath);

        // days is passed through to sendLogRecentDay. Unity gets the folder path on start, then
        // "success" or "failure".
        YLinkSdk.getInstance().sendLogRecentDay(context, logPath, days, new ISendMessage() {
            /*
             * 日志开始上传，字符串为日志保存路径
             * */
            public void onStart(String filePath) {
                UnityMainActivity.log("log fileFolderPathCb onStart: " + filePath);
                SdkUnityFunction.CBUnity("SendLogCallBack", filePath);
            }

            @Override
            public void onProgress(int progress) {
                UnityMainActivity.log("log fileFolderPathCb progress: " + progress);
            }

            @Override
            public void onResult(String result) {
                UnityMainActivity.log("log fileFolderPathCb onResult: " + result);
                SdkUnityFunction.CBUnity("SendLogCallBack", "success");
            }

            @Override
            public void onError(int code, String msg) {
                // The error code and message are dropped, so Unity sees only failure.
                SdkUnityFunction.CBUnity("SendLogCallBack", "failure");
            }
        });
    }

    @Override
    public void fetchHistoryMessage(Context context, int startId, int pageCount) {
        UnityMainActivity.log("fetchHistoryMessage" + startId + pageCount);
        // Only success reaches Unity, with the raw result string. Errors are only logged, so a
        // failed fetch sends no callback.
        YLinkSdk.getInstance().fetchHistoryMsg(context, startId, pageCount, new cn.yyxx.ylink.core.ICallback() {
            @Override
            public void onResult(String result) {
                UnityMainActivity.log("fetchHistoryMessage on result:" + result);
                SdkUnityFunction.CBUnity("FetchHistoryMessageCallBack", result);
            }

            @Override
            public void onError(int code, String msg) {
                UnityMainActivity.log("fetchHistoryMessage error:" + msg);
            }


        });
    }

    @Override
    public void fetchCsInfo(Context context) {
        UnityMainActivity.log("fetchCsInfo");
        // Follows the same pattern as fetchHistoryMessage: a result goes to FetchCsInfoCallBack,
        // and an error is only logged.
        YLinkSdk.getInstance().fetchKfInfo(context, new cn.yyxx.ylink.core.ICallback() {
            @Override
            public void onResult(String result) {
                UnityMainActivity.log("fetchCsInfo onresult:" + result);
                SdkUnityFunction.CBUnity("FetchCsInfoCallBack", result);
            }

            @Override
            public void onError(int code, String msg) {
                UnityMainActivity.log("fetchCsInfo error" + msg);
            }
        });
    }

    @Override
    public void fetchVerifyStatus(Context context) {
        UnityMainActivity.log("onfetchVerifyStatus+++ ");
        // Success and error share FetchVerifyStatusCallBack, carrying either the result or the
        // error message.
        YLinkSdk.getInstance().fetchVerifyStatus(context, new cn.yyxx.ylink.core.ICallback() {
            @Override
            public void onResult(String result) {
                UnityMainActivity.log("fetchVerifyStatus onresult+++ " + result);
                SdkUnityFunction.CBUnity("FetchVerifyStatusCallBack", result);
            }

            @Override
            public void onError(int code, String msg) {

                SdkUnityFunction.CBUnity("FetchVerifyStatusCallBack", msg);
            }
        });
    }

    @Override
    public void updateVerifyStatus(Context context) {
        UnityMainActivity.log("updateVerifyStatus ");
        // Only a result reaches Unity, through UpdateVerifyStatusCallBack; errors send nothing.
        YLinkSdk.getInstance().updateVerifyStatus(context, new cn.yyxx.ylink.core.ICallback() {
            @Override
            public void onResult(String result) {
                UnityMainActivity.log("updateVerifyStatus onresult" + result);
                SdkUnityFunction.CBUnity("UpdateVerifyStatusCallBack", result);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    public void registerKfConnectionStatus() {
        // For each status change the SDK reports, a connect sends success and a disconnect sends
        // failure, both under RegisterKfConnectionStatusCallBack.
        YLinkSdk.getInstance().registerKfConnectionStatusCallback(new IConnectionStatus() {
            @Override
            public void onConnected() {
                UnityMainActivity.log("KeFuonOnconnect ");
                SdkUnityFunction.CBUnity("RegisterKfConnectionStatusCallBack", "success");

            }

            @Override
            public void onDisconnect() {
                UnityMainActivity.log("KeFuonDisconnect  ");
                SdkUnityFunction.CBUnity("RegisterKfConnectionStatusCallBack", "failure");
            }
        });

    }

    @Override
    public void showPrivacyPolicy(Activity activity, IPolicyCallback callback) {
    }
}
