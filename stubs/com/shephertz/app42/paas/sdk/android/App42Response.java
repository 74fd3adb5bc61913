// Stand-in for the App42 SDK's plain response.
package com.shephertz.app42.paas.sdk.android;

public class App42Response {
	private final String strResponse;

	public App42Response(String strResponse) {
		this.strResponse = strResponse;
	}

	public String getStrResponse() {
		return strResponse;
	}

	public String toString() {
		return strResponse;
	}
}
