/*
 * Holds two shared static instances, a StageRewards and an AdManager; both stay null until
 * createInstances builds them from the Application.
 */
package com.talnevel.realworld;

import android.app.Application;

import com.talnevel.realworld.advertisement.AdManager;

public class SingletonData
{
	public static StageRewards	stageRewardsState;
	
	public static AdManager adManager;

	/**
	 * Each call replaces both shared instances.
	 */
	public static void createInstances(Application con)
	{
	
		stageRewardsState = new StageRewards(con);
		
		adManager = new AdManager(con);
	}
	
	

}
