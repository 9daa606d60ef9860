package cn.qingshi.gamesdk.base;

/**
 * Stand-in for QSGameSdk's result callback: code 0 is success.
 */
public interface ICallback {
    void onResult(int code, String msg);
}
