/*
 * Builds the panel that lists guardians not yet placed, grouped into four guardian kinds, and
 * hands a tapped entry to CharacterPlacementDrawer. The orientation at creation picks a horizontal
 * list along the bottom in portrait or a vertical list along the left in landscape, each 100dp
 * thick, both fed by one adapter over listDataGroup and listDataChild. Tapping a child removes it
 * from its group's data, refreshes the adapter and asks the drawer to add the matching profile
 * character. remove() takes the chosen list off the layout.
 */
package com.talnevel.realworld;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.talnevel.realworld.model.BaseAdapterCharacterPlacementList;
import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.model.CharacterPlacementChild;
import com.talnevel.realworld.model.CharacterPlacementGroup;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.Constants;
import com.talnevel.realworld.util.Util;

import it.sephiroth.android.library.widget.ExpandableHListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CharacterPlacementExpList implements ExpandableHListView.OnChildClickListener,
		ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener{

	BaseAdapterCharacterPlacementList mAdapter ; 
	List<CharacterPlacementGroup> listDataGroup;
	/**
	 * Child lists keyed by each group's character-kind id; initData creates one list per group, so
	 * lookups by a group id are never null.
	 */
	HashMap<Integer, List<CharacterPlacementChild>> listDataChild;
	CharacterPlacementDrawer mDrawerArea = null;
	/**
	 * Only one of mHListView and mVListView is created, depending on orientation, and later
	 * methods call isPortraitMode again to pick it. The orientation must therefore stay the same
	 * for the life of this object.
	 */
	ExpandableHListView mHListView = null;
	ExpandableListView mVListView = null;
	RelativeLayout rlMain = null ;
	BaseActivity mAct = null;
	
	public CharacterPlacementExpList(BaseActivity act, CharacterPlacementDrawer drawerArea, RelativeLayout rlMain){
		mDrawerArea = drawerArea;
		this.rlMain = rlMain;
		mAct = act;
		createList();
		if(!isPortraitMode()){
			// In landscape, registers a layout listener that removes itself on the first layout,
			// so it fires only once.
			ViewTreeObserver vto = this.mVListView.getViewTreeObserver(); 
		    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { 
		        @SuppressWarnings("deprecation")
				@SuppressLint("NewApi")
				public void onGlobalLayout() {
		            mVListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		            View img = mVListView.getChildAt(0);
		        }
		    });
		}
	}
	
	@SuppressLint("NewApi")
	private void createList(){
		LayoutInflater inflater = (LayoutInflater)mAct.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Must run before the adapter is built, because the adapter receives listDataGroup and
		// listDataChild.
		initData(); 
		
		mAdapter = new BaseAdapterCharacterPlacementList(mAct, listDataGroup, listDataChild); 
		
		if(isPortraitMode()){   
			mHListView = (ExpandableHListView)inflater.inflate(R.layout.expandable_horiz_list_view, null);  
			// A full-width strip 100dp tall, pinned to the bottom of the root layout.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)Util.convertDpToPixel(100, mAct));  
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);  
			mHListView.setLayoutParams(params); 
			rlMain.addView(mHListView);  
			mHListView.setAdapter(mAdapter);
			mHListView.setOnChildClickListener(this);
	
		} else {
			mVListView = (ExpandableListView)inflater.inflate(R.layout.expandable_vert_list_view, null); 
			// A full-height strip 100dp wide, pinned to the left of the root layout.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)Util.convertDpToPixel(100, mAct), RelativeLayout.LayoutParams.MATCH_PARENT);  
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);  
			mVListView.setLayoutParams(params); 
			rlMain.addView(mVListView);  
	
			mVListView = (ExpandableListView) mAct.findViewById(R.id.exp_vert_list);
			// setIndicatorBoundsRelative exists only from API 18, so older versions use
			// setIndicatorBounds.
			if(Build.VERSION.SDK_INT < 18) 
				mVListView.setIndicatorBounds((int)Util.convertDpToPixel(50, mAct),(int)Util.convertDpToPixel(100, mAct));
		    else 
		    	mVListView.setIndicatorBoundsRelative((int)Util.convertDpToPixel(50, mAct),(int)Util.convertDpToPixel(100, mAct));
			mVListView.setIndicatorBounds((int)Util.convertDpToPixel(90, mAct),(int)Util.convertDpToPixel(100, mAct));
			mVListView.setAdapter(mAdapter);
	        mVListView.setOnChildClickListener(this);
	        mVListView.setOnGroupClickListener(this);
		} 
	}
	
	public ExpandableListView getVerticalListView(){
		return mVListView; 
	}
	
	/**
	 * Aligns the close button with the top edge of the horizontal list in portrait, or with the
	 * right edge of the vertical list in landscape. The list must already exist, so this is called
	 * after the constructor.
	 */
	public void setBackButtonParam(ImageButton backButton){
		 RelativeLayout.LayoutParams param =  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		 if(isPortraitMode()){
			 param.addRule(RelativeLayout.ALIGN_TOP, mHListView.getId());
			 backButton.setLayoutParams(param);
		 } else {
			 param.addRule(RelativeLayout.ALIGN_RIGHT, mVListView.getId());
			 backButton.setLayoutParams(param);
		 } 
	}
	
	/**
	 * The four groups are fixed, and each starts with an empty child list keyed by its charID.
	 * Each profile character with an INVALID segment is added to the group whose charID matches; a
	 * character that matches no group is left out.
	 */
	private void initData(){
		listDataGroup = new ArrayList<CharacterPlacementGroup>(); 
		listDataChild = new HashMap<Integer, List<CharacterPlacementChild>>(); 
		listDataGroup.add(new CharacterPlacementGroup(CharactersConstants.GUARDIAN.BODYGUARD_DETAILS.BODYGUARD, CharactersConstants.characterClass.GUARDIAN)); 
		listDataGroup.add(new CharacterPlacementGroup(CharactersConstants.GUARDIAN.DEFENDER_DETAILS.DEFENDER, CharactersConstants.characterClass.GUARDIAN)); 
		listDataGroup.add(new CharacterPlacementGroup(CharactersConstants.GUARDIAN.WIZARD_DETAILS.WIZARD, CharactersConstants.characterClass.GUARDIAN)); 
		listDataGroup.add(new CharacterPlacementGroup(CharactersConstants.GUARDIAN.BEAR_DETAILS.BEAR, CharactersConstants.characterClass.GUARDIAN)); 
		
		for(CharacterPlacementGroup grp: listDataGroup){
			listDataChild.put(grp.getCharID(), new ArrayList<CharacterPlacementChild>()); 
		}
		
		for(CharacterDetail chrctr: mAct.getProfileProcessor().getProfile().getCharacters()){
			if(chrctr.getSegmentNum() == Constants.INVALID) {
				CharacterPlacementChild child = new CharacterPlacementChild(chrctr); 
				for(CharacterPlacementGroup grp: listDataGroup){
					if(grp.getCharID() == child.getCharID()){
						List<CharacterPlacementChild> child_list = listDataChild.get(chrctr.getCharId()); 
						child_list.add(child);
						break; 
					}
				}
			}
		}
	}
	
	/**
	 * Any orientation other than landscape, including undefined, is treated as portrait.
	 */
	private boolean isPortraitMode(){
		boolean portrait = true;  
		int orientation = mAct.getResources().getConfiguration().orientation;
	   
		switch(orientation)
	    {
	        case Configuration.ORIENTATION_LANDSCAPE:
	        	portrait = false;
	            break;
	        case Configuration.ORIENTATION_PORTRAIT:
	        	portrait = true;
	            break;
	        default:
	            break;
	    }
	    return portrait;
	}
	
	@Override
    public boolean onChildClick(ExpandableHListView parent, View v, int groupPosition, int childPosition, long id) {
		moveCharacterFromListToDrawer(groupPosition, childPosition);	
        return true;
    }
	
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
	    	long id) {
		moveCharacterFromListToDrawer(groupPosition, childPosition); 
		return true; 
	}
	
	@Override
	public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
		
		if (groupPosition == 0){
			ViewTreeObserver vto = this.mVListView.getViewTreeObserver(); 
		    vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { 
		    	@SuppressWarnings("deprecation")
				@Override
				public void onGlobalLayout() { 
		    		mVListView.getViewTreeObserver().removeGlobalOnLayoutListener(this); 
		    		View img = mVListView.getChildAt(1);
		    	}
		    });
		}
	    // Returning false lets the list still expand or collapse the group.
	    return false; 
	}
	
	/**
	 * In portrait the new figure starts at (0, 0); in landscape it starts at y 0, 40 px right of
	 * the list's current width. The child is removed from its kind's list before the adapter is
	 * notified, so the entry leaves the panel while the drawer creates its view by unique id.
	 */
	private void moveCharacterFromListToDrawer(int groupPosition, int childPosition){
		CharacterPlacementChild chrctrChild; 
		int posX = 0;
		int posY = 0;
		if(isPortraitMode()){
			chrctrChild = (CharacterPlacementChild) mHListView.getExpandableListAdapter().
					getChild(groupPosition, childPosition);
		} else {
			chrctrChild = (CharacterPlacementChild) mVListView.getExpandableListAdapter().
				getChild(groupPosition, childPosition);
			posX = mVListView.getWidth() + 40; // place just right of the vertical list
		}
		
		listDataChild.get(chrctrChild.getCharID()).remove(chrctrChild);
		mAdapter.notifyDataSetChanged(); 
		
		mDrawerArea.addCharacterFromtTheList(chrctrChild.getID(), posX, posY);
		
		if(groupPosition == 0 && childPosition ==0){
			int position[] = {posX, posY}; 
			int dimensions[] = {175, 175};
		}
	}	

	/**
	 * Removes whichever list the current orientation selected at creation.
	 */
	public void remove() {
		if(isPortraitMode()){
			rlMain.removeView(mHListView);
		} else {
			rlMain.removeView(mVListView);
		}
	}
	
}
