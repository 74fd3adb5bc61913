package com.talnevel.realworld;

import android.app.Application;

import com.talnevel.realworld.advertisement.AdManager;

public class SingletonData
{
	public static StageRewards	stageRewardsState;
	
	public static AdManager adManager;

	/**
	 * Returns nothing. Each call replaces both shared instances.
	 */
	public static void getInstance(Application con)
	{
	
		stageRewardsState = new StageRewards(con);
		
		adManager = new AdManager(con);
	}
	
	

}
