// Stand-in for the Facebook SDK's GraphRequest: the "me" request answers {"id": the local identity} on the main looper,
// or no object when the device has no network.
package com.facebook;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Collections;

public class GraphRequest {
	private final AccessToken token;
	private final GraphJSONObjectCallback callback;

	private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
		this.token = token;
		this.callback = callback;
	}

	public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
		return new GraphRequest(token, callback);
	}

	/**
	 * Ignored here; the SDK sends parameters such as the fields to fetch, while this answer holds
	 * only the id.
	 */
	public void setParameters(Bundle parameters) {
	}

	public void executeAsync() {
		NetworkInfo net = ((ConnectivityManager) FacebookSdk.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		JSONObject me = net != null && net.isConnected() ? new JSONObject(Collections.singletonMap("id", token.userId)) : null;
		new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(me, new GraphResponse()));
	}

	public interface GraphJSONObjectCallback {
		void onCompleted(JSONObject object, GraphResponse response);
	}
}
