package com.talnevel.realworld.model;

import com.talnevel.realworld.util.Constants;

public class ButtonInfo {
	public int id; // For identification from notification messages
	public int imageId; // Android resource used for "friendly" button like
					// messages
	public int counter = Constants.INVALID;

	public ButtonInfo(int notif_code, int image_id) {
		id = notif_code;
		imageId = image_id;
	}
	
	public void setButtonCounter(int cnt) {
		counter = cnt;
	}
}
