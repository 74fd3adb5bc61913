/*
 * Static tables describing the gnome, guardian, army and avatar types: numeric ids, per-level
 * build and training figures, combat stat curves, and R.array and R.drawable references for
 * thumbnails and animations. Top-level id arrays fix an order for each family, and the
 * two-dimensional thumbnail and limit tables have one column per position in that order. Each
 * *_DETAILS class keeps arrays indexed by level from 0. Most also bundle some of those arrays into
 * a BuildingCommonElements or CharacterCommonElements object that is created when the class is
 * first initialized. There are no methods; callers select values by family, id position and level
 * index.
 */
package com.talnevel.realworld.util;

import com.talnevel.realworld.R;
import com.talnevel.realworld.model.BuildingCommonElements;
import com.talnevel.realworld.model.CharacterCommonElements;

/**
 * Holds only static members and nested static classes, so nothing here needs an instance. The
 * top-level arrays, ints and Strings are public static but not final: any code can reassign them,
 * and any code can write into the arrays.
 */
public class CharactersConstants {

	/**
	 * The constant names match the nested classes GNOME, GUARDIAN and ARMY, but they live in a
	 * separate namespace. Inside this file a bare GNOME names the nested class, and the enum
	 * constant must be written characterClass.GNOME. The ordinals run GNOME 0, GUARDIAN 1, ARMY 2.
	 */
	public enum characterClass {GNOME, GUARDIAN, ARMY};

	// direction of movement along the diagonals of the screen
	public enum ANIM_DIR {NE,NW,SE,SW};

	/**
	 * TECH and MAG share their prefixes with TECH1, TECH2, MAG1 and MAG2 inside AVATAR_CHRCTR, but
	 * no field in this file links an enum value to one of those classes.
	 */
	public enum AvatarClass {TECH, MAG};
	
	/**
	 * Eleven gnome ids in a fixed order: MINER 1, GATHERER 2, BUILDER 3, SCOUT 4, COACH 6, DECOY
	 * 7, BANDIT 8, BLACKSMITH 9, COMMANDER 10, MEDIC 11, POTION 12. From index 4 on, position and
	 * id differ, so COACH with id 6 sits at index 4. LOOKOUT's id 5 is not listed. Each referenced
	 * id is a compile-time constant, so its value is inlined and reading it does not run that
	 * nested class's static initializer.
	 */
	public static int[] GNOMES_BUILD_ID = { GNOME.MINER_DETAILS.MINER,
			GNOME.GATHERER_DETAILS.GATHERER, GNOME.BUILDER_DETAILS.BUILDER,
			GNOME.SCOUT_DETAILS.SCOUT, GNOME.SENSEI_DETAILS.COACH,
			GNOME.DECOY_DETAILS.DECOY, GNOME.BANDIT_DETAILS.BANDIT,
			GNOME.BLACKSMITH_DETAILS.BLACKSMITH,
			GNOME.COMMANDER_DETAILS.COMMANDER, GNOME.MEDIC_DETAILS.MEDIC,
			GNOME.POTION_DETAILS.POTION };

	/**
	 * Holds the same eleven ids in the same order as GNOMES_BUILD_ID, but as a separate array
	 * object, so writing into one leaves the other unchanged. GNOMES_CHAR_THUMB and both
	 * GNOMES_AVATAR_* tables have eleven columns, one per position here. In the thumbnail table
	 * the names line up with these ids: column 6 is bandit_thumb_lvl1, matching BANDIT at index 6.
	 */
	public static int[] GNOMES_CHAR_ID = { GNOME.MINER_DETAILS.MINER,
			GNOME.GATHERER_DETAILS.GATHERER, GNOME.BUILDER_DETAILS.BUILDER,
			GNOME.SCOUT_DETAILS.SCOUT, GNOME.SENSEI_DETAILS.COACH,
			GNOME.DECOY_DETAILS.DECOY, GNOME.BANDIT_DETAILS.BANDIT,
			GNOME.BLACKSMITH_DETAILS.BLACKSMITH,
			GNOME.COMMANDER_DETAILS.COMMANDER, GNOME.MEDIC_DETAILS.MEDIC,
			GNOME.POTION_DETAILS.POTION };

	/**
	 * Three rows with identical contents, each holding eleven thumbnails in GNOMES_CHAR_ID order.
	 * Columns 4, 9 and 10 (COACH, MEDIC, POTION) all reference master_thumb_lvl1. A lookup needs a
	 * row from 0 to 2 and a column from 0 to 10; anything else throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int[][] GNOMES_CHAR_THUMB = {
			{ R.drawable.miner_thumb_lvl1, R.drawable.gatherer_thumb_lvl1,
					R.drawable.builder_thumb_lvl1, R.drawable.scout_thumb_lvl1,
					R.drawable.master_thumb_lvl1, R.drawable.decoy_thumb_lvl1,
					R.drawable.bandit_thumb_lvl1,
					R.drawable.blacksmith_thumb_lvl1,
					R.drawable.commander_thumb_lvl1,
					R.drawable.master_thumb_lvl1, R.drawable.master_thumb_lvl1 },
			{ R.drawable.miner_thumb_lvl1, R.drawable.gatherer_thumb_lvl1,
					R.drawable.builder_thumb_lvl1, R.drawable.scout_thumb_lvl1,
					R.drawable.master_thumb_lvl1, R.drawable.decoy_thumb_lvl1,
					R.drawable.bandit_thumb_lvl1,
					R.drawable.blacksmith_thumb_lvl1,
					R.drawable.commander_thumb_lvl1,
					R.drawable.master_thumb_lvl1, R.drawable.master_thumb_lvl1 },
			{ R.drawable.miner_thumb_lvl1, R.drawable.gatherer_thumb_lvl1,
					R.drawable.builder_thumb_lvl1, R.drawable.scout_thumb_lvl1,
					R.drawable.master_thumb_lvl1, R.drawable.decoy_thumb_lvl1,
					R.drawable.bandit_thumb_lvl1,
					R.drawable.blacksmith_thumb_lvl1,
					R.drawable.commander_thumb_lvl1,
					R.drawable.master_thumb_lvl1, R.drawable.master_thumb_lvl1 } };

	/**
	 * Five rows of eleven counts, with columns in GNOMES_CHAR_ID position order. In each column
	 * the value never decreases from one row to the next. For example, the BANDIT column (index 6)
	 * reads 1, 2, 3, 3, 4 down rows 0 to 4. The row index must be 0 to 4.
	 */
	public static int[][] GNOMES_AVATAR_MAX_NUM = {
			{ 2, 2, 1, 2, 1, 1, 1, 1, 1, 1, 1 },
			{ 3, 3, 1, 2, 1, 1, 2, 1, 1, 1, 1 },
			{ 3, 3, 1, 2, 1, 2, 3, 1, 1, 1, 1 },
			{ 4, 4, 1, 2, 1, 2, 3, 1, 1, 1, 1 },
			{ 4, 4, 1, 2, 1, 2, 4, 1, 1, 1, 1 } };

	/**
	 * Same five-by-eleven shape as GNOMES_AVATAR_MAX_NUM. The trailing comma after the last row is
	 * legal Java and adds no sixth row. Worked lookups: row 3, column 3 (SCOUT) gives 5, and row
	 * 4, column 6 (BANDIT) gives 7.
	 */
	public static int[][] GNOMES_AVATAR_MAX_LEVEL = {
			{ 3, 3, 1, 2, 1, 1, 2, 1, 1, 1, 1 },
			{ 5, 5, 1, 4, 2, 2, 3, 2, 2, 2, 2 },
			{ 6, 6, 1, 4, 3, 3, 4, 3, 3, 3, 3 },
			{ 6, 6, 1, 5, 4, 4, 5, 4, 4, 4, 4 },
			{ 6, 6, 1, 5, 5, 5, 7, 5, 5, 5, 5 }, };
	
	/**
	 * The single entry is WIZARD_BUILD_DETAILS.BUILD_ID, which is 100. That field is private, but
	 * it is readable here because private members of nested classes are accessible anywhere inside
	 * the enclosing top-level class.
	 */
	public static int[] GUARDIANS_BUILD_ID = {GUARDIAN.WIZARD_BUILD_DETAILS.BUILD_ID };

	// Character definition for GUARDIANS
	public static int[] GUARDIANS_CHAR_ID = { GUARDIAN.BODYGUARD_DETAILS.BODYGUARD,
		GUARDIAN.DEFENDER_DETAILS.DEFENDER, GUARDIAN.WIZARD_DETAILS.WIZARD,
		GUARDIAN.BEAR_DETAILS.BEAR };

	/**
	 * Two rows of four, with columns in GUARDIANS_CHAR_ID order: BODYGUARD 101, DEFENDER 102,
	 * WIZARD 103, BEAR 104. Only the BODYGUARD column changes between the rows (lvl1 in row 0,
	 * lvl2 in row 1). The other three columns reference defender_thumb_lvl1 in both rows. The row
	 * index must be 0 or 1.
	 */
	public static int[][] GUARDIANS_CHAR_THUMB = {
			{ R.drawable.bodyguard_thumb_lvl1,
					R.drawable.defender_thumb_lvl1,
					R.drawable.defender_thumb_lvl1,
					R.drawable.defender_thumb_lvl1 },
			{ R.drawable.bodyguard_thumb_lvl2,
					R.drawable.defender_thumb_lvl1,
					R.drawable.defender_thumb_lvl1,
					R.drawable.defender_thumb_lvl1 } };

	
	/**
	 * One grid drawable per guardian, in GUARDIANS_CHAR_ID order, with no level dimension. Index 2
	 * gives wizard_grid, matching WIZARD (103) at index 2 of the id array.
	 */
	public static int[] GUARDIANS_NOLVL_GRID = { R.drawable.bodyguard_grid,
		R.drawable.defender_grid, R.drawable.wizard_grid, R.drawable.bear_grid };

	/**
	 * Five rows of four counts in GUARDIANS_CHAR_ID order. The WIZARD column (index 2) is 0 in
	 * rows 0 and 1 and first becomes nonzero in row 2. BEAR holds 1 in every row. Row 4 reads 8,
	 * 3, 3, 1.
	 */
	public static int[][] GUARDIANS_AVATAR_MAX_NUM = {
			{ 4, 1, 0, 1 },
			{ 6, 2, 0, 1 },
			{ 7, 2, 1, 1 },
			{ 7, 3, 2, 1 },
			{ 8, 3, 3, 1 }, };

	/**
	 * Same five-by-four shape as GUARDIANS_AVATAR_MAX_NUM. The WIZARD column is 0 in exactly the
	 * rows where its count is 0 (rows 0 and 1) and climbs 3, 4, 5 after that.
	 */
	public static int[][] GUARDIANS_AVATAR_MAX_LEVEL = {
			{ 3, 3, 0, 1 },
			{ 4, 4, 0, 1 },
			{ 5, 5, 3, 1 },
			{ 6, 5, 4, 1 },
			{ 7, 7, 5, 1 }, };
	
	
	// ARMY

	public static int[] ARMY_BUILD_ID = {ARMY.BARRACKS_BUILD_DETAILS.BUILD_ID};
	
	// Character definition for ARMY
	public static int[] ARMY_CHAR_ID = {
		ARMY.WARRIOR_DETAILS.WARRIOR, ARMY.ARCHER_DETAILS.ARCHER };

	/**
	 * Three rows of two, with columns in ARMY_CHAR_ID order (WARRIOR 1001, ARCHER 1002). All six
	 * cells reference warrior_thumb_lvl1, so the result does not depend on the row or column
	 * chosen.
	 */
	public static int[][] ARMY_CHAR_THUMB = { 
			{ R.drawable.warrior_thumb_lvl1, R.drawable.warrior_thumb_lvl1 },
			{ R.drawable.warrior_thumb_lvl1, R.drawable.warrior_thumb_lvl1 },
			{ R.drawable.warrior_thumb_lvl1, R.drawable.warrior_thumb_lvl1 } };



	/**
	 * Five rows of two cells, and every cell is Constants.INVALID. Unlike the gnome and guardian
	 * count tables, a reader gets the same value whatever row or column it picks.
	 */
	public static int[][] ARMY_AVATAR_MAX_NUM = {
			{ Constants.INVALID, Constants.INVALID},
			{ Constants.INVALID, Constants.INVALID},
			{ Constants.INVALID, Constants.INVALID},
			{ Constants.INVALID, Constants.INVALID},
			{ Constants.INVALID, Constants.INVALID} };
	/**
	 * Five rows of WARRIOR and ARCHER values; row 2, for example, gives 5 and 4. In every row the
	 * ARCHER value is less than or equal to the WARRIOR value beside it.
	 */
	public static int[][] ARMY_AVATAR_MAX_LEVEL = { {3,3} ,{4,3},{5,4},{6,4},{7,5} };
	
	/**
	 * A plain public static int, neither final nor a compile-time constant. Each read fetches the
	 * current field value, and any code may reassign it.
	 */
	public static int CHAR_LEVEL = 0;
	/**
	 * Holds 1, which keeps it distinct from CHAR_LEVEL's 0. Like CHAR_LEVEL, it is not final, so
	 * the value can change at runtime.
	 */
	public static int CHAR_WHICH=1;
	
	/**
	 * Not final, so it can be reassigned. Most per-level arrays below hold ten entries, indexes 0
	 * to 9, so 9 is also their last valid index.
	 */
	public static int MAX_LEVEL = 9;

	/**
	 * Not final: any code can replace this label at runtime. Because it is not a constant
	 * expression, the compiler does not inline it, so readers see the replacement.
	 */
	public static String DIAG_BUILD_SELECTION = "Buildings";
	/**
	 * Same non-final rule as DIAG_BUILD_SELECTION. The two labels hold different text, so a reader
	 * can tell the two selections apart.
	 */
	public static String DIAG_SPECIFIC_CHAR_SELECTION = "Characters";
	
	// NON-ENUM class for all Gnome Assets
	public static class GNOME {

		/**
		 * Build tables for the miner, indexed 0 to 9 by level. The private arrays cannot be named
		 * outside CharactersConstants; other code reaches them only through the
		 * BuildingCommonElements they are passed to. BUILD_COST_GOLD is ten zeros, so elixir
		 * carries the price. CURRENCY_MAX, CURRENCY_RATE and EXP are public and are not passed to
		 * BUILD_COMMON.
		 */
		public static class MINER_DETAILS {

			// Assets specification
			public static final int LVL_AVAILABLE = 1;

			/**
			 * The value that index 0 of GNOMES_BUILD_ID and GNOMES_CHAR_ID holds. It is also
			 * BUILD_COMMON's id argument.
			 */
			public static final int MINER = 1;	// LIVING AND BUILD( CLASS TYPE)

			/**
			 * Ten entries rising from 500 to 100000; index 4 gives 10000.
			 * GATHERER_DETAILS.CURRENCY_MAX holds the same numbers in a separate array.
			 */
			public static final int[] CURRENCY_MAX = { 500, 1000, 1500,
					2500, 10000, 15000, 25000, 50000, 80000, 100000 };

			/**
			 * Ten entries from 200 to 3000, read by the same level index as CURRENCY_MAX. At index
			 * 4, for example, the rate is 1000 next to CURRENCY_MAX 10000.
			 */
			public static final int[] CURRENCY_RATE = { 200, 400, 600, 800,
					1000, 1300, 1600, 2000, 2500, 3000 };

			/**
			 * Ten entries. Each is a multiple of Constants.CONVERSIONS.MIN_SEC or HR_SEC, except
			 * the bare 30 at index 0, which must be in the unit those constants convert into.
			 * Index 7 is 24 * HR_SEC and index 9 is 72 * HR_SEC.
			 */
			private static final int[] BUILD_TIME = { 
				30,
				5 * Constants.CONVERSIONS.MIN_SEC,
				15 * Constants.CONVERSIONS.MIN_SEC,
				1 * Constants.CONVERSIONS.HR_SEC,
				3 * Constants.CONVERSIONS.HR_SEC,
				6 * Constants.CONVERSIONS.HR_SEC,
				12 * Constants.CONVERSIONS.HR_SEC,
				24 * Constants.CONVERSIONS.HR_SEC,
				48 * Constants.CONVERSIONS.HR_SEC,
				72 * Constants.CONVERSIONS.HR_SEC };

			/**
			 * new int[10] sets all ten slots to 0, so the miner's gold price is zero at every
			 * level. Only BUILD_COST_ELIXER varies.
			 */
			private static final int[] BUILD_COST_GOLD = new int[10];

			/**
			 * Ten elixir prices from 100 to 78000; index 5 gives 6000. The gatherer uses the same
			 * ten numbers as its gold prices, with the currencies swapped.
			 */
			private static final int[] BUILD_COST_ELIXER = { 100, 250,
					500, 1000, 2000, 6000, 12000, 24000, 52000, 78000 };

			/**
			 * Only five entries, valid at indexes 0 to 4, while the build arrays have ten; index 5
			 * or higher throws ArrayIndexOutOfBoundsException. The values equal the first five
			 * entries of BUILD_TIME.
			 */
			public static final int[] EXP = { 
				30,
				5 * Constants.CONVERSIONS.MIN_SEC,
				15 * Constants.CONVERSIONS.MIN_SEC,
				1 * Constants.CONVERSIONS.HR_SEC,
				3 * Constants.CONVERSIONS.HR_SEC, };

			/**
			 * One animation per level, grouped as lvl1 at index 0, lvl2 at 1 to 2, lvl3 at 3 to 4,
			 * lvl4 at 5 to 6, and lvl5 at 7 to 9.
			 */
			private static final int[] BUILD_ANIM = { 
				R.array.miner_build_lvl1_anim,
				R.array.miner_build_lvl2_anim,
				R.array.miner_build_lvl2_anim,
				R.array.miner_build_lvl3_anim,
				R.array.miner_build_lvl3_anim,
				R.array.miner_build_lvl4_anim,
				R.array.miner_build_lvl4_anim,
				R.array.miner_build_lvl5_anim,
				R.array.miner_build_lvl5_anim,
				R.array.miner_build_lvl5_anim };

			/**
			 * The same miner_thumb_lvl1 at all ten levels, so the thumbnail does not change with
			 * level. The trailing comma adds no eleventh slot.
			 */
			private static final int[] BUILD_THUMB = {
				R.drawable.miner_thumb_lvl1,
				R.drawable.miner_thumb_lvl1,
				R.drawable.miner_thumb_lvl1,
				R.drawable.miner_thumb_lvl1,
				R.drawable.miner_thumb_lvl1,
				R.drawable.miner_thumb_lvl1,
				R.drawable.miner_thumb_lvl1,
				R.drawable.miner_thumb_lvl1,
				R.drawable.miner_thumb_lvl1,
				R.drawable.miner_thumb_lvl1, };

			/**
			 * Ten counts from 2 at index 0 to 6 at index 9; index 3 gives 4. The gatherer's table
			 * holds the same numbers.
			 */
			public static final int[] MAX_NUM_PER_LVL = { 2, 3, 3, 4, 4, 5,
					5, 5, 6, 6 };

			/**
			 * Ten values from 3 to 10; index 1 gives 5. BUILD_COMMON receives this array before
			 * MAX_NUM_PER_LVL, the reverse of the order in which they are declared.
			 */
			public static final int[] MAX_LVL_PER_LVL = { 3, 5, 6, 6, 6, 7,
					8, 9, 9, 10 };
			
			/**
			 * Created once, when MINER_DETAILS is first initialized. Static initializers run in
			 * textual order, so each array passed here must stay declared above this field; moving
			 * one below would hand the constructor a null. The argument order is id, build time,
			 * gold, elixir, animation, thumbnail, max level, max number. The arrays are final only
			 * as references, so writing into their elements remains possible.
			 */
			public static final BuildingCommonElements BUILD_COMMON = 
				new BuildingCommonElements(
					MINER,
					BUILD_TIME,
					BUILD_COST_GOLD,
					BUILD_COST_ELIXER,
					BUILD_ANIM,
					BUILD_THUMB,
					MAX_LVL_PER_LVL,
					MAX_NUM_PER_LVL
					);

		}// MINER_DETAILS CLASS

		/**
		 * Numeric tables match MINER_DETAILS, except that the currencies are swapped:
		 * BUILD_COST_GOLD carries the prices and BUILD_COST_ELIXER is zeros. Animations and
		 * thumbnails point at gatherer resources, with the same level grouping the miner uses.
		 */
		public static class GATHERER_DETAILS {
			// Assets specification

			public static final int LVL_AVAILABLE = 1;

			/**
			 * The value at index 1 of both gnome id arrays. It is passed to BUILD_COMMON as the
			 * id.
			 */
			public static final int GATHERER = 2;	// LIVING AND BUILD( CLASS TYPE)

			/**
			 * Five entries, indexes 0 to 4. The comma after the last value adds no slot.
			 */
			public static final int[] EXP = { 
				30,
				5 * Constants.CONVERSIONS.MIN_SEC,
				15 * Constants.CONVERSIONS.MIN_SEC,
				1 * Constants.CONVERSIONS.HR_SEC,
				3 * Constants.CONVERSIONS.HR_SEC,
				}; 

			// Building Stats

			private static final int[] BUILD_TIME = {
				30,
				5 * Constants.CONVERSIONS.MIN_SEC,
				15 * Constants.CONVERSIONS.MIN_SEC,
				1 * Constants.CONVERSIONS.HR_SEC,
				3 * Constants.CONVERSIONS.HR_SEC,
				6 * Constants.CONVERSIONS.HR_SEC,
				12 * Constants.CONVERSIONS.HR_SEC,
				24 * Constants.CONVERSIONS.HR_SEC,
				48 * Constants.CONVERSIONS.HR_SEC,
				72 * Constants.CONVERSIONS.HR_SEC
				};

			/**
			 * Ten gold prices from 100 to 78000; index 2 gives 500.
			 */
			private static final int[] BUILD_COST_GOLD = { 100, 250,
					500, 1000, 2000, 6000, 12000, 24000, 52000, 78000 };

			/**
			 * All ten slots are 0, so the gatherer costs no elixir at any level.
			 */
			private static final int[] BUILD_COST_ELIXER = new int[10];

			/**
			 * Same level grouping as the miner's: lvl1 at 0, lvl2 at 1 to 2, lvl3 at 3 to 4, lvl4
			 * at 5 to 6, lvl5 at 7 to 9.
			 */
			private static final int[] BUILD_ANIM = {
				R.array.gatherer_build_lvl1_anim,
				R.array.gatherer_build_lvl2_anim,
				R.array.gatherer_build_lvl2_anim,
				R.array.gatherer_build_lvl3_anim,
				R.array.gatherer_build_lvl3_anim,
				R.array.gatherer_build_lvl4_anim,
				R.array.gatherer_build_lvl4_anim,
				R.array.gatherer_build_lvl5_anim,
				R.array.gatherer_build_lvl5_anim,
				R.array.gatherer_build_lvl5_anim
				};

			/**
			 * gatherer_thumb_lvl1 at every one of the ten levels.
			 */
			private static final int[] BUILD_THUMB = { R.drawable.gatherer_thumb_lvl1,
				R.drawable.gatherer_thumb_lvl1, R.drawable.gatherer_thumb_lvl1,
				R.drawable.gatherer_thumb_lvl1, R.drawable.gatherer_thumb_lvl1,
				R.drawable.gatherer_thumb_lvl1, R.drawable.gatherer_thumb_lvl1,
				R.drawable.gatherer_thumb_lvl1, R.drawable.gatherer_thumb_lvl1,
				R.drawable.gatherer_thumb_lvl1 };

			/**
			 * Same counts as MINER_DETAILS.MAX_NUM_PER_LVL. Changing one array leaves the other
			 * untouched.
			 */
			public static final int[] MAX_NUM_PER_LVL = { 2, 3, 3, 4, 4, 5,
					5, 5, 6, 6 };

			public static final int[] MAX_LVL_PER_LVL = { 3, 5, 6, 6, 6, 7,
					8, 9, 9, 10 };

			/**
			 * Same ten values as MINER_DETAILS.CURRENCY_MAX, held in its own array, so editing one
			 * does not affect the other.
			 */
			public static final int[] CURRENCY_MAX = { 500, 1000, 1500,
					2500, 10000, 15000, 25000, 50000, 80000, 100000 };

			public static final int[] CURRENCY_RATE = { 200, 400, 600, 800,
					1000, 1300, 1600, 2000, 2500, 3000 };
			
			/**
			 * Built the same way as the miner's, with 2 as the id. Textual static order again
			 * requires every argument array to be declared above this line.
			 */
			public static final BuildingCommonElements BUILD_COMMON = 
				new BuildingCommonElements(
					GATHERER,
					BUILD_TIME,
					BUILD_COST_GOLD,
					BUILD_COST_ELIXER,
					BUILD_ANIM,
					BUILD_THUMB,
					MAX_LVL_PER_LVL,
					MAX_NUM_PER_LVL
					);

		}// GATHERER_DETAILS CLASS

		/**
		 * BUILD_TIME, both BUILD_COST arrays, and the public COST_GOLD and COST_ELIXER are all new
		 * int[10], so every time and cost in this class reads 0. BUILD_TIME is declared first,
		 * which still satisfies the rule that arrays precede BUILD_COMMON.
		 */
		public static class BUILDER_DETAILS {
			// Assets specification

			private static final int[] BUILD_TIME = new int[10];

			public static final int LVL_AVAILABLE = 1;

			/**
			 * Appears at index 2 of the gnome id arrays.
			 */
			public static final int BUILDER = 3; // LIVING AND BUILD( CLASS TYPE)

			/**
			 * Public and all zeros. BUILD_COMMON receives BUILD_COST_GOLD, which is a different
			 * array, so this one is never passed to it.
			 */
			public static final int[] COST_GOLD = new int[10];

			/**
			 * Five entries, valid at indexes 0 to 4, unlike the ten-entry build tables of the same
			 * class.
			 */
			public static final int[] EXP = { 
				30,
				5 * Constants.CONVERSIONS.MIN_SEC,
				15 * Constants.CONVERSIONS.MIN_SEC,
				1 * Constants.CONVERSIONS.HR_SEC,
				3 * Constants.CONVERSIONS.HR_SEC,
				}; 

			public static final int[] COST_ELIXER = new int[10];

			// Building Stats
			private static final int[] BUILD_COST_GOLD = new int[10];

			private static final int[] BUILD_COST_ELIXER = new int[10];

			/**
			 * builder_build_lvl1_anim at every index, so unlike the miner's and gatherer's, the
			 * build animation does not change with level.
			 */
			private static final int[] BUILD_ANIM = {
				R.array.builder_build_lvl1_anim,
				R.array.builder_build_lvl1_anim,
				R.array.builder_build_lvl1_anim,
				R.array.builder_build_lvl1_anim,
				R.array.builder_build_lvl1_anim,
				R.array.builder_build_lvl1_anim,
				R.array.builder_build_lvl1_anim,
				R.array.builder_build_lvl1_anim,
				R.array.builder_build_lvl1_anim,
				R.array.builder_build_lvl1_anim
				};

			/**
			 * The same builder thumbnail at all ten levels.
			 */
			private static final int[] BUILD_THUMB = {
				R.drawable.builder_thumb_lvl1,
				R.drawable.builder_thumb_lvl1,
				R.drawable.builder_thumb_lvl1,
				R.drawable.builder_thumb_lvl1,
				R.drawable.builder_thumb_lvl1,
				R.drawable.builder_thumb_lvl1,
				R.drawable.builder_thumb_lvl1,
				R.drawable.builder_thumb_lvl1,
				R.drawable.builder_thumb_lvl1,
				R.drawable.builder_thumb_lvl1
				};

			/**
			 * 2 at each of the ten levels, so the count does not depend on the level index.
			 */
			public static final int[] MAX_NUM_PER_LVL = { 2, 2, 2, 2, 2, 2,
					2, 2, 2, 2 };

			/**
			 * 10 at every index, so the limit here does not vary with level either.
			 */
			public static final int[] MAX_LVL_PER_LVL = { 10, 10, 10, 10, 10,
				10, 10, 10, 10, 10 };
			
			/**
			 * Receives the zero-filled time and cost arrays, so the times and costs this object is
			 * built from are 0 at every level.
			 */
			public static final BuildingCommonElements BUILD_COMMON = 
				new BuildingCommonElements(
					BUILDER,
					BUILD_TIME,
					BUILD_COST_GOLD,
					BUILD_COST_ELIXER,
					BUILD_ANIM,
					BUILD_THUMB,
					MAX_LVL_PER_LVL,
					MAX_NUM_PER_LVL
					);


		}// BUILDER_DETAILS CLASS

		/**
		 * Scout build tables plus training data (TRAIN_TIME, REFILL_ELIXER_COST, TRAIN_ANIM,
		 * AVATAR_LEVEL) and four walk animations, one for each diagonal. Only the build arrays are
		 * passed to BUILD_COMMON; the training and walk tables are read by name. Array lengths
		 * differ: AVATAR_LEVEL has nine entries, the MAX_*_PER_LVL arrays have fifteen, and the
		 * rest have ten or five.
		 */
		public static class SCOUT_DETAILS {

			// Assets specification
	
			public static final int LVL_AVAILABLE = 6;

			/**
			 * Appears at index 3 of the gnome id arrays.
			 */
			public static final int SCOUT = 4;	// LIVING AND BUILD( CLASS TYPE)

			/**
			 * Five entries, indexes 0 to 4.
			 */
			public static final int[] EXP = { 
				30,
				5 * Constants.CONVERSIONS.MIN_SEC,
				15 * Constants.CONVERSIONS.MIN_SEC,
				1 * Constants.CONVERSIONS.HR_SEC,
				3 * Constants.CONVERSIONS.HR_SEC,
				}; 

			/**
			 * Nine entries, valid at indexes 0 to 8. They rise from 3 to 10 and hold 10 at indexes
			 * 6 to 8. Unlike SENSEI_DETAILS.AVATAR_LEVEL, there is no -1 end marker.
			 */
			public static final int[] AVATAR_LEVEL = { 3, 5, 6, 7, 8, 9,
					10, 10, 10 };

			/**
			 * Ten bare numbers with no CONVERSIONS multiplier, from 5 at index 0 to 120 at index
			 * 9. Index 8 jumps to 60 from 25 at index 7.
			 */
			public static final int[] TRAIN_TIME = { 5, 10, 13, 15, 17,
					20, 23, 25, 60, 120 };

			/**
			 * Ten amounts from 5 to 100, indexed by level like TRAIN_TIME.
			 */
			public static final int[] REFILL_ELIXER_COST = { 5, 7, 10, 12,
					15, 17, 20, 25, 40, 100 };

			/**
			 * Starts at 1 * MIN_SEC rather than a bare number and reaches 96 * HR_SEC at index 9.
			 */
			private static final int[] BUILD_TIME = {
				1 * Constants.CONVERSIONS.MIN_SEC,
				15 * Constants.CONVERSIONS.MIN_SEC,
				45 * Constants.CONVERSIONS.MIN_SEC,
				2 * Constants.CONVERSIONS.HR_SEC,
				6 * Constants.CONVERSIONS.HR_SEC,
				12 * Constants.CONVERSIONS.HR_SEC,
				24 * Constants.CONVERSIONS.HR_SEC,
				48 * Constants.CONVERSIONS.HR_SEC,
				72 * Constants.CONVERSIONS.HR_SEC,
				96 * Constants.CONVERSIONS.HR_SEC 
				};

			/**
			 * Ten zeros, so building the scout costs no gold at any level.
			 */
			private static final int[] BUILD_COST_GOLD = new int[10];

			/**
			 * Ten elixir prices. Indexes 7, 8 and 9 all hold 50000, so the last three levels cost
			 * the same.
			 */
			private static final int[] BUILD_COST_ELIXER = { 100, 300, 750, 1500, 3000, 10000,
				20000, 50000, 50000, 50000
				};

			/**
			 * Grouped as lvl1 at 0, lvl2 at 1 to 2, lvl3 at 3 to 4, lvl4 at 5 to 7, and lvl5 at 8
			 * to 9. Here lvl4 covers three levels, where in the miner's table it covers two.
			 */
			private static final int[] BUILD_ANIM = { 
				R.array.scout_build_lvl1_anim,
				R.array.scout_build_lvl2_anim,
				R.array.scout_build_lvl2_anim,
				R.array.scout_build_lvl3_anim, 
				R.array.scout_build_lvl3_anim,
				R.array.scout_build_lvl4_anim, 
				R.array.scout_build_lvl4_anim,
				R.array.scout_build_lvl4_anim,
				R.array.scout_build_lvl5_anim,
				R.array.scout_build_lvl5_anim 
				};

			/**
			 * Uses the same level grouping as BUILD_ANIM, with training resources in place of
			 * build ones.
			 */
			public static final int[] TRAIN_ANIM = { 
					R.array.scout_train_lvl1_anim,
					R.array.scout_train_lvl2_anim,
					R.array.scout_train_lvl2_anim,
					R.array.scout_train_lvl3_anim,
					R.array.scout_train_lvl3_anim,
					R.array.scout_train_lvl4_anim,
					R.array.scout_train_lvl4_anim,
					R.array.scout_train_lvl4_anim,
					R.array.scout_train_lvl5_anim,
					R.array.scout_train_lvl5_anim };

			/**
			 * scout_thumb_lvl1 at every level.
			 */
			private static final int[] BUILD_THUMB = { 
				R.drawable.scout_thumb_lvl1,
				R.drawable.scout_thumb_lvl1,
				R.drawable.scout_thumb_lvl1,
				R.drawable.scout_thumb_lvl1,
				R.drawable.scout_thumb_lvl1,
				R.drawable.scout_thumb_lvl1,
				R.drawable.scout_thumb_lvl1,
				R.drawable.scout_thumb_lvl1,
				R.drawable.scout_thumb_lvl1,
				R.drawable.scout_thumb_lvl1
				};

			/**
			 * Fifteen entries, indexes 0 to 14. Indexes 0 to 4 are 0, and index 5 (LVL_AVAILABLE
			 * minus one) is the first nonzero entry, at 2. From there the count stays 2 through
			 * index 14.
			 */
			public static final int[] MAX_NUM_PER_LVL = {
					0, 0, 0,
					0, 0, 2, 2, 2, 2, 2, 2, 2, 2,
					2, 2 };

			/**
			 * Also fifteen entries, zero through index 4. From index 5 it climbs 2, 4, 4, 5, 5, 6,
			 * 6, 8, 8, 10, so index 14 is the only entry that reaches 10.
			 */
			public static final int[] MAX_LVL_PER_LVL = { 0, 0, 0, 0, 0, 2, 4, 4, 5, 5, 6, 6, 8, 8, 10 };

			/**
			 * Ten copies of the same lvl1 walk reference, so the walk animation is identical at
			 * every level. The NE, SW and SE arrays below follow the same pattern. Nothing in this
			 * file maps an ANIM_DIR value to one of these four fields.
			 */
			public static final int[] CHAR_ANIM_WALK_NW = {
					R.array.scout_lvl1_walk_nw_anim,
					R.array.scout_lvl1_walk_nw_anim,
					R.array.scout_lvl1_walk_nw_anim,
					R.array.scout_lvl1_walk_nw_anim,
					R.array.scout_lvl1_walk_nw_anim,
					R.array.scout_lvl1_walk_nw_anim,
					R.array.scout_lvl1_walk_nw_anim,
					R.array.scout_lvl1_walk_nw_anim,
					R.array.scout_lvl1_walk_nw_anim,
					R.array.scout_lvl1_walk_nw_anim };

			public static final int[] CHAR_ANIM_WALK_NE = {
					R.array.scout_lvl1_walk_ne_anim,
					R.array.scout_lvl1_walk_ne_anim,
					R.array.scout_lvl1_walk_ne_anim,
					R.array.scout_lvl1_walk_ne_anim,
					R.array.scout_lvl1_walk_ne_anim,
					R.array.scout_lvl1_walk_ne_anim,
					R.array.scout_lvl1_walk_ne_anim,
					R.array.scout_lvl1_walk_ne_anim,
					R.array.scout_lvl1_walk_ne_anim,
					R.array.scout_lvl1_walk_ne_anim };

			public static final int[] CHAR_ANIM_WALK_SW = {
					R.array.scout_lvl1_walk_sw_anim,
					R.array.scout_lvl1_walk_sw_anim,
					R.array.scout_lvl1_walk_sw_anim,
					R.array.scout_lvl1_walk_sw_anim,
					R.array.scout_lvl1_walk_sw_anim,
					R.array.scout_lvl1_walk_sw_anim,
					R.array.scout_lvl1_walk_sw_anim,
					R.array.scout_lvl1_walk_sw_anim,
					R.array.scout_lvl1_walk_sw_anim,
					R.array.scout_lvl1_walk_sw_anim };

			public static final int[] CHAR_ANIM_WALK_SE = {
					R.array.scout_lvl1_walk_se_anim,
					R.array.scout_lvl1_walk_se_anim,
					R.array.scout_lvl1_walk_se_anim,
					R.array.scout_lvl1_walk_se_anim,
					R.array.scout_lvl1_walk_se_anim,
					R.array.scout_lvl1_walk_se_anim,
					R.array.scout_lvl1_walk_se_anim,
					R.array.scout_lvl1_walk_se_anim,
					R.array.scout_lvl1_walk_se_anim,
					R.array.scout_lvl1_walk_se_anim };

			/**
			 * Receives fifteen-entry MAX_* arrays alongside ten-entry time, cost, animation and
			 * thumbnail arrays, so a level index valid for all of them runs from 0 to 9.
			 */
			public static final BuildingCommonElements BUILD_COMMON = 
				new BuildingCommonElements(
					SCOUT,
					BUILD_TIME,
					BUILD_COST_GOLD,
					BUILD_COST_ELIXER,
					BUILD_ANIM,
					BUILD_THUMB,
					MAX_LVL_PER_LVL,
					MAX_NUM_PER_LVL
					);
		}// SCOUT_DETAILS CLASS

		/**
		 * Training-focused gnome. Its training arrays end with -1 at index 9, and a nested AVATAR
		 * class holds per-level combat figures. Unlike most sibling classes, BUILD_COST_GOLD and
		 * BUILD_COST_ELIXER are public, so outside code can read them by name as well as through
		 * the BUILD_COMMON they are passed to.
		 */
		public static class SENSEI_DETAILS {
			// Assets specification

			public static final int LVL_AVAILABLE = 1;

			/**
			 * Sits at index 4 of the gnome id arrays. Id 5 belongs to LOOKOUT_DETAILS, which those
			 * arrays do not list.
			 */
			public static final int COACH = 6;	// LIVING AND BUILD( CLASS TYPE)

			/**
			 * Five entries, indexes 0 to 4, shorter than the ten-entry training arrays.
			 */
			public static final int[] EXP = { 
				30,
				5 * Constants.CONVERSIONS.MIN_SEC,
				15 * Constants.CONVERSIONS.MIN_SEC,
				1 * Constants.CONVERSIONS.HR_SEC,
				3 * Constants.CONVERSIONS.HR_SEC,
				}; 

			// -1 marks the last level, which has no further training
			public static final int[] AVATAR_LEVEL = { 2, 3, 4, 5, 6, 7,
					8, 9, 10, -1 };

			/**
			 * Ten entries. Index 9 holds -1, in line with AVATAR_LEVEL's last slot, so reading
			 * index 9 yields -1 rather than a time. Index 2 gives 30.
			 */
			public static final int[] TRAIN_TIME = { 5, 5, 30, 45, 45,
					45, 50, 50, 50, -1 };

			/**
			 * Also ends with -1 at index 9. Index 4 gives 5000.
			 */
			public static final int[] TRAINING_COST_GOLD = { 50, 250, 1000,
					2000, 5000, 10000, 15000, 20000, 30000, -1 };

			/**
			 * Ten entries with no -1, so index 9 still returns an animation. Grouped as lvl1 at 0,
			 * lvl2 at 1 to 2, lvl3 at 3 to 5, lvl4 at 6 to 7, and lvl5 at 8 to 9.
			 */
			public static final int[] TRAIN_ANIM = { 
				R.array.sensei_train_lvl1_anim,
				R.array.sensei_train_lvl2_anim,
				R.array.sensei_train_lvl2_anim,
				R.array.sensei_train_lvl3_anim,
				R.array.sensei_train_lvl3_anim,
				R.array.sensei_train_lvl3_anim,
				R.array.sensei_train_lvl4_anim,
				R.array.sensei_train_lvl4_anim,
				R.array.sensei_train_lvl5_anim,
				R.array.sensei_train_lvl5_anim
				};

			// Building Stats

			private static final int[] BUILD_TIME = {
				5,
				5,
				1 * Constants.CONVERSIONS.HR_SEC,
				3 * Constants.CONVERSIONS.HR_SEC,
				8 * Constants.CONVERSIONS.HR_SEC,
				24 * Constants.CONVERSIONS.HR_SEC,
				48 * Constants.CONVERSIONS.HR_SEC,
				72 * Constants.CONVERSIONS.HR_SEC,
				96 * Constants.CONVERSIONS.HR_SEC,
				120 * Constants.CONVERSIONS.HR_SEC
				};

			/**
			 * Public like BUILD_COST_ELIXER but all zeros, so the gold price is 0 at every level.
			 */
			public static final int[] BUILD_COST_GOLD = new int[10];

			/**
			 * Ten prices from 200 to 1500000. The largest stays far below int's limit of
			 * 2147483647.
			 */
			public static final int[] BUILD_COST_ELIXER = { 200, 1000, 1500, 3000, 10000, 50000,
				150000, 250000, 500000, 1500000
				};

			/**
			 * Same level grouping as TRAIN_ANIM, with lvl3 covering indexes 3 to 5.
			 */
			private static final int[] BUILD_ANIM = { 
				R.array.sensei_build_lvl1_anim,
				R.array.sensei_build_lvl2_anim,
				R.array.sensei_build_lvl2_anim,
				R.array.sensei_build_lvl3_anim,
				R.array.sensei_build_lvl3_anim,
				R.array.sensei_build_lvl3_anim,
				R.array.sensei_build_lvl4_anim,
				R.array.sensei_build_lvl4_anim,
				R.array.sensei_build_lvl5_anim,
				R.array.sensei_build_lvl5_anim
				};

			/**
			 * master_thumb_lvl1 at every level. It is the same drawable GNOMES_CHAR_THUMB uses in
			 * column 4 for COACH.
			 */
			private static final int[] BUILD_THUMB = {
				R.drawable.master_thumb_lvl1, R.drawable.master_thumb_lvl1,
				R.drawable.master_thumb_lvl1, R.drawable.master_thumb_lvl1,
				R.drawable.master_thumb_lvl1, R.drawable.master_thumb_lvl1,
				R.drawable.master_thumb_lvl1, R.drawable.master_thumb_lvl1,
				R.drawable.master_thumb_lvl1, R.drawable.master_thumb_lvl1 };

			/**
			 * 1 at every level.
			 */
			public static final int[] MAX_NUM_PER_LVL = { 1, 1, 1, 1, 1, 1,
				1, 1, 1, 1 };

			/**
			 * Equals the index plus one: index 0 gives 1 and index 9 gives 10.
			 */
			public static final int[] MAX_LVL_PER_LVL = { 1, 2, 3, 4, 5, 6,
				7, 8, 9, 10 };
			
			/**
			 * The id passed is COACH (6). Every argument array is declared above, as textual
			 * static order requires.
			 */
			public static final BuildingCommonElements BUILD_COMMON = 
				new BuildingCommonElements(
					COACH,
					BUILD_TIME,
					BUILD_COST_GOLD,
					BUILD_COST_ELIXER,
					BUILD_ANIM,
					BUILD_THUMB,
					MAX_LVL_PER_LVL,
					MAX_NUM_PER_LVL
					);

			/**
			 * Per-level combat tables, each eleven entries long with -1 at index 10. That is one
			 * slot longer than the ten-entry training arrays of SENSEI_DETAILS. The NA_ and SA_
			 * prefixes pair figures for the two attack kinds used elsewhere in this file. No
			 * common-elements object wraps these arrays; they are read field by field.
			 */
			public static class AVATAR
			{
				/**
				 * Rises from 10 to 115 across indexes 0 to 9; index 7 gives 71.
				 */
				public static final int[] HEALTH_PTS = { 10, 15, 20, 25, 35,
					45, 55, 71, 92, 115, -1 };

				/**
				 * Indexes 8 and 9 both hold 23, so the last step adds nothing.
				 */
				public static final int[] NA_ATTACK = { 5, 8, 10, 13, 15,
					17, 19, 21, 23, 23, -1 };

				/**
				 * Index 0 gives 10, against 5 for NA_ATTACK. Indexes 8 and 9 both hold 46.
				 */
				public static final int[] SA_ATTACK = { 10, 15, 20, 25, 28,
					34, 38, 40, 46, 46, -1 };

				/**
				 * Doubles from 20 to 40 between indexes 3 and 4, holds 40 at index 5, and reaches
				 * 115 at index 9.
				 */
				public static final int[] FREE_ENERGY = { 10, 15, 18, 20, 40,
					40, 50, 70, 70, 115, -1 };

				/**
				 * At index 0, 2 set against FREE_ENERGY's 10, so 10 / 2 = 5 such consumptions fit
				 * the index-0 figure.
				 */
				public static final int[] NA_ENERGY_CONSUMED = { 2, 3, 3, 4, 4,
					5, 5, 5, 5, 7, -1 };

				/**
				 * At index 0, 5 set against FREE_ENERGY's 10, so 10 / 5 = 2. That is larger than
				 * NA_ENERGY_CONSUMED at every index.
				 */
				public static final int[] SA_ENERGY_CONSUMED = { 5, 6, 6, 8, 8,
					10, 10, 12, 12, 12, -1 };

				/**
				 * Flat at 5 from index 3 through 9, then -1 at index 10.
				 */
				public static final int[] RECOVERY_RATE = { 3, 4, 4, 5, 5,
					5, 5, 5, 5, 5, -1 };

			}// AVATAR CLASS

		}// SENSEI_DETAILS CLASS

		/**
		 * Build tables plus ALIVE_TIME, TRAIN_TIME, TRAIN_ANIM and ASSEMBLY_GOLD_COST, which are
		 * read by name and not passed to BUILD_COMMON. With LVL_AVAILABLE at 3, both MAX_* arrays
		 * are 0 at indexes 0 and 1, and index 2 is their first nonzero entry.
		 */
		public static class DECOY_DETAILS {
			// Assets specification

			public static final int LVL_AVAILABLE = 3;

			/**
			 * Sits at index 5 of the gnome id arrays.
			 */
			public static final int DECOY = 7;	// LIVING AND BUILD( CLASS TYPE)

			// Living Character details
			public static final int[] ALIVE_TIME = {
				3 * Constants.CONVERSIONS.MIN_SEC,
				5 * Constants.CONVERSIONS.MIN_SEC,
				20 * Constants.CONVERSIONS.MIN_SEC,
				30 * Constants.CONVERSIONS.MIN_SEC,
				40 * Constants.CONVERSIONS.MIN_SEC,
				60 * Constants.CONVERSIONS.MIN_SEC,
				80 * Constants.CONVERSIONS.MIN_SEC,
				100 * Constants.CONVERSIONS.MIN_SEC,
				2 * Constants.CONVERSIONS.HR_SEC,
				3 * Constants.CONVERSIONS.HR_SEC
				};

			/**
			 * Five entries, indexes 0 to 4.
			 */
			public static final int[] EXP = { 
				30,
				5 * Constants.CONVERSIONS.MIN_SEC,
				15 * Constants.CONVERSIONS.MIN_SEC,
				1 * Constants.CONVERSIONS.HR_SEC,
				3 * Constants.CONVERSIONS.HR_SEC,
				}; 

			/**
			 * Ten entries from 10 * MIN_SEC to 72 * HR_SEC. Every entry is a product; none is a
			 * bare number.
			 */
			public static final int[] TRAIN_TIME = {
				10 * Constants.CONVERSIONS.MIN_SEC,
				20 * Constants.CONVERSIONS.MIN_SEC,
				30 * Constants.CONVERSIONS.MIN_SEC,
				40 * Constants.CONVERSIONS.MIN_SEC,
				1 * Constants.CONVERSIONS.HR_SEC,
				2 * Constants.CONVERSIONS.HR_SEC,
				6 * Constants.CONVERSIONS.HR_SEC,
				12 * Constants.CONVERSIONS.HR_SEC,
				24 * Constants.CONVERSIONS.HR_SEC,
				72 * Constants.CONVERSIONS.HR_SEC
				};

			/**
			 * Grouped as lvl1 at 0, lvl2 at 1, lvl3 at 2 to 3, lvl4 at 4 to 6, and lvl5 at 7 to 9.
			 * BUILD_ANIM below uses the same grouping.
			 */
			public static final int[] TRAIN_ANIM = { 
				R.array.decoy_train_lvl1_anim,
				R.array.decoy_train_lvl2_anim,
				R.array.decoy_train_lvl3_anim,
				R.array.decoy_train_lvl3_anim,
				R.array.decoy_train_lvl4_anim,
				R.array.decoy_train_lvl4_anim,
				R.array.decoy_train_lvl4_anim,
				R.array.decoy_train_lvl5_anim,
				R.array.decoy_train_lvl5_anim,
				R.array.decoy_train_lvl5_anim
			};

			/**
			 * Ten gold amounts from 75 to 800; index 3 gives 175.
			 */
			public static final int[] ASSEMBLY_GOLD_COST = {
				75,
				100,
				120,
				175,
				200,
				250,
				300,
				500,
				750,
				800
			}; 

			/**
			 * Ten zeros, so building the decoy costs no gold.
			 */
			private static final int[] BUILD_COST_GOLD = new int[10];

			/**
			 * Indexes 6, 7 and 8 all hold 30000, then index 9 jumps to 70000.
			 */
			private static final int[] BUILD_COST_ELIXER = { 100, 1500, 2500, 8000, 12500, 25000,
				30000, 30000, 30000, 70000
				};

			/**
			 * Indexes 6 and 7 both hold 36 * HR_SEC, so those two levels take the same time.
			 */
			private static final int[] BUILD_TIME = {
				1 * Constants.CONVERSIONS.MIN_SEC,
				25 * Constants.CONVERSIONS.MIN_SEC,
				45 * Constants.CONVERSIONS.MIN_SEC,
				2 * Constants.CONVERSIONS.HR_SEC,
				8 * Constants.CONVERSIONS.HR_SEC,
				16 * Constants.CONVERSIONS.HR_SEC,
				36 * Constants.CONVERSIONS.HR_SEC,
				36 * Constants.CONVERSIONS.HR_SEC,
				48 * Constants.CONVERSIONS.HR_SEC,
				72 * Constants.CONVERSIONS.HR_SEC
				};

			/**
			 * Same level grouping as TRAIN_ANIM above.
			 */
			private static final int[] BUILD_ANIM = { 
					R.array.decoy_build_lvl1_anim,
					R.array.decoy_build_lvl2_anim, 
					R.array.decoy_build_lvl3_anim,
					R.array.decoy_build_lvl3_anim,
					R.array.decoy_build_lvl4_anim,
					R.array.decoy_build_lvl4_anim,
					R.array.decoy_build_lvl4_anim,
					R.array.decoy_build_lvl5_anim,
					R.array.decoy_build_lvl5_anim,
					R.array.decoy_build_lvl5_anim 
					};

			/**
			 * decoy_thumb_lvl1 at every level.
			 */
			private static final int[] BUILD_THUMB = { 
				R.drawable.decoy_thumb_lvl1,
				R.drawable.decoy_thumb_lvl1,
				R.drawable.decoy_thumb_lvl1,
				R.drawable.decoy_thumb_lvl1,
				R.drawable.decoy_thumb_lvl1,
				R.drawable.decoy_thumb_lvl1,
				R.drawable.decoy_thumb_lvl1,
				R.drawable.decoy_thumb_lvl1,
				R.drawable.decoy_thumb_lvl1,
				R.drawable.decoy_thumb_lvl1
				};

			/**
			 * 0 at indexes 0 and 1, then 1, 1, 2, 2, 2, 2, 3, 3 from index 2 to 9.
			 */
			public static final int[] MAX_NUM_PER_LVL = { 0, 0, 1, 1,
					2, 2, 2, 2, 3, 3 };

			/**
			 * 0 at indexes 0 and 1. From index 2 it rises 1 through 6, repeats 6 at index 8, and
			 * ends at 8.
			 */
			public static final int[] MAX_LVL_PER_LVL = { 0, 0, 1, 2, 3,
					4, 5, 6, 6, 8 };
			
			/**
			 * Built from the arrays declared above it. ALIVE_TIME, TRAIN_TIME, TRAIN_ANIM and
			 * ASSEMBLY_GOLD_COST are not passed to it.
			 */
			public static final BuildingCommonElements BUILD_COMMON = 
				new BuildingCommonElements(
					DECOY,
					BUILD_TIME,
					BUILD_COST_GOLD,
					BUILD_COST_ELIXER,
					BUILD_ANIM,
					BUILD_THUMB,
					MAX_LVL_PER_LVL,
					MAX_NUM_PER_LVL
					);
		}// DECOY_DETAILS CLASS

		/**
		 * Build tables plus carrying, health, training and assembly figures, and eight directional
		 * animation arrays: walk and steal for each diagonal. BUILD_COMMON sits partway through
		 * the class and takes only arrays declared above it. The steal arrays from NE onward are
		 * indented one level less, but they remain members of this class because its closing brace
		 * comes after EXP.
		 */
		public static class BANDIT_DETAILS {
			public static final int LVL_AVAILABLE = 1;

			/**
			 * Sits at index 6 of the gnome id arrays.
			 */
			public static final int BANDIT = 8;	// LIVING AND BUILD( CLASS TYPE)

			// Living Character details
			public static final int[] MAX_HOLD = { 
				30,
				60,
				100,
				200,
				300,
				500,
				600,
				1000,
				1500,
				3000
				};

			/**
			 * Ten values from 500 to 4500; index 5 gives 2400.
			 */
			public static final int[] MAX_HEALTH = { 
				500,
				700,
				1000,
				1400,
				1900,
				2400,
				2900,
				3500,
				4000,
				4500
				};

			/**
			 * Bare numbers from 5 to 70. Indexes 6 to 7 hold 60 and indexes 8 to 9 hold 70.
			 */
			public static final int[] TRAIN_TIME = { 
				5,
				15,
				20,
				25,
				30,
				40,
				60,
				60,
				70,
				70
				};

			/**
			 * Ten elixir amounts from 5 to 75. The decoy's assembly table is priced in gold
			 * instead.
			 */
			public static final int[] ASSEMBLY_ELIXER_COST = {
				5,
				7,
				10,
				15,
				20,
				25,
				30,
				45,
				60,
				75
			}; 
			
			/**
			 * The bandit builds with gold; BUILD_COST_ELIXER below is zeros. Index 9 gives 96000.
			 */
			private static final int[] BUILD_COST_GOLD = { 100, 300,
				500, 1250, 3500, 7500, 12500, 24000, 48000, 96000
				};

			/**
			 * Ten zeros, so no elixir is charged at any level.
			 */
			private static final int[] BUILD_COST_ELIXER = new int[10];

			/**
			 * A bare 5 at index 0, then products. Indexes 8 and 9 both hold 48 * HR_SEC.
			 */
			private static final int[] BUILD_TIME = { 5,
				10 * Constants.CONVERSIONS.MIN_SEC,
				30 * Constants.CONVERSIONS.MIN_SEC,
				1 * Constants.CONVERSIONS.HR_SEC,
				3 * Constants.CONVERSIONS.HR_SEC,
				6 * Constants.CONVERSIONS.HR_SEC,
				12 * Constants.CONVERSIONS.HR_SEC,
				24 * Constants.CONVERSIONS.HR_SEC,
				48 * Constants.CONVERSIONS.HR_SEC,
				48 * Constants.CONVERSIONS.HR_SEC
				};

			/**
			 * Grouped as lvl1 at 0, lvl2 at 1, lvl3 at 2 to 3, lvl4 at 4 to 6, and lvl5 at 7 to 9.
			 */
			private static final int[] BUILD_ANIM = { 
				R.array.bandit_build_lvl1_anim,
				R.array.bandit_build_lvl2_anim,
				R.array.bandit_build_lvl3_anim,
				R.array.bandit_build_lvl3_anim,
				R.array.bandit_build_lvl4_anim, 
				R.array.bandit_build_lvl4_anim,
				R.array.bandit_build_lvl4_anim,
				R.array.bandit_build_lvl5_anim, 
				R.array.bandit_build_lvl5_anim,
				R.array.bandit_build_lvl5_anim
				};

			/**
			 * Same grouping as BUILD_ANIM, with training resources.
			 */
			public static final int[] TRAIN_ANIM = {
				R.array.bandit_train_lvl1_anim,
				R.array.bandit_train_lvl2_anim, 
				R.array.bandit_train_lvl3_anim,
				R.array.bandit_train_lvl3_anim,
				R.array.bandit_train_lvl4_anim, 
				R.array.bandit_train_lvl4_anim,
				R.array.bandit_train_lvl4_anim, 
				R.array.bandit_train_lvl5_anim,
				R.array.bandit_train_lvl5_anim, 
				R.array.bandit_train_lvl5_anim
				};

			/**
			 * bandit_thumb_lvl1 at every level.
			 */
			private static final int[] BUILD_THUMB = { R.drawable.bandit_thumb_lvl1,
				R.drawable.bandit_thumb_lvl1, R.drawable.bandit_thumb_lvl1,
				R.drawable.bandit_thumb_lvl1, R.drawable.bandit_thumb_lvl1,
				R.drawable.bandit_thumb_lvl1, R.drawable.bandit_thumb_lvl1,
				R.drawable.bandit_thumb_lvl1, R.drawable.bandit_thumb_lvl1,
				R.drawable.bandit_thumb_lvl1 };

			/**
			 * From 1 at index 0 to 6 at index 9; index 5 gives 4.
			 */
			public static final int[] MAX_NUM_PER_LVL = { 1, 1, 2, 3, 3,
				4, 5, 5, 5, 6 };

			/**
			 * Indexes 5 and 6 both hold 7, and indexes 8 and 9 both hold 9.
			 */
			public static final int[] MAX_LVL_PER_LVL = { 1, 2, 3, 4, 5, 7,
				7, 8, 9, 9 };		

			/**
			 * Passes only arrays declared above it, as textual static order requires. The walk,
			 * steal and EXP arrays that follow are not part of it.
			 */
			public static final BuildingCommonElements BUILD_COMMON = 
				new BuildingCommonElements(
					BANDIT,
					BUILD_TIME,
					BUILD_COST_GOLD,
					BUILD_COST_ELIXER,
					BUILD_ANIM,
					BUILD_THUMB,
					MAX_LVL_PER_LVL,
					MAX_NUM_PER_LVL
					);
			

			/**
			 * The same lvl1 walk reference at all ten levels. The NE, SW and SE arrays below
			 * follow the same pattern.
			 */
			public static final int[] CHAR_ANIM_WALK_NW = {
					R.array.bandit_lvl1_walk_nw_anim,
					R.array.bandit_lvl1_walk_nw_anim,
					R.array.bandit_lvl1_walk_nw_anim,
					R.array.bandit_lvl1_walk_nw_anim,
					R.array.bandit_lvl1_walk_nw_anim,
					R.array.bandit_lvl1_walk_nw_anim,
					R.array.bandit_lvl1_walk_nw_anim,
					R.array.bandit_lvl1_walk_nw_anim,
					R.array.bandit_lvl1_walk_nw_anim,
					R.array.bandit_lvl1_walk_nw_anim };

			/**
			 * Ten identical entries, so the walk looks the same at every level.
			 */
			public static final int[] CHAR_ANIM_WALK_NE = {
					R.array.bandit_lvl1_walk_ne_anim,
					R.array.bandit_lvl1_walk_ne_anim,
					R.array.bandit_lvl1_walk_ne_anim,
					R.array.bandit_lvl1_walk_ne_anim,
					R.array.bandit_lvl1_walk_ne_anim,
					R.array.bandit_lvl1_walk_ne_anim,
					R.array.bandit_lvl1_walk_ne_anim,
					R.array.bandit_lvl1_walk_ne_anim,
					R.array.bandit_lvl1_walk_ne_anim,
					R.array.bandit_lvl1_walk_ne_anim };

			public static final int[] CHAR_ANIM_WALK_SW = {
					R.array.bandit_lvl1_walk_sw_anim,
					R.array.bandit_lvl1_walk_sw_anim,
					R.array.bandit_lvl1_walk_sw_anim,
					R.array.bandit_lvl1_walk_sw_anim,
					R.array.bandit_lvl1_walk_sw_anim,
					R.array.bandit_lvl1_walk_sw_anim,
					R.array.bandit_lvl1_walk_sw_anim,
					R.array.bandit_lvl1_walk_sw_anim,
					R.array.bandit_lvl1_walk_sw_anim,
					R.array.bandit_lvl1_walk_sw_anim };

			public static final int[] CHAR_ANIM_WALK_SE = {
					R.array.bandit_lvl1_walk_se_anim,
					R.array.bandit_lvl1_walk_se_anim,
					R.array.bandit_lvl1_walk_se_anim,
					R.array.bandit_lvl1_walk_se_anim,
					R.array.bandit_lvl1_walk_se_anim,
					R.array.bandit_lvl1_walk_se_anim,
					R.array.bandit_lvl1_walk_se_anim,
					R.array.bandit_lvl1_walk_se_anim,
					R.array.bandit_lvl1_walk_se_anim,
					R.array.bandit_lvl1_walk_se_anim };

			/**
			 * The same steal reference at all ten levels. The three arrays that follow repeat this
			 * layout for the other diagonals.
			 */
			public static final int[] CHAR_ANIM_STEAL_NW = {
				R.array.bandit_lvl1_steal_nw_anim,
				R.array.bandit_lvl1_steal_nw_anim,
				R.array.bandit_lvl1_steal_nw_anim,
				R.array.bandit_lvl1_steal_nw_anim,
				R.array.bandit_lvl1_steal_nw_anim,
				R.array.bandit_lvl1_steal_nw_anim,
				R.array.bandit_lvl1_steal_nw_anim,
			    R.array.bandit_lvl1_steal_nw_anim,
				R.array.bandit_lvl1_steal_nw_anim,
				R.array.bandit_lvl1_steal_nw_anim
				};

		/**
		 * Still a member of BANDIT_DETAILS despite the shallower indentation; braces, not
		 * indentation, decide scope in Java.
		 */
		public static final int[] CHAR_ANIM_STEAL_NE = {
				R.array.bandit_lvl1_steal_ne_anim,
				R.array.bandit_lvl1_steal_ne_anim,
				R.array.bandit_lvl1_steal_ne_anim,
				R.array.bandit_lvl1_steal_ne_anim,
				R.array.bandit_lvl1_steal_ne_anim,
				R.array.bandit_lvl1_steal_ne_anim,
				R.array.bandit_lvl1_steal_ne_anim,
			    R.array.bandit_lvl1_steal_ne_anim,
				R.array.bandit_lvl1_steal_ne_anim,
				R.array.bandit_lvl1_steal_ne_anim
				};
		
		/**
		 * Ten identical references, matching the layout of the other steal arrays.
		 */
		public static final int[] CHAR_ANIM_STEAL_SW = {
				R.array.bandit_lvl1_steal_sw_anim,
				R.array.bandit_lvl1_steal_sw_anim,
				R.array.bandit_lvl1_steal_sw_anim,
				R.array.bandit_lvl1_steal_sw_anim,
				R.array.bandit_lvl1_steal_sw_anim,
				R.array.bandit_lvl1_steal_sw_anim,
				R.array.bandit_lvl1_steal_sw_anim,
			    R.array.bandit_lvl1_steal_sw_anim,
				R.array.bandit_lvl1_steal_sw_anim,
				R.array.bandit_lvl1_steal_sw_anim
				};

		/**
		 * The last steal array, with the same single reference at every level.
		 */
		public static final int[] CHAR_ANIM_STEAL_SE = {
				R.array.bandit_lvl1_steal_se_anim,
				R.array.bandit_lvl1_steal_se_anim,
				R.array.bandit_lvl1_steal_se_anim,
				R.array.bandit_lvl1_steal_se_anim,
				R.array.bandit_lvl1_steal_se_anim,
				R.array.bandit_lvl1_steal_se_anim,
				R.array.bandit_lvl1_steal_se_anim,
			    R.array.bandit_lvl1_steal_se_anim,
				R.array.bandit_lvl1_steal_se_anim,
				R.array.bandit_lvl1_steal_se_anim 
				};
		
			/**
			 * Five entries at the end of the class. Nothing above refers to it, so its place after
			 * BUILD_COMMON does not affect initialization.
			 */
			public static final int[] EXP = { 
				30,
				5 * Constants.CONVERSIONS.MIN_SEC,
				15 * Constants.CONVERSIONS.MIN_SEC,
				1 * Constants.CONVERSIONS.HR_SEC,
				3 * Constants.CONVERSIONS.HR_SEC,
				}; 

		}// BANDIT_DETAILS CLASS

		
		/**
		 * Build tables for the blacksmith plus two nested item classes, SWORD and ARMOR, each with
		 * its own id and ten-entry per-level tables. The item ids 92 and 91 do not appear in any
		 * top-level id array.
		 */
		public static class BLACKSMITH_DETAILS {
			public static final int LVL_AVAILABLE = 1;

			/**
			 * Sits at index 7 of the gnome id arrays.
			 */
			public static final int BLACKSMITH = 9;	// LIVING AND BUILD( CLASS TYPE)

			/**
			 * Five entries. This is a different field from SWORD.EXP and ARMOR.EXP, which have
			 * ten.
			 */
			public static final int[] EXP = { 
				30,
				5 * Constants.CONVERSIONS.MIN_SEC,
				15 * Constants.CONVERSIONS.MIN_SEC,
				1 * Constants.CONVERSIONS.HR_SEC,
				3 * Constants.CONVERSIONS.HR_SEC,
				}; 

			/**
			 * Sword item tables. Nothing here builds a common-elements object, so each array is
			 * read by name.
			 */
			public static class SWORD
			{
				/**
				 * Differs from ARMOR.ID (91), so the two items can be told apart by id.
				 */
				public static final int ID = 92;

				/**
				 * Ranges from 15 to 120 times MIN_SEC. Repeated values at indexes 1 to 2, 3 to 5
				 * and 7 to 8 mean those levels take the same time.
				 */
				public static final int[] TRAIN_TIME = {
					15 * Constants.CONVERSIONS.MIN_SEC,
					25 * Constants.CONVERSIONS.MIN_SEC,
					25 * Constants.CONVERSIONS.MIN_SEC,
					35 * Constants.CONVERSIONS.MIN_SEC,
					35 * Constants.CONVERSIONS.MIN_SEC,
					35 * Constants.CONVERSIONS.MIN_SEC,
					75 * Constants.CONVERSIONS.MIN_SEC,
					90 * Constants.CONVERSIONS.MIN_SEC,
					90 * Constants.CONVERSIONS.MIN_SEC,
					120 * Constants.CONVERSIONS.MIN_SEC
					};

				/**
				 * 1 at every level, so this effect does not grow with level.
				 */
				public static final int[] NA_EFFECT = { 
					1,
					1,
					1,
					1,
					1,
					1,
					1,
					1,
					1,
					1
					};
			
				/**
				 * 2 at every level, twice NA_EFFECT at each index.
				 */
				public static final int[] SA_EFFECT = { 
					2,
					2,
					2,
					2,
					2,
					2,
					2,
					2,
					2,
					2
					};
				
				/**
				 * From 150 to 1500; indexes 6 to 9 all hold 1500.
				 */
				public static final int[] COST_GOLD = {
					150,
					300,
					300,
					550,
					1100,
					1100,
					1500,
					1500,
					1500,
					1500
					};

				/**
				 * Ten entries equal to the index plus one, so index 0 gives 1 and index 9 gives
				 * 10.
				 */
				public static final int[] EXP = { 
					1,
					2,
					3,
					4,
					5,
					6,
					7,
					8,
					9,
					10
					}; 

				
			}// SWORD_CLASS
			
			
			/**
			 * Same layout as SWORD, but with a single EFFECT array in place of the NA_ and SA_
			 * pair.
			 */
			public static class ARMOR
			{
				/**
				 * Differs from SWORD.ID (92).
				 */
				public static final int ID = 91;

				/**
				 * Never longer than the sword's time at the same index. At index 9, for example,
				 * it is 90 against 120 times MIN_SEC.
				 */
				public static final int[] TRAIN_TIME = {
					10 * Constants.CONVERSIONS.MIN_SEC,
					20 * Constants.CONVERSIONS.MIN_SEC,
					25 * Constants.CONVERSIONS.MIN_SEC,
					30 * Constants.CONVERSIONS.MIN_SEC,
					30 * Constants.CONVERSIONS.MIN_SEC,
					30 * Constants.CONVERSIONS.MIN_SEC,
					60 * Constants.CONVERSIONS.MIN_SEC,
					75 * Constants.CONVERSIONS.MIN_SEC,
					75 * Constants.CONVERSIONS.MIN_SEC,
					90 * Constants.CONVERSIONS.MIN_SEC
					};
				
				/**
				 * 5 at every level, so this effect also stays constant.
				 */
				public static final int[] EFFECT = {
					5,
					5,
					5,
					5,
					5,
					5,
					5,
					5,
					5,
					5
				}; 
				
				/**
				 * From 100 to 1200; the last four entries are equal.
				 */
				public static final int[] COST_GOLD = {
					100,
					250,
					250,
					500,
					1000,
					1000,
					1200,
					1200,
					1200,
					1200
					};

				/**
				 * Index plus one, the same values as SWORD.EXP, but in a separate array.
				 */
				public static final int[] EXP = { 
					1,
					2,
					3,
					4,
					5,
					6,
					7,
					8,
					9,
					10
					}; 

				
			}// ARMOR CLASS
			
			// Building Stats

			private static final int[] BUILD_TIME = { 
				5 * Constants.CONVERSIONS.MIN_SEC,
				15 * Constants.CONVERSIONS.MIN_SEC,
				30 * Constants.CONVERSIONS.MIN_SEC,
				2 * Constants.CONVERSIONS.HR_SEC,
				6 * Constants.CONVERSIONS.HR_SEC,
				20 * Constants.CONVERSIONS.HR_SEC,
				36 * Constants.CONVERSIONS.HR_SEC,
				72 * Constants.CONVERSIONS.HR_SEC,
				96 * Constants.CONVERSIONS.HR_SEC,
				120 * Constants.CONVERSIONS.HR_SEC 
				};

			/**
			 * Ten zeros, so the blacksmith is paid for in elixir only.
			 */
			private static final int[] BUILD_COST_GOLD = new int[10];

			/**
			 * Ten prices from 150 to 600000; index 5 gives 50000.
			 */
			private static final int[] BUILD_COST_ELIXER = { 150, 750, 2000, 5000, 15000, 50000,
				100000, 200000, 400000, 600000
				};

			/**
			 * Grouped as lvl1 at 0, lvl2 at 1, lvl3 at 2 to 3, lvl4 at 4 to 6, and lvl5 at 7 to 9.
			 */
			private static final int[] BUILD_ANIM = {
				R.array.blacksmith_build_lvl1_anim,
				R.array.blacksmith_build_lvl2_anim, 
				R.array.blacksmith_build_lvl3_anim,
				R.array.blacksmith_build_lvl3_anim, 
				R.array.blacksmith_build_lvl4_anim,
				R.array.blacksmith_build_lvl4_anim, 
				R.array.blacksmith_build_lvl4_anim, 
				R.array.blacksmith_build_lvl5_anim,
				R.array.blacksmith_build_lvl5_anim, 
				R.array.blacksmith_build_lvl5_anim 
				};

			/**
			 * Same grouping as BUILD_ANIM.
			 */
			public static final int[] TRAIN_ANIM = { 
				R.array.blacksmith_train_lvl1_anim,
				R.array.blacksmith_train_lvl2_anim,
				R.array.blacksmith_train_lvl3_anim, 
				R.array.blacksmith_train_lvl3_anim,
				R.array.blacksmith_train_lvl4_anim,
				R.array.blacksmith_train_lvl4_anim, 
				R.array.blacksmith_train_lvl4_anim,
				R.array.blacksmith_train_lvl5_anim,
				R.array.blacksmith_train_lvl5_anim,
				R.array.blacksmith_train_lvl5_anim
				};

			/**
			 * blacksmith_thumb_lvl1 at every level.
			 */
			private static final int[] BUILD_THUMB = { 
				R.drawable.blacksmith_thumb_lvl1,
				R.drawable.blacksmith_thumb_lvl1,R.drawable.blacksmith_thumb_lvl1,
				R.drawable.blacksmith_thumb_lvl1,R.drawable.blacksmith_thumb_lvl1,
				R.drawable.blacksmith_thumb_lvl1,R.drawable.blacksmith_thumb_lvl1,
				R.drawable.blacksmith_thumb_lvl1,R.drawable.blacksmith_thumb_lvl1,
				R.drawable.blacksmith_thumb_lvl1 
			};

			/**
			 * 1 at every level.
			 */
			public static final int[] MAX_NUM_PER_LVL = { 1, 1, 1, 1, 1, 1,
				1, 1, 1, 1 };

			/**
			 * Index plus one, from 1 to 10.
			 */
			public static final int[] MAX_LVL_PER_LVL = { 1, 2, 3, 4, 5, 6,
				7, 8, 9, 10 };
			
			/**
			 * Built from the blacksmith arrays above. SWORD, ARMOR, EXP and TRAIN_ANIM are not
			 * passed to it.
			 */
			public static final BuildingCommonElements BUILD_COMMON = 
				new BuildingCommonElements(
					BLACKSMITH,
					BUILD_TIME,
					BUILD_COST_GOLD,
					BUILD_COST_ELIXER,
					BUILD_ANIM,
					BUILD_THUMB,
					MAX_LVL_PER_LVL,
					MAX_NUM_PER_LVL
					);

		}// BLACKSMITH_DETAILS CLASS

		/**
		 * Build tables plus RADAR and SEGMENTS per-level figures. LVL_AVAILABLE is 5, and both
		 * MAX_* arrays start with four zeros, so their first nonzero entry is at index 4. Those
		 * two arrays hold fourteen entries; the other level arrays hold ten or five.
		 */
		public static class COMMANDER_DETAILS {

			public static final int LVL_AVAILABLE = 5;

			/**
			 * Sits at index 8 of the gnome id arrays.
			 */
			public static final int COMMANDER = 10;	// LIVING AND BUILD( CLASS TYPE)

			/**
			 * Ten values from 120 to 600, rising at every index; index 4 gives 260.
			 */
			public static final int[] RADAR = { 
				120,
				150,
				190,
				230,
				260,
				300,
				350,
				400,
				470,
				600
				};
			
			/**
			 * Ten values from 4 to 60. Index 3 doubles index 2 (24 against 12).
			 */
			public static final int[] SEGMENTS = { 
				4,
				8,
				12,
				24,
				34,
				40,
				44,
				50,
				56,
				60
				};

			/**
			 * Five entries, indexes 0 to 4.
			 */
			public static final int[] EXP = { 
				30,
				5 * Constants.CONVERSIONS.MIN_SEC,
				15 * Constants.CONVERSIONS.MIN_SEC,
				1 * Constants.CONVERSIONS.HR_SEC,
				3 * Constants.CONVERSIONS.HR_SEC,
				}; 

			// For Building	

			private static final int[] BUILD_TIME = {
				30,
				30 * Constants.CONVERSIONS.MIN_SEC,
				2 * Constants.CONVERSIONS.HR_SEC,
				4 * Constants.CONVERSIONS.HR_SEC,
				12 * Constants.CONVERSIONS.HR_SEC,
				20 * Constants.CONVERSIONS.HR_SEC,
				36 * Constants.CONVERSIONS.HR_SEC,
				72 * Constants.CONVERSIONS.HR_SEC,
				96 * Constants.CONVERSIONS.HR_SEC,
				120 * Constants.CONVERSIONS.HR_SEC
				};

			/**
			 * The commander builds with gold; index 9 gives 200000.
			 */
			private static final int[] BUILD_COST_GOLD = { 100, 250, 500,
				1000, 5000, 15000, 30000, 60000, 90000, 200000 };

			/**
			 * Ten zeros, so no elixir is charged.
			 */
			private static final int[] BUILD_COST_ELIXER = new int[10];

			/**
			 * Grouped as lvl1 at 0, lvl2 at 1, lvl3 at 2 to 3, lvl4 at 4 to 6, and lvl5 at 7 to 9.
			 */
			private static final int[] BUILD_ANIM = { 
				R.array.commander_build_lvl1_anim,
				R.array.commander_build_lvl2_anim,
				R.array.commander_build_lvl3_anim,
				R.array.commander_build_lvl3_anim,
				R.array.commander_build_lvl4_anim,
				R.array.commander_build_lvl4_anim,
				R.array.commander_build_lvl4_anim,
				R.array.commander_build_lvl5_anim,
				R.array.commander_build_lvl5_anim,
				R.array.commander_build_lvl5_anim
				};

			/**
			 * commander_thumb_lvl1 at every level.
			 */
			private static final int[] BUILD_THUMB = {
				R.drawable.commander_thumb_lvl1,
				R.drawable.commander_thumb_lvl1,
				R.drawable.commander_thumb_lvl1,
				R.drawable.commander_thumb_lvl1,
				R.drawable.commander_thumb_lvl1,
				R.drawable.commander_thumb_lvl1,
				R.drawable.commander_thumb_lvl1,
				R.drawable.commander_thumb_lvl1,
				R.drawable.commander_thumb_lvl1,
				R.drawable.commander_thumb_lvl1 };

			/**
			 * Fourteen entries, indexes 0 to 13: zeros at 0 to 3, then 1 through 13.
			 */
			public static final int[] MAX_NUM_PER_LVL = { 0, 0, 0, 0, 1, 1,
				1, 1, 1, 1, 1, 1, 1, 1 };

			/**
			 * Fourteen entries. Zeros at 0 to 3, then the index minus three, so index 4 gives 1
			 * and index 13 gives 10.
			 */
			public static final int[] MAX_LVL_PER_LVL = { 0, 0, 0, 0, 1, 2,
				3, 4, 5, 6, 7, 8, 9, 10 };
			
			/**
			 * Combines ten-entry time, cost, animation and thumbnail arrays with the
			 * fourteen-entry MAX_* arrays, so an index valid for all of them runs from 0 to 9.
			 */
			public static final BuildingCommonElements BUILD_COMMON = 
				new BuildingCommonElements(
					COMMANDER,
					BUILD_TIME,
					BUILD_COST_GOLD,
					BUILD_COST_ELIXER,
					BUILD_ANIM,
					BUILD_THUMB,
					MAX_LVL_PER_LVL,
					MAX_NUM_PER_LVL
					);

		}// COMMANDER_DETAILS CLASS

		/**
		 * Build tables with five entries (indexes 0 to 4) for time, elixir cost, animation,
		 * thumbnail and both MAX_* arrays, while BUILD_COST_GOLD is ten zeros. An index shared
		 * across BUILD_COMMON's inputs is therefore limited to 0 to 4.
		 */
		public static class MEDIC_DETAILS {
			// Assets specification
			public static final int LVL_AVAILABLE = 1;

			/**
			 * Sits at index 9 of the gnome id arrays.
			 */
			public static final int MEDIC = 11;	// LIVING AND BUILD( CLASS TYPE)

			/**
			 * Public, five entries from 1 to 5, and not passed to BUILD_COMMON.
			 */
			public static final int[] COST_GOLD = { 1, 2, 3, 4, 5 }; 

			/**
			 * Five entries, the same length as this class's build arrays.
			 */
			public static final int[] EXP = { 
				30,
				5 * Constants.CONVERSIONS.MIN_SEC,
				15 * Constants.CONVERSIONS.MIN_SEC,
				1 * Constants.CONVERSIONS.HR_SEC,
				3 * Constants.CONVERSIONS.HR_SEC,
				}; 

			/**
			 * Ten zeros, public, and not passed to BUILD_COMMON.
			 */
			public static final int[] COST_ELIXER = new int[10];

			// Building Stats
			private static final int[] BUILD_TIME = { 
				0,
				15 * Constants.CONVERSIONS.MIN_SEC,
				45 * Constants.CONVERSIONS.MIN_SEC,
				2 * Constants.CONVERSIONS.HR_SEC,
				6 * Constants.CONVERSIONS.HR_SEC 
				};

			/**
			 * Ten zeros, while the other build arrays here hold five entries.
			 */
			private static final int[] BUILD_COST_GOLD = new int[10];

			/**
			 * Five entries. Index 1 holds 100, and the rest are 1, 3, 4 and 5.
			 */
			private static final int[] BUILD_COST_ELIXER = { 1, 100, 3, 4,
				5 };

			/**
			 * Five entries. Index 0 references medic_build_lvl1_anim under R.drawable; indexes 1
			 * to 4 reference miner_build_lvl1_anim under R.array.
			 */
			private static final int[] BUILD_ANIM = {
				R.drawable.medic_build_lvl1_anim,
				R.array.miner_build_lvl1_anim,
				R.array.miner_build_lvl1_anim, 
				R.array.miner_build_lvl1_anim, 
				R.array.miner_build_lvl1_anim };

			
			/**
			 * master_thumb_lvl1 at all five levels.
			 */
			private static final int[] BUILD_THUMB = {
				R.drawable.master_thumb_lvl1, R.drawable.master_thumb_lvl1,
				R.drawable.master_thumb_lvl1, R.drawable.master_thumb_lvl1,
				R.drawable.master_thumb_lvl1 };

			/**
			 * 3 at each of the five levels.
			 */
			public static final int[] MAX_NUM_PER_LVL = { 3, 3, 3, 3, 3 };

			/**
			 * 5 at each of the five levels.
			 */
			public static final int[] MAX_LVL_PER_LVL = { 5, 5, 5, 5, 5 };
			
			/**
			 * Receives five-entry arrays apart from the ten-entry BUILD_COST_GOLD.
			 */
			public static final BuildingCommonElements BUILD_COMMON = 
				new BuildingCommonElements(
					MEDIC,
					BUILD_TIME,
					BUILD_COST_GOLD,
					BUILD_COST_ELIXER,
					BUILD_ANIM,
					BUILD_THUMB,
					MAX_LVL_PER_LVL,
					MAX_NUM_PER_LVL
					);

		}// MEDIC_DETAILS CLASS

		/**
		 * Same five-level shape as MEDIC_DETAILS, except that its public COST_GOLD is ten zeros
		 * and COST_ELIXER holds 1 to 5. Its id 5 is absent from the gnome id arrays as declared,
		 * so those arrays never point to it; its BUILD_COMMON is reached by naming the class.
		 */
		public static class LOOKOUT_DETAILS {
			// Assets specification
			public static final int LVL_AVAILABLE = 1;

			/**
			 * The only gnome id in the range 1 to 12 that GNOMES_BUILD_ID and GNOMES_CHAR_ID do
			 * not list.
			 */
			public static final int LOOKOUT = 5;	// LIVING AND BUILD( CLASS TYPE)

			/**
			 * Ten zeros, public.
			 */
			public static final int[] COST_GOLD = new int[10];

			/**
			 * Five entries, indexes 0 to 4.
			 */
			public static final int[] EXP = { 
				30,
				5 * Constants.CONVERSIONS.MIN_SEC,
				15 * Constants.CONVERSIONS.MIN_SEC,
				1 * Constants.CONVERSIONS.HR_SEC,
				3 * Constants.CONVERSIONS.HR_SEC,
				}; 

			/**
			 * Five entries from 1 to 5, public and not passed to BUILD_COMMON.
			 */
			public static final int[] COST_ELIXER = { 1, 2, 3, 4, 5 };

			// Building Stats

			private static final int[] BUILD_TIME = { 
				0,
				15 * Constants.CONVERSIONS.MIN_SEC,
				45 * Constants.CONVERSIONS.MIN_SEC,
				2 * Constants.CONVERSIONS.HR_SEC,
				6 * Constants.CONVERSIONS.HR_SEC, };

			/**
			 * Ten zeros; every other build array here has five entries.
			 */
			private static final int[] BUILD_COST_GOLD = new int[10];

			/**
			 * Five entries: 1, 100, 3, 4, 5.
			 */
			private static final int[] BUILD_COST_ELIXER = { 1, 100, 3, 4,
				5 };

			/**
			 * All five entries reference miner_build_lvl1_anim.
			 */
			private static final int[] BUILD_ANIM = {
				R.array.miner_build_lvl1_anim, 
				R.array.miner_build_lvl1_anim,
				R.array.miner_build_lvl1_anim, 
				R.array.miner_build_lvl1_anim, 
				R.array.miner_build_lvl1_anim 
				};

			/**
			 * scout_thumb_lvl1 at all five levels.
			 */
			private static final int[] BUILD_THUMB = { R.drawable.scout_thumb_lvl1,
				R.drawable.scout_thumb_lvl1, R.drawable.scout_thumb_lvl1,
				R.drawable.scout_thumb_lvl1, R.drawable.scout_thumb_lvl1 };

			/**
			 * 3 at each of the five levels.
			 */
			public static final int[] MAX_NUM_PER_LVL = { 3, 3, 3, 3, 3 };

			/**
			 * 5 at each of the five levels.
			 */
			public static final int[] MAX_LVL_PER_LVL = { 5, 5, 5, 5, 5 };
			
			/**
			 * Receives the five-entry build arrays above, plus the ten-entry BUILD_COST_GOLD.
			 */
			public static final BuildingCommonElements BUILD_COMMON = 
				new BuildingCommonElements(
					LOOKOUT,
					BUILD_TIME,
					BUILD_COST_GOLD,
					BUILD_COST_ELIXER,
					BUILD_ANIM,
					BUILD_THUMB,
					MAX_LVL_PER_LVL,
					MAX_NUM_PER_LVL
					);

		}// LOOKOUT_DETAILS CLASS

		/**
		 * Same shape as MEDIC_DETAILS: a public COST_GOLD from 1 to 5, a ten-zero COST_ELIXER, and
		 * five-entry build arrays.
		 */
		public static class POTION_DETAILS {
			// Assets specification
			public static final int LVL_AVAILABLE = 1;

			/**
			 * The last entry, index 10, of the gnome id arrays.
			 */
			public static final int POTION = 12;	// LIVING AND BUILD( CLASS TYPE)

			/**
			 * Five entries from 1 to 5, public and not passed to BUILD_COMMON.
			 */
			public static final int[] COST_GOLD = { 1, 2, 3, 4, 5 }; 

			/**
			 * Five entries, indexes 0 to 4.
			 */
			public static final int[] EXP = { 
				30,
				5 * Constants.CONVERSIONS.MIN_SEC,
				15 * Constants.CONVERSIONS.MIN_SEC,
				1 * Constants.CONVERSIONS.HR_SEC,
				3 * Constants.CONVERSIONS.HR_SEC,
				}; 

			/**
			 * Ten zeros, public.
			 */
			public static final int[] COST_ELIXER = new int[10];

			// Building Stats
			private static final int[] BUILD_TIME = { 0, 15 * Constants.CONVERSIONS.MIN_SEC,
				45 * Constants.CONVERSIONS.MIN_SEC, 2 * Constants.CONVERSIONS.HR_SEC, 6 * Constants.CONVERSIONS.HR_SEC, };

			/**
			 * Ten zeros; the other build arrays here have five entries.
			 */
			private static final int[] BUILD_COST_GOLD = new int[10];

			/**
			 * Five entries: 1, 100, 3, 4, 5.
			 */
			private static final int[] BUILD_COST_ELIXER = { 1, 100, 3, 4,
				5 };

			/**
			 * Index 0 references potion_build_lvl1_anim under R.drawable; indexes 1 to 4 reference
			 * miner_build_lvl1_anim under R.array.
			 */
			private static final int[] BUILD_ANIM = {
				R.drawable.potion_build_lvl1_anim, 
				R.array.miner_build_lvl1_anim,
				R.array.miner_build_lvl1_anim, 
				R.array.miner_build_lvl1_anim, 
				R.array.miner_build_lvl1_anim };

			/**
			 * master_thumb_lvl1 at all five levels.
			 */
			private static final int[] BUILD_THUMB = {
				R.drawable.master_thumb_lvl1, R.drawable.master_thumb_lvl1,
				R.drawable.master_thumb_lvl1, R.drawable.master_thumb_lvl1,
				R.drawable.master_thumb_lvl1 };

			/**
			 * 3 at each of the five levels.
			 */
			public static final int[] MAX_NUM_PER_LVL = { 3, 3, 3, 3, 3 };

			/**
			 * 5 at each of the five levels.
			 */
			public static final int[] MAX_LVL_PER_LVL = { 5, 5, 5, 5, 5 };
			
			/**
			 * Built from the arrays above, all declared earlier as textual static order requires.
			 */
			public static final BuildingCommonElements BUILD_COMMON = 
				new BuildingCommonElements(
					POTION,
					BUILD_TIME,
					BUILD_COST_GOLD,
					BUILD_COST_ELIXER,
					BUILD_ANIM,
					BUILD_THUMB,
					MAX_LVL_PER_LVL,
					MAX_NUM_PER_LVL
					);

		}// POTION_DETAILS CLASS

	}// GNOME class

	// NON-ENUM class for all Guardian Assets
	public static class GUARDIAN {

		/**
		 * Guardian unit data. Training time and costs go into CHAR_COMMON; combat stats
		 * (DAMAGE_PER_SEC, HITPOINTS, RANGE, SPEED, SEGMENT) and walk and fight animations are
		 * read by name. LVL_AVAILABLE, TRAIN_TIME, COST_GOLD and COST_ELIXER are private, so they
		 * cannot be named outside CharactersConstants; CHAR_COMMON is built from them.
		 */
		public static class BODYGUARD_DETAILS {

			/**
			 * Private. Index 3 (this value minus one) is the first nonzero entry of both MAX_*
			 * arrays below.
			 */
			private static final int LVL_AVAILABLE = 4;

			/**
			 * Index 0 of GUARDIANS_CHAR_ID, and the first column of the guardian thumbnail and
			 * limit tables.
			 */
			public static final int BODYGUARD = 101;
			
			/**
			 * A bare 1 at index 0, then MIN_SEC multiples. Indexes 4 to 9 all hold 90 * MIN_SEC.
			 * The trailing comma adds no slot.
			 */
			private static final int[] TRAIN_TIME = { 1,
				1 * Constants.CONVERSIONS.MIN_SEC, 15 * Constants.CONVERSIONS.MIN_SEC,
				45 * Constants.CONVERSIONS.MIN_SEC, 90 * Constants.CONVERSIONS.MIN_SEC, 90 * Constants.CONVERSIONS.MIN_SEC,
				90 * Constants.CONVERSIONS.MIN_SEC, 90 * Constants.CONVERSIONS.MIN_SEC, 90 * Constants.CONVERSIONS.MIN_SEC,
				90 * Constants.CONVERSIONS.MIN_SEC, };

			/**
			 * Ten prices from 100 at index 0 to 108000 at index 9. Index 3 jumps to 2000 from 400.
			 */
			private static final int[] COST_GOLD = { 100, 200,
				400, 2000, 4000, 8000, 14000, 28000, 56000, 108000 };

			/**
			 * Five entries, indexes 0 to 4.
			 */
			public static final int[] EXP = { 
				30,
				5 * Constants.CONVERSIONS.MIN_SEC,
				15 * Constants.CONVERSIONS.MIN_SEC,
				1 * Constants.CONVERSIONS.HR_SEC,
				3 * Constants.CONVERSIONS.HR_SEC,
				}; 

			/**
			 * Ten zeros, so training costs no elixir.
			 */
			private static final int[] COST_ELIXER = new int[10];

			/**
			 * The argument order is id, training time, gold, elixir, LVL_AVAILABLE. All four
			 * inputs are declared above, as textual static order requires. The MAX_* and stat
			 * arrays below are not part of it.
			 */
			public static final CharacterCommonElements CHAR_COMMON =
				new CharacterCommonElements(
					BODYGUARD,
					TRAIN_TIME,
					COST_GOLD,
					COST_ELIXER,
					LVL_AVAILABLE
					);

			/**
			 * Thirteen entries, indexes 0 to 12: zeros at 0 to 2, 4 at index 3, and 10 at index
			 * 12.
			 */
			public static final int[] MAX_NUM_PER_LVL = { 0, 0, 0,
				4, 6, 7, 7, 8, 8, 8, 8,
				9,10 };

			/**
			 * Thirteen entries. From index 3 it counts 3 up to 10 at index 10, then holds 10 at 11
			 * and 12.
			 */
			public static final int[] MAX_LVL_PER_LVL = { 0, 0, 0,
				3, 4, 5, 6, 7, 8, 9, 10,
				10,10 };

			/**
			 * Ten values from 8 to 55; indexes 4 and 5 both hold 23.
			 */
			public static final int[] DAMAGE_PER_SEC = {8,
				10, 13, 17, 23, 23, 29, 36, 45, 55};

			/**
			 * From 375 to 1100. Steps are 50 up to index 5, then 75, 100, 150, 150.
			 */
			public static final int[] HITPOINTS = {375,
				425, 475, 525, 575, 625, 700, 800, 950, 1100};

			/**
			 * 20 at every level, so range does not grow with level.
			 */
			public static final int[] RANGE = {20,
				20, 20, 20, 20, 20, 20, 20, 20, 20};

			/**
			 * 3 at every level.
			 */
			public static final int[] SPEED = {3,
				3, 3, 3, 3, 3, 3, 3, 3, 3};

			/**
			 * 1 at every level.
			 */
			public static final int[] SEGMENT = {1,
				1, 1, 1, 1, 1, 1, 1, 1, 1};

			/**
			 * Grouped as lvl1 at index 0, lvl2 at 1 to 4, and lvl3 at 5 to 9. The NE, SW and SE
			 * walk arrays and the four fight arrays use the same grouping.
			 */
			public static final int[] CHAR_ANIM_WALK_NW = {
					R.array.bodyguard_lvl1_walk_nw_anim,
					R.array.bodyguard_lvl2_walk_nw_anim,
					R.array.bodyguard_lvl2_walk_nw_anim,
					R.array.bodyguard_lvl2_walk_nw_anim,
					R.array.bodyguard_lvl2_walk_nw_anim,
					R.array.bodyguard_lvl3_walk_nw_anim,
					R.array.bodyguard_lvl3_walk_nw_anim,
					R.array.bodyguard_lvl3_walk_nw_anim,
					R.array.bodyguard_lvl3_walk_nw_anim,
					R.array.bodyguard_lvl3_walk_nw_anim };

			/**
			 * Same grouping as CHAR_ANIM_WALK_NW.
			 */
			public static final int[] CHAR_ANIM_WALK_NE = {
					R.array.bodyguard_lvl1_walk_ne_anim,
					R.array.bodyguard_lvl2_walk_ne_anim,
					R.array.bodyguard_lvl2_walk_ne_anim,
					R.array.bodyguard_lvl2_walk_ne_anim,
					R.array.bodyguard_lvl2_walk_ne_anim,
					R.array.bodyguard_lvl3_walk_ne_anim,
					R.array.bodyguard_lvl3_walk_ne_anim,
					R.array.bodyguard_lvl3_walk_ne_anim,
					R.array.bodyguard_lvl3_walk_ne_anim,
					R.array.bodyguard_lvl3_walk_ne_anim };

			/**
			 * Same grouping as CHAR_ANIM_WALK_NW.
			 */
			public static final int[] CHAR_ANIM_WALK_SW = {
					R.array.bodyguard_lvl1_walk_sw_anim,
					R.array.bodyguard_lvl2_walk_sw_anim,
					R.array.bodyguard_lvl2_walk_sw_anim,
					R.array.bodyguard_lvl2_walk_sw_anim,
					R.array.bodyguard_lvl2_walk_sw_anim,
					R.array.bodyguard_lvl3_walk_sw_anim,
					R.array.bodyguard_lvl3_walk_sw_anim,
					R.array.bodyguard_lvl3_walk_sw_anim,
					R.array.bodyguard_lvl3_walk_sw_anim,
					R.array.bodyguard_lvl3_walk_sw_anim };

			/**
			 * Same grouping as CHAR_ANIM_WALK_NW.
			 */
			public static final int[] CHAR_ANIM_WALK_SE = {
					R.array.bodyguard_lvl1_walk_se_anim,
					R.array.bodyguard_lvl2_walk_se_anim,
					R.array.bodyguard_lvl2_walk_se_anim,
					R.array.bodyguard_lvl2_walk_se_anim,
					R.array.bodyguard_lvl2_walk_se_anim,
					R.array.bodyguard_lvl3_walk_se_anim,
					R.array.bodyguard_lvl3_walk_se_anim,
					R.array.bodyguard_lvl3_walk_se_anim,
					R.array.bodyguard_lvl3_walk_se_anim,
					R.array.bodyguard_lvl3_walk_se_anim };

			/**
			 * Ten image-name Strings rather than R references. Only index 5 names a lvl3 image;
			 * the other nine name the lvl1 one, so this array does not follow the animation
			 * arrays' grouping.
			 */
			public static final String[] BODYGUARD_FRONT_NOGRASS = {
					"fungal_walk_front_left_lvl1_04",
					"fungal_walk_front_left_lvl1_04",
					"fungal_walk_front_left_lvl1_04",
					"fungal_walk_front_left_lvl1_04",
					"fungal_walk_front_left_lvl1_04",
					"fungal_walk_front_left_lvl3_04",
					"fungal_walk_front_left_lvl1_04",
					"fungal_walk_front_left_lvl1_04",
					"fungal_walk_front_left_lvl1_04",
					"fungal_walk_front_left_lvl1_04" };

			/**
			 * Fight animations grouped as lvl1 at 0, lvl2 at 1 to 4, and lvl3 at 5 to 9, the same
			 * as the walk arrays.
			 */
			public static final int[] CHAR_ANIM_FIGHT_NW = {
					R.array.bodyguard_lvl1_fight_nw_anim,
					R.array.bodyguard_lvl2_fight_nw_anim,
					R.array.bodyguard_lvl2_fight_nw_anim,
					R.array.bodyguard_lvl2_fight_nw_anim,
					R.array.bodyguard_lvl2_fight_nw_anim,
					R.array.bodyguard_lvl3_fight_nw_anim,
					R.array.bodyguard_lvl3_fight_nw_anim,
					R.array.bodyguard_lvl3_fight_nw_anim,
					R.array.bodyguard_lvl3_fight_nw_anim,
					R.array.bodyguard_lvl3_fight_nw_anim };

			/**
			 * Same grouping as CHAR_ANIM_FIGHT_NW.
			 */
			public static final int[] CHAR_ANIM_FIGHT_NE = {
					R.array.bodyguard_lvl1_fight_ne_anim,
					R.array.bodyguard_lvl2_fight_ne_anim,
					R.array.bodyguard_lvl2_fight_ne_anim,
					R.array.bodyguard_lvl2_fight_ne_anim,
					R.array.bodyguard_lvl2_fight_ne_anim,
					R.array.bodyguard_lvl3_fight_ne_anim,
					R.array.bodyguard_lvl3_fight_ne_anim,
					R.array.bodyguard_lvl3_fight_ne_anim,
					R.array.bodyguard_lvl3_fight_ne_anim,
					R.array.bodyguard_lvl3_fight_ne_anim };

			/**
			 * Same grouping as CHAR_ANIM_FIGHT_NW.
			 */
			public static final int[] CHAR_ANIM_FIGHT_SW = {
					R.array.bodyguard_lvl1_fight_sw_anim,
					R.array.bodyguard_lvl2_fight_sw_anim,
					R.array.bodyguard_lvl2_fight_sw_anim,
					R.array.bodyguard_lvl2_fight_sw_anim,
					R.array.bodyguard_lvl2_fight_sw_anim,
					R.array.bodyguard_lvl3_fight_sw_anim,
					R.array.bodyguard_lvl3_fight_sw_anim,
					R.array.bodyguard_lvl3_fight_sw_anim,
					R.array.bodyguard_lvl3_fight_sw_anim,
					R.array.bodyguard_lvl3_fight_sw_anim };

			/**
			 * Same grouping as CHAR_ANIM_FIGHT_NW.
			 */
			public static final int[] CHAR_ANIM_FIGHT_SE = {
					R.array.bodyguard_lvl1_fight_se_anim,
					R.array.bodyguard_lvl2_fight_se_anim,
					R.array.bodyguard_lvl2_fight_se_anim,
					R.array.bodyguard_lvl2_fight_se_anim,
					R.array.bodyguard_lvl2_fight_se_anim,
					R.array.bodyguard_lvl3_fight_se_anim,
					R.array.bodyguard_lvl3_fight_se_anim,
					R.array.bodyguard_lvl3_fight_se_anim,
					R.array.bodyguard_lvl3_fight_se_anim,
					R.array.bodyguard_lvl3_fight_se_anim };

		}// BODYGUARD_DETAILS class

		/**
		 * Same layout as BODYGUARD_DETAILS, with private training inputs feeding CHAR_COMMON.
		 * LVL_AVAILABLE is 2, while the first nonzero entry of the MAX_* arrays is at index 3.
		 */
		public static class DEFENDER_DETAILS {

			/**
			 * Private; it reaches other code through the CHAR_COMMON built below.
			 */
			private static final int LVL_AVAILABLE = 2;
			/**
			 * Index 1 of GUARDIANS_CHAR_ID.
			 */
			public static final int DEFENDER = 102;

			/**
			 * A bare 60 at index 0, then products rising to 96 * HR_SEC at index 9.
			 */
			private static final int[] TRAIN_TIME = { 60,
				5 * Constants.CONVERSIONS.MIN_SEC, 30 * Constants.CONVERSIONS.MIN_SEC, 60 * Constants.CONVERSIONS.MIN_SEC,
				2 * Constants.CONVERSIONS.HR_SEC, 8 * Constants.CONVERSIONS.HR_SEC, 24 * Constants.CONVERSIONS.HR_SEC,
				48 * Constants.CONVERSIONS.HR_SEC, 72 * Constants.CONVERSIONS.HR_SEC, 96 * Constants.CONVERSIONS.HR_SEC };

			/**
			 * Ten prices from 150 to 150000; index 4 gives 6000.
			 */
			private static final int[] COST_GOLD = { 150, 600,
				1000, 3000, 6000, 12000, 24000, 36000, 72000, 150000 };

			/**
			 * Five entries, indexes 0 to 4.
			 */
			public static final int[] EXP = { 
				30,
				5 * Constants.CONVERSIONS.MIN_SEC,
				15 * Constants.CONVERSIONS.MIN_SEC,
				1 * Constants.CONVERSIONS.HR_SEC,
				3 * Constants.CONVERSIONS.HR_SEC,
				}; 

			/**
			 * Ten zeros, so training costs no elixir.
			 */
			private static final int[] COST_ELIXER = new int[10];

			/**
			 * Built from the four private inputs declared above, in the same argument order as the
			 * bodyguard's.
			 */
			public static final CharacterCommonElements CHAR_COMMON =
				new CharacterCommonElements(
					DEFENDER,
					TRAIN_TIME,
					COST_GOLD,
					COST_ELIXER,
					LVL_AVAILABLE
					);

			/**
			 * Thirteen entries. Zeros at 0 to 2, then 1, 2, 2, 3, 3, 4, 5, 6, 6, 6.
			 */
			public static final int[] MAX_NUM_PER_LVL = { 0, 0, 0,
				1, 2, 2, 3, 3, 4,
				5, 6, 6,6 };

			/**
			 * Thirteen entries; indexes 5 and 6 both hold 5, and indexes 10 to 12 hold 10.
			 */
			public static final int[] MAX_LVL_PER_LVL = { 0, 0, 0,
				3, 4, 5, 5, 7, 8,
				9, 10, 10, 10 };

			/**
			 * From 6 to 38. BEAR_DETAILS and WIZARD_DETAILS hold the same numbers, each in its own
			 * array.
			 */
			public static final int[] DAMAGE_PER_SEC = { 6,
				7, 8, 10, 14, 17, 20, 25, 32, 38 };

			/**
			 * Jumps from 1600 at index 8 to 2500 at index 9.
			 */
			public static final int[] HITPOINTS = { 500,
				575, 675, 775, 900, 1050, 1100, 1300, 1600, 2500 };

			/**
			 * 30 at every level.
			 */
			public static final int[] RANGE = { 30,
				30, 30, 30, 30, 30, 30, 30, 30, 30 };

			/**
			 * 2 at every level.
			 */
			public static final int[] SPEED = { 2,
				2, 2, 2, 2, 2, 2, 2, 2, 2 };

			/**
			 * 5 at every level.
			 */
			public static final int[] SEGMENT = { 5,
				5, 5, 5, 5, 5, 5, 5, 5, 5 };

			/**
			 * The names follow the walk arrays' grouping: lvl1 at 0, lvl2 at 1 to 3, and lvl3 at 4
			 * to 9.
			 */
			public static final String[] DEFENDER_FRONT_NOGRASS = {
					"beast_walk_front_left_lvl1_00",
					"beast_walk_front_left_lvl2_00",
					"beast_walk_front_left_lvl2_00",
					"beast_walk_front_left_lvl2_00",
					"beast_walk_front_left_lvl3_00",
					"beast_walk_front_left_lvl3_00",
					"beast_walk_front_left_lvl3_00",
					"beast_walk_front_left_lvl3_00",
					"beast_walk_front_left_lvl3_00",
					"beast_walk_front_left_lvl3_00" };

			/**
			 * Grouped as lvl1 at 0, lvl2 at 1 to 3, and lvl3 at 4 to 9. The other seven walk and
			 * fight arrays in this class use the same grouping.
			 */
			public static final int[] CHAR_ANIM_WALK_NW = {
					R.array.defender_lvl1_walk_nw_anim,
					R.array.defender_lvl2_walk_nw_anim,
					R.array.defender_lvl2_walk_nw_anim,
					R.array.defender_lvl2_walk_nw_anim,
					R.array.defender_lvl3_walk_nw_anim,
					R.array.defender_lvl3_walk_nw_anim,
					R.array.defender_lvl3_walk_nw_anim,
					R.array.defender_lvl3_walk_nw_anim,
					R.array.defender_lvl3_walk_nw_anim,
					R.array.defender_lvl3_walk_nw_anim };

			/**
			 * Same grouping as CHAR_ANIM_WALK_NW.
			 */
			public static final int[] CHAR_ANIM_WALK_NE = {
					R.array.defender_lvl1_walk_ne_anim,
					R.array.defender_lvl2_walk_ne_anim,
					R.array.defender_lvl2_walk_ne_anim,
					R.array.defender_lvl2_walk_ne_anim,
					R.array.defender_lvl3_walk_ne_anim,
					R.array.defender_lvl3_walk_ne_anim,
					R.array.defender_lvl3_walk_ne_anim,
					R.array.defender_lvl3_walk_ne_anim,
					R.array.defender_lvl3_walk_ne_anim,
					R.array.defender_lvl3_walk_ne_anim };

			public static final int[] CHAR_ANIM_WALK_SW = {
					R.array.defender_lvl1_walk_sw_anim,
					R.array.defender_lvl2_walk_sw_anim,
					R.array.defender_lvl2_walk_sw_anim,
					R.array.defender_lvl2_walk_sw_anim,
					R.array.defender_lvl3_walk_sw_anim,
					R.array.defender_lvl3_walk_sw_anim,
					R.array.defender_lvl3_walk_sw_anim,
					R.array.defender_lvl3_walk_sw_anim,
					R.array.defender_lvl3_walk_sw_anim,
					R.array.defender_lvl3_walk_sw_anim };

			public static final int[] CHAR_ANIM_WALK_SE = {
					R.array.defender_lvl1_walk_se_anim,
					R.array.defender_lvl2_walk_se_anim,
					R.array.defender_lvl2_walk_se_anim,
					R.array.defender_lvl2_walk_se_anim,
					R.array.defender_lvl3_walk_se_anim,
					R.array.defender_lvl3_walk_se_anim,
					R.array.defender_lvl3_walk_se_anim,
					R.array.defender_lvl3_walk_se_anim,
					R.array.defender_lvl3_walk_se_anim,
					R.array.defender_lvl3_walk_se_anim };

			/**
			 * Fight animations with the same lvl1, lvl2 and lvl3 ranges as the walk arrays.
			 */
			public static final int[] CHAR_ANIM_FIGHT_NW = {
					R.array.defender_lvl1_fight_nw_anim,
					R.array.defender_lvl2_fight_nw_anim,
					R.array.defender_lvl2_fight_nw_anim,
					R.array.defender_lvl2_fight_nw_anim,
					R.array.defender_lvl3_fight_nw_anim,
					R.array.defender_lvl3_fight_nw_anim,
					R.array.defender_lvl3_fight_nw_anim,
					R.array.defender_lvl3_fight_nw_anim,
					R.array.defender_lvl3_fight_nw_anim,
					R.array.defender_lvl3_fight_nw_anim };

			public static final int[] CHAR_ANIM_FIGHT_NE = {
					R.array.defender_lvl1_fight_ne_anim,
					R.array.defender_lvl2_fight_ne_anim,
					R.array.defender_lvl2_fight_ne_anim,
					R.array.defender_lvl2_fight_ne_anim,
					R.array.defender_lvl3_fight_ne_anim,
					R.array.defender_lvl3_fight_ne_anim,
					R.array.defender_lvl3_fight_ne_anim,
					R.array.defender_lvl3_fight_ne_anim,
					R.array.defender_lvl3_fight_ne_anim,
					R.array.defender_lvl3_fight_ne_anim };

			public static final int[] CHAR_ANIM_FIGHT_SW = {
					R.array.defender_lvl1_fight_sw_anim,
					R.array.defender_lvl2_fight_sw_anim,
					R.array.defender_lvl2_fight_sw_anim,
					R.array.defender_lvl2_fight_sw_anim,
					R.array.defender_lvl3_fight_sw_anim,
					R.array.defender_lvl3_fight_sw_anim,
					R.array.defender_lvl3_fight_sw_anim,
					R.array.defender_lvl3_fight_sw_anim,
					R.array.defender_lvl3_fight_sw_anim,
					R.array.defender_lvl3_fight_sw_anim };

			public static final int[] CHAR_ANIM_FIGHT_SE = {
					R.array.defender_lvl1_fight_se_anim,
					R.array.defender_lvl2_fight_se_anim,
					R.array.defender_lvl2_fight_se_anim,
					R.array.defender_lvl2_fight_se_anim,
					R.array.defender_lvl3_fight_se_anim,
					R.array.defender_lvl3_fight_se_anim,
					R.array.defender_lvl3_fight_se_anim,
					R.array.defender_lvl3_fight_se_anim,
					R.array.defender_lvl3_fight_se_anim,
					R.array.defender_lvl3_fight_se_anim };

		}// DEFENDER_DETAILS class

		/**
		 * No BUILD_COMMON is built here; CHAR_COMMON holds the bear's training figures and the
		 * rest are read field by field.
		 */
		public static class BEAR_DETAILS {

			/**
			 * The last of the four guardian ids, at index 3 of GUARDIANS_CHAR_ID.
			 */
			public static final int BEAR = 104;	// LIVING ONLY

			// Assets specification
			public static final int LVL_AVAILABLE = 2;

			/**
			 * Five entries, while TRAIN_TIME and COST_ELIXER have ten. CHAR_COMMON receives all
			 * three, so an index shared among them is limited to 0 to 4.
			 */
			public static final int[] COST_GOLD = { 1, 2, 3, 4, 5 };

			/**
			 * Five entries, indexes 0 to 4.
			 */
			public static final int[] EXP = { 
				30,
				5 * Constants.CONVERSIONS.MIN_SEC,
				15 * Constants.CONVERSIONS.MIN_SEC,
				1 * Constants.CONVERSIONS.HR_SEC,
				3 * Constants.CONVERSIONS.HR_SEC,
				}; 

			/**
			 * Ten entries made of the same five-value block twice: indexes 5 to 9 repeat 0 to 4.
			 * Index 5 (10 * 1, which is 10) therefore equals index 0.
			 */
			public static final int[] TRAIN_TIME = {
				10 * 1, 
				5 * Constants.CONVERSIONS.MIN_SEC,
				15 * Constants.CONVERSIONS.MIN_SEC, 
				1 * Constants.CONVERSIONS.HR_SEC,
				3 * Constants.CONVERSIONS.HR_SEC,
				10 * 1,
				5 * Constants.CONVERSIONS.MIN_SEC,
				15 * Constants.CONVERSIONS.MIN_SEC,
				1 * Constants.CONVERSIONS.HR_SEC,
				3 * Constants.CONVERSIONS.HR_SEC, 
			};

			/**
			 * Ten zeros, public.
			 */
			public static final int[] COST_ELIXER = new int[10];

			/**
			 * Built with BEAR as the id and LVL_AVAILABLE 2, from inputs declared above.
			 */
			public static final CharacterCommonElements CHAR_COMMON =
				new CharacterCommonElements(
					BEAR,
					TRAIN_TIME,
					COST_GOLD,
					COST_ELIXER,
					LVL_AVAILABLE
					);

			/**
			 * Same ten values as DEFENDER_DETAILS.DAMAGE_PER_SEC.
			 */
			public static final int[] DAMAGE_PER_SEC = { 
				6,
				7,
				8,
				10,
				14,
				17,
				20,
				25,
				32,
				38
				};

			/**
			 * Same ten values as DEFENDER_DETAILS.HITPOINTS, ending at 2500.
			 */
			public static final int[] HITPOINTS = { 
				500,
				575,
				675,
				775,
				900,
				1050,
				1100,
				1300,
				1600,
				2500
				};

			/**
			 * 30 at every level.
			 */
			public static final int[] RANGE = { 
				30,
				30,
				30,
				30,
				30,
				30,
				30,
				30,
				30,
				30
				};
			
			/**
			 * 2 at every level.
			 */
			public static final int[] SPEED = { 
				2,
				2,
				2,
				2,
				2,
				2,
				2,
				2,
				2,
				2
				};
			
			/**
			 * 5 at every level.
			 */
			public static final int[] SEGMENT = { 
				5,
				5,
				5,
				5,
				5,
				5,
				5,
				5,
				5,
				5
				};
			
			/**
			 * Ten entries with no leading zeros, so index 0 already gives 1. It reaches 6 at index
			 * 7.
			 */
			public static final int[] MAX_NUM_PER_LVL = { 
				1,
				2,
				2,
				3,
				3,
				4,
				5,
				6,
				6,
				6
				};

			/**
			 * From 3 to 10; indexes 2 and 3 both hold 5, and indexes 7 to 9 hold 10.
			 */
			public static final int[] MAX_LVL_PER_LVL = { 
				3,
				4,
				5,
				5,
				7,
				8,
				9,
				10,
				10,
				10
				};

		}// BEAR_DETAILS class


		// WIZARD
		public static class WIZARD_DETAILS {

			/**
			 * Index 2 of GUARDIANS_CHAR_ID and of GUARDIANS_NOLVL_GRID.
			 */
			public static final int WIZARD = 103;

			/**
			 * Public here, unlike the bodyguard's and defender's.
			 */
			public static final int LVL_AVAILABLE = 2;

			/**
			 * The same two five-value blocks as BEAR_DETAILS.TRAIN_TIME: indexes 5 to 9 repeat 0
			 * to 4.
			 */
			public static final int[] TRAIN_TIME = { 10,
				5 * Constants.CONVERSIONS.MIN_SEC, 15 * Constants.CONVERSIONS.MIN_SEC, 1 * Constants.CONVERSIONS.HR_SEC,	
				3 * Constants.CONVERSIONS.HR_SEC,
				10, 
				5 * Constants.CONVERSIONS.MIN_SEC, 15 * Constants.CONVERSIONS.MIN_SEC, 1 * Constants.CONVERSIONS.HR_SEC,
				3 * Constants.CONVERSIONS.HR_SEC 
				};

			/**
			 * The index plus one, from 1 to 10.
			 */
			public static final int[] COST_GOLD = { 1, 2, 3,
				4, 5, 6, 7, 8, 9, 10 };

			/**
			 * Five entries, indexes 0 to 4.
			 */
			public static final int[] EXP = { 
				30,
				5 * Constants.CONVERSIONS.MIN_SEC,
				15 * Constants.CONVERSIONS.MIN_SEC,
				1 * Constants.CONVERSIONS.HR_SEC,
				3 * Constants.CONVERSIONS.HR_SEC,
				}; 
			
			/**
			 * Ten zeros, public.
			 */
			public static final int[] COST_ELIXER = new int[10];
			
			/**
			 * Built from the inputs declared above, with WIZARD as the id.
			 */
			public static final CharacterCommonElements CHAR_COMMON =
				new CharacterCommonElements(
					WIZARD,
					TRAIN_TIME,
					COST_GOLD,
					COST_ELIXER,
					LVL_AVAILABLE
					);
			
			/**
			 * Same numbers as BEAR_DETAILS.MAX_NUM_PER_LVL, held in a separate array.
			 */
			public static final int[] MAX_NUM_PER_LVL = { 1, 2, 2, 3, 3, 4,
					5, 6, 6, 6 };

			/**
			 * Same numbers as BEAR_DETAILS.MAX_LVL_PER_LVL.
			 */
			public static final int[] MAX_LVL_PER_LVL = { 3, 4, 5, 5, 7, 8, 9,
				10, 10, 10 };

			// Stats
			public static final int[] DAMAGE_PER_SEC = { 6,
				7, 8, 10, 14, 17, 20, 25, 32, 38 };

			/**
			 * Same ten values as DEFENDER_DETAILS.HITPOINTS.
			 */
			public static final int[] HITPOINTS = { 500,
				575, 675, 775, 900, 1050, 1100, 1300, 1600, 2500 };

			/**
			 * 30 at every level.
			 */
			public static final int[] RANGE = { 30,
				30, 30, 30, 30, 30, 30, 30, 30, 30 };

			/**
			 * 2 at every level.
			 */
			public static final int[] SPEED = { 2,
				2, 2, 2, 2, 2, 2, 2, 2, 2 };

			/**
			 * 5 at every level.
			 */
			public static final int[] SEGMENT = { 5,
				5, 5, 5, 5, 5, 5, 5, 5, 5 };

		}// WIZARD_DETAILS Class

		/**
		 * Building paired with the guardian family: its BUILD_ID (100) is the single entry of
		 * GUARDIANS_BUILD_ID. Besides BUILD_COMMON, it carries three per-unit build-animation
		 * arrays that are read by name.
		 */
		public static class WIZARD_BUILD_DETAILS {

			/**
			 * Private but a compile-time constant, so GUARDIANS_BUILD_ID reads it without
			 * initializing this class.
			 */
			private static final int BUILD_ID = 100;

			/**
			 * Index 3 (this value minus one) is the first nonzero entry of both MAX_* arrays
			 * below.
			 */
			public static final int LVL_AVAILABLE = 4;

			// Building Stats

			private static final int[] BUILD_TIME = { 5,
				5 * Constants.CONVERSIONS.MIN_SEC, 15 * Constants.CONVERSIONS.MIN_SEC, 1 * Constants.CONVERSIONS.HR_SEC, 
				4 * Constants.CONVERSIONS.HR_SEC,
				12 * Constants.CONVERSIONS.HR_SEC, 24 * Constants.CONVERSIONS.HR_SEC, 48 * Constants.CONVERSIONS.HR_SEC,
				72 * Constants.CONVERSIONS.HR_SEC,
				128 * Constants.CONVERSIONS.HR_SEC,
			};

			/**
			 * Ten zeros, so elixir carries the whole price.
			 */
			private static final int[] BUILD_COST_GOLD = new int[10];

			/**
			 * From 200 to 256000. From index 5 on, each value is double the previous one (16000,
			 * 32000, 64000, 128000, 256000).
			 */
			private static final int[] BUILD_COST_ELIXER = { 200, 250, 500, 2000, 8000, 16000, 32000, 64000, 128000, 256000 };

			/**
			 * Five entries, indexes 0 to 4.
			 */
			public static final int[] EXP = { 
				30,
				5 * Constants.CONVERSIONS.MIN_SEC,
				15 * Constants.CONVERSIONS.MIN_SEC,
				1 * Constants.CONVERSIONS.HR_SEC,
				3 * Constants.CONVERSIONS.HR_SEC,
				}; 

			/**
			 * Grouped as lvl1 at 0, lvl2 at 1 to 2, lvl3 at 3 to 5, lvl4 at 6 to 7, and lvl5 at 8
			 * to 9.
			 */
			private static final int[] BUILD_ANIM = { 
				R.array.guardian_build_lvl1_anim,
				R.array.guardian_build_lvl2_anim,
				R.array.guardian_build_lvl2_anim,
				R.array.guardian_build_lvl3_anim,
				R.array.guardian_build_lvl3_anim,
				R.array.guardian_build_lvl3_anim,
				R.array.guardian_build_lvl4_anim,
				R.array.guardian_build_lvl4_anim,
				R.array.guardian_build_lvl5_anim,
				R.array.guardian_build_lvl5_anim
				};

			/**
			 * wizard_tree_thumb_lvl1 at every level.
			 */
			private static final int[] BUILD_THUMB = { 
				R.drawable.wizard_tree_thumb_lvl1,
				R.drawable.wizard_tree_thumb_lvl1,
				R.drawable.wizard_tree_thumb_lvl1,
				R.drawable.wizard_tree_thumb_lvl1,
				R.drawable.wizard_tree_thumb_lvl1,
				R.drawable.wizard_tree_thumb_lvl1,
				R.drawable.wizard_tree_thumb_lvl1,
				R.drawable.wizard_tree_thumb_lvl1,
				R.drawable.wizard_tree_thumb_lvl1,
				R.drawable.wizard_tree_thumb_lvl1
				};

			/**
			 * Twelve entries, indexes 0 to 11: zeros at 0 to 2, then 1 from index 3 to 11.
			 */
			public static final int[] MAX_NUM_PER_LVL = { 0, 0, 0, 1, 1, 1,
					1, 1, 1, 1, 1, 1 };

			/**
			 * Twelve entries; indexes 5 and 6 both hold 4, and index 11 gives 9.
			 */
			public static final int[] MAX_LVL_PER_LVL = { 0, 0, 0, 1, 2, 4,
					4, 5, 6, 7, 8, 9 };
	
			/**
			 * Built with BUILD_ID (100) as its id. Every argument array is declared above.
			 */
			public static final BuildingCommonElements BUILD_COMMON = 
				new BuildingCommonElements(
					BUILD_ID,
					BUILD_TIME,
					BUILD_COST_GOLD,
					BUILD_COST_ELIXER,
					BUILD_ANIM,
					BUILD_THUMB,
					MAX_LVL_PER_LVL,
					MAX_NUM_PER_LVL
					);

			/**
			 * Declared after BUILD_COMMON and not passed to it, so its position does not matter
			 * for initialization. It uses the same level grouping as BUILD_ANIM.
			 */
			public static final int[] BUILD_BODYGUARD_ANIM = { 
				R.array.bodyguard_build_lvl1_anim,
				R.array.bodyguard_build_lvl2_anim,
				R.array.bodyguard_build_lvl2_anim,
				R.array.bodyguard_build_lvl3_anim,
				R.array.bodyguard_build_lvl3_anim,
				R.array.bodyguard_build_lvl3_anim,
				R.array.bodyguard_build_lvl4_anim,
				R.array.bodyguard_build_lvl4_anim,
				R.array.bodyguard_build_lvl5_anim,
				R.array.bodyguard_build_lvl5_anim };
			
			/**
			 * Same level grouping, with defender_build resources.
			 */
			public static final int[] BUILD_DEFENDER_ANIM = { 
				R.array.defender_build_lvl1_anim,
				R.array.defender_build_lvl2_anim,
				R.array.defender_build_lvl2_anim,
				R.array.defender_build_lvl3_anim,
				R.array.defender_build_lvl3_anim,
				R.array.defender_build_lvl3_anim,
				R.array.defender_build_lvl4_anim,
				R.array.defender_build_lvl4_anim,
				R.array.defender_build_lvl5_anim,
				R.array.defender_build_lvl5_anim };

			/**
			 * Holds the same ten bodyguard_build references, in the same order, as
			 * BUILD_BODYGUARD_ANIM, so both fields give identical animations at each index.
			 */
			public static final int[] BUILD_WIZARD_ANIM = { 
				R.array.bodyguard_build_lvl1_anim,
				R.array.bodyguard_build_lvl2_anim,
				R.array.bodyguard_build_lvl2_anim,
				R.array.bodyguard_build_lvl3_anim,
				R.array.bodyguard_build_lvl3_anim,
				R.array.bodyguard_build_lvl3_anim,
				R.array.bodyguard_build_lvl4_anim,
				R.array.bodyguard_build_lvl4_anim,
				R.array.bodyguard_build_lvl5_anim,
				R.array.bodyguard_build_lvl5_anim };

		}// WIZARD_BUILD_DETAILS Class

	}// GUARDIAN CLASS
	



	// ARMY	
	public static class ARMY {
		
		/**
		 * Army unit whose per-level arrays are all public. Unlike WARRIOR_DETAILS, it builds no
		 * CHAR_COMMON, so every figure is read field by field.
		 */
		public static class ARCHER_DETAILS {
			/**
			 * Index 1 of ARMY_CHAR_ID, one above WARRIOR's 1001.
			 */
			public static final int ARCHER = 1002;// LIVING AND BUILD( CLASS TYPE)
			public static final int LVL_AVAILABLE = 1; 
			/**
			 * The same two five-value blocks as BEAR's and WIZARD's training times: indexes 5 to 9
			 * repeat 0 to 4.
			 */
			public static final int[] TRAINING_TIME = {
			10, // for lvl-0
			5 * Constants.CONVERSIONS.MIN_SEC,// for lvl-1
			15 * Constants.CONVERSIONS.MIN_SEC, 
			1 * Constants.CONVERSIONS.HR_SEC, 
			3 * Constants.CONVERSIONS.HR_SEC,
			10, 
			5 * Constants.CONVERSIONS.MIN_SEC, 
			15 * Constants.CONVERSIONS.MIN_SEC, 
			1 * Constants.CONVERSIONS.HR_SEC,
			3 * Constants.CONVERSIONS.HR_SEC 
			};
		
			/**
			 * The index plus one, from 1 to 10.
			 */
			public static final int[] COST_GOLD = {
				1, 
				2, 
				3, 
				4, 
				5, 
				6, 
				7, 
				8, 
				9, 
				10
			};

			/**
			 * Five entries, indexes 0 to 4.
			 */
			public static final int[] EXP = {
				30, 
				5 * Constants.CONVERSIONS.MIN_SEC, 
				15 * Constants.CONVERSIONS.MIN_SEC, 
				1 * Constants.CONVERSIONS.HR_SEC, 
				3 * Constants.CONVERSIONS.HR_SEC
				};

			/**
			 * Ten zeros, public.
			 */
			public static final int[] COST_ELIXER = new int[10];
			
			/**
			 * From 5 to 54. WARRIOR_DETAILS holds the same numbers in a separate array.
			 */
			public static final int[] DAMAGE_PER_SEC = {
				5, 
				6, 
				9, 
				12, 
				16, 
				21, 
				26, 
				33, 
				41, 
				54
				};

			/**
			 * From 10 to 61, the same as the warrior's; index 8 gives 49.
			 */
			public static final int[] HITPOINTS = {
				10, 
				12, 
				15, 
				18, 
				22, 
				27, 
				32, 
				38, 
				49, 
				61
				};

			/**
			 * 1 at every level.
			 */
			public static final int[] RANGE = {
				1,
				1, 
				1, 
				1, 
				1, 
				1, 
				1, 
				1, 
				1, 
				1
				};

			/**
			 * 2 at every level.
			 */
			public static final int[] SPEED = {
				2,
				2, 
				2, 
				2, 
				2, 
				2, 
				2,
				2, 
				2, 
				2
				};

			/**
			 * 1 at every level.
			 */
			public static final int[] SEGMENT = {
				1,
				1, 
				1, 
				1, 
				1,
				1,
				1,
				1, 
				1, 
				1
				};

			/**
			 * 100 at every level.
			 */
			public static final int[] MAX_NUM_PER_LVL = {
				100, 
				100, 
				100, 
				100, 
				100, 
				100, 
				100, 
				100, 
				100, 
				100
				};

			/**
			 * From 3 to 10; it reaches 10 at index 7 and holds it through index 9.
			 */
			public static final int[] MAX_LVL_PER_LVL = {
				3, 
				4, 
				5, 
				6, 
				7, 
				8, 
				9, 
				10,
				10, 
				10
				};

		}// ARCHER CLASS

		/**
		 * Army unit whose private TRAINING_TIME, COST_GOLD and COST_ELIXER feed CHAR_COMMON. Its
		 * combat stats and eight directional animation arrays stay public and are read by name.
		 */
		public static class WARRIOR_DETAILS {
			/**
			 * Index 0 of ARMY_CHAR_ID.
			 */
			public static final int WARRIOR = 1001;	// LIVING AND BUILD( CLASS TYPE)

			/**
			 * Public, unlike the bodyguard's and defender's, and passed to CHAR_COMMON.
			 */
			public static final int LVL_AVAILABLE = 1;

			/**
			 * Bare values 5, 12, 12, then 15 from index 3 to 9, with no CONVERSIONS multiplier.
			 */
			private static final int[] TRAINING_TIME = { 
				5, 
				12,
				12, 
				15, 
				15, 
				15, 
				15, 
				15, 
				15, 
				15
				};
			
			/**
			 * From 10 to 90, with pairs at indexes 3 to 4 (50) and 5 to 6 (65).
			 */
			private static final int[] COST_GOLD = {
				10, 
				20, 
				30, 
				50, 
				50, 
				65, 
				65, 
				75, 
				80, 
				90
				};
		
			/**
			 * Five entries, indexes 0 to 4.
			 */
			public static final int[] EXP = {
				30, 
				5 * Constants.CONVERSIONS.MIN_SEC, 
				15 * Constants.CONVERSIONS.MIN_SEC, 
				1 * Constants.CONVERSIONS.HR_SEC, 
				3 * Constants.CONVERSIONS.HR_SEC
				};

			/**
			 * Ten zeros, so no elixir is charged.
			 */
			private static final int[] COST_ELIXER = new int[10];

			/**
			 * Built after its three private inputs, as textual static order requires.
			 */
			public static final CharacterCommonElements CHAR_COMMON =
			new CharacterCommonElements(
				WARRIOR,
				TRAINING_TIME,
				COST_GOLD,
				COST_ELIXER,
				LVL_AVAILABLE
				);
			
			/**
			 * From 5 to 54; index 4 gives 16.
			 */
			public static final int[] DAMAGE_PER_SEC = {
				5, 
				6, 
				9, 
				12, 
				16, 
				21, 
				26, 
				33, 
				41, 
				54
				};


			/**
			 * From 10 to 61; index 9 gives 61.
			 */
			public static final int[] HITPOINTS = {
				10, 
				12, 
				15, 
				18, 
				22, 
				27, 
				32, 
				38, 
				49, 
				61
				};

			/**
			 * 1 at every level.
			 */
			public static final int[] RANGE = {
				1,
				1, 
				1, 
				1, 
				1, 
				1, 
				1,
				1, 
				1, 
				1
				};

			/**
			 * 2 at every level.
			 */
			public static final int[] SPEED = {
				2,
				2, 
				2, 
				2, 
				2, 
				2,
				2, 
				2, 
				2, 
				2
				};

			/**
			 * 1 at every level.
			 */
			public static final int[] SEGMENT = {
				1,
				1, 
				1, 
				1, 
				1,
				1,
				1, 
				1,
				1, 
				1
				};

			//WARRIOR
			public static final int[] CHAR_ANIM_WALK_NW = {
					R.array.warrior_lvl1_walk_nw_anim,
					R.array.warrior_lvl1_walk_nw_anim,
					R.array.warrior_lvl1_walk_nw_anim,
					R.array.warrior_lvl1_walk_nw_anim,
					R.array.warrior_lvl1_walk_nw_anim,
					R.array.warrior_lvl1_walk_nw_anim,
					R.array.warrior_lvl1_walk_nw_anim,
					R.array.warrior_lvl1_walk_nw_anim,
					R.array.warrior_lvl1_walk_nw_anim,
					R.array.warrior_lvl1_walk_nw_anim };

			/**
			 * All ten entries reference one warrior_lvl1 animation. The other walk and fight
			 * arrays of this class follow the same pattern, so level never changes the animation.
			 */
			public static final int[] CHAR_ANIM_WALK_NE = {
					R.array.warrior_lvl1_walk_ne_anim,
					R.array.warrior_lvl1_walk_ne_anim,
					R.array.warrior_lvl1_walk_ne_anim,
					R.array.warrior_lvl1_walk_ne_anim,
					R.array.warrior_lvl1_walk_ne_anim,
					R.array.warrior_lvl1_walk_ne_anim,
					R.array.warrior_lvl1_walk_ne_anim,
					R.array.warrior_lvl1_walk_ne_anim,
					R.array.warrior_lvl1_walk_ne_anim,
					R.array.warrior_lvl1_walk_ne_anim };

			/**
			 * Ten identical references.
			 */
			public static final int[] CHAR_ANIM_WALK_SW = {
					R.array.warrior_lvl1_walk_sw_anim,
					R.array.warrior_lvl1_walk_sw_anim,
					R.array.warrior_lvl1_walk_sw_anim,
					R.array.warrior_lvl1_walk_sw_anim,
					R.array.warrior_lvl1_walk_sw_anim,
					R.array.warrior_lvl1_walk_sw_anim,
					R.array.warrior_lvl1_walk_sw_anim,
					R.array.warrior_lvl1_walk_sw_anim,
					R.array.warrior_lvl1_walk_sw_anim,
					R.array.warrior_lvl1_walk_sw_anim };

			/**
			 * Ten identical references.
			 */
			public static final int[] CHAR_ANIM_WALK_SE = {
					R.array.warrior_lvl1_walk_se_anim,
					R.array.warrior_lvl1_walk_se_anim,
					R.array.warrior_lvl1_walk_se_anim,
					R.array.warrior_lvl1_walk_se_anim,
					R.array.warrior_lvl1_walk_se_anim,
					R.array.warrior_lvl1_walk_se_anim,
					R.array.warrior_lvl1_walk_se_anim,
					R.array.warrior_lvl1_walk_se_anim,
					R.array.warrior_lvl1_walk_se_anim,
					R.array.warrior_lvl1_walk_se_anim };

			/**
			 * One fight reference at all ten levels.
			 */
			public static final int[] CHAR_ANIM_FIGHT_NW = {
					R.array.warrior_lvl1_fight_nw_anim,
					R.array.warrior_lvl1_fight_nw_anim,
					R.array.warrior_lvl1_fight_nw_anim,
					R.array.warrior_lvl1_fight_nw_anim,
					R.array.warrior_lvl1_fight_nw_anim,
					R.array.warrior_lvl1_fight_nw_anim,
					R.array.warrior_lvl1_fight_nw_anim,
					R.array.warrior_lvl1_fight_nw_anim,
					R.array.warrior_lvl1_fight_nw_anim,
					R.array.warrior_lvl1_fight_nw_anim };

			/**
			 * Ten identical fight references.
			 */
			public static final int[] CHAR_ANIM_FIGHT_NE = {
					R.array.warrior_lvl1_fight_ne_anim,
					R.array.warrior_lvl1_fight_ne_anim,
					R.array.warrior_lvl1_fight_ne_anim,
					R.array.warrior_lvl1_fight_ne_anim,
					R.array.warrior_lvl1_fight_ne_anim,
					R.array.warrior_lvl1_fight_ne_anim,
					R.array.warrior_lvl1_fight_ne_anim,
					R.array.warrior_lvl1_fight_ne_anim,
					R.array.warrior_lvl1_fight_ne_anim,
					R.array.warrior_lvl1_fight_ne_anim };

			/**
			 * Ten identical fight references.
			 */
			public static final int[] CHAR_ANIM_FIGHT_SW = {
					R.array.warrior_lvl1_fight_sw_anim,
					R.array.warrior_lvl1_fight_sw_anim,
					R.array.warrior_lvl1_fight_sw_anim,
					R.array.warrior_lvl1_fight_sw_anim,
					R.array.warrior_lvl1_fight_sw_anim,
					R.array.warrior_lvl1_fight_sw_anim,
					R.array.warrior_lvl1_fight_sw_anim,
					R.array.warrior_lvl1_fight_sw_anim,
					R.array.warrior_lvl1_fight_sw_anim,
					R.array.warrior_lvl1_fight_sw_anim };

			/**
			 * Ten identical fight references.
			 */
			public static final int[] CHAR_ANIM_FIGHT_SE = {
					R.array.warrior_lvl1_fight_se_anim,
					R.array.warrior_lvl1_fight_se_anim,
					R.array.warrior_lvl1_fight_se_anim,
					R.array.warrior_lvl1_fight_se_anim,
					R.array.warrior_lvl1_fight_se_anim,
					R.array.warrior_lvl1_fight_se_anim,
					R.array.warrior_lvl1_fight_se_anim,
					R.array.warrior_lvl1_fight_se_anim,
					R.array.warrior_lvl1_fight_se_anim,
					R.array.warrior_lvl1_fight_se_anim };

			/**
			 * Ten entries of 100; the last two sit on one line.
			 */
			public static final int[] MAX_NUM_PER_LVL = {
					100, 
					100, 
					100,
					100,
					100,
					100,
					100,
					100,
					100, 100
				};
			
			/**
			 * From 3 to 10, holding 10 from index 7 on.
			 */
			public static final int[] MAX_LVL_PER_LVL = {
					3, 
					4,
					5,
					6,
					7,
					8,
					9,
					10,
					10, 
					10
				};
		
		
		}// WARRIOR CLASS
				
	

		// BARRACKS
		public static class BARRACKS_BUILD_DETAILS {
			
			/**
			 * Barracks building for the army family. This private compile-time constant is what
			 * ARMY_BUILD_ID holds, and reading it there does not initialize this class.
			 * BUILD_COMMON takes the build arrays, and two per-unit build animations follow it.
			 */
			private static final int BUILD_ID=1000;
			
			/**
			 * Public level constant; it is not passed to BUILD_COMMON.
			 */
			public static final int LVL_AVAILABLE = 1;

			/**
			 * Indexes 4 and 5 both hold 3 * HR_SEC. The trailing comma adds no slot.
			 */
			private static final int[] BUILD_TIME = {
					5,
					10 * Constants.CONVERSIONS.MIN_SEC,
					30 * Constants.CONVERSIONS.MIN_SEC, 
					1 * Constants.CONVERSIONS.HR_SEC, 
					3 * Constants.CONVERSIONS.HR_SEC,
					3 * Constants.CONVERSIONS.HR_SEC, 
					12 * Constants.CONVERSIONS.HR_SEC, 
					32 * Constants.CONVERSIONS.HR_SEC,
					64 * Constants.CONVERSIONS.HR_SEC, 
					96 * Constants.CONVERSIONS.HR_SEC, 
				};

			/**
			 * From 150 to 180000; index 6 gives 25000.
			 */
			private static final int[] BUILD_COST_GOLD = { 150, 250,
					450, 750, 1500, 6000, 25000, 48000, 96000, 180000 };

			/**
			 * Ten zeros, so gold carries the whole price.
			 */
			private static final int[] BUILD_COST_ELIXER = new int[10];

			/**
			 * Five entries, indexes 0 to 4.
			 */
			public static final int[] EXP = {
				30, 
				5 * Constants.CONVERSIONS.MIN_SEC, 
				15 * Constants.CONVERSIONS.MIN_SEC, 
				1 * Constants.CONVERSIONS.HR_SEC, 
				3 * Constants.CONVERSIONS.HR_SEC
				};

			/**
			 * Grouped as lvl1 at 0, lvl2 at 1 to 2, lvl3 at 3 to 4, lvl4 at 5 to 6, and lvl5 at 7
			 * to 9.
			 */
			private static final int[] BUILD_ANIM = {
					R.array.goblin_build_lvl1_anim, 
					R.array.goblin_build_lvl2_anim,
					R.array.goblin_build_lvl2_anim, 
					R.array.goblin_build_lvl3_anim, 
					R.array.goblin_build_lvl3_anim,
					R.array.goblin_build_lvl4_anim,
					R.array.goblin_build_lvl4_anim,
					R.array.goblin_build_lvl5_anim,
					R.array.goblin_build_lvl5_anim,
					R.array.goblin_build_lvl5_anim };
			
			/**
			 * barrack_build_thumb_lvl1 at every level.
			 */
			private static final int[] BUILD_THUMB = { 
					R.drawable.barrack_build_thumb_lvl1,
					R.drawable.barrack_build_thumb_lvl1, R.drawable.barrack_build_thumb_lvl1,
					R.drawable.barrack_build_thumb_lvl1, R.drawable.barrack_build_thumb_lvl1,
					R.drawable.barrack_build_thumb_lvl1, R.drawable.barrack_build_thumb_lvl1,
					R.drawable.barrack_build_thumb_lvl1, R.drawable.barrack_build_thumb_lvl1,
					R.drawable.barrack_build_thumb_lvl1 };

			/**
			 * 1 at every level.
			 */
			public static final int[] MAX_NUM_PER_LVL = { 1, 1, 1, 1, 1, 1,
					1, 1, 1, 1 };

			/**
			 * The index plus one, from 1 to 10.
			 */
			public static final int[] MAX_LVL_PER_LVL = { 1, 2, 3, 4, 5, 6,
					7, 8, 9, 10 };
			
			/**
			 * Built from the arrays above. The two unit animation arrays that follow are not part
			 * of it.
			 */
			public static final BuildingCommonElements BUILD_COMMON = 
					new BuildingCommonElements(
						BUILD_ID,
						BUILD_TIME,
						BUILD_COST_GOLD,
						BUILD_COST_ELIXER,
						BUILD_ANIM,
						BUILD_THUMB,
						MAX_LVL_PER_LVL,
						MAX_NUM_PER_LVL
						);

			
			
			/**
			 * Same level grouping as BUILD_ANIM, with warrior_build resources. The trailing comma
			 * adds no slot.
			 */
			public static final int[] BUILD_WARRIOR_ANIM = {
					R.array.warrior_build_lvl1_anim, 
					R.array.warrior_build_lvl2_anim,
					R.array.warrior_build_lvl2_anim, 
					R.array.warrior_build_lvl3_anim, 
					R.array.warrior_build_lvl3_anim,
					R.array.warrior_build_lvl4_anim,
					R.array.warrior_build_lvl4_anim,
					R.array.warrior_build_lvl5_anim,
					R.array.warrior_build_lvl5_anim,
					R.array.warrior_build_lvl5_anim, };
			
			/**
			 * References defender_build resources, with the same grouping as BUILD_WARRIOR_ANIM.
			 */
			public static final int[] BUILD_ARCHER_ANIM = {
					R.array.defender_build_lvl1_anim, 
					R.array.defender_build_lvl2_anim,
					R.array.defender_build_lvl2_anim, 
					R.array.defender_build_lvl3_anim, 
					R.array.defender_build_lvl3_anim,
					R.array.defender_build_lvl4_anim,
					R.array.defender_build_lvl4_anim,
					R.array.defender_build_lvl5_anim,
					R.array.defender_build_lvl5_anim,
					R.array.defender_build_lvl5_anim };


		}// BARRACKS_BUILDER_DETAILS CLASS		
		
	}//ARMY CLASS	
	
	
	//AVATAR_CHRCTR class consists of all the data related to characters
	//and their graphics assets
	public static class AVATAR_CHRCTR
	{
		
		/**
		 * Walk, normal-attack and SA_TARGET arrays, each holding ten identical entries, so no
		 * animation changes with level. Unlike MAG2, TECH1 and TECH2, there are no directional SA
		 * arrays.
		 */
		public static class MAG1
		{
			/**
			 * The four avatar ids are TECH1 0, MAG1 1, TECH2 2 and MAG2 3, so each class has a
			 * distinct id.
			 */
			public static final int ID = 1; // cant be modified
			/**
			 * A single drawable, not indexed by level.
			 */
			public static final int LOGIN_THUMB = R.drawable.mag1_login; 

			/**
			 * Ten identical mage1 walk references.
			 */
			public static final int []CHAR_ANIM_WALK_NW = {
					R.array.mage1_walk_nw_anim,
					R.array.mage1_walk_nw_anim,
					R.array.mage1_walk_nw_anim,
					R.array.mage1_walk_nw_anim,
					R.array.mage1_walk_nw_anim,
					R.array.mage1_walk_nw_anim,
					R.array.mage1_walk_nw_anim,
					R.array.mage1_walk_nw_anim,
					R.array.mage1_walk_nw_anim,
					R.array.mage1_walk_nw_anim };
			
			/**
			 * Ten identical mage1 walk references.
			 */
			public static final int [] CHAR_ANIM_WALK_NE = {
				R.array.mage1_walk_ne_anim,
				R.array.mage1_walk_ne_anim,
				R.array.mage1_walk_ne_anim,
				R.array.mage1_walk_ne_anim,
				R.array.mage1_walk_ne_anim,
				R.array.mage1_walk_ne_anim,
				R.array.mage1_walk_ne_anim,
				R.array.mage1_walk_ne_anim,
				R.array.mage1_walk_ne_anim,
				R.array.mage1_walk_ne_anim};
			
			/**
			 * Ten identical mage1 walk references.
			 */
			public static final int [] CHAR_ANIM_WALK_SW = {
				R.array.mage1_walk_sw_anim,
				R.array.mage1_walk_sw_anim,
				R.array.mage1_walk_sw_anim,
				R.array.mage1_walk_sw_anim,
				R.array.mage1_walk_sw_anim,
				R.array.mage1_walk_sw_anim,
				R.array.mage1_walk_sw_anim,
				R.array.mage1_walk_sw_anim,
				R.array.mage1_walk_sw_anim,
				R.array.mage1_walk_sw_anim};
			
			/**
			 * Ten identical mage1 walk references.
			 */
			public static final int [] CHAR_ANIM_WALK_SE = {
				R.array.mage1_walk_se_anim,
				R.array.mage1_walk_se_anim,
				R.array.mage1_walk_se_anim,
				R.array.mage1_walk_se_anim,
				R.array.mage1_walk_se_anim,
				R.array.mage1_walk_se_anim,
				R.array.mage1_walk_se_anim,
				R.array.mage1_walk_se_anim,
				R.array.mage1_walk_se_anim,
				R.array.mage1_walk_se_anim};
			
			// SA_ATTACK: SPECIAL ATTACK ANIMATION
			public static final int []CHAR_ANIM_SA_TARGET= {
				R.array.mage1_sa_target_anim,
				R.array.mage1_sa_target_anim,
				R.array.mage1_sa_target_anim,
				R.array.mage1_sa_target_anim,
				R.array.mage1_sa_target_anim,
				R.array.mage1_sa_target_anim,
				R.array.mage1_sa_target_anim,
				R.array.mage1_sa_target_anim,
				R.array.mage1_sa_target_anim,
				R.array.mage1_sa_target_anim
			};
			
			
			
			// NA_ATTACK: NORMAL ATTACK ANIMATION
			// NA_SE
			
			public static final int []CHAR_ANIM_NA_SE= {
				R.array.mage1_na_attack_se_anim,
				R.array.mage1_na_attack_se_anim,
				R.array.mage1_na_attack_se_anim,
				R.array.mage1_na_attack_se_anim,
				R.array.mage1_na_attack_se_anim,
				R.array.mage1_na_attack_se_anim,
				R.array.mage1_na_attack_se_anim,
				R.array.mage1_na_attack_se_anim,
				R.array.mage1_na_attack_se_anim,
				R.array.mage1_na_attack_se_anim
			};
			
			// NA_SW
			public static final int []CHAR_ANIM_NA_SW= {
				R.array.mage1_na_attack_sw_anim,
				R.array.mage1_na_attack_sw_anim,
				R.array.mage1_na_attack_sw_anim,
				R.array.mage1_na_attack_sw_anim,
				R.array.mage1_na_attack_sw_anim,
				R.array.mage1_na_attack_sw_anim,
				R.array.mage1_na_attack_sw_anim,
				R.array.mage1_na_attack_sw_anim,
				R.array.mage1_na_attack_sw_anim,
				R.array.mage1_na_attack_sw_anim
			};
			
			// NA_NE
			public static final int []CHAR_ANIM_NA_NE= {		
				R.array.mage1_na_attack_ne_anim,
				R.array.mage1_na_attack_ne_anim,
				R.array.mage1_na_attack_ne_anim,
				R.array.mage1_na_attack_ne_anim,
				R.array.mage1_na_attack_ne_anim,
				R.array.mage1_na_attack_ne_anim,
				R.array.mage1_na_attack_ne_anim,
				R.array.mage1_na_attack_ne_anim,
				R.array.mage1_na_attack_ne_anim,
				R.array.mage1_na_attack_ne_anim
			};
			
			// NA_NW
			public static final int []CHAR_ANIM_NA_NW= {			
				R.array.mage1_na_attack_nw_anim,
				R.array.mage1_na_attack_nw_anim,
				R.array.mage1_na_attack_nw_anim,
				R.array.mage1_na_attack_nw_anim,
				R.array.mage1_na_attack_nw_anim,
				R.array.mage1_na_attack_nw_anim,
				R.array.mage1_na_attack_nw_anim,
				R.array.mage1_na_attack_nw_anim,
				R.array.mage1_na_attack_nw_anim,
				R.array.mage1_na_attack_nw_anim
			};
			
		}// MAG1

		/**
		 * Ten-entry arrays referencing mage1b resources: four walk, four NA and four SA
		 * directional arrays, plus SA_TARGET.
		 */
		public static class MAG2
		{
			
			/**
			 * Distinct from the other three avatar ids (0, 1, 2).
			 */
			public static final int ID = 3; // cant be modified
			/**
			 * A single drawable, split across two lines.
			 */
			public static final int LOGIN_THUMB = 
				R.drawable.mag2_login;
			
			/**
			 * Ten identical mage1b walk references.
			 */
			public static final int []CHAR_ANIM_WALK_NW= {
				R.array.mage1b_walk_nw_anim,
				R.array.mage1b_walk_nw_anim,
				R.array.mage1b_walk_nw_anim,
				R.array.mage1b_walk_nw_anim,
				R.array.mage1b_walk_nw_anim,
				R.array.mage1b_walk_nw_anim,
				R.array.mage1b_walk_nw_anim,
				R.array.mage1b_walk_nw_anim,
				R.array.mage1b_walk_nw_anim,
				R.array.mage1b_walk_nw_anim		
			};
			
			/**
			 * Ten identical mage1b walk references.
			 */
			public static final int []CHAR_ANIM_WALK_NE= {
				R.array.mage1b_walk_ne_anim,
				R.array.mage1b_walk_ne_anim,
				R.array.mage1b_walk_ne_anim,
				R.array.mage1b_walk_ne_anim,
				R.array.mage1b_walk_ne_anim,
				R.array.mage1b_walk_ne_anim,
				R.array.mage1b_walk_ne_anim,
				R.array.mage1b_walk_ne_anim,
				R.array.mage1b_walk_ne_anim,
				R.array.mage1b_walk_ne_anim	
			};
			
			/**
			 * Ten identical mage1b walk references.
			 */
			public static final int []CHAR_ANIM_WALK_SW= {
				R.array.mage1b_walk_sw_anim,
				R.array.mage1b_walk_sw_anim,
				R.array.mage1b_walk_sw_anim,
				R.array.mage1b_walk_sw_anim,
				R.array.mage1b_walk_sw_anim,
				R.array.mage1b_walk_sw_anim,
				R.array.mage1b_walk_sw_anim,
				R.array.mage1b_walk_sw_anim,
				R.array.mage1b_walk_sw_anim,
				R.array.mage1b_walk_sw_anim		
			};
			
			/**
			 * Ten identical mage1b walk references.
			 */
			public static final int []CHAR_ANIM_WALK_SE= {
				R.array.mage1b_walk_se_anim,
				R.array.mage1b_walk_se_anim,
				R.array.mage1b_walk_se_anim,
				R.array.mage1b_walk_se_anim,
				R.array.mage1b_walk_se_anim,
				R.array.mage1b_walk_se_anim,
				R.array.mage1b_walk_se_anim,
				R.array.mage1b_walk_se_anim,
				R.array.mage1b_walk_se_anim,
				R.array.mage1b_walk_se_anim		
				};
			
			// NA_SE
			public static final int []CHAR_ANIM_NA_SE= {
					R.array.mage1b_na_attack_se_anim,
					R.array.mage1b_na_attack_se_anim,
					R.array.mage1b_na_attack_se_anim,
					R.array.mage1b_na_attack_se_anim,
					R.array.mage1b_na_attack_se_anim,
					R.array.mage1b_na_attack_se_anim,
					R.array.mage1b_na_attack_se_anim,
					R.array.mage1b_na_attack_se_anim,
					R.array.mage1b_na_attack_se_anim,
					R.array.mage1b_na_attack_se_anim
				};
			
			// NA_SW
			public static final int []CHAR_ANIM_NA_SW= {
					R.array.mage1b_na_attack_sw_anim,
					R.array.mage1b_na_attack_sw_anim,
					R.array.mage1b_na_attack_sw_anim,
					R.array.mage1b_na_attack_sw_anim,
					R.array.mage1b_na_attack_sw_anim,
					R.array.mage1b_na_attack_sw_anim,
					R.array.mage1b_na_attack_sw_anim,
					R.array.mage1b_na_attack_sw_anim,
					R.array.mage1b_na_attack_sw_anim,
					R.array.mage1b_na_attack_sw_anim
				};
		
			// NA_NE
			public static final int []CHAR_ANIM_NA_NE= {		
					R.array.mage1b_na_attack_ne_anim,
					R.array.mage1b_na_attack_ne_anim,
					R.array.mage1b_na_attack_ne_anim,
					R.array.mage1b_na_attack_ne_anim,
					R.array.mage1b_na_attack_ne_anim,
					R.array.mage1b_na_attack_ne_anim,
					R.array.mage1b_na_attack_ne_anim,
					R.array.mage1b_na_attack_ne_anim,
					R.array.mage1b_na_attack_ne_anim,
					R.array.mage1b_na_attack_ne_anim
				};
			
			// NA_NW
			public static final int []CHAR_ANIM_NA_NW= {			
					R.array.mage1b_na_attack_nw_anim,
					R.array.mage1b_na_attack_nw_anim,
					R.array.mage1b_na_attack_nw_anim,
					R.array.mage1b_na_attack_nw_anim,
					R.array.mage1b_na_attack_nw_anim,
					R.array.mage1b_na_attack_nw_anim,
					R.array.mage1b_na_attack_nw_anim,
					R.array.mage1b_na_attack_nw_anim,
					R.array.mage1b_na_attack_nw_anim,
					R.array.mage1b_na_attack_nw_anim
				};
			
			// SA*
			
			// SA_SE
			public static final int []CHAR_ANIM_SA_SE= {
					R.array.mage1b_sa_attack_se_anim,
					R.array.mage1b_sa_attack_se_anim,
					R.array.mage1b_sa_attack_se_anim,
					R.array.mage1b_sa_attack_se_anim,
					R.array.mage1b_sa_attack_se_anim,
					R.array.mage1b_sa_attack_se_anim,
					R.array.mage1b_sa_attack_se_anim,
					R.array.mage1b_sa_attack_se_anim,
					R.array.mage1b_sa_attack_se_anim,
					R.array.mage1b_sa_attack_se_anim
					};
			
			// SA_SW
			public static final int []CHAR_ANIM_SA_SW= {
					R.array.mage1b_sa_attack_sw_anim,
					R.array.mage1b_sa_attack_sw_anim,
					R.array.mage1b_sa_attack_sw_anim,
					R.array.mage1b_sa_attack_sw_anim,
					R.array.mage1b_sa_attack_sw_anim,
					R.array.mage1b_sa_attack_sw_anim,
					R.array.mage1b_sa_attack_sw_anim,
					R.array.mage1b_sa_attack_sw_anim,
					R.array.mage1b_sa_attack_sw_anim,
					R.array.mage1b_sa_attack_sw_anim
					};
		
			// SA_NE
			public static final int []CHAR_ANIM_SA_NE= {		
					R.array.mage1b_sa_attack_ne_anim,
					R.array.mage1b_sa_attack_ne_anim,
					R.array.mage1b_sa_attack_ne_anim,
					R.array.mage1b_sa_attack_ne_anim,
					R.array.mage1b_sa_attack_ne_anim,
					R.array.mage1b_sa_attack_ne_anim,
					R.array.mage1b_sa_attack_ne_anim,
					R.array.mage1b_sa_attack_ne_anim,
					R.array.mage1b_sa_attack_ne_anim,
					R.array.mage1b_sa_attack_ne_anim
					};
			
			// SA_NW
			public static final int []CHAR_ANIM_SA_NW= {			
					R.array.mage1b_sa_attack_nw_anim,
					R.array.mage1b_sa_attack_nw_anim,
					R.array.mage1b_sa_attack_nw_anim,
					R.array.mage1b_sa_attack_nw_anim,
					R.array.mage1b_sa_attack_nw_anim,
					R.array.mage1b_sa_attack_nw_anim,
					R.array.mage1b_sa_attack_nw_anim,
					R.array.mage1b_sa_attack_nw_anim,
					R.array.mage1b_sa_attack_nw_anim,
					R.array.mage1b_sa_attack_nw_anim
					};
		
			// SA_ATTACK: SPECIAL ATTACK ANIMATION
			public static final int []CHAR_ANIM_SA_TARGET= {
					R.array.mage1b_sa_target_anim,
					R.array.mage1b_sa_target_anim,
					R.array.mage1b_sa_target_anim,
					R.array.mage1b_sa_target_anim,
					R.array.mage1b_sa_target_anim,
					R.array.mage1b_sa_target_anim,
					R.array.mage1b_sa_target_anim,
					R.array.mage1b_sa_target_anim,
					R.array.mage1b_sa_target_anim,
					R.array.mage1b_sa_target_anim,	
			};
		
		}// MAG2
		
		/**
		 * The full set of walk, NA and SA arrays for each diagonal, plus SA_TARGET, all
		 * referencing techn1 resources. Several arrays end with a trailing comma that adds no
		 * slot.
		 */
		public static class TECH1
		{
			/**
			 * The lowest of the four avatar ids.
			 */
			public static final int ID = 0; // cant be modified
			/**
			 * A single drawable, not indexed by level.
			 */
			public static final int LOGIN_THUMB = R.drawable.techn1_idle_thumb; 

			/**
			 * Ten identical techn1 walk references.
			 */
			public static final int []CHAR_ANIM_WALK_NW= {
				R.array.techn1_walk_nw_anim,
				R.array.techn1_walk_nw_anim,
				R.array.techn1_walk_nw_anim,
				R.array.techn1_walk_nw_anim,
				R.array.techn1_walk_nw_anim,
				R.array.techn1_walk_nw_anim,
				R.array.techn1_walk_nw_anim,
				R.array.techn1_walk_nw_anim,
				R.array.techn1_walk_nw_anim,
				R.array.techn1_walk_nw_anim,	
			};
			
			/**
			 * Ten identical techn1 walk references.
			 */
			public static final int []CHAR_ANIM_WALK_NE= {
				R.array.techn1_walk_ne_anim,
				R.array.techn1_walk_ne_anim,
				R.array.techn1_walk_ne_anim,
				R.array.techn1_walk_ne_anim,
				R.array.techn1_walk_ne_anim,
				R.array.techn1_walk_ne_anim,
				R.array.techn1_walk_ne_anim,
				R.array.techn1_walk_ne_anim,
				R.array.techn1_walk_ne_anim,
				R.array.techn1_walk_ne_anim,		
			};
			
			/**
			 * Ten identical techn1 walk references.
			 */
			public static final int [] CHAR_ANIM_WALK_SW = {
				R.array.techn1_walk_sw_anim,
				R.array.techn1_walk_sw_anim,
				R.array.techn1_walk_sw_anim,
				R.array.techn1_walk_sw_anim,
				R.array.techn1_walk_sw_anim,
				R.array.techn1_walk_sw_anim,
				R.array.techn1_walk_sw_anim,
				R.array.techn1_walk_sw_anim,
				R.array.techn1_walk_sw_anim,
				R.array.techn1_walk_sw_anim		
			};
			
			/**
			 * Ten identical techn1 walk references.
			 */
			public static final int []CHAR_ANIM_WALK_SE= {
				R.array.techn1_walk_se_anim,
				R.array.techn1_walk_se_anim,
				R.array.techn1_walk_se_anim,
				R.array.techn1_walk_se_anim,
				R.array.techn1_walk_se_anim,
				R.array.techn1_walk_se_anim,
				R.array.techn1_walk_se_anim,
				R.array.techn1_walk_se_anim,
				R.array.techn1_walk_se_anim,
				R.array.techn1_walk_se_anim
			};
			
		
			// NA_ATTACK: NORMAL ATTACK ANIMATION
			// NA_SE
			public static final int []CHAR_ANIM_NA_SE = {
				R.array.techn1_na_attack_se_anim,
				R.array.techn1_na_attack_se_anim,
				R.array.techn1_na_attack_se_anim,
				R.array.techn1_na_attack_se_anim,
				R.array.techn1_na_attack_se_anim,
				R.array.techn1_na_attack_se_anim,
				R.array.techn1_na_attack_se_anim,
				R.array.techn1_na_attack_se_anim,
				R.array.techn1_na_attack_se_anim,
				R.array.techn1_na_attack_se_anim,
			};
			
			// NA_SW
			public static final int []CHAR_ANIM_NA_SW = {
				R.array.techn1_na_attack_sw_anim,
				R.array.techn1_na_attack_sw_anim,
				R.array.techn1_na_attack_sw_anim,
				R.array.techn1_na_attack_sw_anim,
				R.array.techn1_na_attack_sw_anim,
				R.array.techn1_na_attack_sw_anim,
				R.array.techn1_na_attack_sw_anim,
				R.array.techn1_na_attack_sw_anim,
				R.array.techn1_na_attack_sw_anim,
				R.array.techn1_na_attack_sw_anim,
			};
			// NA_NE
			public static final int []CHAR_ANIM_NA_NE = {
				R.array.techn1_na_attack_ne_anim,
				R.array.techn1_na_attack_ne_anim,
				R.array.techn1_na_attack_ne_anim,
				R.array.techn1_na_attack_ne_anim,
				R.array.techn1_na_attack_ne_anim,
				R.array.techn1_na_attack_ne_anim,
				R.array.techn1_na_attack_ne_anim,
				R.array.techn1_na_attack_ne_anim,
				R.array.techn1_na_attack_ne_anim,
				R.array.techn1_na_attack_ne_anim,
			};
			
			// NA_NW
			public static final int []CHAR_ANIM_NA_NW = {			
				R.array.techn1_na_attack_nw_anim,
				R.array.techn1_na_attack_nw_anim,
				R.array.techn1_na_attack_nw_anim,
				R.array.techn1_na_attack_nw_anim,
				R.array.techn1_na_attack_nw_anim,
				R.array.techn1_na_attack_nw_anim,
				R.array.techn1_na_attack_nw_anim,
				R.array.techn1_na_attack_nw_anim,
				R.array.techn1_na_attack_nw_anim,
				R.array.techn1_na_attack_nw_anim,
			};
			
			// SA*
			
			// SA_SE: SPECIAL ATTACK ANIMATION
			public static final int []CHAR_ANIM_SA_SE = {
				R.array.techn1_sa_attack_se_anim,
				R.array.techn1_sa_attack_se_anim,
				R.array.techn1_sa_attack_se_anim,
				R.array.techn1_sa_attack_se_anim,
				R.array.techn1_sa_attack_se_anim,
				R.array.techn1_sa_attack_se_anim,
				R.array.techn1_sa_attack_se_anim,
				R.array.techn1_sa_attack_se_anim,
				R.array.techn1_sa_attack_se_anim,
				R.array.techn1_sa_attack_se_anim,
			};
			
			// SA_SW: SPECIAL ATTACK ANIMATION
			public static final int []CHAR_ANIM_SA_SW = {
				R.array.techn1_sa_attack_sw_anim,
				R.array.techn1_sa_attack_sw_anim,
				R.array.techn1_sa_attack_sw_anim,
				R.array.techn1_sa_attack_sw_anim,
				R.array.techn1_sa_attack_sw_anim,
				R.array.techn1_sa_attack_sw_anim,
				R.array.techn1_sa_attack_sw_anim,
				R.array.techn1_sa_attack_sw_anim,
				R.array.techn1_sa_attack_sw_anim,
				R.array.techn1_sa_attack_sw_anim,
			};
			
			// SA_NE: SPECIAL ATTACK ANIMATION
			public static final int []CHAR_ANIM_SA_NE = {
				R.array.techn1_sa_attack_ne_anim,
				R.array.techn1_sa_attack_ne_anim,
				R.array.techn1_sa_attack_ne_anim,
				R.array.techn1_sa_attack_ne_anim,
				R.array.techn1_sa_attack_ne_anim,
				R.array.techn1_sa_attack_ne_anim,
				R.array.techn1_sa_attack_ne_anim,
				R.array.techn1_sa_attack_ne_anim,
				R.array.techn1_sa_attack_ne_anim,
				R.array.techn1_sa_attack_ne_anim,
				
			};
			
			// SA_NW: SPECIAL ATTACK ANIMATION
			public static final int []CHAR_ANIM_SA_NW = {		
				R.array.techn1_sa_attack_nw_anim,
				R.array.techn1_sa_attack_nw_anim,
				R.array.techn1_sa_attack_nw_anim,
				R.array.techn1_sa_attack_nw_anim,
				R.array.techn1_sa_attack_nw_anim,
				R.array.techn1_sa_attack_nw_anim,
				R.array.techn1_sa_attack_nw_anim,
				R.array.techn1_sa_attack_nw_anim,
				R.array.techn1_sa_attack_nw_anim,
				R.array.techn1_sa_attack_nw_anim,
			};
			
			// SA_ATTACK: SPECIAL ATTACK ANIMATION
			public static final int []CHAR_ANIM_SA_TARGET = {		
				R.array.techn1_sa_target_anim,
				R.array.techn1_sa_target_anim,
				R.array.techn1_sa_target_anim,
				R.array.techn1_sa_target_anim,
				R.array.techn1_sa_target_anim,
				R.array.techn1_sa_target_anim,
				R.array.techn1_sa_target_anim,
				R.array.techn1_sa_target_anim,
				R.array.techn1_sa_target_anim,
				R.array.techn1_sa_target_anim,	
			};
			
			
			
		}// TECH1
			
			
		/**
		 * Same layout as TECH1, using techn1b resources, but with no CHAR_ANIM_SA_TARGET field.
		 */
		public static class TECH2
		{
			/**
			 * Distinct from the other three avatar ids (0, 1, 3).
			 */
			public static final int ID = 2; // cant be modified
			/**
			 * A single drawable, split across two lines.
			 */
			public static final int LOGIN_THUMB = 
				R.drawable.techn1b_thumb1024x1024;

			/**
			 * Ten identical techn1b walk references.
			 */
			public static final int []CHAR_ANIM_WALK_NW= {
				R.array.techn1b_walk_nw_anim,
				R.array.techn1b_walk_nw_anim,
				R.array.techn1b_walk_nw_anim,
				R.array.techn1b_walk_nw_anim,
				R.array.techn1b_walk_nw_anim,
				R.array.techn1b_walk_nw_anim,
				R.array.techn1b_walk_nw_anim,
				R.array.techn1b_walk_nw_anim,
				R.array.techn1b_walk_nw_anim,
				R.array.techn1b_walk_nw_anim,	
			};
			
			/**
			 * Ten identical techn1b walk references.
			 */
			public static final int []CHAR_ANIM_WALK_NE= {
				R.array.techn1b_walk_ne_anim,
				R.array.techn1b_walk_ne_anim,
				R.array.techn1b_walk_ne_anim,
				R.array.techn1b_walk_ne_anim,
				R.array.techn1b_walk_ne_anim,
				R.array.techn1b_walk_ne_anim,
				R.array.techn1b_walk_ne_anim,
				R.array.techn1b_walk_ne_anim,
				R.array.techn1b_walk_ne_anim,
				R.array.techn1b_walk_ne_anim,		
			};
			
			/**
			 * Ten identical techn1b walk references.
			 */
			public static final int[]CHAR_ANIM_WALK_SW = {
				R.array.techn1b_walk_sw_anim,
				R.array.techn1b_walk_sw_anim,
				R.array.techn1b_walk_sw_anim,
				R.array.techn1b_walk_sw_anim,
				R.array.techn1b_walk_sw_anim,
				R.array.techn1b_walk_sw_anim,
				R.array.techn1b_walk_sw_anim,
				R.array.techn1b_walk_sw_anim,
				R.array.techn1b_walk_sw_anim,
				R.array.techn1b_walk_sw_anim		
			};
			
			/**
			 * Ten identical techn1b walk references.
			 */
			public static final int []CHAR_ANIM_WALK_SE= {
				R.array.techn1b_walk_se_anim,
				R.array.techn1b_walk_se_anim,
				R.array.techn1b_walk_se_anim,
				R.array.techn1b_walk_se_anim,
				R.array.techn1b_walk_se_anim,
				R.array.techn1b_walk_se_anim,
				R.array.techn1b_walk_se_anim,
				R.array.techn1b_walk_se_anim,
				R.array.techn1b_walk_se_anim,
				R.array.techn1b_walk_se_anim
			};
			
			
			// NA_SE
			public static final int []CHAR_ANIM_NA_SE = {
				R.array.techn1b_na_attack_se_anim,
				R.array.techn1b_na_attack_se_anim,
				R.array.techn1b_na_attack_se_anim,
				R.array.techn1b_na_attack_se_anim,
				R.array.techn1b_na_attack_se_anim,
				R.array.techn1b_na_attack_se_anim,
				R.array.techn1b_na_attack_se_anim,
				R.array.techn1b_na_attack_se_anim,
				R.array.techn1b_na_attack_se_anim,
				R.array.techn1b_na_attack_se_anim,	
			};
			
			// NA_SW
			public static final int []CHAR_ANIM_NA_SW = {
				R.array.techn1b_na_attack_sw_anim,
				R.array.techn1b_na_attack_sw_anim,
				R.array.techn1b_na_attack_sw_anim,
				R.array.techn1b_na_attack_sw_anim,
				R.array.techn1b_na_attack_sw_anim,
				R.array.techn1b_na_attack_sw_anim,
				R.array.techn1b_na_attack_sw_anim,
				R.array.techn1b_na_attack_sw_anim,
				R.array.techn1b_na_attack_sw_anim,
				R.array.techn1b_na_attack_sw_anim,
			};
			// NA_NE
			public static final int []CHAR_ANIM_NA_NE = {
				R.array.techn1b_na_attack_ne_anim,
				R.array.techn1b_na_attack_ne_anim,
				R.array.techn1b_na_attack_ne_anim,
				R.array.techn1b_na_attack_ne_anim,
				R.array.techn1b_na_attack_ne_anim,
				R.array.techn1b_na_attack_ne_anim,
				R.array.techn1b_na_attack_ne_anim,
				R.array.techn1b_na_attack_ne_anim,
				R.array.techn1b_na_attack_ne_anim,
				R.array.techn1b_na_attack_ne_anim,
			};
			
			// NA_NW
			public static final int []CHAR_ANIM_NA_NW = {			
				R.array.techn1b_na_attack_nw_anim,
				R.array.techn1b_na_attack_nw_anim,
				R.array.techn1b_na_attack_nw_anim,
				R.array.techn1b_na_attack_nw_anim,
				R.array.techn1b_na_attack_nw_anim,
				R.array.techn1b_na_attack_nw_anim,
				R.array.techn1b_na_attack_nw_anim,
				R.array.techn1b_na_attack_nw_anim,
				R.array.techn1b_na_attack_nw_anim,
				R.array.techn1b_na_attack_nw_anim,
			};
			
			// SA*
			
			// SA_SE: SPECIAL ATTACK ANIMATION
			public static final int []CHAR_ANIM_SA_SE = {
				R.array.techn1b_sa_attack_se_anim,
				R.array.techn1b_sa_attack_se_anim,
				R.array.techn1b_sa_attack_se_anim,
				R.array.techn1b_sa_attack_se_anim,
				R.array.techn1b_sa_attack_se_anim,
				R.array.techn1b_sa_attack_se_anim,
				R.array.techn1b_sa_attack_se_anim,
				R.array.techn1b_sa_attack_se_anim,
				R.array.techn1b_sa_attack_se_anim,
				R.array.techn1b_sa_attack_se_anim,
			};
			
			// SA_SW: SPECIAL ATTACK ANIMATION
			public static final int []CHAR_ANIM_SA_SW = {
				R.array.techn1b_sa_attack_sw_anim,
				R.array.techn1b_sa_attack_sw_anim,
				R.array.techn1b_sa_attack_sw_anim,
				R.array.techn1b_sa_attack_sw_anim,
				R.array.techn1b_sa_attack_sw_anim,
				R.array.techn1b_sa_attack_sw_anim,
				R.array.techn1b_sa_attack_sw_anim,
				R.array.techn1b_sa_attack_sw_anim,
				R.array.techn1b_sa_attack_sw_anim,
				R.array.techn1b_sa_attack_sw_anim,
			};
			
			// SA_NE: SPECIAL ATTACK ANIMATION
			public static final int []CHAR_ANIM_SA_NE = {
				R.array.techn1b_sa_attack_ne_anim,
				R.array.techn1b_sa_attack_ne_anim,
				R.array.techn1b_sa_attack_ne_anim,
				R.array.techn1b_sa_attack_ne_anim,
				R.array.techn1b_sa_attack_ne_anim,
				R.array.techn1b_sa_attack_ne_anim,
				R.array.techn1b_sa_attack_ne_anim,
				R.array.techn1b_sa_attack_ne_anim,
				R.array.techn1b_sa_attack_ne_anim,
				R.array.techn1b_sa_attack_ne_anim,
			};
			
			// SA_NW: SPECIAL ATTACK ANIMATION
			public static final int []CHAR_ANIM_SA_NW = {		
				R.array.techn1b_sa_attack_nw_anim,
				R.array.techn1b_sa_attack_nw_anim,
				R.array.techn1b_sa_attack_nw_anim,
				R.array.techn1b_sa_attack_nw_anim,
				R.array.techn1b_sa_attack_nw_anim,
				R.array.techn1b_sa_attack_nw_anim,
				R.array.techn1b_sa_attack_nw_anim,
				R.array.techn1b_sa_attack_nw_anim,
				R.array.techn1b_sa_attack_nw_anim,
				R.array.techn1b_sa_attack_nw_anim,
			};
		}// TECH2
	}// AVATAR_CHRCTR

}
