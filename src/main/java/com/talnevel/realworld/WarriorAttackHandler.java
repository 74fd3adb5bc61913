package com.talnevel.realworld;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.talnevel.realworld.model.TextViewCustom;
import com.talnevel.realworld.model.Warrior;

import java.util.HashMap;

/**
 * This class is responsible for handling attacked warriors by the user's warrior
 *
 */
public class WarriorAttackHandler {

	/**
	 * This class contains the data needed to attack a specific warrior.
	 *
	 */
	class AttackingWarriorInfo {
		
		//UserId of the warrior
		public String attackerUserId;
		//An identifier for the warrior data, used to identify this warrior while attacking
		public String attackerWarriorJsonId;
		//holds dummy warrior data with strength, health and image for current reduced health
		public Warrior dummyWarrior = null;
		//number of clicks already performed on the warrior
		public int numOfClicks = 0;

	}

	//holds warriors being attacked
	HashMap<String, AttackingWarriorInfo> AttackedWarriorInfo_hm = new HashMap<String, AttackingWarriorInfo>();

	//last fetched attacking warrior
	AttackingWarriorInfo lastFetchedAttackingWarriorInfo = null;
	//Id of last fetched warrior
	String lastFetchedId = "";

	//Fades out the clicks view
	final Animation disappearAnim = new AlphaAnimation(1.0F, 0.0F);
	//Animated view
		TextViewCustom tvWarriorAttackedClicks;

		/**
		 * Constructor.
		 * 
		 * @param tvWarriorAttacked the animating view 
		 */
		public WarriorAttackHandler(TextViewCustom tvWarriorAttacked) {
			tvWarriorAttackedClicks = tvWarriorAttacked;
		}

		/**
		 * Checks if specified warriorId is last fetched. 
		 * This to save recalculation of a fetched warrior
		 * 
		 * @param markerId marker identifying the warrior
		 * @return true if the warrior is the last fetched one
		 */
		private boolean isLastFetched(String markerId) {
			// markerId is the equals argument, so a null markerId returns false instead of
			// throwing.
			return lastFetchedId.equals(markerId);
		}

		/**
		 * Add new attacked warrior
		 *
		 * @param markerId marker id for the attacked warrior
		 * @param warrior dummy warrior representing reduced current health of warrior
		 * @param userId id of attacked user
		 * @param warriorJsonId id of attacked warrior
		 */
		public void addWarrior(String markerId, Warrior warrior,
				String userId, String warriorJsonId) {
			AttackingWarriorInfo info = new AttackingWarriorInfo();
			info.dummyWarrior = warrior;
			info.attackerUserId = userId;
			info.attackerWarriorJsonId = warriorJsonId;
			// An existing marker is replaced, and its click count restarts at zero.
			AttackedWarriorInfo_hm.put(markerId, info);
		}

		/**
		 * Fetch attacked warrior userid
		 * @param markerId marker id for the attacked warrior
		 * @return attacked warrior userid
		 */
		public String getAttackerUserId(String markerId) {
			AttackingWarriorInfo info = null;
			if (isLastFetched(markerId)) {
				info = lastFetchedAttackingWarriorInfo;
			} else {
				info = AttackedWarriorInfo_hm.get(markerId);
			}
			// An unknown marker yields null rather than throwing.
			return info != null ? info.attackerUserId : null;
		}

		/**
		 * Fetch attacked warrior dummy data
		 * @param markerId marker id for the attacked warrior
		 * @return dummy warrior, or null if not found
		 */
		public Warrior getWarrior(String markerId) {
			AttackingWarriorInfo info = null;
			if (isLastFetched(markerId)) {
				info = lastFetchedAttackingWarriorInfo;
			} else {
				info = AttackedWarriorInfo_hm.get(markerId);
			}
			return info != null ? info.dummyWarrior : null;
		}

		/**
		 * Fetch attacked warrior data identifier
		 * @param markerId marker id for the attacked warrior
		 * @return warrior json id, or null if not found
		 */
		public String getWarriorJsonID(String markerId) {
			AttackingWarriorInfo info = null;
			if (isLastFetched(markerId)) {
				info = lastFetchedAttackingWarriorInfo;
			} else {
				info = AttackedWarriorInfo_hm.get(markerId);
			}
			return info != null ? info.attackerWarriorJsonId : null;
		}

		/**
		 * Checks if an attacked warrior exists in the data structure.
		 * 
		 * @param markerId id of warrior to check for
		 * @return true if warrior is currently being attacked, false otherwise
		 */
		public boolean isAttackingWarriorMarkerExist(String markerId) {
			return AttackedWarriorInfo_hm.containsKey(markerId);
		}

		/**
		 * Performs a click action on the specified warrior. This updates the warriors
		 * click count and animates it.
		 * 
		 * @param markerId id of warrior to click
		 * @return true if current number of clicks is equal to or bigger than the maximum
		 * clicks allowed, false otherwise.
		 */
		public boolean clickAndAssessWarrior(String markerId) {
			AttackingWarriorInfo info = null;
			if (isLastFetched(markerId)) {
				info = lastFetchedAttackingWarriorInfo;
			} else {
				info = AttackedWarriorInfo_hm.get(markerId);
			}
			// markerId must have been added and not removed. Unlike the getters, an unknown marker
			// throws NullPointerException here.
			info.numOfClicks++;
			int maxClicks = info.dummyWarrior.getMaxClicks();
			// For example, the third click on a warrior with 5 max clicks shows "3/5" and returns
			// false, and the fifth returns true. Nothing resets the count, so later clicks keep
			// returning true.
			String strToDisplay = info.numOfClicks + "/" + maxClicks;
			animateClicksView(strToDisplay);
			return info.numOfClicks >= maxClicks;
		}

		/**
		 * Animates the specified string on a textview.
		 * 
		 * @param strToDisplay string to display
		 */
		private void animateClicksView(String strToDisplay) {
			// Cancels any running fade so each click restarts it from full opacity.
			tvWarriorAttackedClicks.clearAnimation();
			tvWarriorAttackedClicks.setText(strToDisplay);
			tvWarriorAttackedClicks.setVisibility(View.VISIBLE);
			// The one shared animation gets a fresh listener on every call. It hides the view when
			// the fade ends, and setFillAfter keeps it at zero opacity until then.
			disappearAnim.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationEnd(Animation a) {
					tvWarriorAttackedClicks.setVisibility(View.GONE);
				}

				@Override
				public void onAnimationRepeat(Animation a) {
				}

				@Override
				public void onAnimationStart(Animation a) {
				}
			});
			disappearAnim.setFillAfter(true);
			// The fade lasts 5000 ms.
			disappearAnim.setDuration(5000);
			tvWarriorAttackedClicks.startAnimation(disappearAnim);
		}

		/**
		 * Removes warrior from warrior data structure.
		 * 
		 * @param markerId id of warrior to remove.
		 */
		public void removeWarrior(String markerId) {
			// Removing an unknown marker does nothing.
			AttackedWarriorInfo_hm.remove(markerId);
		}

	}
