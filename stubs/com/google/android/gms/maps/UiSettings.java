// Stand-in for Google Maps' UiSettings (the stand-in map has no gestures).
package com.google.android.gms.maps;

public final class UiSettings {
	public void setAllGesturesEnabled(boolean enabled) {
	}
}
