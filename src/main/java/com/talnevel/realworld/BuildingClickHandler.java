/*
 * Shows the action row and dialogs for a tapped building on the game map. handleBuildingClick
 * first lets the building's controller handle the tap. If it doesn't, the controller goes into
 * currentlyClickedBuilding, and a row of Info and Upgrade buttons, plus any extra buttons the
 * controller supplied, is laid over the FrameLayout near its bottom. After layout, a tutorial hint
 * may point at one of those buttons. Info and Upgrade remove the row and open the controller's
 * dialog; the upgrade dialog shows the gold or elixir price and asks the activity to upgrade.
 */
package com.talnevel.realworld;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnevel.realworld.controller.BuildingController;
import com.talnevel.realworld.model.BuildingDetails;
import com.talnevel.realworld.model.ButtonInfo;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.Constants;

import java.util.ArrayList;

public class BuildingClickHandler {

	
	private static String TAG = BuildingClickHandler.class.getSimpleName();
	/**
	 * Row currently attached to frameLayout, or null when none is showing; each removal path sets
	 * it back to null.
	 */
	LinearLayout llBottomButtons;
	FrameLayout frameLayout;
	SatchelActivity mAct;
	
	/**
	 * Controller of the building whose row or dialog is open; the dialogs and button handlers read
	 * it, so it must be set before showInfoDiag or showUpgradeDiag runs.
	 */
	private BuildingController currentlyClickedBuilding = null;
	Tutorial tutorial_m;
	public BuildingClickHandler(SatchelActivity act,FrameLayout frameLayout,Tutorial tutorial)
	{
		this.mAct = act;
		this.frameLayout = frameLayout;
		tutorial_m = tutorial;
	}
	
	public void clearBuildingButtons()
	{
		if(llBottomButtons!=null)
		{
			frameLayout.removeView(llBottomButtons);
			llBottomButtons = null;
		}
	}
	/**
	 * Both handlers take the row off frameLayout before opening a dialog, so the row is gone while
	 * the dialog is up.
	 */
	private LinearLayout createClickedViewButtons() {
		LinearLayout llView = (LinearLayout) ((LayoutInflater) mAct.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.building_click, null); 
		Button bInfoChrctr = (Button)llView.findViewById(R.id.bInfoChrctr);
		bInfoChrctr.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				frameLayout.removeView(llBottomButtons);
				llBottomButtons = null;
				showInfoDiag();
			}
		});
		Button bUpgradeChrctr = (Button)llView.findViewById(R.id.bUpgradeChrctr);
		bUpgradeChrctr.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// When the building can't be upgraded, only a toast appears and the row stays on
				// screen.
				if(!currentlyClickedBuilding.getBuilding().isUpgradable())
				{
					Toast.makeText(mAct, "Max Building upgrade for your Avatar level is reached", Toast.LENGTH_LONG).show();
				}
				else
				{
					// Choosing upgrade on the sensei building marks the sensei upgrade tutorial
					// step as done.
					if(currentlyClickedBuilding.getBuilding().getBuildId() == CharactersConstants.GNOME.SENSEI_DETAILS.BUILD_COMMON.BUILD_ID)
					{
						mAct.handleTutorialStepDone("Tutorial.upgrade_sensei_tut");
					}
					frameLayout.removeView(llBottomButtons);
					llBottomButtons = null;
					showUpgradeDiag();	
				}	
			}
		});
		return llView;
	}
	
	public void showInfoDiag()
	{
		// Passing false asks the controller for the info form of its dialog; a null result means
		// nothing is shown.
		final Dialog diag = currentlyClickedBuilding.getInfoDialog(mAct,false);
		if(diag!=null)
		{
			diag.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			Button bActionUpgrade = (Button)diag.findViewById(R.id.bActionUpgrade);
			// INVISIBLE hides the action button but keeps its space in the dialog layout.
			bActionUpgrade.setVisibility(View.INVISIBLE);
			
			ImageButton ibClose = (ImageButton)diag.findViewById(R.id.ibCloseDialog);
			ibClose.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					diag.dismiss();
				}
			});
			
			diag.setCancelable(true);
			diag.show();
		}
	}
	
	public void showUpgradeDiag() {
		final Dialog diag = currentlyClickedBuilding.getInfoDialog(mAct,true);
		if(diag!=null)
		{
			diag.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

			ImageButton ibClose = (ImageButton)diag.findViewById(R.id.ibCloseDialog);
			ibClose.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					diag.dismiss();
				}
			});
			
			diag.setCancelable(true);
			int costOfUpgradeInGold = currentlyClickedBuilding.getBuilding().getNextLevelCostGold(); 
			int costOfUpgradeInElx = currentlyClickedBuilding.getBuilding().getNextLevelElixerCost();	
			Button bActionUpgrade = (Button)diag.findViewById(R.id.bActionUpgrade);
			bActionUpgrade.setVisibility(View.VISIBLE);
			// A gold cost of 0 means the price is in elixir. For example, gold 0 and elixir 250
			// shows "250" with the goo icon, while gold 120 shows "120" with the gold icon
			// whatever the elixir cost.
			if(costOfUpgradeInGold == 0)
			{
				//Show Elixer cost here.
				bActionUpgrade.setText("" + costOfUpgradeInElx);
				//Load Ellixer Image
				Drawable currencyImage= mAct.getResources().getDrawable(R.drawable.goo_icon);

				// The third argument places the currency icon to the right of the price text.
				bActionUpgrade.setCompoundDrawablesWithIntrinsicBounds(null,null,currencyImage,null);
			}
			else
			{
				bActionUpgrade.setText("" + costOfUpgradeInGold);
				//Load Gold Image.
				Drawable currencyImage = mAct.getResources().getDrawable(R.drawable.gold_icon);
				bActionUpgrade.setCompoundDrawablesWithIntrinsicBounds(null,null,currencyImage,null);
			}
			bActionUpgrade.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					BuildingDetails building = currentlyClickedBuilding.getBuilding();
					// Upgradability is checked again at confirm time; state is cleared and the
					// dialog dismissed whether or not the upgrade ran.
					if(building.isUpgradable())
					{
						mAct.upgradeBuilding(currentlyClickedBuilding.getBuilding());
					}
					else
					{
						Toast.makeText(mAct, "Max upgrade level reached", Toast.LENGTH_SHORT).show();
					}
					currentlyClickedBuilding = null;
					llBottomButtons = null;
					diag.dismiss();
				}
			});
			diag.show();
			
		}
	}

	public void handleBuildingClick(BuildingDetails building)
	{
		//The builder's building gets no click handling.
		if(building.getBuildId() == CharactersConstants.GNOME.BUILDER_DETAILS.BUILDER)
		{
			return;
		}
		// Taps on a building under construction are ignored and leave any existing row in place.
		if(building.isBeingBuilt())
		{
			//If Building is under construction.
			return;
		}
		// An earlier row is removed from the frame first; llBottomButtons is reassigned below only
		// if this tap needs a row.
		if(currentlyClickedBuilding!=null)
		{
			//If a clicked view is present. Remove it.
			if(llBottomButtons!=null)
			{
				frameLayout.removeView(llBottomButtons);
			}
		}
		
		BuildingController cntrler = building.getBuildingController();
		// Without a controller, the building is logged and nothing is shown.
		if(cntrler == null)
		{
			Log.e(TAG,building.toString());
		}
		else
		{
			ArrayList<ButtonInfo> extraButtons = new ArrayList<ButtonInfo>();
			// handleSingleClick returns true when the controller has handled the tap itself; it
			// may also fill extraButtons with buttons to append to the row.
			if(!cntrler.handleSingleClick(mAct,extraButtons))
			{
				//If there is no overridden single click method. i.e need a Bottom View Buttons.
				currentlyClickedBuilding = cntrler;
				llBottomButtons = createClickedViewButtons();
				
				//Add the extra buttons.
				for(ButtonInfo binfo : extraButtons)
				{
					Button b = new Button(mAct);
					// Each extra button passes its own id to OnBottomButtonClicked, then clears
					// the current building and removes the row.
					b.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							currentlyClickedBuilding.OnBottomButtonClicked(mAct,v.getId());
							currentlyClickedBuilding = null;
							frameLayout.removeView(llBottomButtons);
							llBottomButtons = null;
						}
					});
					b.setId(binfo.id);
					b.setBackgroundResource(binfo.imageId);
                    // A counter other than Constants.INVALID wraps the button in a RelativeLayout
                    // with a count badge at its top-right. The ALIGN_RIGHT and ALIGN_TOP rules
                    // depend on the id given to b just above.
                    if(binfo.counter!=Constants.INVALID)
					{
						RelativeLayout rl = new RelativeLayout(mAct);
						LayoutParams rlLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						rl.setLayoutParams(rlLp);
						
						LayoutParams bLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						b.setLayoutParams(bLp);
						
						TextView tvCount = new TextView(mAct);
						RelativeLayout.LayoutParams tvLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						tvCount.setText(""+ binfo.counter);
						tvCount.setTextColor(Color.BLACK);
						tvLp.addRule(RelativeLayout.ALIGN_RIGHT, b.getId());
						tvLp.addRule(RelativeLayout.ALIGN_TOP, b.getId());
						tvCount.setLayoutParams(tvLp);
						tvCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
						tvCount.setBackgroundResource(R.color.circleshape);
						//Add All views to RelativeLayout.
						rl.addView(b);
                        rl.addView(tvCount);
                        //Set the bottom button to be added with the Relative layout.
                        llBottomButtons.addView(rl);
                    }
                    else
                    {
                    	// Buttons without a counter go straight into the row with wrap-content
                    	// size.
                    	LayoutParams bLp = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
						b.setLayoutParams(bLp);
						llBottomButtons.addView(b);
                    }
				}
				
				
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
				// The row sits a quarter of the width in from the left and a quarter of the height
				// up from the bottom. For a 1200x800 frame that gives leftMargin 300 and topMargin
				// 600. Sizes are read at tap time, so a frame not yet measured yields 0 for both.
				lp.leftMargin = frameLayout.getWidth()/4;
				lp.topMargin = frameLayout.getHeight() - (frameLayout.getHeight()/4);
				llBottomButtons.setLayoutParams(lp);
				frameLayout.addView(llBottomButtons);
				
				//Check if we need to show the tutorial for this button.
				ViewTreeObserver vto = llBottomButtons.getViewTreeObserver(); 
				// The tutorial waits for the first layout pass so the target buttons have been
				// laid out before an arrow points at them; the listener removes itself so this
				// runs once per row.
				vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { 
				    @Override 
				    public void onGlobalLayout() { 
				        llBottomButtons.getViewTreeObserver().removeGlobalOnLayoutListener(this); 
				   
				        showTutorialIfAvailable(building.getBuildId());
				    } 
				});
			}
		}
	}
	
	/**
	 * Each matching building id marks its click step done, then shows the next step's arrow on a
	 * button in the row; the sensei branch does this for both training and upgrade. Any other id
	 * shows nothing.
	 */
	private void showTutorialIfAvailable(int buildId)
	{
		View intendedView;
		if(buildId == CharactersConstants.GNOME.BANDIT_DETAILS.BUILD_COMMON.BUILD_ID)
		{
			mAct.handleTutorialStepDone("Tutorial.bandit_building_click_tut");
			// findViewById searches the whole row, including extra buttons appended from the
			// controller's list.
			intendedView = llBottomButtons.findViewById(R.id.bTrain);
			tutorial_m.handleTutorialStepShow(intendedView,"Tutorial.train_bandit_tut",R.string.train_bandit_tut,Constants.ARROW_SIDE.BOTTOM_LEFT,frameLayout);
		}
		else if(buildId == CharactersConstants.ARMY.BARRACKS_BUILD_DETAILS.BUILD_COMMON.BUILD_ID)
		{
			mAct.handleTutorialStepDone("Tutorial.barrack_building_click_tut");
			intendedView = llBottomButtons.findViewById(R.id.bTrain);
			tutorial_m.handleTutorialStepShow(intendedView,"Tutorial.train_warrior_tut",R.string.train_warrior_tut,Constants.ARROW_SIDE.BOTTOM_LEFT,frameLayout);
		}
		//Sensei
		else if(buildId == CharactersConstants.GNOME.SENSEI_DETAILS.BUILD_COMMON.BUILD_ID)
		{	
			mAct.handleTutorialStepDone("Tutorial.click_sensei_train_avatar_tut");
			intendedView = llBottomButtons.findViewById(R.id.bTrain);
			tutorial_m.handleTutorialStepShow(intendedView,"Tutorial.train_avatar_tut",R.string.train_avatar_tut,Constants.ARROW_SIDE.BOTTOM_LEFT,frameLayout);
			//Add upgrade tutorial.
			mAct.handleTutorialStepDone("Tutorial.click_sensei_upg_sensei_tut");
			intendedView = llBottomButtons.findViewById(R.id.bUpgradeChrctr);
			tutorial_m.handleTutorialStepShow(intendedView,"Tutorial.upgrade_sensei_tut",R.string.upgrade_sensei_tut,Constants.ARROW_SIDE.BOTTOM_LEFT,frameLayout);
		}
	}
}
