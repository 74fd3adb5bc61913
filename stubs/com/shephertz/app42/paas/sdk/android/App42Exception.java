// Stand-in for the App42 SDK's error (a RuntimeException carrying the service's app error code).
package com.shephertz.app42.paas.sdk.android;

public class App42Exception extends RuntimeException {
	private final int appErrorCode;

	public App42Exception(String message) {
		this(message, 0);
	}

	public App42Exception(String message, int appErrorCode) {
		super(message);
		this.appErrorCode = appErrorCode;
	}

	public int getAppErrorCode() {
		return appErrorCode;
	}
}
