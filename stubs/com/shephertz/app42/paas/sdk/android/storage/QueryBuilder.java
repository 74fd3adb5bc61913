// Stand-in for the App42 SDK's QueryBuilder (geo queries only).
package com.shephertz.app42.paas.sdk.android.storage;

import java.math.BigDecimal;

public class QueryBuilder {
	public enum GeoOperator {
		NEAR
	}

	public static GeoQuery buildGeoQuery(GeoTag tag, GeoOperator operator, BigDecimal maxDistanceKm) {
		return new GeoQuery(tag, maxDistanceKm);
	}
}
