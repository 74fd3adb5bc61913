// Stand-in for the App42 SDK's util.Util (timestamps).
package com.shephertz.app42.paas.sdk.android.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class Util {
	public static String getUTCFormattedTimestamp(Date date) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(date);
	}
}
