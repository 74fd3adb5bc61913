/*
 * Sets up app-wide state when the process starts. It loads the saved profile into a shared
 * ProfileProcessor, builds a table of four avatar looks, places starting buildings on the first
 * run, saves the profile, opens the APK expansion zip and creates the quest, daily-task and
 * shared-data singletons. onCreate fixes the order: the profile must be loaded before the avatars
 * are built, because each avatar reads the avatar level from it. Screens later fetch PNG images
 * from the expansion zip through getBitmapStreamOfExpansionFile. Static flags record whether an
 * activity is in the foreground, and an analytics tracker is created the first time it is
 * requested.
 */
package com.talnevel.realworld;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.android.vending.expansion.zipfile.APKExpansionSupport;
import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.talnevel.realworld.model.AvatarCommons;
import com.talnevel.realworld.model.BuildingDetails;
import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.model.SharedPrefs;
import com.talnevel.realworld.quests.DailyTaskController;
import com.talnevel.realworld.quests.QuestController;
import com.talnevel.realworld.shephertz.Services;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.Constants;
import com.talnevel.realworld.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class MyApplication extends Application {
	
	/**
	 * Set by activityResumed and cleared by activityPaused; it stays false until the first
	 * activityResumed call.
	 */
	private static boolean activityVisible;

	// The following line should be changed to include the correct property id.
	private static final String PROPERTY_ID = "UA-XXXXXXXX-X";
	  
	public static synchronized boolean isActivityVisible() {
	    return activityVisible;
	}

	public static void activityResumed() {
	    activityVisible = true;
	}

	public static void activityPaused() {
	    activityVisible = false;
	}
	
	/**
	 * Synchronized, so concurrent first callers share one tracker instead of each creating their
	 * own.
	 */
	synchronized public Tracker getDefaultTracker() {
	    if(mTracker==null)
	    	mTracker = GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID);
     
	    return mTracker;
	}
	
	/**
	 * Static, so every component reads the profile loaded in onCreate; it is null until onCreate
	 * runs.
	 */
	public static ProfileProcessor profProc = null;
	public static Services services;
	/**
	 * Stays null when the expansion zip cannot be opened, and then every stream lookup returns
	 * null.
	 */
	private ZipResourceFile expansionFile = null;
	private Tracker mTracker;
	
	@Override
	public void onCreate() {
		super.onCreate();
		if (Constants.FLURRY_ANALYTICS) {
			FlurryAgent.setLogEnabled(false);
			FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
		}
		// Must come before loadAvatars, which calls profProc.getProfile() for the avatar level.
		profProc = new ProfileProcessor();
		profProc.loadProfileFromPref(this);
		services = Services.getInstance(this);
		
		loadAvatars();
		
		runForFirstTime();
		// Runs after runForFirstTime so that buildings added on the first run are saved together
		// with the loaded profile.
		profProc.saveCharactersProfile(this);
		// Main expansion version 24 and patch version 0. On failure only a stack trace is printed
		// and expansionFile stays null.
		try {
            /*
             *   Get the Main Expansion file
             */
            expansionFile = APKExpansionSupport.getAPKExpansionZipFile(this, 24 , 0);
            if(expansionFile==null){
            	Toast.makeText(this, "Expension file not available...Try again after 30 min or redownload app", Toast.LENGTH_LONG).show();
            }
		}
        catch (IOException e) {
              e.printStackTrace();  
        }
		DailyTaskController.getInstance(this);
		QuestController.getInstance(this);
		SingletonData.createInstances(this);
	}
	
	/*
	 * Returns a stream for a file inside the expansion file, or null on failure
	 */
	public InputStream getInputStreamOfExpansionFile(String name){
				InputStream is = null;
				// A null expansionFile throws NullPointerException here; it is caught by the
				// general catch, so every failure returns null.
				try{
					is = expansionFile.getInputStream("ExpansionFile/"+name);
				}catch(IOException e){
				}catch (Exception ex){
				}
		return is;
	}
	
	/*
	 * Function to get bitmap from expansion file
	 */
	public Bitmap getBitmapStreamOfExpansionFile(String fileName){
		// Decoding scales each image from inDensity to inTargetDensity. For example, on a 240 dpi
		// screen a 480 dpi source comes out at half its pixel size.
		BitmapFactory.Options bfo=new BitmapFactory.Options();
		DisplayMetrics metrics = this.getResources().getDisplayMetrics();
		
		
		bfo.inScreenDensity = metrics.densityDpi;
		bfo.inTargetDensity = metrics.densityDpi;
        // Both branches set the same source density of 480 dpi.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            bfo.inDensity = 480;
        } else {
            bfo.inDensity = 480;
        }
	 	// The name is trimmed and ".png" is added, so callers pass bare names such as "hero" for
	 	// "ExpansionFile/hero.png". A null stream is passed on to decodeStream, and the close
	 	// below is then skipped.
	 	InputStream is = getInputStreamOfExpansionFile(fileName.trim()+".png");
	 	Bitmap bm=BitmapFactory.decodeStream(is,null,bfo);
	 	try {
	 		if (is != null)
	 			is.close();
	 	} catch (IOException e) {
	 	}
	 	return bm;
	}

	
	/**
	 * Keyed by lookId, from 0 to 3. The same AvatarCommons objects are kept, so fields set after
	 * put still reach the map entries.
	 */
	public static HashMap<Integer, AvatarCommons> avatarCommons_m = new HashMap<Integer, AvatarCommons>();
	/**
	 * Fills avatarCommons_m with one entry per look, pairing a login thumbnail, direction-specific
	 * animation constants and a team class.
	 */
	private void loadAvatars() {
		
		AvatarCommons ac = new AvatarCommons();
		ac.lookId = 0;
		ac.login_thumb = R.drawable.tech1_login;
		ac.char_anim_walk_NE = CharactersConstants.AVATAR_CHRCTR.TECH1.CHAR_ANIM_WALK_NE;
		ac.char_anim_walk_NW = CharactersConstants.AVATAR_CHRCTR.TECH1.CHAR_ANIM_WALK_NW;
		ac.char_anim_walk_SE = CharactersConstants.AVATAR_CHRCTR.TECH1.CHAR_ANIM_WALK_SE;
		ac.char_anim_walk_SW = CharactersConstants.AVATAR_CHRCTR.TECH1.CHAR_ANIM_WALK_SW;
		ac.char_anim_na_NE = CharactersConstants.AVATAR_CHRCTR.TECH1.CHAR_ANIM_NA_NE;
		ac.char_anim_na_NW = CharactersConstants.AVATAR_CHRCTR.TECH1.CHAR_ANIM_NA_NW;
		ac.char_anim_na_SE = CharactersConstants.AVATAR_CHRCTR.TECH1.CHAR_ANIM_NA_SE;
		ac.char_anim_na_SW = CharactersConstants.AVATAR_CHRCTR.TECH1.CHAR_ANIM_NA_SW;
		ac.char_anim_sa_NE = CharactersConstants.AVATAR_CHRCTR.TECH1.CHAR_ANIM_SA_NE;
		ac.char_anim_sa_NW = CharactersConstants.AVATAR_CHRCTR.TECH1.CHAR_ANIM_SA_NW;
		ac.char_anim_sa_SE = CharactersConstants.AVATAR_CHRCTR.TECH1.CHAR_ANIM_SA_SE;
		ac.char_anim_sa_SW = CharactersConstants.AVATAR_CHRCTR.TECH1.CHAR_ANIM_SA_SW;
		ac.char_anim_sa_target = CharactersConstants.AVATAR_CHRCTR.TECH1.CHAR_ANIM_SA_TARGET;

		// The still frame is the first file of the south-west walk frames at the profile's current
		// avatar level.
		ac.steady_frame_file = ac.getWalkFramesFilesByDir(CharactersConstants.ANIM_DIR.SW,getResources(),profProc.getProfile().getAvatarLevel())[0];
		avatarCommons_m.put(ac.lookId, ac);
		// Set after put, but the map holds this same object, so look 0 still gets its team.
		ac.team = CharactersConstants.AvatarClass.TECH;

		ac = new AvatarCommons();
		ac.lookId = 1;
		ac.login_thumb = R.drawable.mag1_login;
		ac.char_anim_walk_NE = CharactersConstants.AVATAR_CHRCTR.MAG1.CHAR_ANIM_WALK_NE;
		ac.char_anim_walk_NW = CharactersConstants.AVATAR_CHRCTR.MAG1.CHAR_ANIM_WALK_NW;
		ac.char_anim_walk_SE = CharactersConstants.AVATAR_CHRCTR.MAG1.CHAR_ANIM_WALK_SE;
		ac.char_anim_walk_SW = CharactersConstants.AVATAR_CHRCTR.MAG1.CHAR_ANIM_WALK_SW;
		ac.char_anim_na_NE = CharactersConstants.AVATAR_CHRCTR.MAG1.CHAR_ANIM_NA_NE;
		ac.char_anim_na_NW = CharactersConstants.AVATAR_CHRCTR.MAG1.CHAR_ANIM_NA_NW;
		ac.char_anim_na_SE = CharactersConstants.AVATAR_CHRCTR.MAG1.CHAR_ANIM_NA_SE;
		ac.char_anim_na_SW = CharactersConstants.AVATAR_CHRCTR.MAG1.CHAR_ANIM_NA_SW;
		ac.char_anim_sa_target = CharactersConstants.AVATAR_CHRCTR.MAG1.CHAR_ANIM_SA_TARGET;
		ac.steady_frame_file = ac.getWalkFramesFilesByDir(CharactersConstants.ANIM_DIR.SW,getResources(),profProc.getProfile().getAvatarLevel())[0];
		ac.team = CharactersConstants.AvatarClass.MAG;
		avatarCommons_m.put(ac.lookId, ac);
		
		
		ac = new AvatarCommons();
		ac.lookId = 2;
		ac.login_thumb = R.drawable.tech2_login;
		ac.char_anim_walk_NE = CharactersConstants.AVATAR_CHRCTR.TECH2.CHAR_ANIM_WALK_NE;
		ac.char_anim_walk_NW = CharactersConstants.AVATAR_CHRCTR.TECH2.CHAR_ANIM_WALK_NW;
		ac.char_anim_walk_SE = CharactersConstants.AVATAR_CHRCTR.TECH2.CHAR_ANIM_WALK_SE;
		ac.char_anim_walk_SW = CharactersConstants.AVATAR_CHRCTR.TECH2.CHAR_ANIM_WALK_SW;
		ac.char_anim_na_NE = CharactersConstants.AVATAR_CHRCTR.TECH2.CHAR_ANIM_NA_NE;
		ac.char_anim_na_NW = CharactersConstants.AVATAR_CHRCTR.TECH2.CHAR_ANIM_NA_NW;
		ac.char_anim_na_SE = CharactersConstants.AVATAR_CHRCTR.TECH2.CHAR_ANIM_NA_SE;
		ac.char_anim_na_SW = CharactersConstants.AVATAR_CHRCTR.TECH2.CHAR_ANIM_NA_SW;
		ac.char_anim_sa_NE = CharactersConstants.AVATAR_CHRCTR.TECH2.CHAR_ANIM_SA_NE;
		ac.char_anim_sa_NW = CharactersConstants.AVATAR_CHRCTR.TECH2.CHAR_ANIM_SA_NW;
		ac.char_anim_sa_SE = CharactersConstants.AVATAR_CHRCTR.TECH2.CHAR_ANIM_SA_SE;
		ac.char_anim_sa_SW = CharactersConstants.AVATAR_CHRCTR.TECH2.CHAR_ANIM_SA_SW;
		ac.steady_frame_file = ac.getWalkFramesFilesByDir(CharactersConstants.ANIM_DIR.SW,getResources(),profProc.getProfile().getAvatarLevel())[0];
		ac.team = CharactersConstants.AvatarClass.TECH;
		avatarCommons_m.put(ac.lookId, ac);
		
		
		ac = new AvatarCommons();
		ac.lookId = 3;
		ac.login_thumb = R.drawable.mag2_login;
		ac.char_anim_walk_NE = CharactersConstants.AVATAR_CHRCTR.MAG2.CHAR_ANIM_WALK_NE;
		ac.char_anim_walk_NW = CharactersConstants.AVATAR_CHRCTR.MAG2.CHAR_ANIM_WALK_NW;
		ac.char_anim_walk_SE = CharactersConstants.AVATAR_CHRCTR.MAG2.CHAR_ANIM_WALK_SE;
		ac.char_anim_walk_SW = CharactersConstants.AVATAR_CHRCTR.MAG2.CHAR_ANIM_WALK_SW;
		ac.char_anim_na_NE = CharactersConstants.AVATAR_CHRCTR.MAG2.CHAR_ANIM_NA_NE;
		ac.char_anim_na_NW = CharactersConstants.AVATAR_CHRCTR.MAG2.CHAR_ANIM_NA_NW;
		ac.char_anim_na_SE = CharactersConstants.AVATAR_CHRCTR.MAG2.CHAR_ANIM_NA_SE;
		ac.char_anim_na_SW = CharactersConstants.AVATAR_CHRCTR.MAG2.CHAR_ANIM_NA_SW;
		ac.char_anim_sa_NE = CharactersConstants.AVATAR_CHRCTR.MAG2.CHAR_ANIM_SA_NE;
		ac.char_anim_sa_NW = CharactersConstants.AVATAR_CHRCTR.MAG2.CHAR_ANIM_SA_NW;
		ac.char_anim_sa_SE = CharactersConstants.AVATAR_CHRCTR.MAG2.CHAR_ANIM_SA_SE;
		ac.char_anim_sa_SW = CharactersConstants.AVATAR_CHRCTR.MAG2.CHAR_ANIM_SA_SW;
		ac.char_anim_sa_target = CharactersConstants.AVATAR_CHRCTR.MAG2.CHAR_ANIM_SA_TARGET;

		ac.steady_frame_file = ac.getWalkFramesFilesByDir(CharactersConstants.ANIM_DIR.SW,getResources(),profProc.getProfile().getAvatarLevel())[0];
		ac.team = CharactersConstants.AvatarClass.MAG;
		avatarCommons_m.put(ac.lookId, ac);
		
	}
	
	
	/**
	 * Stores the installed version code when it is higher than the saved one, and on the first run
	 * places the starting buildings.
	 */
	private void runForFirstTime() {
	 // Get current version code
	 int currentVersion = 0;
	 // If the package cannot be found, currentVersion stays 0, which is never greater than a saved
	 // version of 0 or more.
	 try {
	  PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(),
		    0);
	  currentVersion = pInfo.versionCode;
	 } catch (PackageManager.NameNotFoundException e) {
		 Util.logToast(this, "MyApplication", e.toString(),Toast.LENGTH_LONG);
		 e.printStackTrace();
	 }
	 // Get saved version code
	 SharedPrefs sharedPref = new SharedPrefs(this);

	 // Check for first run or upgrade
	 if (currentVersion > sharedPref.getVersion()) {

	  // save the new version code
	  sharedPref.setVersion(currentVersion);
	 }
	 
	 
	 // The first-run flag is independent of the version check, so an upgrade alone never places
	 // buildings.
	 if (sharedPref.isFirstRun()) {
	  // Do first run stuff here then set 'firstrun' as false
		 sharedPref.setFirstRun(false);
		 // Offsets are scaled by the ratio of screen dpi to 480. For example, 240 dpi gives 0.5.
		 DisplayMetrics metrics = this.getResources().getDisplayMetrics();
		 double fractionDensity = 1.0;
		 
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
		        fractionDensity = metrics.densityDpi / 480.0;
		    } else {
		        fractionDensity = metrics.densityDpi / 480.0;
		    }
		 
		 
		 // Traced at ratio 0.5: the miner goes at (20,20), the gatherer at (120,20) and a builder
		 // at (320,20). A second builder goes at (10,125) and the bandit at (110,125). The first
		 // row's starting 20 is not scaled.
		 int x = 20,y=20;
		 createEssentialBuildingAndCharacter(x,y,CharactersConstants.GNOME.MINER_DETAILS.MINER,true);
		 x+= (int) (200*fractionDensity);
		 createEssentialBuildingAndCharacter(x,y,CharactersConstants.GNOME.GATHERER_DETAILS.GATHERER,true);x+= (int) (400*fractionDensity);
		 createEssentialBuildingAndCharacter(x,y,CharactersConstants.GNOME.BUILDER_DETAILS.BUILDER,true);
		 x=(int) (20*fractionDensity); y+= (int) (210*fractionDensity);createEssentialBuildingAndCharacter(x,y,CharactersConstants.GNOME.BUILDER_DETAILS.BUILDER,true);x+= (int) (200*fractionDensity);
		 // The bandit's building is placed with withChrctr false, so no character is created for
		 // it.
		 createEssentialBuildingAndCharacter(x,y,CharactersConstants.GNOME.BANDIT_DETAILS.BANDIT,false);
		 
		 
	 }
	}
	
	/**
	 * Adds a building of the given id at point (x,y), at level 0 and already finished, to the
	 * shared profile. It creates a character only when asked and the building's type is GNOME.
	 */
	private void createEssentialBuildingAndCharacter(int x,int y,int buildId, boolean withChrctr) {
		Point p = new Point();p.x=x;p.y=y;
		 BuildingDetails buildingDet = BuildingDetails.getInstanceFromBuildId(buildId);
		 // setBuildId is called again on the object the factory returned for the same id.
		 buildingDet.setBuildId(buildId);buildingDet.setLevel(0);
		 buildingDet.setSatchelPoint(p);buildingDet.setBeingBuilt(false);
		 profProc.addBuilding(buildingDet);
		 CharacterDetail chr;
		 // Both conditions are needed: withChrctr alone adds no character to a building whose type
		 // is not GNOME.
		 if ((buildingDet.getType() == CharactersConstants.characterClass.GNOME) && withChrctr){
			 chr = buildingDet.createCharacter(buildId);
			 buildingDet.addCharacter(chr);
		 }
	}
	

	
	
}
