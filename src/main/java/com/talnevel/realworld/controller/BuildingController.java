/*
 * Base for the per-building controllers that the activity calls to fetch building details, collect
 * bottom buttons on a tap, route bottom button clicks, run periodic updates and build info
 * dialogs. It also holds the building's on-screen view and shared helpers for currency broadcasts,
 * tutorial steps, time formatting and stat percentages.
 */
package com.talnevel.realworld.controller;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.talnevel.realworld.BaseActivity;
import com.talnevel.realworld.SatchelActivity;
import com.talnevel.realworld.model.BuildingDetails;
import com.talnevel.realworld.model.ButtonInfo;
import com.talnevel.realworld.model.MovableStatefullView;
import com.talnevel.realworld.model.MovableView;
import com.talnevel.realworld.util.Util;

import java.util.ArrayList;

public abstract class BuildingController {
	
	/**
	 * Set through setBuildingImageView. The update methods below dereference it, and the state
	 * methods need it to be a MovableStatefullView.
	 */
	protected MovableView ivBuilding = null;
	
	
	public abstract BuildingDetails getBuilding();
	
	//Returns whether it is being handled or not (true means being handled here and further handling by activity should not be done)
	public abstract boolean handleSingleClick(SatchelActivity act, ArrayList<ButtonInfo> buttons);
	/**
	 * The default ignores the click; subclasses that add buttons in handleSingleClick override it.
	 */
	public void OnBottomButtonClicked(SatchelActivity act, int buttonId) {
		
	}
	
	abstract public void performUpdate(SatchelActivity act);
	abstract public Dialog getInfoDialog(Activity act, boolean upgrade);
	
	public void setBuildingImageView(MovableView pIvBuilding) {
		ivBuilding = pIvBuilding;
	}
	
	public void updateBuildingImageViewResID(int resID){
		ivBuilding.setAnimationId(resID);
	}
	
	public void updateBuildingState(int state) {
		((MovableStatefullView)ivBuilding).setStateDrawable(state);
	}
	public void updateBuildingStateToNext() {
		((MovableStatefullView)ivBuilding).setNextStateDrawable();
	}
	
	protected void updateCurrencyGui(Context con) {
		Intent intent = new Intent("com.talnevel.realworld.UPDATE_CURRENCY");
		con.sendBroadcast(intent);
	}
	
	protected void updateTutorial(BaseActivity baseAct, String tutorial) {
		baseAct.handleTutorialStepDone(tutorial);
	}
	
	protected String getBuildTime(int buildTime){
		return Util.getBuildTime(buildTime);
	}
	/**
	 * Gives the value at the given level as a truncated percentage of the value at the max level:
	 * 50 against 200 gives 25.
	 */
	protected int getProgressPerc(int[] array, int levelInQuestion, int maxLevel){
		double actual = array[levelInQuestion];
		double max = array[maxLevel];
		return (int)(actual/max * 100D);
	}

}
