/*
 * Shows a non-cancelable countdown for the rest of a death timeout, measured from a timestamp kept
 * in SharedPrefs, and then revives the player. showDialog works out the time left; if none remains
 * it revives at once without showing. Otherwise a one-second CountDownTimer updates the text on
 * each tick, and on finish it revives unless the activity is paused or finishing.
 * activityIsPausing closes the dialog and stops the timer without reviving.
 */
package com.talnevel.realworld;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.talnevel.realworld.model.SharedPrefs;
import com.talnevel.realworld.util.Constants;
import com.talnevel.realworld.util.Util;

public class DeadTimeoutDialog extends Dialog {
	
	TextView tvTimeOut; 
	CountDownTimer timer = null;
	BaseActivity mAct = null;
	long startTime;
	SharedPrefs shared;
	
	public DeadTimeoutDialog(BaseActivity act) {
		super(act);
		this.mAct = act;
		this.startTime = 0; 
		this.shared = new SharedPrefs(act);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}
	
	public void showDialog(){
		setContentView(R.layout.diag_timeout_msg);
		setCancelable(false); 
			
		tvTimeOut = (TextView)findViewById(R.id.tvTimeOut); 
		startTime = shared.getDeadTS(); 
		
		long currentTs = System.currentTimeMillis() ;
		long diff = (currentTs - startTime);
		// For example, with a 300000 ms timeout and death 30000 ms ago, 270000 ms are left and the
		// timer runs for that long.
		long timeoutLeft = Constants.DEAD_TIMEOUT_TIME - diff;
		if(timeoutLeft <= 0){
			dismissDialog(true);
		} else {
			timer = new CountDownTimer(timeoutLeft, Constants.CONVERSIONS.SEC_MILLI) {
				
				@Override
				public void onTick(long millisUntilFinished) {
					// Whole seconds remaining: 270000 ms gives 270, which is formatted for
					// display.
					int timeRemaining = ((int) millisUntilFinished) /Constants.CONVERSIONS.SEC_MILLI; 
					String output = Util.getTimerTimeFromSec(timeRemaining); 
					tvTimeOut.setText(output); 	
				}
	
				@Override
				public void onFinish() {
					if(!mAct.isPaused && ! mAct.isFinishing())
						dismissDialog(true);		
				}
			}.start();			
			show(); 
		}
	}
	
	public void activityIsPausing(){
		dismissDialog(false); 
	}
	
	/**
	 * Reviving clears the dead flag and timestamp, resets health, and restarts MainActivity in a
	 * new, cleared task so the earlier back stack is dropped. In debug builds health is then
	 * overwritten with 100.
	 */
	private void dismissDialog(boolean bringAlive){
		if(bringAlive){
			shared = new SharedPrefs(mAct);
			shared.setDead(false);
			shared.setDeadTs(0);
			MyApplication.profProc.SetHealthPts(mAct, Constants.INITIAL_HEALTH);
			if(Constants.DEBUG)
				MyApplication.profProc.SetHealthPts(mAct, 100);
			Intent intent = new Intent(mAct, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
			mAct.startActivity(intent);  
		}
		// timer is still null when the timeout had already passed in showDialog.
		if(timer != null)
			timer.cancel();
		dismiss(); 
	}
}
