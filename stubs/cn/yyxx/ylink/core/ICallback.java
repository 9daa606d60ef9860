package cn.yyxx.ylink.core;

/**
 * YLinkSdk's answer to a request: a result text, or an error code and text.
 */
public interface ICallback {
    void onResult(String result);

    void onError(int code, String msg);
}
