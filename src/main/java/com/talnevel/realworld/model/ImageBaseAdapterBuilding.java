/*
 * Backs a gallery of buildings the player can add, for one character class chosen at construction.
 * Summaries for every class are built once into static lists from string-array resources and
 * per-index common elements, and all instances share them. Each instance serves only the list for
 * its own class. For each item it reports whether the avatar level unlocks it, whether another
 * copy is allowed and whether a stage reward unlocked it. getView renders the thumbnail, the
 * title, a flippable description and an add button priced in gold or goo.
 */
package com.talnevel.realworld.model;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnevel.realworld.MyApplication;
import com.talnevel.realworld.R;
import com.talnevel.realworld.SingletonData;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.Util;

import java.util.ArrayList;

public class ImageBaseAdapterBuilding extends BaseAdapter {

	private static final int DURATION = 400;
	private Context mContext;
	private LayoutInflater mInflater;
	private CharactersConstants.characterClass mType;
	/**
	 * Read once in the constructor, so a later change to the avatar level is seen only by a newly
	 * created adapter.
	 */
	int avatarLevel = 0;
	Drawable currencyGooImage;
	Drawable currencyGoldImage;
	
	/**
	 * Static and shared by every instance; these lists stay null until the first construction
	 * calls initAdapter.
	 */
	private static ArrayList<BuildingSummary> gnomesSummary = null;
	private static ArrayList<BuildingSummary> guardiansSummary = null;
	private static ArrayList<BuildingSummary> armySummary = null;

	/**
	 * lvlAvailable holds one less than the building's own available level (see initAdapter) and is
	 * compared against avatarLevel.
	 */
	static class BuildingSummary
	{
		String title;
		String description;
		int lvlAvailable = 1;
		CharactersConstants.characterClass type;
		BuildingCommonElements common;

		public BuildingSummary(BuildingCommonElements common)
		{
			this.common = common;
		}
	}

	public ImageBaseAdapterBuilding(Context context, CharactersConstants.characterClass type)
	{
		mType = type;
		// The lists are rebuilt only when one of them is missing, so the resources are normally
		// read once.
		if (gnomesSummary == null || guardiansSummary == null || armySummary == null)
			initAdapter(context);
		mInflater = LayoutInflater.from(context);
		mContext = context;
		avatarLevel = MyApplication.profProc.getAvatarLevel();
		currencyGooImage = mContext.getResources().getDrawable(R.drawable.goo_icon);
		currencyGoldImage = mContext.getResources().getDrawable(R.drawable.gold_icon);
	}

	/**
	 * For each class, titles and descriptions come from parallel string arrays, and index i is
	 * matched with getBuildingCommonFromIndex(type, i). The title array's length decides how many
	 * summaries exist, so the resource arrays and the index switch must list buildings in the same
	 * order and count. An index the switch does not cover yields null common elements.
	 */
	static void initAdapter(Context context)
	{
		for (CharactersConstants.characterClass type : CharactersConstants.characterClass.values())
		{
			int index = 0;
			String titles[] = null;
			String descr[] = null;
			switch (type)
			{
			case GNOME:
				titles = context.getResources().getStringArray(R.array.gnomes_Building_titles);
				descr = context.getResources().getStringArray(R.array.gnomes_Building_desc);
				gnomesSummary = new ArrayList<ImageBaseAdapterBuilding.BuildingSummary>();
				for (index = 0; index < titles.length; index++)
				{
					BuildingSummary building = new BuildingSummary(getBuildingCommonFromIndex(type, index));
					// A fresh instance is created from the build id only to read its level; for
					// example, a level of 3 is stored as 2, so the building counts as available
					// from avatar level 2.
					building.lvlAvailable = BuildingDetails.getInstanceFromBuildId(building.common.BUILD_ID).getLevelAvailable() - 1;
					building.type = type;
					building.title = titles[index];
					building.description = descr[index];
					gnomesSummary.add(building);
				}
				break;
			case GUARDIAN:
				titles = context.getResources().getStringArray(R.array.guardians_Building_titles);
				descr = context.getResources().getStringArray(R.array.guardians_Building_desc);
				guardiansSummary = new ArrayList<ImageBaseAdapterBuilding.BuildingSummary>();
				for (index = 0; index < titles.length; index++)
				{
					BuildingSummary building = new BuildingSummary(getBuildingCommonFromIndex(type, index));
					building.lvlAvailable = BuildingDetails.getInstanceFromBuildId(building.common.BUILD_ID).getLevelAvailable() - 1;
					building.type = type;
					building.title = titles[index];
					building.description = descr[index];
					guardiansSummary.add(building);
				}
				break;
			case ARMY:
				titles = context.getResources().getStringArray(R.array.army_Building_titles);
				descr = context.getResources().getStringArray(R.array.army_Building_desc);
				armySummary = new ArrayList<ImageBaseAdapterBuilding.BuildingSummary>();
				for (index = 0; index < titles.length; index++)
				{
					BuildingSummary building = new BuildingSummary(getBuildingCommonFromIndex(type, index));
					building.lvlAvailable = BuildingDetails.getInstanceFromBuildId(building.common.BUILD_ID).getLevelAvailable() - 1;
					building.type = type;
					building.title = titles[index];
					building.description = descr[index];
					armySummary.add(building);
				}
				break;
			}
		}
	}

	@Override
	public int getCount() {
		int size = 0;
		// mType picks which static list backs this adapter; a class outside these three cases
		// yields 0 items.
		switch (mType)
		{
		case GNOME:
			size = gnomesSummary.size();
			break;
		case GUARDIAN:
			size = guardiansSummary.size();
			break;
		case ARMY:
			size = armySummary.size();
			break;
		}
		return size;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a class outside the three cases; otherwise the list's get throws for a
		// position out of range.
		Object resultObj = null;
		switch (mType)
		{
		case GNOME:
			resultObj = gnomesSummary.get(position);
			break;
		case GUARDIAN:
			resultObj = guardiansSummary.get(position);
			break;
		case ARMY:
			resultObj = armySummary.get(position);
			break;
		}
		return resultObj;
	}

	public int getBuildingId(int position)
	{
		BuildingSummary building = (BuildingSummary)getItem(position);
		return building.common.BUILD_ID;
	}
	
	public CharactersConstants.characterClass getType()
	{
		return mType;
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Example: with avatarLevel 2, a building with lvlAvailable 2 is available and one with
	 * lvlAvailable 3 is not.
	 */
	public boolean isItemAvailable(int position)
	{
		BuildingSummary building = (BuildingSummary)getItem(position);
		return avatarLevel >= building.lvlAvailable;
	}

	public boolean isItemAllowed(int position, int numBuildAlreadyExists)
	{
		BuildingSummary building = (BuildingSummary)getItem(position);
		// MAX_NUM_PER_LVL is indexed by the avatar level, so avatarLevel must fall within that
		// array. Example: a limit of 2 at this level allows adding while fewer than 2 copies
		// exist.
		return numBuildAlreadyExists < building.common.MAX_NUM_PER_LVL[avatarLevel];
	}
	
	public boolean isItemUnlockedFromStageReward(int position)
	{
		BuildingSummary building = (BuildingSummary)getItem(position);
		return SingletonData.stageRewardsState.isBuildingUnlocked(building.common.BUILD_ID);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view = convertView;
		if (view == null)
			view = mInflater.inflate(R.layout.custom_item_gallery_view, null);
		if (position < getCount())
		{
			BuildingSummary building = (BuildingSummary)getItem(position);

			view = populateView(building, view);
		}

		return view;
	}

	private View populateView(BuildingSummary building, View view)
	{
		ImageView ivCharImage = (ImageView) view.findViewById(R.id.ivCharImage);
		TextView tvCharTitle = (TextView) view.findViewById(R.id.tvCharTitle);
		TextView tvBackDescr = (TextView) view.findViewById(R.id.tvBackDescr);
		ImageButton ivFlip = (ImageButton) view.findViewById(R.id.ibCharInfo);
		Button bActionAdd = (Button) view.findViewById(R.id.bActionAdd);
		// A new listener is set on every bind and replaces the one left from the view's previous
		// use; each click flips toward whichever side is hidden.
		ivFlip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (ivCharImage.getVisibility() == View.VISIBLE) 
					Util.flip(ivCharImage, tvBackDescr, DURATION);
				else
					Util.flip(tvBackDescr, ivCharImage, DURATION);
			}
		});

		ivCharImage.setImageResource(building.common.BUILD_THUMB[0]);
		tvCharTitle.setText(building.title);
		tvBackDescr.setText(building.description);

		// Same test as isItemAvailable: locked buildings get a translucent grey tint. The tint is
		// cleared otherwise because a recycled view may still carry it from an earlier item.
		if (avatarLevel < building.lvlAvailable)
			ivCharImage.setColorFilter(mContext.getResources().getColor(R.color.light_grey_transparent), PorterDuff.Mode.SRC_ATOP); 
		else
			ivCharImage.clearColorFilter();

		int costOfAddInGold = building.common.BUILD_COST_GOLD[0];
		int costOfAddInElx = building.common.BUILD_COST_ELIXER[0];
		// The level-0 costs decide the currency. A gold cost of 0 means the building is priced in
		// goo, so gold 0 and goo 150 shows "150" with the goo icon.
		if (costOfAddInGold == 0) 
		{
			bActionAdd.setText("" + costOfAddInElx);
			bActionAdd.setCompoundDrawablesWithIntrinsicBounds(null, null, currencyGooImage, null);
		}
		else
		{
			bActionAdd.setText("" + costOfAddInGold);
			bActionAdd.setCompoundDrawablesWithIntrinsicBounds(null, null, currencyGoldImage, null);
		}

		// Tags the view with the build id so code that receives the view can tell which building
		// it shows.
		view.setTag(building.common.BUILD_ID);

		return view;
	}

	/**
	 * Maps a class and a list position to that building's constant common elements; the order must
	 * match the class's title and description arrays, and an unmatched class or index returns
	 * null.
	 */
	public static BuildingCommonElements getBuildingCommonFromIndex(CharactersConstants.characterClass type, int index)
	{
		BuildingCommonElements buildingCommon = null;
		switch (type)
		{
		case GNOME:
			switch (index)
			{
			case 0:
				buildingCommon = CharactersConstants.GNOME.MINER_DETAILS.BUILD_COMMON;
				break;
			case 1:
				buildingCommon = CharactersConstants.GNOME.GATHERER_DETAILS.BUILD_COMMON;
				break;
			case 2:
				buildingCommon = CharactersConstants.GNOME.BUILDER_DETAILS.BUILD_COMMON;
				break;
			case 3:
				buildingCommon = CharactersConstants.GNOME.SCOUT_DETAILS.BUILD_COMMON;
				break;
			case 4:
				buildingCommon = CharactersConstants.GNOME.SENSEI_DETAILS.BUILD_COMMON;
				break;
			case 5:
				buildingCommon = CharactersConstants.GNOME.DECOY_DETAILS.BUILD_COMMON;
				break;
			case 6:
				buildingCommon = CharactersConstants.GNOME.BANDIT_DETAILS.BUILD_COMMON;
				break;
			case 7:
				buildingCommon = CharactersConstants.GNOME.BLACKSMITH_DETAILS.BUILD_COMMON;
				break;
			case 8:
				buildingCommon = CharactersConstants.GNOME.COMMANDER_DETAILS.BUILD_COMMON;
				break;
			case 9:
				buildingCommon = CharactersConstants.GNOME.MEDIC_DETAILS.BUILD_COMMON;
				break;
			case 10:
				buildingCommon = CharactersConstants.GNOME.POTION_DETAILS.BUILD_COMMON;
				break;
			}
			break;
		case GUARDIAN:
			switch (index)
			{
			case 0:
				buildingCommon = CharactersConstants.GUARDIAN.WIZARD_BUILD_DETAILS.BUILD_COMMON;
				break;
			}
			break;
		case ARMY:
			switch (index)
			{
			case 0:
				buildingCommon = CharactersConstants.ARMY.BARRACKS_BUILD_DETAILS.BUILD_COMMON;
				break;
			}
			break;
		}
		return buildingCommon;
	}
}
