/*
 * Holds app-wide settings and identifiers: timing and distance tuning values, starting and maximum
 * player resources, intent action names and extra keys, push message types, tutorial marker keys,
 * and the quest, daily-task and stage-reward tables. Many fields are static but not final, so any
 * code can reassign them at run time and every reader then sees the new value, while the action
 * strings and the integer code groups are final. Some initializers read values from
 * CharactersConstants, so those values are fixed when this class is loaded.
 */
package com.talnevel.realworld.util;

import com.talnevel.realworld.R;

/**
 * General Constants for the Application
 */
public class Constants {
	// General
	public static boolean DEBUG = false;
	/**
	 * Plain boolean switches; since they are not final, code can flip them while the app runs.
	 */
	public static boolean DISABLE_SENSOR_DEBUG = false;
	public static boolean GOOGLE_ANALYTICS = true;
	public static boolean FLURRY_ANALYTICS = true;
	public static int STORY_TIME = 6000;  // Duration for a story slide to appear (6 seconds)
	public static int FRAMES_ANIM_DURATION = 150;
	
	public static int LOCATION_BLUETOOH_MIN_PROGRESS_TO_ATTACK = 70;
	
	public static int MIN_DIST_TO_ATTACK = 10; // meters
	public static int MAP_DEFAULT_ZOOM = 15;   // Default Zoom for the map
	public static int MAP_PLACEMENT_ZOOM = 14; // Zoom Level for the placement screen
	public static int MAP_TUTORIAL_ZOOM = 17; // Zoom Level for the tutorial
	
	public static int USER_ID_CHAR_LENGTH = 12; // The number of chars of the userId string.
	public static int PASS_CHAR_LENGTH = 8;  // The number of chars of the pass string.
	
	public static String PREFS_NAME = "prefs";
	public static int ANIMATION_DURATION = 3000;
	public static int MARKER_ANIMATION_DURATION_OFFSET = 0;
	/**
	 * Sentinel for "no value": getIndexFromCharId returns it when an id is not found,
	 * getGridNoLvlChar returns it for classes without a grid, and STAGE_REWARDS holds it in its
	 * first two entries. It is an ordinary int, so callers must compare against it before using a
	 * result as an array index.
	 */
	public static int INVALID = 999999999;
	public static int MAX_GEOFENCES = 2;
	public static int GEOFENCE_RADIUS = 200; // meters

	/**
	 * Enum ordinals follow declaration order, NORMAL = 0 up to DECOY = 4, so reordering the
	 * constants changes any stored ordinal.
	 */
	public enum MODE {
		// Map is in normal mode
		NORMAL,
		// Map is in attack mode
		ATTACK,
		// Map is in shield choice mode
		SHIELD_CHOICE,
		// Map is in avatar placement mode
		PLACEMENT,
		// Attack on decoy target is initiated (user clicked on it)
		DECOY,
	}
	
	//Tutorial Status (Shown/Showing/Not dismissed)
	public enum TUTORIAL_STATUS{
		/**
		 * Ordinals run NOT_SHOWN = 0, SHOWING = 1, DISMISSED = 2 in declaration order.
		 */
		NOT_SHOWN,
		SHOWING,
		DISMISSED
	}
	
	/**
	 * Location constants 
	 */
	public static class LOCATION_RADIUS{
		//Public Location radius (m) for all markers
		public static int LOCATION_RADIUS_USERS = 40;
		//Radious for brackets creation (m)
		public static int [] BRACKETS_RADIOUS = {1000, 10000, 20000};
		//Maximum Public Location radius (m) for the sample given
		public static int LOCATION_BLUETOOH_MAX_RADIUS = 80;
		//Maximum Public Location radius (m) for treasures 
		public static int LOCATION_TREASURE_MAX_RADIUS = 10;
	}
	
	/**
	 * Update periods in milliseconds; UPD_INTERVALS holds 5 s, 30 s, 60 s and 120 s.
	 */
	public static class LOCATION_TIMES{
		public static int [] UPD_INTERVALS = {5000, 30000, 60000, 120000};
		//Location update times (ms)
		public static int MY_LOCATION_UPD = LOCATION_TIMES.UPD_INTERVALS[1];
		/**
		 * MY_LOCATION_UPD and this field both take UPD_INTERVALS[1] = 30000 ms; static
		 * initializers run top to bottom, so the array must stay declared above them.
		 */
		public static int USERS_LOCATION_UPD = LOCATION_TIMES.UPD_INTERVALS[1];
		/**
		 * 24 h × 3600 s × 1000 ms = 86400000 ms.
		 */
		public static int TREASURES_LOCATION_UPD = 86400000; // 24 hours
	}
	
	public static final int LOC_DIST_THREASHOLD = 5; //m
	
	/**
	 * Codes 0 to 9, each distinct; being final int constants they can serve as switch case labels.
	 */
	public static class ARROW_SIDE{
		public static final int RIGHT = 0;
		public static final int LEFT = 1;
		public static final int UP_CENTER = 2;
		public static final int UP_LEFT = 3;
		public static final int UP_RIGHT = 4;
		public static final int BOTTOM_CENTER = 5;
		public static final int BOTTOM_LEFT = 6;
		public static final int BOTTOM_RIGHT = 7;
		public static final int NO_ARROW = 8;
		public static final int TWO_ARROW = 9;
	}
	
	/** Markers Titles **/
	public static class MARKER_TITLE {
		/**
		 * Final String constants, so the compiler inlines their values into any class that uses
		 * them.
		 */
		public static final String TREASURE = "Treasure";
		public static final String TUTORIAL_STEP1 = "AvatarTutorial1";
		public static final String TUTORIAL_STEP2 = "AvatarTutorial2";
	}
	
	/**
	 * Notification constants 
	 */
	public static class NOTIF_MSG
	{
		//Attack messages
		public static final int BANDIT_ATTACK = 0;
		/**
		 * Codes 0 to 5 counting BANDIT_ATTACK above, each distinct.
		 */
		public static final int BANDIT_DEFENDED = 1;
		public static final int BANDIT_STOLEN = 2;
		public static final int BANDIT_KILLED = 3;
		public static final int BANDIT_SUCCESS = 4;
		public static final int WARRIOR_ATTACK = 5;
	}
	
	/**
	 * Local Alarms
	 */
	public static final String ALARM_DECOY_ACTION = "com.talnevel.realworld.ALARM_DECOY_ACTION";
	/**
	 * Every alarm action name carries the package prefix.
	 */
	public static final String ALARM_BANDIT_ACTION = "com.talnevel.realworld.ALARM_BANDIT_ACTION";
	public static final String ALARM_WARRIOR_ACTION = "com.talnevel.realworld.ALARM_WARRIOR_ACTION";
	/**
	 * Extra keys that go with the alarm intents; unlike the action names above they are not final.
	 */
	public static String ALARM_USER_ID = "USERID";
	public static String ALARM_NOTIF_ID = "NOTIF";
	public static String ALARM_GOLD = "GOLD";
	public static String ALARM_ELIXER = "ELIXER";
	
	public static String ALARM_DECOY_DOC_ID = "DOCID";
	
	/**
	 * Local intents
	 */
	public static final String BANDIT_MISSION_DONE_ACTION = "com.talnevel.realworld.BANDIT_MISSION_DONE_ACTION";
	/**
	 * Receivers match on the string value, not the field name: UPDATE_CURR_ACTION's string ends in
	 * UPDATE_CURRENCY and CLAIMMABLE_REWARD_DIAG_ACTION's ends in CLAIMMABLE_REWARD.
	 */
	public static final String SCOUT_RES_ACTION = "com.talnevel.realworld.SCOUT_RES_ACTION";
	public static final String WARRIOR_ATTACK_ACTION = "com.talnevel.realworld.WARRIOR_ATTACK_ACTION";
	public static final String WARRIOR_ATTACK_RES_ACTION = "com.talnevel.realworld.WARRIOR_ATTACK_RES_ACTION";
	public static final String GUARDIAN_ATCK_ACTION = "com.talnevel.realworld.GUARDIAN_ATCK_ACTION";
	public static final String UPDATE_CURR_ACTION = "com.talnevel.realworld.UPDATE_CURRENCY";
	public static final String UPDATE_HEALTH_BAR_ACTION = "com.talnevel.realworld.UPDATE_HEALTH_BAR_ACTION";	
	public static final String UPDATE_STAGE_REWARDS = "com.talnevel.realworld.UPDATE_STAGE_REWARDS";
	public static final String CLAIMMABLE_REWARD_DIAG_ACTION = "com.talnevel.realworld.CLAIMMABLE_REWARD";
	
	public static final String UPDATE_MY_LOCATION = "com.talnevel.realworld.UPDATE_MY_LOC";
	
	/**
	 * Keys for location extras: the first fix, the previous location and the new location.
	 */
	public static final String DATA_FIRST_LOC = "FirstLoc";
	public static final String DATA_OLD_LOC = "MyOldLoc";
	public static final String DATA_NEW_LOC = "MyNewLoc";
		
	// Health points
	public static int INITIAL_HEALTH = CharactersConstants.GNOME.SENSEI_DETAILS.AVATAR.HEALTH_PTS[0];
	// Gold
	public static int INITIAL_GOLD = 1500;
	// Elixer
	public static int INITIAL_ELIXER = 1500;
	// Gems
	public static int INITIAL_GEMS = 250;
	// Maximum Health points a user can get
	public static int MAX_HEALTH_POINTS = 50;
	// Gold
	public static int MAX_GOLD = 10000;
	// Elixer
	public static int MAX_ELIXER = 10000;
	// Gems
	public static int MAX_GEMS = 2500;
	// Max shields
	public static int MAX_SHIELDS = 5;
	
	/**
	 * Unit factors; HR_SEC equals HR_MIN × MIN_SEC = 60 × 60 = 3600, and KM_M turns kilometers
	 * into meters.
	 */
	public static class CONVERSIONS{
		public static int MIN_SEC = 60;
		public static int HR_MIN = 60;
		public static int HR_SEC = 3600;
		public static int SEC_MILLI = 1000;
		public static int KM_M = 1000;
	}
	
	public static int REWARD_GOLD = 300;
	
	/**
	 * 60 s × 5 × 1000 ms = 300000 ms.
	 */
	public static int DEAD_TIMEOUT_TIME = Constants.CONVERSIONS.MIN_SEC * 5 * Constants.CONVERSIONS.SEC_MILLI; // 5 minutes
	
	/** Defs For Intent messages **/
	public static final String PUSH_MSG = "message";
	
	/**
	 * Sender details constants 
	 */
	public static class PUSH_ACTIONS
	{
		/**
		 * Each nested class pairs an action string with a MSG_TYPE; across the thirteen classes
		 * the types cover 0 to 12 with no repeats, so a type maps back to exactly one class.
		 */
		public static class BANDIT_SEND{
			public static final String ACTION = "com.talnevel.realworld.BANDIT_SEND";
			public static final int MSG_TYPE = 3;
		}
		
		public static class BANDIT_RESPONSE{
			public static final String ACTION = "com.talnevel.realworld.BANDIT_RESPONSE";
			public static final int MSG_TYPE = 4;
		}
		
		public static class BT_RSSI_UPD{
			public static final String ACTION = "com.talnevel.realworld.BT_RSSI_UPD";
			public static final int MSG_TYPE = 1;
		}
		
		public static class BT_RSSI_REQ{
			public static final String ACTION = "com.talnevel.realworld.BT_RSSI_REQ";
			public static final int MSG_TYPE = 2;
		}
		
		public static class FIGHT_RES{
			public static final String ACTION = "com.talnevel.realworld.FIGHT_RES";
			public static final int MSG_TYPE = 11;
		}
		
		public static class GUARDIAN_ATTACK{
			public static final String ACTION = "com.talnevel.realworld.GUARDIAN_ATTACK";
			public static final int MSG_TYPE = 5;
		}
		
		public static class SCOUT_REQ{
			public static final String ACTION = "com.talnevel.realworld.SCOUT_REQ";
			public static final int MSG_TYPE = 6;
		}
		
		public static class SCOUT_RES{
			public static final String ACTION = "com.talnevel.realworld.SCOUT_RES";
			public static final int MSG_TYPE = 7;
		}
		
		public static class WARRIOR_ATTACK{
			public static final String ACTION = "com.talnevel.realworld.WARRIOR_ATTACK";
			public static final int MSG_TYPE = 8;
		}
		
		public static class WARRIOR_RES{
			public static final String ACTION = "com.talnevel.realworld.WARRIOR_RES";
			public static final int MSG_TYPE = 9;
		}
		
		public static class TOAST{
			public static final String ACTION = "com.talnevel.realworld.TOAST";
			public static final int MSG_TYPE = 0;
		}
		
		public static class AVATAR_ATTACK{
			/**
			 * The action string ends in AVATAR_RES although the class is AVATAR_ATTACK; receivers
			 * see only the string and MSG_TYPE 10.
			 */
			public static final String ACTION = "com.talnevel.realworld.AVATAR_RES";
			public static final int MSG_TYPE = 10;
		}
		
		public static class REFERRAL{
			public static final String ACTION = "com.talnevel.realworld.REFERRAL";
			public static final int MSG_TYPE = 12;
		}
	}
	
	/**
	 * Constants for quests.
	 */
	public static int [][] QUESTS_MAT = new int [][]
			{
				{3, R.string.quest_3, 10050, 10040, 20010}, {2, R.string.quest_2, 20100, 10055, 20075}, {1, R.string.quest_1, 10100, 20055, 10050}, {4, R.string.quest_4, 20050, 20040, 10020}, {5, R.string.quest_5, 20050, 20050, 20030},			
				{6, R.string.quest_6, 20065, 10025, 20035}, {7, R.string.quest_7, 20100, 10050, 30001}, {8, R.string.quest_8, 10050, 20030, 20040}, {9, R.string.quest_9, 20065, 20050, 10035}, {10, R.string.quest_10, 30005, 20065, 10025},
				{11, R.string.quest_11, 20100, 20030, 20040} ,{12, R.string.quest_12, 10100, 20035, 10075},{13, R.string.quest_13, 20065, 10050, 10045},{14, R.string.quest_14, 10100, 20075, 10065} ,{15, R.string.quest_15, 30005, 20075, 10065},
				{16, R.string.quest_16, 30005, 10080, 10065},{17, R.string.quest_17, 10050, 10040, 10030},{18, R.string.quest_18, 10075, 20050, 10040}, {19, R.string.quest_19, 20065, 10025, 20035}, {20, R.string.quest_20, 10100, 20070, 20040},		
			};
	
	/**
	 * Constants for daily tasks
	 */
	public static int [][] DAILY_TASKS_MAT = new int [][]
			{
				{10, R.string.dailytask_10, 30002},{2, R.string.dailytask_2, 20400},{3, R.string.dailytask_3, 10400},{4, R.string.dailytask_4, 20400},{7, R.string.dailytask_7, 30005},			
				{8, R.string.dailytask_8, 30005},{9, R.string.dailytask_9, 30015},{1, R.string.dailytask_1, 10400},		
			};
	
	/**
	 * Each QUESTS_MAT row holds five ints beginning with the quest number and its string resource
	 * id; there are 20 rows, numbered 1 to 20 but not in row order, since the first row is quest
	 * 3. DAILY_TASKS_MAT rows hold three ints beginning the same way; its 8 rows start at task 10
	 * and skip numbers 5 and 6. In both tables a row's position is not its number.
	 */
	public static int NUM_QUESTS_PER_STAGE = 4;
	
	public static String META_REFERRER = "referenceCode";
	
	/**
	 * Four distinct codes, 0 to 3.
	 */
	public static class QUEST_STATUS	
	{
		public static final int SKIP = 0;
		public static final int CLAIM = 1;
		public static final int SKIPPED = 2;
		public static final int CLAIMED = 3; 
	}
	
	/**
	 * Resource constants 
	 */
	public static class RESOURCE_TYPE
	{
		/**
		 * 0 is UNKNOWN; the real types use 1 to 6, each distinct.
		 */
		public static final int UNKNOWN = 0;
		public static final int GOLD = 1;
		public static final int ELIXER = 2;
		public static final int GEM = 3;
		public static final int BOOST_HEALTH = 4;
		public static final int BOOST_GOLD = 5;
		public static final int BOOST_ELIXER = 6;
	}
	
	public static class BLOODLINE	
	{
		//Rate for earning Blood Line
		public static final int PERDAY = 10;
		//After conversion, will be worth
		public static final int ADDED = 100;
	}
	
	// For boosts collection
	public static int MAX_BOOSTS_FRAGMENTS = 10;
	
	/**
	 * The bounds of the health boost reward, 12 and 22.
	 */
	public static int HEALTH_BOOST_REWARD_MIN = 12;
	public static int HEALTH_BOOST_REWARD_MAX = 22;
	
	//Attack types
	public static class ATTACK_TYPE{
		/**
		 * Normal and super alternate: even codes are normal and odd codes are super, while codes
		 * below 2 are touch and 2 or 3 are gesture.
		 */
		public static final int NORMAL_TOUCH = 0;
		public static final int SUPER_TOUCH = 1;
		public static final int NORMAL_GESTURE = 2;
		public static final int SUPER_GESTURE = 3;
	}
	
	/**
	 * Every key has the form "Tutorial." plus a lowercase name ending in "_tut"; the names do not
	 * always follow the field names, for example SENSEI_CLICK_UPG maps to
	 * click_sensei_upg_sensei_tut.
	 */
	public static class TUTORIAL_MARK{
		public static final String DT_CLICK = "Tutorial.dailytasks_map_tut";
		public static final String DT_AWARD = "Tutorial.dailytasks_claim_tut";
		public static final String DT_CANCEL = "Tutorial.dailytasks_cancel_tut";
		public static final String QUEST_CLICK = "Tutorial.quests_map_tut";
		public static final String QUEST_AWARD = "Tutorial.quests_claim_tut";
		public static final String QUEST_CANCEL = "Tutorial.quest_cancel_tut";
		public static final String BEGIN_SATCHEL = "Tutorial.begin_satchel_tut";
		public static final String ENTER_SATCHEL_1 = "Tutorial.enter_satchel1_tut";
		public static final String ENTER_SATCHEL_2 = "Tutorial.enter_satchel2_tut";
		public static final String ENTER_SATCHEL_4 = "Tutorial.enter_satchel4_tut";
		public static final String BEGIN_MAP = "Tutorial.begin_map_tut";
		public static final String ENTER_MAP1 = "Tutorial.enter_map1_tut";
		public static final String ENTER_MAP2 = "Tutorial.enter_map2_tut";
		public static final String ENTER_MAP5 = "Tutorial.enter_map5_tut";
		public static final String FINAL1_MAP = "Tutorial.final1_map_tut";
		public static final String FINAL2_MAP = "Tutorial.final2_map_tut";
		public static final String GNOME_BUILD = "Tutorial.gnome_build_tut";
		public static final String SENSEI_CHOOSE = "Tutorial.sensei_choose_tut";
		public static final String UPGRADE_SENSEI = "Tutorial.upgrade_sensei_tut";
		public static final String SENSEI_CLICK_UPG = "Tutorial.click_sensei_upg_sensei_tut";
		public static final String TRAIN_AVATAR = "Tutorial.train_avatar_tut";
		public static final String SENSEI_CLICK_TRAIN = "Tutorial.click_sensei_train_avatar_tut";
		public static final String NA_SA = "Tutorial.na_sa_tut";
		public static final String POINT_AVTR = "Tutorial.point_avatar_tut";
		public static final String POINT_AVTR2 = "Tutorial.point_avatar2_tut";
		public static final String POINT_AVTR3 = "Tutorial.point_avatar3_tut";
		public static final String TRAIN_PREP = "Tutorial.train_prep_tut";
		public static final String SA_ATCK = "Tutorial.sa_attack_tut";
		public static final String NA_ATCK = "Tutorial.na_attack_tut";
		public static final String AVTR_APPROACH_A = "Tutorial.avtr_approach_a_tut";
		public static final String AVTR_APPROACH_B = "Tutorial.avtr_approach_b_tut";
		public static final String ATCK_EXIT = "Tutorial.attack_exit_tut";
		public static final String ATCK_AWARD = "Tutorial.attack_award_claim_tut";
		public static final String OG_CLOSE = "Tutorial.og_close_tut";
		public static final String BUILD_BUILDING = "Tutorial.build_building_tut";
		public static final String BUILD_BUILDING2 = "Tutorial.build_building2_tut";
		public static final String MINER_CLICK = "Tutorial.miner_click_tut";
		public static final String BANDIT_BUILD_CLICK = "Tutorial.bandit_building_click_tut";
		public static final String GATHERER_CLIK = "Tutorial.gatherer_click_tut";
		public static final String BANDIT_TRAIN = "Tutorial.train_bandit_tut";
		public static final String BANDIT_SEND = "Tutorial.bandit_send_tut";
		public static final String BANDIT_AWARD = "Tutorial.bandit_award_claim_tut";
		public static final String BARRACK_CLICK = "Tutorial.barrack_building_click_tut";
		public static final String BARRACK_CHOOSE = "Tutorial.barrack_choose_tut";
		public static final String ARMY_BUILD = "Tutorial.army_build_tut";
		public static final String WARRIOR_TRAIN = "Tutorial.train_warrior_tut";
		public static final String WARRIOR_SEND = "Tutorial.warrior_send_tut";
		public static final String WARRIOR_AWARD = "Tutorial.warrior_award_claim_tut";
		public static final String WARRIOR_PREP = "Tutorial.warrior_prep_tut";
		public static final String BATTLE_ACTUAL_PREP_AVTR3 = "Tutorial.battle_actual_prep_tut";
	}
	
	//Treasures types
	public static class TREASURE{
		/**
		 * The two types use 1 and 2; no type uses 0.
		 */
		public static final int SILVER = 1;
		public static final int GOLDEN = 2;
	}

	public static final int NUM_SEGMENTS = 12;
	
	/**
	 * Not final, so it can be assigned at run time.
	 */
	public static String PATH_TO_EXPANSION = "";
	
	/**
	 * 23 build ids taken from CharactersConstants; the first two are INVALID, several ids repeat
	 * (the miner and gatherer builds appear many times), and the last is the army barracks build.
	 */
	public static int [] STAGE_REWARDS = 
		{
			INVALID, INVALID, CharactersConstants.GNOME.SENSEI_DETAILS.BUILD_COMMON.BUILD_ID, CharactersConstants.GNOME.MINER_DETAILS.BUILD_COMMON.BUILD_ID, CharactersConstants.GNOME.GATHERER_DETAILS.BUILD_COMMON.BUILD_ID, CharactersConstants.GNOME.BLACKSMITH_DETAILS.BUILD_COMMON.BUILD_ID, CharactersConstants.GNOME.GATHERER_DETAILS.BUILD_COMMON.BUILD_ID, CharactersConstants.GNOME.MINER_DETAILS.BUILD_COMMON.BUILD_ID, CharactersConstants.GNOME.DECOY_DETAILS.BUILD_COMMON.BUILD_ID,
			CharactersConstants.GNOME.MINER_DETAILS.BUILD_COMMON.BUILD_ID, CharactersConstants.GNOME.GATHERER_DETAILS.BUILD_COMMON.BUILD_ID, CharactersConstants.GUARDIAN.WIZARD_BUILD_DETAILS.BUILD_COMMON.BUILD_ID, CharactersConstants.GNOME.GATHERER_DETAILS.BUILD_COMMON.BUILD_ID, CharactersConstants.GNOME.COMMANDER_DETAILS.BUILD_COMMON.BUILD_ID, CharactersConstants.GNOME.MINER_DETAILS.BUILD_COMMON.BUILD_ID,
			CharactersConstants.GNOME.GATHERER_DETAILS.BUILD_COMMON.BUILD_ID, CharactersConstants.GNOME.SCOUT_DETAILS.BUILD_COMMON.BUILD_ID, CharactersConstants.GNOME.MINER_DETAILS.BUILD_COMMON.BUILD_ID, CharactersConstants.GNOME.GATHERER_DETAILS.BUILD_COMMON.BUILD_ID, CharactersConstants.GNOME.DECOY_DETAILS.BUILD_COMMON.BUILD_ID,
			CharactersConstants.GNOME.MINER_DETAILS.BUILD_COMMON.BUILD_ID, CharactersConstants.GNOME.SCOUT_DETAILS.BUILD_COMMON.BUILD_ID, CharactersConstants.ARMY.BARRACKS_BUILD_DETAILS.BUILD_COMMON.BUILD_ID,			
		};
	
	/**
	 * Extra key under which a stage reward build id travels in an intent.
	 */
	public static final String INTENT_STAGE_REWARD_BUILD_ID = "Stage_Build";
	
	/**
	 * Extra keys for notifications; the category extra carries NOTIF_BANDIT_CAT = 1 or
	 * NOTIF_WARRIOR_CAT = 2.
	 */
	public static final String NOTIF_ID = "NotifId";
	public static final String NOTIF_CODE = "NotifCode";
	public static final String NOTIF_CATEGORY = "NotifCat";	
	public static final int NOTIF_BANDIT_CAT = 1;
	public static final int NOTIF_WARRIOR_CAT = 2;	
	
	public static final String REWARD_INTENT = "Rewards";
	
	/**
	 * Both bounds fit in a signed byte (-128 to 127); from worst at -127 to best at -30 the span
	 * is 97.
	 */
	public static final byte BT_BEST_RSSI = -30;
	public static final byte BT_WORST_RSSI = -127;
}
