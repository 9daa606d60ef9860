package cn.yyxx.ylink.core;

/**
 * Told when the customer-service channel connects or disconnects.
 */
public interface IConnectionStatus {
    void onConnected();

    void onDisconnect();
}
