/*
 * Shows one tutorial hint bubble at a time over a game screen and walks the player through a fixed
 * chain of tutorial steps. Each step is a string mark whose status (not shown, showing, dismissed)
 * is stored through SharedPrefs. A caller asks for a step with one of the handle methods, and it
 * is shown only if getPreviousStep's predecessor is dismissed; a red TextView with an arrow
 * background is then added to the supplied layout, placed by RelativeLayout rules or by margins,
 * and the step is marked SHOWING. Calling handleTutorialStepAcheived while the step is SHOWING
 * removes the bubble and marks it DISMISSED, which unlocks the next step, and the shared bubble
 * and layout fields mean only the latest bubble stays attached.
 */
package com.talnevel.realworld;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.talnevel.realworld.model.SharedPrefs;
import com.talnevel.realworld.util.Constants;
import com.talnevel.realworld.util.Constants.TUTORIAL_STATUS;
import com.talnevel.realworld.util.Util;

import java.util.HashMap;
import java.util.Map;

public class Tutorial {

	/**
	 * Labels sent as the Level parameter by logFlurryEvent; Done1 and Done2 are logged here when
	 * the two closing steps are achieved.
	 */
	public enum TutorialFlurry {
		Beginning, Sensei, Done1, Done2
	}
	
	/**
	 * Both flags start from the stored status in the constructor and are set again in memory when
	 * their closing step is achieved. Once tutorial2_Done is true, every show and achieve method
	 * does nothing.
	 */
	boolean tutorial1_Done = false;
	boolean tutorial2_Done = false;
	
	public interface TutorialDoneListener{
		public void OnTutorialCompleted();
	}

	Activity mAct;
	SharedPrefs sharedPrefs;
	/**
	 * The one bubble currently attached to rootLayout, or null. Each show helper overwrites it, so
	 * the handle methods remove the old one first so that no orphaned view is left on screen.
	 */
	TextView tutMsg = null;
	/**
	 * Layout the bubble is added to; it is replaced by the layout passed to each handle method, so
	 * the old bubble must be removed before this is reassigned.
	 */
	ViewGroup rootLayout;
	

	/**
	 * Reads the two closing steps' stored status, so a player who already finished a part starts
	 * with the matching flag set; a stored DISMISSED for quest_cancel_tut blocks the whole
	 * tutorial from the start.
	 */
	public Tutorial(Activity act, ViewGroup root) {
		mAct = act;
		sharedPrefs = new SharedPrefs(act);
		rootLayout = root;
		if(isTutorialDismissed("Tutorial.final2_map_tut"))
        	tutorial1_Done = true;
		if(isTutorialDismissed("Tutorial.quest_cancel_tut"))
			tutorial2_Done = true;
	}

	public boolean isTutorial1_Done() {
		return tutorial1_Done;
	}

	public boolean isTutorial2_Done() {
		return tutorial2_Done;
	}

	public boolean isTutorialVisible(String tutorial_mark) {
		return sharedPrefs.getTutorialStatus(tutorial_mark) == TUTORIAL_STATUS.SHOWING;
	}

	/**
	 * True for any status other than NOT_SHOWN, so a step that is SHOWING counts as well as a
	 * dismissed one.
	 */
	public boolean isTutorialEverShown(String tutorial_mark) {
		return sharedPrefs.getTutorialStatus(tutorial_mark) != TUTORIAL_STATUS.NOT_SHOWN;
	}

	public boolean isTutorialDismissed(String tutorial_mark) {
		return sharedPrefs.getTutorialStatus(tutorial_mark) == TUTORIAL_STATUS.DISMISSED;

	}

	private boolean isTutorialNotShown(String tutorial_mark) {
		return sharedPrefs.getTutorialStatus(tutorial_mark) == TUTORIAL_STATUS.NOT_SHOWN;
	}
	
	/**
	 * Places the bubble next to the view with RelativeLayout rules, then sets margin[0] as left
	 * and margin[1] as top, so the caller's offsets decide the spacing. UP_CENTER and
	 * BOTTOM_CENTER set only the background and arrow and add no position rule, so the bubble sits
	 * at the layout's top-left plus the margins.
	 */
	private void showTutorialActivityForRelative(int[] margin, View view,
			String tutorial, int textResId, int arrowSide) {
		
		tutMsg = new TextView(mAct);
		tutMsg.setText(textResId);
		tutMsg.setTextColor(mAct.getResources().getColor(R.color.red));
		tutMsg.setTextSize(18);
		rootLayout.addView(tutMsg);

		// addView gave the TextView default params generated by rootLayout, so this cast holds
		// only when rootLayout is a RelativeLayout; the params are edited in place and reapplied
		// with setLayoutParams at the end so the new layout takes effect.
		RelativeLayout.LayoutParams param = (android.widget.RelativeLayout.LayoutParams) tutMsg.getLayoutParams();
		param.width = LayoutParams.WRAP_CONTENT;
		param.height = LayoutParams.WRAP_CONTENT;
		// RIGHT puts a right arrow left of the view, LEFT a left arrow right of it, UP_LEFT and
		// UP_RIGHT an up arrow below it aligned left or right, and BOTTOM_LEFT and BOTTOM_RIGHT a
		// down arrow above it aligned left or right.
		switch (arrowSide) {
			case Constants.ARROW_SIDE.LEFT: 
			{
				tutMsg.setBackgroundResource(R.drawable.tutorial_bg_left);
				Drawable arrowDrawble = mAct.getResources().getDrawable(
						R.drawable.left);
				tutMsg.setCompoundDrawablesWithIntrinsicBounds(arrowDrawble,
						null, null, null);
				param.addRule(RelativeLayout.RIGHT_OF, view.getId());
				param.addRule(RelativeLayout.ALIGN_TOP, view.getId());
			}break;
			case Constants.ARROW_SIDE.RIGHT: 
			{
				tutMsg.setBackgroundResource(R.drawable.tutorial_bg_right);
				Drawable arrowDrawble = mAct.getResources().getDrawable(
						R.drawable.right);
				tutMsg.setCompoundDrawablesWithIntrinsicBounds(null, null,
						arrowDrawble, null);
				param.addRule(RelativeLayout.LEFT_OF, view.getId());
				param.addRule(RelativeLayout.ALIGN_TOP, view.getId());
			}break;
			case Constants.ARROW_SIDE.UP_LEFT:
			{
				tutMsg.setBackgroundResource(R.drawable.tutorial_bg_left);
				Drawable arrowDrawble = mAct.getResources().getDrawable(
						R.drawable.up);
				tutMsg.setCompoundDrawablesWithIntrinsicBounds(arrowDrawble,
					null, null, null);
				param.addRule(RelativeLayout.ALIGN_LEFT, view.getId());
				param.addRule(RelativeLayout.BELOW, view.getId());
			}break;
			case Constants.ARROW_SIDE.UP_RIGHT:
			{
				tutMsg.setBackgroundResource(R.drawable.tutorial_bg_right);
				Drawable arrowDrawble = mAct.getResources().getDrawable(
						R.drawable.up);
				tutMsg.setCompoundDrawablesWithIntrinsicBounds(null, null,
						arrowDrawble, null);
				param.addRule(RelativeLayout.ALIGN_RIGHT, view.getId());
				param.addRule(RelativeLayout.BELOW, view.getId());
			}break;
			case Constants.ARROW_SIDE.BOTTOM_LEFT:
			{
				tutMsg.setBackgroundResource(R.drawable.tutorial_bg_left);
				Drawable arrowDrawble = mAct.getResources().getDrawable(
						R.drawable.bottom);
				tutMsg.setCompoundDrawablesWithIntrinsicBounds(arrowDrawble,
					null, null, null);
				param.addRule(RelativeLayout.ALIGN_LEFT, view.getId());
				param.addRule(RelativeLayout.ABOVE, view.getId());
			}break;
			case Constants.ARROW_SIDE.BOTTOM_RIGHT:
			{
				tutMsg.setBackgroundResource(R.drawable.tutorial_bg_right);
				Drawable arrowDrawble = mAct.getResources().getDrawable(
						R.drawable.bottom);
				tutMsg.setCompoundDrawablesWithIntrinsicBounds(null, null,
						arrowDrawble, null);
				param.addRule(RelativeLayout.ALIGN_RIGHT, view.getId());
				param.addRule(RelativeLayout.ABOVE, view.getId());
			}break;
			case Constants.ARROW_SIDE.NO_ARROW:
			{
				tutMsg.setBackgroundResource(R.drawable.tutorial_bg_noarraw);
				param.addRule(RelativeLayout.CENTER_VERTICAL);
				param.addRule(RelativeLayout.CENTER_HORIZONTAL);
			}break;
			case Constants.ARROW_SIDE.UP_CENTER:
			{
				tutMsg.setBackgroundResource(R.drawable.tutorial_bg_left);
				Drawable arrowDrawble = mAct.getResources().getDrawable(
						R.drawable.up);
				tutMsg.setCompoundDrawablesWithIntrinsicBounds(arrowDrawble,
					null, null, null);
			}break;
			case Constants.ARROW_SIDE.BOTTOM_CENTER:
			{
				tutMsg.setBackgroundResource(R.drawable.tutorial_bg_left);
				Drawable arrowDrawble = mAct.getResources().getDrawable(
						R.drawable.bottom);
				tutMsg.setCompoundDrawablesWithIntrinsicBounds(arrowDrawble,
					null, null, null);
			}break;
		}
		
		// Sets left and top and clears right and bottom to 0. Example: margin {20, 10} with
		// UP_LEFT puts the bubble below the view, its left edge 20 px right of the view's left
		// edge and 10 px lower.
		param.setMargins(margin[0], margin[1], 0, 0);
		tutMsg.setLayoutParams(param);
		// Status is stored only after the bubble is attached; handleTutorialStepAcheived later
		// acts only on this SHOWING value.
		sharedPrefs.setTutorialStatus(tutorial, TUTORIAL_STATUS.SHOWING);

	}


	
	/**
	 * Same placement rules as the margin overload, but the up and down arrow cases take their
	 * margins from the view's width, shifting the bubble inward by half of it so the arrow points
	 * near the view's middle. It also handles TWO_ARROW and has no case for UP_CENTER or
	 * BOTTOM_CENTER, which leaves those with no background or arrow at the layout's top-left.
	 */
	private void showTutorialActivityForRelative(View view, String tutorial,
			int textResId, int arrowSide) {
		int[] viewDim = new int[2];
		// A null view is allowed only for NO_ARROW and TWO_ARROW. Every other case calls
		// view.getId(). With a null view, viewDim stays {0, 0}.
		if(view != null){
				// Width and height are 0 until the view has been laid out, which makes the
				// half-width shifts below 0 as well.
				viewDim[0] = view.getWidth();
				viewDim[1] = view.getHeight();
		}
		
		tutMsg = new TextView(mAct);
		tutMsg.setText(textResId);
		tutMsg.setTextColor(mAct.getResources().getColor(R.color.red));
		tutMsg.setTextSize(18);
		rootLayout.addView(tutMsg);


		RelativeLayout.LayoutParams param = (android.widget.RelativeLayout.LayoutParams) tutMsg.getLayoutParams();
		param.width = LayoutParams.WRAP_CONTENT;
		param.height = LayoutParams.WRAP_CONTENT;
		switch (arrowSide) {
			case Constants.ARROW_SIDE.LEFT: 
			{
				tutMsg.setBackgroundResource(R.drawable.tutorial_bg_left);
				Drawable arrowDrawble = mAct.getResources().getDrawable(
						R.drawable.left);
				tutMsg.setCompoundDrawablesWithIntrinsicBounds(arrowDrawble,
						null, null, null);
				param.addRule(RelativeLayout.RIGHT_OF, view.getId());
				param.addRule(RelativeLayout.ALIGN_TOP, view.getId());
			}break;
			case Constants.ARROW_SIDE.RIGHT: 
			{
				tutMsg.setBackgroundResource(R.drawable.tutorial_bg_right);
				Drawable arrowDrawble = mAct.getResources().getDrawable(
						R.drawable.right);
				tutMsg.setCompoundDrawablesWithIntrinsicBounds(null, null,
						arrowDrawble, null);
				param.addRule(RelativeLayout.LEFT_OF, view.getId());
				param.addRule(RelativeLayout.ALIGN_TOP, view.getId());
			}break;
			case Constants.ARROW_SIDE.UP_LEFT:
			{
				tutMsg.setBackgroundResource(R.drawable.tutorial_bg_left);
				Drawable arrowDrawble = mAct.getResources().getDrawable(
						R.drawable.up);
				tutMsg.setCompoundDrawablesWithIntrinsicBounds(arrowDrawble,
					null, null, null);
				param.addRule(RelativeLayout.ALIGN_LEFT, view.getId());
				param.addRule(RelativeLayout.BELOW, view.getId());
				// A left margin with ALIGN_LEFT pushes the bubble right: a 120 px wide view gives
				// 60, so the bubble starts at the view's horizontal centre.
				param.setMargins(viewDim[0]/2,0,0,0);
			}break;
			case Constants.ARROW_SIDE.UP_RIGHT:
			{
				tutMsg.setBackgroundResource(R.drawable.tutorial_bg_right);
				Drawable arrowDrawble = mAct.getResources().getDrawable(
						R.drawable.up);
				tutMsg.setCompoundDrawablesWithIntrinsicBounds(null, null,
						arrowDrawble, null);
				param.addRule(RelativeLayout.ALIGN_RIGHT, view.getId());
				param.addRule(RelativeLayout.BELOW, view.getId());
				// A right margin with ALIGN_RIGHT pulls the bubble's right edge left by half the
				// view width, mirroring UP_LEFT.
				param.setMargins(0,0,viewDim[0]/2,0);
			}break;
			case Constants.ARROW_SIDE.BOTTOM_LEFT:
			{
				tutMsg.setBackgroundResource(R.drawable.tutorial_bg_left);
				Drawable arrowDrawble = mAct.getResources().getDrawable(
						R.drawable.bottom);
				tutMsg.setCompoundDrawablesWithIntrinsicBounds(arrowDrawble,
					null, null, null);
				param.addRule(RelativeLayout.ALIGN_LEFT, view.getId());
				param.addRule(RelativeLayout.ABOVE, view.getId());
				param.setMargins(viewDim[0]/2,0,0,0);
			}break;
			case Constants.ARROW_SIDE.BOTTOM_RIGHT:
			{
				tutMsg.setBackgroundResource(R.drawable.tutorial_bg_right);
				Drawable arrowDrawble = mAct.getResources().getDrawable(
						R.drawable.bottom);
				tutMsg.setCompoundDrawablesWithIntrinsicBounds(null, null,
						arrowDrawble, null);
				param.addRule(RelativeLayout.ALIGN_RIGHT, view.getId());
				param.addRule(RelativeLayout.ABOVE, view.getId());
				param.setMargins(0,0,viewDim[0]/2,0);
			}break;
			case Constants.ARROW_SIDE.NO_ARROW:
			{
				tutMsg.setBackgroundResource(R.drawable.tutorial_bg_noarraw);
				param.addRule(RelativeLayout.CENTER_VERTICAL);
				param.addRule(RelativeLayout.CENTER_HORIZONTAL);
			}break;
			case Constants.ARROW_SIDE.TWO_ARROW:
			{
				tutMsg.setBackgroundResource(R.drawable.tutorial_bg_2arrows);
				// TWO_ARROW spans the full width, centred in both directions, with the 2-arrow
				// background.
				param.width = LayoutParams.FILL_PARENT;
				tutMsg.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL );
				param.addRule(RelativeLayout.CENTER_VERTICAL);
				param.addRule(RelativeLayout.CENTER_HORIZONTAL);
			}break;
		}
		
		// Margins are set only in the four up and down cases, so LEFT, RIGHT and NO_ARROW keep the
		// default zero margins.
		tutMsg.setLayoutParams(param);
		sharedPrefs.setTutorialStatus(tutorial, TUTORIAL_STATUS.SHOWING);

	}
	/**
	 * Used for any layout that is not a RelativeLayout: turns the view's on-screen position and
	 * size into absolute margins and lets showTutorialActivityAtPos place the bubble.
	 */
	private void showTutorialActivityForFrameLayout(View view, String tutorial,
			int textResId, int arrowSide) {
		int parent_container[] = { 0, 0 };

		// The margins are measured from rootLayout's top-left, so these screen coordinates match
		// the view's position only when rootLayout starts at the screen's origin.
		view.getLocationOnScreen(parent_container);

		int[] margin = new int[2];
		margin[0] = parent_container[0];
		margin[1] = parent_container[1];
		int[] viewDim = {view.getWidth(), view.getHeight()};
		showTutorialActivityAtPos(margin, viewDim, tutorial, textResId, arrowSide);
	}
	
	
	
	/**
	 * Positions the bubble only by left and top margins from rootLayout's top-left, with margin as
	 * the target's position and viewDim as its width and height. The cast needs params that extend
	 * MarginLayoutParams, which the generated params of RelativeLayout and FrameLayout both do.
	 */
	private void showTutorialActivityAtPos(int[] margin, int[] viewDim, String tutorial,
			int textResId, int arrowSide){
		

		tutMsg = new TextView(mAct);
		tutMsg.setText(textResId);
		tutMsg.setTextColor(mAct.getResources().getColor(R.color.red));
		tutMsg.setTextSize(18);
		rootLayout.addView(tutMsg);

		MarginLayoutParams param = (MarginLayoutParams) tutMsg.getLayoutParams();
		param.width = LayoutParams.WRAP_CONTENT;
		param.height = LayoutParams.WRAP_CONTENT;
		
		// Only LEFT, RIGHT, UP_LEFT and BOTTOM_LEFT are handled. Any other value leaves the bubble
		// with no background, no arrow and no margins.
		switch (arrowSide) {
			case Constants.ARROW_SIDE.LEFT: 
			{
				tutMsg.setBackgroundResource(R.drawable.tutorial_bg_left);
				Drawable arrowDrawble = mAct.getResources().getDrawable(
						R.drawable.left);
				tutMsg.setCompoundDrawablesWithIntrinsicBounds(arrowDrawble,
						null, null, null);
				// Starts the bubble at the view's right edge: position {100, 300} with width 80
				// gives left 180, top 300.
				param.setMargins(margin[0]+viewDim[0], margin[1], 0, 0);
			}break;
			case Constants.ARROW_SIDE.RIGHT: 
			{
				tutMsg.setBackgroundResource(R.drawable.tutorial_bg_right);
				Drawable arrowDrawble = mAct.getResources().getDrawable(
						R.drawable.right);
				tutMsg.setCompoundDrawablesWithIntrinsicBounds(null, null,
						arrowDrawble, null);
				// The bubble's top-left is put at the view's top-left, with no shift by the
				// bubble's own width.
				param.setMargins(margin[0], margin[1], 0, 0);
			}break;
			case Constants.ARROW_SIDE.UP_LEFT:
			{
				tutMsg.setBackgroundResource(R.drawable.tutorial_bg_left);
				Drawable arrowDrawble = mAct.getResources().getDrawable(
						R.drawable.up);
				tutMsg.setCompoundDrawablesWithIntrinsicBounds(arrowDrawble,
					null, null, null);
				// Below the view and from its middle: position {100, 300} and size {80, 40} give
				// left 140, top 340.
				param.setMargins(margin[0]+viewDim[0]/2, margin[1]+viewDim[1], 0, 0);
			}break;
			case Constants.ARROW_SIDE.BOTTOM_LEFT:
			{
				tutMsg.setBackgroundResource(R.drawable.tutorial_bg_left);
				Drawable arrowDrawble = mAct.getResources().getDrawable(
						R.drawable.bottom);
				tutMsg.setCompoundDrawablesWithIntrinsicBounds(arrowDrawble,
					null, null, null);
				// Above the view: top is the view's top minus the pixel value
				// Util.convertDpToPixel returns for 70, a fixed height that does not depend on the
				// bubble's measured size.
				param.setMargins(margin[0]+viewDim[0]/2, margin[1] - (int)Util.convertDpToPixel(70, mAct), 0, 0);
			}break;
		}
		
		tutMsg.setLayoutParams(param);
		sharedPrefs.setTutorialStatus(tutorial, TUTORIAL_STATUS.SHOWING);
	}


	/**
	 * Removes the bubble if there is one and records DISMISSED even when none is attached, which
	 * is what unlocks the next step in getPreviousStep's chain.
	 */
	private void dismissTutorial(String tutorial) {
		if (tutMsg != null)
			rootLayout.removeView(tutMsg);
		tutMsg = null;
		sharedPrefs.setTutorialStatus(tutorial, TUTORIAL_STATUS.DISMISSED);
	}

	// A step may only be shown once the step returned here has been dismissed.
	private String getPreviousStep(String tutorial) {
		// previousStep stays null; the first step begin_map_tut returns it, so that step has no
		// prerequisite and can be shown whenever the tutorial is not finished.
		String previousStep = null;
		
		
		//Map Tutorial
		if(tutorial.equals("Tutorial.begin_map_tut"))
			return previousStep;
		if(tutorial.equals("Tutorial.avtr_approach_a_tut"))
			return "Tutorial.begin_map_tut";
		if(tutorial.equals("Tutorial.enter_satchel1_tut"))
			return "Tutorial.avtr_approach_a_tut";
		
		//Satchel Tutorial
		if(tutorial.equals("Tutorial.begin_satchel_tut"))
			return "Tutorial.enter_satchel1_tut";
		if(tutorial.equals("Tutorial.bandit_building_click_tut"))
			return "Tutorial.begin_satchel_tut";
		if(tutorial.equals("Tutorial.train_bandit_tut"))
			return "Tutorial.bandit_building_click_tut";
		if(tutorial.equals("Tutorial.enter_map1_tut"))
			return "Tutorial.train_bandit_tut";
		if(tutorial.equals("Tutorial.point_avatar_tut"))
			return "Tutorial.enter_map1_tut";
		
		if(tutorial.equals("Tutorial.bandit_send_tut"))
			return "Tutorial.point_avatar_tut";
		if(tutorial.equals("Tutorial.bandit_award_claim_tut"))
			return "Tutorial.bandit_send_tut";
		if(tutorial.equals("Tutorial.warrior_prep_tut"))
			return "Tutorial.bandit_award_claim_tut";
		if(tutorial.equals("Tutorial.enter_satchel2_tut"))
			return "Tutorial.warrior_prep_tut";
		
		if(tutorial.equals("Tutorial.build_building_tut"))
			return "Tutorial.enter_satchel2_tut";

		//Warrior Tutorial
		
		if(tutorial.equals("Tutorial.army_build_tut"))
			return "Tutorial.build_building_tut";
		if(tutorial.equals("Tutorial.barrack_choose_tut"))
			return "Tutorial.army_build_tut";
		if(tutorial.equals("Tutorial.barrack_building_click_tut"))
			return "Tutorial.barrack_choose_tut";
		if(tutorial.equals("Tutorial.train_warrior_tut"))
			return "Tutorial.barrack_building_click_tut";
		if(tutorial.equals("Tutorial.enter_map2_tut"))
			return "Tutorial.train_warrior_tut";
		if(tutorial.equals("Tutorial.point_avatar2_tut"))
			return "Tutorial.enter_map2_tut";
		
		if(tutorial.equals("Tutorial.warrior_send_tut"))
			return "Tutorial.point_avatar2_tut";
		if(tutorial.equals("Tutorial.warrior_award_claim_tut"))
			return "Tutorial.warrior_send_tut";
		
		//Battle Tutorial
		
		if(tutorial.equals("Tutorial.avtr_approach_b_tut"))
			return "Tutorial.warrior_award_claim_tut";
		if(tutorial.equals("Tutorial.enter_attack_tut"))
			return "Tutorial.avtr_approach_b_tut";
		if(tutorial.equals("Tutorial.na_attack_tut"))
			return "Tutorial.enter_attack_tut";
		if(tutorial.equals("Tutorial.sa_attack_tut"))
			return "Tutorial.na_attack_tut";
		if(tutorial.equals("Tutorial.battle_actual_prep_tut"))
			return "Tutorial.sa_attack_tut";
		if(tutorial.equals("Tutorial.point_avatar3_tut"))
			return "Tutorial.battle_actual_prep_tut";
		if(tutorial.equals("Tutorial.na_sa_tut"))
			return "Tutorial.point_avatar3_tut";
		if(tutorial.equals("Tutorial.attack_award_claim_tut"))
			return "Tutorial.na_sa_tut";
		if(tutorial.equals("Tutorial.og_close_tut"))
			return "Tutorial.attack_award_claim_tut";
		if(tutorial.equals("Tutorial.attack_exit_tut"))
			return "Tutorial.og_close_tut";
		
		//Miners Tutorial
		
		if(tutorial.equals("Tutorial.train_prep_tut"))
			return "Tutorial.attack_exit_tut";
		if(tutorial.equals("Tutorial.enter_satchel4_tut"))
			return "Tutorial.train_prep_tut";
		if(tutorial.equals("Tutorial.miner_click_tut"))
			return "Tutorial.enter_satchel4_tut";
		if(tutorial.equals("Tutorial.gatherer_click_tut"))
			return "Tutorial.miner_click_tut";
		if(tutorial.equals("Tutorial.build_building2_tut"))
			return "Tutorial.gatherer_click_tut";
		if(tutorial.equals("Tutorial.gnome_build_tut"))
			return "Tutorial.build_building2_tut";
		if(tutorial.equals("Tutorial.sensei_choose_tut"))
			return "Tutorial.gnome_build_tut";
		if(tutorial.equals("Tutorial.click_sensei_train_avatar_tut"))
			return "Tutorial.sensei_choose_tut";
		if(tutorial.equals("Tutorial.train_avatar_tut"))
			return "Tutorial.click_sensei_train_avatar_tut";
		if(tutorial.equals("Tutorial.click_sensei_upg_sensei_tut"))
			return "Tutorial.train_avatar_tut";
		if(tutorial.equals("Tutorial.upgrade_sensei_tut"))
			return "Tutorial.click_sensei_upg_sensei_tut";
		if(tutorial.equals("Tutorial.enter_map5_tut"))
			return "Tutorial.upgrade_sensei_tut";
		if(tutorial.equals("Tutorial.final1_map_tut"))
			return "Tutorial.enter_map5_tut";
		// final2_map_tut closes the first part: achieving it sets tutorial1_Done, yet the chain
		// goes on into the daily-task and quest steps.
		if(tutorial.equals("Tutorial.final2_map_tut"))
			return "Tutorial.final1_map_tut";
		
		if(tutorial.equals("Tutorial.dailytasks_map_tut"))
			return "Tutorial.final2_map_tut";
		if(tutorial.equals("Tutorial.dailytasks_claim_tut"))
			return "Tutorial.dailytasks_map_tut";
		if(tutorial.equals("Tutorial.dailytasks_cancel_tut"))
			return "Tutorial.dailytasks_claim_tut";
		if(tutorial.equals("Tutorial.quests_map_tut"))
			return "Tutorial.dailytasks_cancel_tut";
		if(tutorial.equals("Tutorial.quests_claim_tut"))
			return "Tutorial.quests_map_tut";
		// quest_cancel_tut is the last step; achieving it sets tutorial2_Done and stops the whole
		// tutorial.
		if(tutorial.equals("Tutorial.quest_cancel_tut"))
			return "Tutorial.quests_claim_tut";
	
		// Any mark not listed also gets null, so an unknown step has no prerequisite and is shown
		// whenever it is not yet dismissed.
		return previousStep;
	}

	/**
	 * Shows a step anchored to a view, with rule-based placement for a RelativeLayout and
	 * screen-position margins otherwise; returns true only when the bubble was shown. A step
	 * already SHOWING passes the checks, so calling again re-creates its bubble, for example in a
	 * new layout.
	 */
	public boolean handleTutorialStepShow(View view, String tutorial,
			int textResId, int arrowSide, ViewGroup layout) {
		// Both gates are read from storage on each call, so a dismissed step is never shown again,
		// even after the app restarts.
		if(!tutorial2_Done && !isTutorialDismissed(tutorial))
		{
			String prevTutorial = getPreviousStep(tutorial);
			// Example: for enter_satchel1_tut the predecessor is avtr_approach_a_tut; if that is
			// still SHOWING or NOT_SHOWN, nothing happens and false is returned.
			if(prevTutorial == null || isTutorialDismissed(prevTutorial))
			{
				// The old bubble belongs to the previous rootLayout, so it is removed before
				// rootLayout is replaced below; in the other order removeView would run on the new
				// layout and the old bubble would stay visible.
				if (tutMsg != null) {
					rootLayout.removeView(tutMsg);
					tutMsg = null;
				}
				rootLayout = layout;
				if(layout instanceof RelativeLayout)
					showTutorialActivityForRelative(view,
							tutorial, textResId, arrowSide);
				
				else
					showTutorialActivityForFrameLayout(view,
						tutorial, textResId, arrowSide);
				
				 return true;
			}
		}
		return false;
	}

	/**
	 * Variant for callers that want fixed offsets from the view; it always uses the RelativeLayout
	 * rules with margin as left and top.
	 */
	public boolean handleTutorialStepShow(int[] margin, View view, String tutorial,
			int textResId, int arrowSide, RelativeLayout layout) {
		if(!tutorial2_Done && !isTutorialDismissed(tutorial))
		{
			String prevTutorial = getPreviousStep(tutorial);
			if(prevTutorial == null || isTutorialDismissed(prevTutorial))
			{
				if (tutMsg != null) {
					rootLayout.removeView(tutMsg);
					tutMsg = null;
				}
				rootLayout = layout;
				
				showTutorialActivityForRelative(margin, view, tutorial,
							textResId, arrowSide);
				 return true;
			}
		}
		return false;
	}
	/**
	 * Shows a centred bubble without an arrow; a null view is passed, which the NO_ARROW case
	 * accepts.
	 */
	public boolean handleTutorialStepShowNoArrow(String tutorial,
			int textResId, RelativeLayout layout, final TutorialDoneListener listener) {
		if(!tutorial2_Done && !isTutorialDismissed(tutorial))
		{
			String prevTutorial = getPreviousStep(tutorial);
			if(prevTutorial == null || isTutorialDismissed(prevTutorial))
			{
				if (tutMsg != null) {
					rootLayout.removeView(tutMsg);
					tutMsg = null;
				}
				rootLayout = layout;
				
				showTutorialActivityForRelative(null, tutorial,
							textResId, Constants.ARROW_SIDE.NO_ARROW);
				// Clicking the bubble only notifies the listener, on every click; the step stays
				// SHOWING until something calls handleTutorialStepAcheived.
				tutMsg.setClickable(true);
				tutMsg.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						listener.OnTutorialCompleted();
					}});
				 return true;
			}
		}
		return false;
	}

	/**
	 * Shows a full-width, centred two-arrow bubble with no anchor view. The parameter is typed
	 * ViewGroup, but showTutorialActivityForRelative casts the params to
	 * RelativeLayout.LayoutParams, so a RelativeLayout has to be passed.
	 */
	public boolean handleTutorialStepShow2Arrows(String tutorial,
			int textResId, ViewGroup layout) {
		if(!tutorial2_Done && !isTutorialDismissed(tutorial))
		{
			String prevTutorial = getPreviousStep(tutorial);
			if(prevTutorial == null || isTutorialDismissed(prevTutorial))
			{
				if (tutMsg != null) {
					rootLayout.removeView(tutMsg);
					tutMsg = null;
				}
				rootLayout = layout;
				
				showTutorialActivityForRelative(null, tutorial,
							textResId, Constants.ARROW_SIDE.TWO_ARROW);
				 return true;
			}
		}
		return false;
	}
	/**
	 * Variant for callers that already know the target's position and size; it places the bubble
	 * by margins whatever the layout type.
	 */
	public boolean handleTutorialStepShow(int[] pos, int[] viewDim, String tutorial,
			int textResId, int arrowSide, ViewGroup layout) {
		if(!tutorial2_Done && !isTutorialDismissed(tutorial))
		{
			String prevTutorial = getPreviousStep(tutorial);
			if(prevTutorial == null || isTutorialDismissed(prevTutorial))
			{
				if (tutMsg != null) {
					rootLayout.removeView(tutMsg);
					tutMsg = null;
				}
				rootLayout = layout;
				
				showTutorialActivityAtPos(pos, viewDim, tutorial,
							textResId, arrowSide);
				 return true;
			}
		}
		return false;
	}
	

	/**
	 * Marks a step done only if it is SHOWING now: a step hidden by hideCurrentTutorial is still
	 * dismissed, while a NOT_SHOWN or DISMISSED step is ignored. The closing steps set their flag
	 * and log an analytics event before the status is written.
	 */
	public void handleTutorialStepAcheived(String tutorial) {

		if (!tutorial2_Done && isTutorialVisible(tutorial)) {
			if(tutorial.equals("Tutorial.final2_map_tut")) 
			{
				tutorial1_Done = true;
				logFlurryEvent(TutorialFlurry.Done1);
			}
			if(tutorial.equals("Tutorial.quest_cancel_tut")) 
			{
				tutorial2_Done = true;
				logFlurryEvent(TutorialFlurry.Done2);
			}
			// dismissTutorial removes whichever bubble is current, even if it belongs to another
			// step than the one achieved.
			dismissTutorial(tutorial);
		}

	}
	
	
	/**
	 * Removes the bubble without touching the stored status, so the step stays SHOWING: a handle
	 * method can show it again and it can still be achieved.
	 */
	public void hideCurrentTutorial(){
		if (tutMsg != null)
			rootLayout.removeView(tutMsg);
		tutMsg = null;
	}
	
	

	/**
	 * Sends one "Tutorial" event whose Level parameter is the enum constant's name, such as Done1;
	 * nothing is sent when Constants.FLURRY_ANALYTICS is false.
	 */
	public void logFlurryEvent(TutorialFlurry tutorialStep){
		if(Constants.FLURRY_ANALYTICS)
		{
			Map<String, String> flurryParams = new HashMap<String, String>();
			flurryParams.put("Level", tutorialStep.name());
			FlurryAgent.logEvent("Tutorial", flurryParams);
		}
	}
}
