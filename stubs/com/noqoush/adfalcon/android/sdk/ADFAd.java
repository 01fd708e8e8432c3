// Stand-in for the AdFalcon SDK's ad type.
package com.noqoush.adfalcon.android.sdk;

public interface ADFAd {
}
