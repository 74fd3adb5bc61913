// Stand-in for the App42 SDK's GeoQuery: a centre and a distance in km (NEAR is the only operator).
package com.shephertz.app42.paas.sdk.android.storage;

import java.math.BigDecimal;

public class GeoQuery {
	final GeoTag centre;
	final BigDecimal maxKm;

	GeoQuery(GeoTag centre, BigDecimal maxKm) {
		this.centre = centre;
		this.maxKm = maxKm;
	}
}
