/*
 * Common base for the game's activities. On creation it computes a display scale, takes the shared
 * ProfileProcessor from MyApplication, prepares a partial wake lock and builds a controller for
 * every building in the profile. On pause it saves the profile. It also hosts purchasing:
 * startPurchasing creates a SubscriptionChecker, and activity results are routed to that checker
 * before the default handling.
 */
package com.talnevel.realworld;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.DisplayMetrics;

import com.android.vending.billing.util.SubscriptionChecker;
import com.talnevel.realworld.controller.ControllersMappingHandler;
import com.talnevel.realworld.model.BuildingDetails;

public abstract class BaseActivity extends AbstractBaseActivity
{

	protected Tutorial tutorial_m;
	protected ProfileProcessor profProcessor_m;
	protected ControllersMappingHandler mBuildCntrlHandler;

	/**
	 * Screen density scaled against 480 dpi, e.g. 240 dpi gives 0.5 and 480 dpi gives 1.0.
	 */
	protected double fractionDensity = 1.0;

	PowerManager.WakeLock mWakeLock;
	SubscriptionChecker subChecker = null;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// This is to check the current density for the mobile.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		if (Build.VERSION.SDK_INT >= 16)
		{
			fractionDensity = (metrics.densityDpi) / 480.0;
		}
		else
		{
			fractionDensity = (metrics.densityDpi) / 480.0;
		}

		isPaused = false;

		MyApplication application = (MyApplication) getApplication();

		// MyApplication.profProc must already be set, since its profile is read a few lines below.
		profProcessor_m = MyApplication.profProc;

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// The lock is only created here; getWakeLock hands it out, and the holder decides when to
		// acquire it.
		mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getString(R.string.app_name));

		mBuildCntrlHandler = new ControllersMappingHandler(this);
		for (BuildingDetails buildDet : profProcessor_m.getProfile().getBuildings())
		{
			mBuildCntrlHandler.addControllerFromBuilding(buildDet, true);
		}
	}

	public Tutorial getTutorialObject()
	{
		return tutorial_m;
	}

	/**
	 * tutorial_m is never assigned in this class, so a subclass must set it before this is called.
	 */
	public void handleTutorialStepDone(String tutorial)
	{
		tutorial_m.handleTutorialStepAcheived(tutorial);
	}

	public PowerManager.WakeLock getWakeLock()
	{
		return mWakeLock;
	}

	public void onPause()
	{
		super.onPause();
		// Runs after super.onPause, which has already set isPaused, so every pause persists the
		// profile.
		profProcessor_m.saveAllProfile(this);
	}

	public void onDestroy()
	{
		super.onDestroy();
	}

	public void onSaveInstanceState(Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);

	}

	public ProfileProcessor getProfileProcessor()
	{
		return profProcessor_m;
	}

	public void startPurchasing(String iapProduct, LicenseCallBack lCallBack)
	{
		// A new checker is created on every call, replacing any earlier one, and doCheck starts
		// it.
		subChecker = new SubscriptionChecker(this, lCallBack);
		subChecker.doCheck();
	}

	public void purchaseIap(String iapProduct)
	{
		// Needs startPurchasing to have run first, since subChecker starts null.
		subChecker.purchaseIap(iapProduct);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (subChecker != null)
		{
			// Results the checker does not claim go to the default Activity handling, as do all
			// results when no purchase has started.
			if (subChecker.onActivityResult(requestCode, resultCode, data) == false)
			{
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
		else
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
