/*
 * A holder for another player's public details: decoy and visibility flags, birth date, nickname,
 * location record and avatar. The user id is not stored here but read from and written to the
 * UserGeo object.
 */
package com.talnevel.realworld.model;

import java.util.Date;

public class PlayerInfo
{

	boolean decoy = false;
	boolean visible = true;
	Date dob = null;
	String nickName = "";
	/**
	 * Starts null, so setGeo must run before getUserId or setUserId, or they throw a
	 * NullPointerException.
	 */
	UserGeo geo = null;
	AvatarInfo avatar = null;
	
	public PlayerInfo()
	{
	}
	
	public String getUserId()
	{
		return geo.userId;
	}
	
	public void setUserId(String userId) {
		this.geo.userId = userId;
	}
	
	public UserGeo getGeo() {
		return geo;
	}

	public void setGeo(UserGeo geo) {
		this.geo = geo;
	}

	public AvatarInfo getAvatar() {
		return avatar;
	}

	public void setAvatar(AvatarInfo avatar) {
		this.avatar = avatar;
	}

	public boolean isDecoy() {
		return decoy;
	}

	public void setDecoy(boolean decoy) {
		this.decoy = decoy;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public Date getDob() {
		return dob;
	}

	public void setDob(Date dob) {
		this.dob = dob;
	}
}
