package cn.yyxx.ylink.core;

/**
 * YLinkSdk's answer to a message being sent: its start, progress and result, or an error.
 */
public interface ISendMessage {
    void onStart(String path);

    void onProgress(int progress);

    void onResult(String result);

    void onError(int code, String msg);
}
