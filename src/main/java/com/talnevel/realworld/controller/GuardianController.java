/*
 * Controls one guardian placed on a circle around the player's avatar. Its position is the middle
 * of its 30-degree segment at the radar distance. Range checks compare that point either with a
 * location or with the point on the circle toward an attacker's path start. Each attack spends the
 * guardian's own health, then either lowers a local character's health or sends a push message to
 * another user. handlePushMsg is the receiving side: it rebuilds the attacking guardian from the
 * message, damages this user's avatar and broadcasts the effect. Clicks offer train and speed-up
 * buttons, but no bottom button is handled and ticks do nothing.
 */
package com.talnevel.realworld.controller;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.talnevel.realworld.MyApplication;
import com.talnevel.realworld.R;
import com.talnevel.realworld.SatchelActivity;
import com.talnevel.realworld.model.ButtonInfo;
import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.model.DamagableCharacter;
import com.talnevel.realworld.model.Guardian;
import com.talnevel.realworld.model.UserGeo;
import com.talnevel.realworld.push.GuardianAttackPushJson;
import com.talnevel.realworld.push.ScoutResPushJson;
import com.talnevel.realworld.shephertz.PushServiceHelper;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.Constants;
import com.talnevel.realworld.util.Util;

import java.util.ArrayList;

public class GuardianController extends CharacterController {
	
	protected Guardian mGuardian;
	
	public GuardianController(Guardian guardian) {		
		mGuardian = guardian;
	}

	@Override
	public CharacterDetail getCharacter() {
		return mGuardian;
	}

	@Override
	public void performUpdate(SatchelActivity act) {
		
	}

	@Override
	public boolean handleSingleClick(SatchelActivity act,ArrayList<ButtonInfo> buttons) {
		
		 ButtonInfo bInfo = new ButtonInfo(R.id.bTrain,R.drawable.ic_launcher); 
		 buttons.add(bInfo);
		 
		 ButtonInfo bInfo1 = new ButtonInfo(R.id.bSpeedUp,R.drawable.ic_launcher); 
		 buttons.add(bInfo1);
		 
		return false;
	}
	
	@Override
	public void OnBottomButtonClicked(SatchelActivity act, int buttonId) {
		
		 switch (buttonId) {
		
		 default:			
			 break;
		}
		
	}

	
	/**
	 * For example, segment 2 gives 2*30 + 15 = 75 degrees, where 15 comes from integer halving of
	 * 30. That angle is converted to a bearing and projected radar away from the avatar.
	 */
	public LatLng getLocationOfCharacter(LatLng myAvatarLatLng,int radar) {
				
		// get sweep angle
		int sweepAngle = 30;
		// angle at the middle of the segment
		double chrctrAngle = ((mGuardian.getSegmentNum()*sweepAngle) + (sweepAngle / 2));
		
		// convert to bearing
		double bearing = Util.convertAngleToBearing(chrctrAngle);
		
		return Util.locationFromLocation(myAvatarLatLng,radar, bearing);
	}
	
	public boolean isLocWithinRange(Location loc,LatLng myAvatarLoc,int radar) {
		
		LatLng chrctLatLng = getLocationOfCharacter(myAvatarLoc, radar);
		Location chrctrLoc = Util.getLocationFromLatLng(chrctLatLng);
		double distance = chrctrLoc.distanceTo(loc);		
		// Strictly closer than the guardian's range; Location.distanceTo measures in meters.
		return ( distance < mGuardian.getRange() );				
	}
	
	
	public boolean isAttackingCharacterPathWithinRange(Location pathStartLoc,Location myAvatarLoc,int radar) {
		
		// get direction of intersection
		double bearing = myAvatarLoc.bearingTo(pathStartLoc);
		
		// get location of intersection
		LatLng myAvatarLatLng = Util.getLatLngFromLocation(myAvatarLoc);
		// The intersection is the point radar away from the avatar in the direction of
		// pathStartLoc.
		LatLng latLngOfIntersection = Util.locationFromLocation(myAvatarLatLng, radar, bearing);
		
		Location locOfIntersection = Util.getLocationFromLatLng(latLngOfIntersection);
		
		// get location of this guardian
		LatLng characterLatlng = getLocationOfCharacter(myAvatarLatLng, radar);
				
		double distIntersectionToGuardian = locOfIntersection.distanceTo(Util.getLocationFromLatLng(characterLatlng));
		
		// Inclusive here, unlike the strict test in isLocWithinRange.
		return distIntersectionToGuardian <= mGuardian.getRange();		
		
	}
	
	public void invokeDamageToCharacter(DamagableCharacter damagableChar) {	
		
		// Damage lands only if the guardian could pay for it; the target's health is not floored
		// at zero here.
		if (depleteGuardian()) {
			damagableChar.setHealth(damagableChar.getHealth() - mGuardian.getDamageRate());
		}
		
	}
	
	public void invokeDamageToAvatar(Context con,UserGeo srcUserGeo,String destUserId) {	
		
		if (depleteGuardian()) {
			
			// prepare msg 
			// get all guardians
			ArrayList<CharacterDetail> guardians = MyApplication.profProc.getGuardiansOnly();
			int commanderLevel = MyApplication.profProc.getCommanderLevel();
			// An INVALID commander level is sent as 0.
			if (commanderLevel == Constants.INVALID) {
				commanderLevel = 0;
			}
			GuardianAttackPushJson resJson = new GuardianAttackPushJson();
			resJson.setAllGuardians(guardians);
			resJson.setCommanderLevel(commanderLevel);
			resJson.setSrcUserGeo(srcUserGeo);			
			// The receiver rebuilds the guardian from only this id and level.
			resJson.setGuardianCharId(mGuardian.getCharId());
			resJson.setGuardianLevel(mGuardian.getLevel());
			resJson.setGuardianSegment(mGuardian.getSegmentNum());

			// send msg to destUserId
			PushServiceHelper pushServiceHelper = new PushServiceHelper(con);
			String msg = resJson.encodeJson().toString();
			pushServiceHelper.sendMessageToUser(destUserId, msg);			
		}
		
	}
	
	/**
	 * Pays damageRate from the guardian's health only when health stays above it. For example,
	 * health 10 with rate 10 returns false and leaves health unchanged, while health 25 with rate
	 * 10 drops to 15 and returns true.
	 */
	private boolean depleteGuardian() {
		
		int health = mGuardian.getHealth();
		boolean result;
		if (health > mGuardian.getDamageRate()) {
			health -= mGuardian.getDamageRate();
			mGuardian.setHealth(health);
			result = true;
		} else {
			result = false;
		}
		return result;
		
	}
	
	public static void handlePushMsg(Context con,String message) {
		
		Util.logToast(con, "GuardianController","Message Recieved  : " + message,Toast.LENGTH_SHORT);
		
		// A dead avatar ignores the message entirely.
		if (!MyApplication.profProc.amIDead(con)) {
			
			GuardianAttackPushJson reqJson = new GuardianAttackPushJson();
			reqJson.decodeJson(message);
			// The char id must map to a Guardian instance, or the cast below throws
			// ClassCastException. The damage applied is what getDamageRate reports for this
			// rebuilt guardian, not a value read from the message.
			CharacterDetail guard = CharacterDetail.getInstanceFromCharId(reqJson.getGuardianCharId());
			guard.setCharId(reqJson.getGuardianCharId());
			guard.setLevel(reqJson.getGuardianLevel());
			guard.setType(CharactersConstants.characterClass.GUARDIAN);

			int damage = ((Guardian)guard).getDamageRate();
			
			// deplete avatar health with required damage value
			MyApplication.profProc.damageHealth(con,damage);

			// display the effect
			// the message is passed under the same extra key as the scout push msg.
			Intent intent = new Intent("com.talnevel.realworld.GUARDIAN_ATCK_ACTION");
			intent.putExtra(ScoutResPushJson.TAG, message);
			con.sendBroadcast(intent);
		}
	}

}
