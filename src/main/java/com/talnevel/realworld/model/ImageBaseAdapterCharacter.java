/*
 * Lists the characters a building can train, for display in a gallery. initAdapter builds static
 * summary lists shared by every adapter from string-array resources and the CharactersConstants
 * tables. getCount and getItem choose a list by the clicked building's class. getView inflates or
 * reuses a row, then populateView fills in the thumbnail, title, flip-side description and
 * training cost. It tints characters the building's level has not unlocked, and picks the gold or
 * goo cost for the building's current level.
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

import com.talnevel.realworld.R;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.CharactersConstants.characterClass;
import com.talnevel.realworld.util.Util;

import java.util.ArrayList;

public class ImageBaseAdapterCharacter extends BaseAdapter {

	/**
	 * Row data for one character: thumbnail resource, title and description text, character id,
	 * class, and the common stats used for availability and cost.
	 */
	static class CharacterSummary {
		int thumbId;
		String title;
		String description;
		int charId;
		characterClass type;
		CharacterCommonElements common;
	};
	
	private LayoutInflater mInflater;
	private Context mContext;
	private BuildingDetails buildingDetClicked;
	
	private static final int DURATION = 400;

	/**
	 * Static, so every adapter instance shares them; initAdapter rebuilds the GUARDIAN and ARMY
	 * lists each time it runs.
	 */
	static private ArrayList<CharacterSummary> gnomesSummary = null;
	static private ArrayList<CharacterSummary> guardiansSummary = null;
	static private ArrayList<CharacterSummary> armySummary = null;
		
	Drawable currencyGooImage;
	Drawable currencyGoldImage;
	
	/**
	 * Entry i pairs titles[i] and descr[i] with thumbnail row 0 and id entry i of the matching
	 * constants tables. Those tables need at least as many entries as the titles array, or
	 * indexing throws. Classes other than GUARDIAN and ARMY fall through the default case
	 * untouched.
	 */
	static void initAdapter(Context context) {
	
		for(characterClass type : characterClass.values()) {
			String[] titles;
			String[] descr;
			CharacterSummary character;
			DamagableCharacter chrctr;
			
			switch(type) {
			case GUARDIAN:
				titles = context.getResources().getStringArray(R.array.guardians_titles);
				descr = context.getResources().getStringArray(R.array.guardians_desc);
				guardiansSummary = new ArrayList<ImageBaseAdapterCharacter.CharacterSummary>();

				for (int i = 0; i < titles.length; i++) {
					character = new CharacterSummary();
					
					character.thumbId = CharactersConstants.GUARDIANS_CHAR_THUMB[0][i];
					character.charId = CharactersConstants.GUARDIANS_CHAR_ID[i];
					// TODO - need to load the chrctr only for the description of the level, maybe a get is better
					chrctr = (DamagableCharacter)CharacterDetail.getInstanceFromCharId(character.charId);
					character.type = type;
					character.title = titles[i];
					character.description = descr[i];
					character.common = chrctr.getCharacterCommon();
					guardiansSummary.add(character);
				}
				break;
			case ARMY:
				titles = context.getResources().getStringArray(R.array.army_titles);
				descr = context.getResources().getStringArray(R.array.army_desc);
				armySummary = new ArrayList<ImageBaseAdapterCharacter.CharacterSummary>();

				for (int i = 0; i < titles.length; i++) {
					character = new CharacterSummary();
					
					character.thumbId = CharactersConstants.ARMY_CHAR_THUMB[0][i];
					character.charId = CharactersConstants.ARMY_CHAR_ID[i];
					chrctr = (DamagableCharacter)CharacterDetail.getInstanceFromCharId(character.charId);
					character.type = type;
					character.title = titles[i];
					character.description = descr[i];
					character.common = chrctr.getCharacterCommon();
					armySummary.add(character);
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * The building fixes both which list is shown (by its class) and which level is used for
	 * availability and cost.
	 */
	public ImageBaseAdapterCharacter(Context context, BuildingDetails building) {
		buildingDetClicked = building;
	
		//Loading the static fields only once
		if(gnomesSummary == null || guardiansSummary == null || armySummary == null) {
			initAdapter(context);
		}
		
		mInflater = LayoutInflater.from(context);
		mContext = context;
		
		// Loaded once per adapter and reused as the icon on every row's cost button.
		currencyGooImage = mContext.getResources().getDrawable(R.drawable.goo_icon);
		currencyGoldImage = mContext.getResources().getDrawable(R.drawable.gold_icon);
	}

	/**
	 * For example, a character with LVL_AVAILABLE 3 counts as available once the building reaches
	 * level 2. populateView applies the same test to decide the grey tint.
	 */
	public boolean isItemAvailable(int position) {
		CharacterSummary chr = (CharacterSummary)getItem(position);
		return buildingDetClicked.getLevel() >= (chr.common.LVL_AVAILABLE -1);
	}

	/**
	 * An unknown building class gives 0, so the gallery shows no rows.
	 */
	public int getCount() {
		int size;
		
		switch(buildingDetClicked.getType()) {
		case GNOME:
			size = gnomesSummary.size();
			break;
		case GUARDIAN:
			size = guardiansSummary.size();
			break;
		case ARMY:
			size = armySummary.size();
			break;
		default:
			size = 0;
		}
		
		return size;
	}

	/**
	 * Position must be below getCount() or List.get throws; an unknown class yields null.
	 */
	public Object getItem(int position) {
		Object o;
		
		switch(buildingDetClicked.getType()) {
		case GNOME:
			o = gnomesSummary.get(position);
			break;
		case GUARDIAN:
			o = guardiansSummary.get(position);
			break;
		case ARMY:
			o = armySummary.get(position);
			break;
		default:
			o = null;
		}
		
		return o;
	}
	
	public int getCharacterId(int position) {
		CharacterSummary character = (CharacterSummary)getItem(position);
		return character.charId; 
	 
	}
	
	public characterClass getType() {
		return buildingDetClicked.getType();
	}
	
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CharacterSummary character;
		
		// Rows are inflated only when there is no recycled view to reuse.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.custom_item_gallery_view,
					null);
		}
		
		// Only positions backed by a character are populated
		if (position < getCount()) {
			character = (CharacterSummary) getItem(position);
			convertView = populateView(character, convertView);
		}
		return convertView;
	}

	/**
	 * Writes every field on each call, because a recycled view still holds the previous row's
	 * image, texts, tint and listener.
	 */
	private View populateView(CharacterSummary character, View convertView) {
		final ImageView ivCharImage = (ImageView) convertView.findViewById(R.id.ivCharImage);
		final TextView tvCharTitle = (TextView) convertView.findViewById(R.id.tvCharTitle);
		final TextView tvBackDescr = (TextView) convertView.findViewById(R.id.tvBackDescr);
		final ImageButton ivFlip = (ImageButton) convertView.findViewById(R.id.ibCharInfo);
		final Button bActionAdd = (Button) convertView.findViewById(R.id.bActionAdd);
		
		// Attaching a new listener on each bind replaces the listener a recycled view kept from
		// its previous character. It swaps whichever of image and description is visible, over
		// DURATION milliseconds.
		ivFlip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				 if (ivCharImage.getVisibility() == View.VISIBLE ) {
				        Util.flip(ivCharImage, tvBackDescr, DURATION);
				 }
				 else {
				      Util.flip(tvBackDescr, ivCharImage, DURATION);
				 }
			}
		});
		
		ivCharImage.setImageResource(character.thumbId);
		tvCharTitle.setText(character.title);
		tvBackDescr.setText(character.description);
		// Same rule as isItemAvailable: a level below LVL_AVAILABLE - 1 tints the thumbnail light
		// grey.
		if(buildingDetClicked.getLevel() < (character.common.LVL_AVAILABLE -1)) {
			ivCharImage.setColorFilter(mContext.getResources().getColor(
					R.color.light_grey_transparent), PorterDuff.Mode.SRC_ATOP);
		} else {
			// Without this, a recycled view could keep the grey tint from a locked character.
			ivCharImage.clearColorFilter();
		}
		
		// Stores the character id on the row view itself.
		convertView.setTag(character.charId);
		
		// Both cost tables are indexed by the building level, so they need an entry for every
		// level the building can reach.
		final int costOfAddInGold = character.common.TRAIN_COST_GOLD[buildingDetClicked.getLevel()];
		final int costOfAddInElx = character.common.TRAIN_COST_ELIXER[buildingDetClicked.getLevel()];
		
		// A gold cost of zero means the character is paid in elixir. For example, gold 0 and
		// elixir 50 shows "50" with the goo icon; otherwise the gold amount is shown with the gold
		// icon.
		if(costOfAddInGold == 0) {
			bActionAdd.setText(""+ costOfAddInElx);
			bActionAdd.setCompoundDrawablesWithIntrinsicBounds(null, null, currencyGooImage, null);
			
		} else {
			bActionAdd.setText(""+ costOfAddInGold);
			bActionAdd.setCompoundDrawablesWithIntrinsicBounds(null, null, currencyGoldImage, null);
		}
		
		return convertView;
	}
}
