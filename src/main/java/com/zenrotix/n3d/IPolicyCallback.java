package com.zenrotix.n3d;

/**
 * Handed to ISdkManager.showPrivacyPolicy by the caller that shows the privacy policy.
 */
public interface IPolicyCallback {
}
