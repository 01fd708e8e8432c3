// Stand-in for the AdFalcon SDK's error codes.
package com.noqoush.adfalcon.android.sdk.constant;

public enum ADFErrorCode {
	NO_AVAILABLE_AD
}
