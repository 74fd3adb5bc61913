// Stand-in for the App42 SDK's GeoTag (a point, latitude and longitude in degrees).
package com.shephertz.app42.paas.sdk.android.storage;

import java.math.BigDecimal;

public class GeoTag {
	private BigDecimal lat;
	private BigDecimal lng;

	public BigDecimal getLat() {
		return lat;
	}

	public void setLat(BigDecimal lat) {
		this.lat = lat;
	}

	public BigDecimal getLng() {
		return lng;
	}

	public void setLng(BigDecimal lng) {
		this.lng = lng;
	}
}
