/*
 * Shows the player's base. On create it loads every saved building from the profile, draws it
 * through SatchelDrawer and links the drawn view to that building's controller. Taps on buildings
 * go to BuildingClickHandler. The build buttons open a gallery dialog whose pick either places a
 * new building or trains a character, after several checks and a currency deduction. While
 * resumed, a one-second Handler loop calls performUpdate on each building controller, and a
 * broadcast refreshes the currency bar. Tutorial steps are offered in a fixed order from
 * resumeTutorial and marked done as the player clicks.
 */
package com.talnevel.realworld;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnevel.realworld.controller.ArmyBuildingController;
import com.talnevel.realworld.controller.BuilderController;
import com.talnevel.realworld.controller.BuildingController;
import com.talnevel.realworld.controller.GuardianBuildingController;
import com.talnevel.realworld.model.BuildingDetails;
import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.model.DamagableCharacter;
import com.talnevel.realworld.model.ImageBaseAdapterBuilding;
import com.talnevel.realworld.model.ImageBaseAdapterCharacter;
import com.talnevel.realworld.model.MovableView;
import com.talnevel.realworld.quests.DailyTaskController;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.Constants;
import com.talnevel.realworld.util.Util;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the click listener for views and buildings, the gallery item listener for both dialog
 * modes, and the accept callback for IAPDialog.
 */
public class SatchelActivity extends FBBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, IAPDialog.IAPDialogListener {

	/**
	 * Used only as the log tag for the low-currency message in upgradeBuilding.
	 */
	private static String TAG = "SatechelActivity";
	
	RelativeLayout rootView;
	FrameLayout frameLayout;
	LinearLayout llCharBuildButtons;
	
	Button bGnomes, bGuardians, bArmy;
	ImageButton ibBuild,ibMap;
	/**
	 * Set on the first focus gain so the building timers are drawn only once, after the views have
	 * been laid out.
	 */
	boolean firstStart = false;
	
	TextView tvCoin1,tvCoin2,tvCoinGem;
	ProgressBar pbGold,pbElixer,pbGems;
	
	SatchelDrawer mSatchelDrawer;
	BuildingClickHandler mBuildingClickHandler;
	
	/**
	 * Created while the activity is constructed, so it posts to that thread's looper; it drives
	 * the one-second update loop.
	 */
	Handler mHandler = new Handler();
	/**
	 * Keyed by each building's unique identifier; filled from the saved profile in onCreate and
	 * again when a new building is placed.
	 */
	public HashMap<Integer, BuildingDetails> buildingsMap_m = new HashMap<Integer, BuildingDetails>();
	
	 @Override
     public void onBackPressed() {
         super.onBackPressed();
     }
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_satchel);
		
		// Must run before Tutorial, SatchelDrawer and BuildingClickHandler are built, because they
		// receive rootView and frameLayout, which are still null until initVars runs.
		initVars();
		
		tutorial_m = new Tutorial(this,rootView);
		mSatchelDrawer = new SatchelDrawer(this,frameLayout);
		mBuildingClickHandler = new BuildingClickHandler(this, frameLayout, tutorial_m);
		
		// For each saved building this indexes it, draws it, routes its taps to onClick and hands
		// the drawn view to its controller. It assumes mBuildCntrlHandler already holds a
		// controller for every saved building.
		for (BuildingDetails buildDet : profProcessor_m.getProfile().getBuildings()) {
			buildingsMap_m.put(buildDet.getUniqueIdentifier(), buildDet);
			MovableView ivAdded = mSatchelDrawer.addExistingBuilding(buildDet);
			ivAdded.setOnClickListener(this);
			BuildingController contrl = mBuildCntrlHandler.getBuildingController(buildDet); 
			contrl.setBuildingImageView(ivAdded);
		}
		
		 
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		
		if(hasFocus && !firstStart)
		{
			firstStart=true;			
			this.updateBuildingTimes();
		}
		// Runs on every focus change, gaining or losing, so totals spent in a dialog show once it
		// closes.
		updateCurrencies();
		
		
		// Re-offers the tutorial each time focus returns, for example after a dialog is dismissed.
		if(hasFocus)
			resumeTutorial();
	}
	
	
	/**
	 * Offers the tutorial steps in a fixed order, each gated on profile state, and identifies each
	 * step by its string key. It is called on focus gain, after the build button and after an
	 * upgrade completes. Each gated step checks only the first building with the given build id,
	 * and skips it while that building is still under construction.
	 */
	public void resumeTutorial() {
		
		tutorial_m.handleTutorialStepShowNoArrow("Tutorial.begin_satchel_tut", R.string.begin_satchel_tut, this.rootView, new Tutorial.TutorialDoneListener() {
  			 @Override
			public void OnTutorialCompleted() {
				 
	 			 	// Once the intro step is done, the bandit lookup is repeated here because the
	 			 	// profile may have changed since resumeTutorial started.
	 			 	handleTutorialStepDone("Tutorial.begin_satchel_tut");
	 			 	ArrayList<BuildingDetails> sameBuildings_arr = profProcessor_m.getProfile()
	 						.getBuildingsByBuildId(
	 								CharactersConstants.GNOME.BANDIT_DETAILS.BUILD_COMMON.BUILD_ID);
	 				if(!sameBuildings_arr.isEmpty())
	 				{
	 					if(!sameBuildings_arr.get(0).isBeingBuilt())
	 					{
	 						View IntendedView = mSatchelDrawer.getImageMovableViewByBuildDet(sameBuildings_arr.get(0));
	 						tutorial_m.handleTutorialStepShow(IntendedView,"Tutorial.bandit_building_click_tut",R.string.bandit_building_click_tut,Constants.ARROW_SIDE.UP_LEFT,frameLayout);
	 					}
	 				}
				
			}});
		
		//GNOME BANDIT
		ArrayList<BuildingDetails> sameBuildings_arr = profProcessor_m.getProfile()
			.getBuildingsByBuildId(
					CharactersConstants.GNOME.BANDIT_DETAILS.BUILD_COMMON.BUILD_ID);
		
		if(!sameBuildings_arr.isEmpty())
		{
			if(!sameBuildings_arr.get(0).isBeingBuilt())
			{
				View IntendedView = mSatchelDrawer.getImageMovableViewByBuildDet(sameBuildings_arr.get(0));
				tutorial_m.handleTutorialStepShow(IntendedView,"Tutorial.bandit_building_click_tut",R.string.bandit_building_click_tut,Constants.ARROW_SIDE.UP_LEFT,frameLayout);
				// The map step for the bandit building is offered only after that building holds
				// at least one character.
				if(!sameBuildings_arr.get(0).getCharacters().isEmpty()) {
					tutorial_m.handleTutorialStepShow(this.ibMap,"Tutorial.enter_map1_tut",R.string.enter_map1_tut,Constants.ARROW_SIDE.RIGHT,rootView);
				}
			}
		}
		
		tutorial_m.handleTutorialStepShow(ibBuild,"Tutorial.build_building_tut",R.string.build_building_tut,Constants.ARROW_SIDE.LEFT,rootView);
		
		profProcessor_m.getProfile()
		.getBuildingsByBuildId(
				CharactersConstants.ARMY.BARRACKS_BUILD_DETAILS.BUILD_COMMON.BUILD_ID);
		
		sameBuildings_arr = profProcessor_m.getProfile()
			.getBuildingsByBuildId(
					CharactersConstants.ARMY.BARRACKS_BUILD_DETAILS.BUILD_COMMON.BUILD_ID);
		
		if(!sameBuildings_arr.isEmpty())
		{
			if(!sameBuildings_arr.get(0).isBeingBuilt())
			{
				View IntendedView = mSatchelDrawer.getImageMovableViewByBuildDet(sameBuildings_arr.get(0));
				
				tutorial_m.handleTutorialStepShow(IntendedView,"Tutorial.barrack_building_click_tut",R.string.barrack_building_click_tut,Constants.ARROW_SIDE.UP_LEFT,frameLayout);
				
				// The barracks map step likewise needs at least one trained character in the first
				// barracks.
				if(!sameBuildings_arr.get(0).getCharacters().isEmpty()) {
					tutorial_m.handleTutorialStepShow(this.ibMap,"Tutorial.enter_map2_tut",R.string.enter_map2_tut,Constants.ARROW_SIDE.RIGHT,rootView);
				}
				
			}
		}

//		EASY_GOLD
		sameBuildings_arr = profProcessor_m.getProfile()
			.getBuildingsByBuildId(
					CharactersConstants.GNOME.MINER_DETAILS.BUILD_COMMON.BUILD_ID);
		
		if(!sameBuildings_arr.isEmpty())
		{
			if(!sameBuildings_arr.get(0).isBeingBuilt())
			{
				View IntendedView = mSatchelDrawer.getImageMovableViewByBuildDet(sameBuildings_arr.get(0));
				tutorial_m.handleTutorialStepShow(IntendedView,"Tutorial.miner_click_tut",R.string.miner_click_tut,Constants.ARROW_SIDE.UP_LEFT,frameLayout);
			}
		}
		
//		EASY_ELXIXER
		sameBuildings_arr = profProcessor_m.getProfile()
			.getBuildingsByBuildId(
					CharactersConstants.GNOME.GATHERER_DETAILS.BUILD_COMMON.BUILD_ID);
		
		if(!sameBuildings_arr.isEmpty())
		{
			if(!sameBuildings_arr.get(0).isBeingBuilt())
			{
				View IntendedView = mSatchelDrawer.getImageMovableViewByBuildDet(sameBuildings_arr.get(0));
				tutorial_m.handleTutorialStepShow(IntendedView,"Tutorial.gatherer_click_tut",R.string.gatherer_click_tut,Constants.ARROW_SIDE.UP_LEFT,frameLayout);
			}
		}
		
		// BUILD_SENSEI
		tutorial_m.handleTutorialStepShow(ibBuild,"Tutorial.build_building2_tut",R.string.build_building2_tut,Constants.ARROW_SIDE.LEFT,rootView);
		
	   sameBuildings_arr = profProcessor_m.getProfile()
			.getBuildingsByBuildId(
					CharactersConstants.GNOME.SENSEI_DETAILS.BUILD_COMMON.BUILD_ID);
		if(!sameBuildings_arr.isEmpty())
		{
			if(!sameBuildings_arr.get(0).isBeingBuilt())
			{
				View IntendedView = mSatchelDrawer.getImageMovableViewByBuildDet(sameBuildings_arr.get(0));
				tutorial_m.handleTutorialStepShow(IntendedView,"Tutorial.click_sensei_train_avatar_tut",R.string.click_sensei_train_avatar_tut,Constants.ARROW_SIDE.UP_LEFT,frameLayout);
				// The sensei upgrade step is offered only once the avatar level is at least 1.
				if(MyApplication.profProc.getAvatarLevel()>=1)
					tutorial_m.handleTutorialStepShow(IntendedView,"Tutorial.click_sensei_upg_sensei_tut",R.string.click_sensei_upg_sensei_tut,Constants.ARROW_SIDE.UP_LEFT,frameLayout);
					
			}
		}
		
		// Reuses the sensei list fetched above. The final map step needs that sensei built and at
		// level 1 or higher.
		if(!sameBuildings_arr.isEmpty())
		{
			if(!sameBuildings_arr.get(0).isBeingBuilt() && sameBuildings_arr.get(0).getLevel()>=1)
			{
				tutorial_m.handleTutorialStepShow(this.ibMap,"Tutorial.enter_map5_tut",R.string.enter_map5_tut,Constants.ARROW_SIDE.RIGHT,rootView);
			}
		}
	}
	
	
	/**
	 * Binds the views and registers this activity as their click listener.
	 */
	private void initVars() {
		rootView = (RelativeLayout)findViewById(R.id.rootLayout);
		
		frameLayout = (FrameLayout)findViewById(R.id.frameLayout);
		
		llCharBuildButtons = (LinearLayout)findViewById(R.id.llSatchelBuildButtons);
		
		bGnomes = (Button)findViewById(R.id.bGnomes);
		bGnomes.setOnClickListener(this);
		bGuardians = (Button)findViewById(R.id.bGuardians);
		bGuardians.setOnClickListener(this);
		bArmy = (Button)findViewById(R.id.bArmy);
		bArmy.setOnClickListener(this);
		
		ibBuild = (ImageButton)findViewById(R.id.ibBuild);
		ibBuild.setOnClickListener(this);
		ibMap = (ImageButton)findViewById(R.id.ibMap);
		ibMap.setOnClickListener(this);
		
		tvCoin1 = (TextView)findViewById(R.id.tvCoin1);
		tvCoin2 = (TextView)findViewById(R.id.tvCoin2);
		tvCoinGem = (TextView)findViewById(R.id.tvGemNum);
		
		pbGold = (ProgressBar)findViewById(R.id.pbGold);
		pbElixer = (ProgressBar)findViewById(R.id.pbElixer);
		pbGems = (ProgressBar)findViewById(R.id.pbGem);
		
		// A max of 100 lets updateCurrencies pass each total as a percentage of its cap.
		pbGold.setMax(100);
		pbElixer.setMax(100);
		pbGems.setMax(100);
		
	}


	@Override
	public void onClick(View v) {
		
		// Views whose tag is a BuildingDetails are building images; any other view is dispatched
		// by its id.
		if(v.getTag() instanceof BuildingDetails) {
			BuildingDetails det = (BuildingDetails)v.getTag();
			mBuildingClickHandler.handleBuildingClick(det);
			
		} else
		switch(v.getId()) {
		
			case R.id.frameLayout:
				// A tap on the ground hides the class menu and any building action buttons.
				llCharBuildButtons.setVisibility(View.INVISIBLE);
				mBuildingClickHandler.clearBuildingButtons();
				break;			
			case R.id.ibBuild:
				// Swaps the build and map buttons for the class menu. It marks both build steps
				// done, offers the army and gnome steps, with the gnome arrow offset by {10, 0},
				// and then re-offers the rest.
				llCharBuildButtons.setVisibility(View.VISIBLE);
				ibBuild.setVisibility(View.INVISIBLE);
				ibMap.setVisibility(View.INVISIBLE);
				
				this.handleTutorialStepDone("Tutorial.build_building_tut");
				this.handleTutorialStepDone("Tutorial.build_building2_tut");
				
				tutorial_m.handleTutorialStepShow(llCharBuildButtons,"Tutorial.army_build_tut",R.string.army_build_tut,Constants.ARROW_SIDE.LEFT,rootView);
				tutorial_m.handleTutorialStepShow(new int[] {10, 0},llCharBuildButtons,"Tutorial.gnome_build_tut",R.string.gnome_build_tut,Constants.ARROW_SIDE.BOTTOM_LEFT,rootView);
				resumeTutorial();
				break;
				
			case R.id.ibMap:
				
				//if user presses the map button - we will skip several tutorial messages
				//so we need to handle that these steps are over
				this.handleTutorialStepDone("Tutorial.enter_map1_tut");
				this.handleTutorialStepDone("Tutorial.enter_map2_tut");
				this.handleTutorialStepDone("Tutorial.enter_map5_tut");
				
				// Leaves through the normal back handling.
				onBackPressed();
				break;
			case R.id.bGnomes:
				// Each class button closes the menu, restores the build and map buttons and opens
				// the build gallery for that class.
				llCharBuildButtons.setVisibility(View.INVISIBLE);
				ibBuild.setVisibility(View.VISIBLE);
				ibMap.setVisibility(View.VISIBLE);
				this.handleTutorialStepDone("Tutorial.gnome_build_tut");
				openBuildingDialog(CharactersConstants.characterClass.GNOME);
				
				break;
			case R.id.bGuardians:
				llCharBuildButtons.setVisibility(View.INVISIBLE);
				ibBuild.setVisibility(View.VISIBLE);
				ibMap.setVisibility(View.VISIBLE);
				openBuildingDialog(CharactersConstants.characterClass.GUARDIAN);
				
				break;
			case R.id.bArmy:
				llCharBuildButtons.setVisibility(View.INVISIBLE);
				ibBuild.setVisibility(View.VISIBLE);
				ibMap.setVisibility(View.VISIBLE);
				this.handleTutorialStepDone("Tutorial.army_build_tut");
				openBuildingDialog(CharactersConstants.characterClass.ARMY);
				
				break;
			
			default :
				break;
		}
		
		
	}

	/**
	 * Holds only the most recently prepared dialog; onItemClick reads its gallery from this field.
	 */
	private Dialog characterDiag; 
	/**
	 * Builds a fresh transparent dialog on each call and replaces the field, so only the newest
	 * dialog is tracked. Its close button dismisses it.
	 */
	private Dialog prepareCharDialog() {
		characterDiag = new Dialog(this);
		
		characterDiag.getWindow().setBackgroundDrawableResource( android.R.color.transparent);
		
		characterDiag.setContentView(R.layout.diag_items_gallery_sofarworking);
		
		ImageButton close = (ImageButton)characterDiag.findViewById(R.id.ibCloseDialog);
		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				characterDiag.dismiss();
			}
		});
		return characterDiag;
	}
	
	public void openTrainingDialog(BuildingDetails building) {
		prepareCharDialog();
		Gallery gallery = (Gallery)characterDiag.findViewById(R.id.galleryChar); 
		ImageBaseAdapterCharacter adap = new ImageBaseAdapterCharacter(this,building);
		gallery.setAdapter(adap);	
		gallery.setOnItemClickListener(this);
		// A non-null tag puts onItemClick in training mode for this building.
		gallery.setTag(building);
		
		characterDiag.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		characterDiag.show();
	}
	
	public void openBuildingDialog(CharactersConstants.characterClass type) {
		prepareCharDialog();
		Gallery gallery = (Gallery)characterDiag.findViewById(R.id.galleryChar); 
		ImageBaseAdapterBuilding adap = new ImageBaseAdapterBuilding(this,type);
		gallery.setAdapter(adap);	
		gallery.setOnItemClickListener(this);
		// A null tag puts onItemClick in build mode.
		gallery.setTag(null);
		
		
		View refPoint = characterDiag.findViewById(R.id.vRefPoint);
		
		RelativeLayout rlRootDialog = (RelativeLayout)characterDiag.findViewById(R.id.rlRootDialog);
		
		if(type== CharactersConstants.characterClass.ARMY) {
			// Tutorial margins scale by fractionDensity. For example, a value of 2.0 gives {1100,
			// 800}.
			int margins[] = new int[] {(int) (550*this.fractionDensity),(int) (400*this.fractionDensity)};
			tutorial_m.handleTutorialStepShow(margins,refPoint,"Tutorial.barrack_choose_tut",R.string.barrack_choose_tut,Constants.ARROW_SIDE.BOTTOM_CENTER,rlRootDialog);
		}
		
		
		if(type==CharactersConstants.characterClass.GNOME) {
			int margins[] = new int[] {(int) (550*this.fractionDensity),(int) (400*this.fractionDensity)};
			boolean shown = tutorial_m.handleTutorialStepShow(margins,refPoint,"Tutorial.sensei_choose_tut",R.string.sensei_choose_tut,Constants.ARROW_SIDE.BOTTOM_CENTER,rlRootDialog);
			// The gallery is moved to position 4 only when the sensei step was actually shown.
			if(shown) {
				gallery.setSelection(4);
			}
		}
		
		characterDiag.show();
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// Picks the mode from the tag of the current dialog's gallery: null means place a
		// building, a BuildingDetails means train in it.
		Gallery gallery = (Gallery)characterDiag.findViewById(R.id.galleryChar);
		if(gallery.getTag()==null)
		{//adding building
			
			ImageBaseAdapterBuilding adapter = (ImageBaseAdapterBuilding) parent.getAdapter();
			
			int buildId = adapter.getBuildingId(position);
			//Tutorial stuff
			if(buildId == CharactersConstants.ARMY.BARRACKS_BUILD_DETAILS.BUILD_COMMON.BUILD_ID) {
				handleTutorialStepDone("Tutorial.barrack_choose_tut");
			}
			if(buildId == CharactersConstants.GNOME.SENSEI_DETAILS.BUILD_COMMON.BUILD_ID) {
				handleTutorialStepDone("Tutorial.sensei_choose_tut");
				
				tutorial_m.logFlurryEvent(Tutorial.TutorialFlurry.Sensei);
			}
			
			// Checks run in this order: avatar level, count, stage unlock, free builder, then
			// currency. Each failure shows a toast and returns before the dismiss at the end, so
			// the dialog stays open.
			if(!adapter.isItemAvailable(position)){
				Toast.makeText(this, "This item is not available at your avatar level", Toast.LENGTH_LONG).show();
				return;
			}
			
			// Counts existing buildings with this id, leaving out free items. For example, two
			// barracks of which one is free gives 1.
			int numBuildExits = 0;
			for (BuildingDetails tmpDet : profProcessor_m.getProfile().getBuildings()) {
				if(tmpDet.getBuildId()==buildId && !tmpDet.isFreeItem()) {
					numBuildExits++;
				}
			}
			
			if(!adapter.isItemAllowed(position,numBuildExits)){
				Toast.makeText(this, "Max Number reached per avatar level", Toast.LENGTH_LONG).show();
				return;
			}
			
			if(!adapter.isItemUnlockedFromStageReward(position)){
				Toast.makeText(this, "You need to complete the needed stage to unlock this building", Toast.LENGTH_LONG).show();
				return;
			}
			
			BuilderController builderCntrl = mBuildCntrlHandler.findBuilderCharController();
			// A builder building needs no free builder, because it supplies its own builder below.
			if(buildId != CharactersConstants.GNOME.BUILDER_DETAILS.BUILD_COMMON.BUILD_ID && builderCntrl ==null)
			{
				Toast.makeText(this, "No Free Builders..please wait", Toast.LENGTH_LONG).show();
				return;
			}
			
			// The new building starts at level 0 and is marked as being built, with its class
			// taken from the adapter.
			BuildingDetails buildingDet = BuildingDetails.getInstanceFromBuildId(buildId);
			
			buildingDet.setBuildId(buildId);
			buildingDet.setLevel(0);
			buildingDet.setType(adapter.getType());
			buildingDet.setBeingBuilt(true);
			
			// Currency is taken only after every other check has passed, at the level-0 cost.
			if(!profProcessor_m.deductCurrecnyIfAvailable(buildingDet.getCurrentLevelCostGold(), buildingDet.getCurrentLevelElixerCost())) {
				Toast.makeText(this, "Not enough currency", Toast.LENGTH_LONG).show();
				return;
			}
			updateCurrencies();
			// The stage reward allowance is used and saved only after payment succeeds.
			SingletonData.stageRewardsState.useAvailableBuilding(buildId);
			SingletonData.stageRewardsState.saveData();
			
			profProcessor_m.addBuilding(buildingDet);
			buildingsMap_m.put(buildingDet.getUniqueIdentifier(), buildingDet);
			
			MovableView ivAdded = mSatchelDrawer.addNewBuilding(buildingDet);
			ivAdded.setOnClickListener(this);
			
			//controller
			BuildingController build_cntrl = mBuildCntrlHandler.addControllerFromBuilding(buildingDet,false);
			build_cntrl.setBuildingImageView(ivAdded);
			
			// For a builder building, its builder character is created and added, and that
			// character's controller builds the building itself.
			if(buildId == CharactersConstants.GNOME.BUILDER_DETAILS.BUILD_COMMON.BUILD_ID)
			{
				CharacterDetail chr = buildingDet.createCharacter(CharactersConstants.GNOME.BUILDER_DETAILS.BUILDER);
				buildingDet.addCharacter(chr);
				  
				builderCntrl = (BuilderController)build_cntrl.getBuilding().getFirstCharacter().getChrctrController();
			}
			
			
			
			// builderCntrl is non-null here, either the free builder found above or the new
			// building's own builder. Timers are redrawn so the construction timer appears.
			builderCntrl.buildCharacterBuilding(buildingDet);
			mSatchelDrawer.drawBuildingTimes();
		} else
		{//adding character
			
			BuildingDetails buildingDet = (BuildingDetails)gallery.getTag();
			
			ImageBaseAdapterCharacter adapter = (ImageBaseAdapterCharacter) parent.getAdapter();
			if(!adapter.isItemAvailable(position))
			{
				Toast.makeText(this, "Not available at this level", Toast.LENGTH_LONG).show();
				return;
			}
			
			int charId = adapter.getCharacterId(position);
			
			
			// The character is created first only to read its training costs.
			DamagableCharacter damagebaleChrctr = (DamagableCharacter)buildingDet.createCharacter(charId);
			
			// A guardian or army building that is already training refuses a second order.
			if(buildingDet.getType() == CharactersConstants.characterClass.GUARDIAN)
			{
				if(((GuardianBuildingController)buildingDet.getBuildingController()).isCurrentlyTraining())
				{
					Toast.makeText(this, "Already busy training", Toast.LENGTH_SHORT).show();
					return;
					
				}
			}
			
			if(buildingDet.getType() == CharactersConstants.characterClass.ARMY)
			{
				if(((ArmyBuildingController)buildingDet.getBuildingController()).isCurrentlyTraining())
				{
					Toast.makeText(this, "Already busy training", Toast.LENGTH_SHORT).show();
					return;
					
				}
				
			}
			
			// Training costs are deducted only after the busy check has passed.
			if(!profProcessor_m.deductCurrecnyIfAvailable(damagebaleChrctr.getCostGoldTrain(), damagebaleChrctr.getCostElixerTrain()))
			{
				Toast.makeText(this, "Not enough currency", Toast.LENGTH_LONG).show();
				return;
			}
			
			updateCurrencies();
				 
			// Any type other than GUARDIAN is handled as an army building.
			if(buildingDet.getType() == CharactersConstants.characterClass.GUARDIAN)
			((GuardianBuildingController)buildingDet.getBuildingController()).trainCharacter(this, charId);
			else
			((ArmyBuildingController)buildingDet.getBuildingController()).trainCharacter(this, charId);
			
			// Notifies the profile processor that a building changed after training starts.
			profProcessor_m.buildingModified();
		}
		
		
		// Reached only on success in either mode; every refusal returns earlier.
		characterDiag.dismiss();
		
	}
	
	/**
	 * A level above 0 means an upgrade finished; otherwise it is a first construction.
	 */
	public void handleBuildingCompleted(BuildingDetails buildDet) {
	 		//remove filter when completed
	 		mSatchelDrawer.clearBuildingColorFilter(buildDet);
	 		
			// A finished upgrade sets the daily-task upgrade flag and re-offers the tutorial.
			if(buildDet.getLevel()>0)
			{	
				//building upgrade completed
				DailyTaskController.getInstance(this).setUpgradedBuilding(true);
				resumeTutorial();
				
			} else
			{
				// The barracks and sensei steps point at the first building with that id, which
				// need not be buildDet.
				if(buildDet.getBuildId()==CharactersConstants.ARMY.BARRACKS_BUILD_DETAILS.BUILD_COMMON.BUILD_ID) {
					ArrayList<BuildingDetails> sameBuildings_arr = profProcessor_m.getProfile()
		 					.getBuildingsByBuildId(
		 						CharactersConstants.ARMY.BARRACKS_BUILD_DETAILS.BUILD_COMMON.BUILD_ID);
					
					View IntendedView = mSatchelDrawer.getImageMovableViewByBuildDet(sameBuildings_arr.get(0));
					tutorial_m.handleTutorialStepShow(IntendedView,"Tutorial.barrack_building_click_tut",R.string.barrack_building_click_tut,Constants.ARROW_SIDE.UP_LEFT,frameLayout);
				}
				
				if(buildDet.getBuildId()==CharactersConstants.GNOME.SENSEI_DETAILS.BUILD_COMMON.BUILD_ID) {
					ArrayList<BuildingDetails> sameBuildings_arr = profProcessor_m.getProfile()
		 					.getBuildingsByBuildId(
		 						CharactersConstants.GNOME.SENSEI_DETAILS.BUILD_COMMON.BUILD_ID);
					
					View IntendedView = mSatchelDrawer.getImageMovableViewByBuildDet(sameBuildings_arr.get(0));
					tutorial_m.handleTutorialStepShow(IntendedView,"Tutorial.click_sensei_train_avatar_tut",R.string.click_sensei_train_avatar_tut,Constants.ARROW_SIDE.UP_LEFT,frameLayout);
				}
			//first time - so need to initialize characters for this building
			///ADDING MAIN CHARACTER FOR TYPE BUILDING
				if(buildDet.getType() == CharactersConstants.characterClass.GNOME 
						&& buildDet.getBuildId()!=CharactersConstants.GNOME.BUILDER_DETAILS.BUILD_COMMON.BUILD_ID
						&& buildDet.getBuildId()!=CharactersConstants.GNOME.SCOUT_DETAILS.BUILD_COMMON.BUILD_ID
						&& buildDet.getBuildId()!=CharactersConstants.GNOME.BANDIT_DETAILS.BUILD_COMMON.BUILD_ID
						&& buildDet.getBuildId()!=CharactersConstants.GNOME.DECOY_DETAILS.BUILD_COMMON.BUILD_ID)
				{
					// Gnome buildings other than builder, scout, bandit and decoy receive one main
					// character, whose character id equals the building's build id.
					CharacterDetail chrctr = buildDet.createCharacter(buildDet.getBuildId());
					
					buildDet.addCharacter(chrctr);
				}
				
				
			}
			
	 	}
	

	
	/**
	 * A null building is ignored, and a free builder is required. On short currency it opens
	 * IAPDialog with the gold cost when that cost is above 0, otherwise with the elixir cost. For
	 * example, gold 0 and elixir 300 calls startGemsDialog1(false, 300).
	 */
	public void upgradeBuilding(BuildingDetails building) {
		
		if(building != null) {
			BuilderController builderCntrl = mBuildCntrlHandler.findBuilderCharController();
			
			if(builderCntrl !=null)
			{
				if (!profProcessor_m.deductCurrecnyIfAvailable(
						building.getNextLevelCostGold(),
						building.getNextLevelElixerCost())) {
					Util.logToast(this, TAG, "Not enough currency", Toast.LENGTH_LONG);
					IAPDialog diag = new IAPDialog(this, building);
					if (building.getNextLevelCostGold() > 0) {
						diag.startGemsDialog1(true, building.getNextLevelCostGold());
					} else {
						diag.startGemsDialog1(false, building.getNextLevelElixerCost());
					}

				} else //have enough currency
				{
					updateCurrencies();
					
					// On successful payment it takes the same path as an accepted purchase.
					onIAPAccept(building);
					
					
				}
			} else
			{
				Toast.makeText(this, "No Free Builders..please wait", Toast.LENGTH_LONG).show();
			}
		}
		
		
		
	}

	/**
	 * Looks up a free builder again because this may run later, from the purchase dialog. The
	 * building image is then switched to the upgrade resource.
	 */
	@Override
	public void onIAPAccept(BuildingDetails buildingDet) {
		
		BuilderController builderCntrl = mBuildCntrlHandler.findBuilderCharController();
		if(builderCntrl ==null)
		{
			Toast.makeText(this, "No Free Builders..please wait", Toast.LENGTH_LONG).show();
		} else {
			builderCntrl.upgradeBuilding(buildingDet);
			buildingDet.getBuildingController().updateBuildingImageViewResID(buildingDet.getBuildResId());
		}
	}

	public void saveSatchel(){
		// Persists the characters profile through the profile processor.
		profProcessor_m.saveCharactersProfile(this);
	}
	
	/**
	 * Each tick runs performUpdate on every building controller, then reposts itself one second
	 * later. The loop runs until removeCallbacks is called.
	 */
	Runnable CharacterUpdaterRunnable = new Runnable() {
		
		@Override
		public void run() {
			
			for (BuildingController chrctr_cntrl : mBuildCntrlHandler.getAllBuildingControllers().values()) {
				chrctr_cntrl.performUpdate(SatchelActivity.this);
			}
			
			mHandler.postDelayed(this, Constants.CONVERSIONS.SEC_MILLI);
		}
	};

	private void runScreenClock() {
		// Started in onResume and stopped in onPause, so no updates run while paused.
		mHandler.postDelayed(CharacterUpdaterRunnable, Constants.CONVERSIONS.SEC_MILLI);
	}
	private void stopScreenClock() {
		mHandler.removeCallbacks(CharacterUpdaterRunnable);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MyApplication.activityResumed();
		runScreenClock();
		
		// Registered here and unregistered in onPause; the two calls must stay paired, because
		// unregistering a receiver that is not registered throws.
		registerReceiver(updateCurrencyBroadcast, new IntentFilter("com.talnevel.realworld.UPDATE_CURRENCY"));
	}
	
	/**
	 * Refreshes the currency bar whenever the update-currency broadcast arrives while the activity
	 * is resumed.
	 */
	private final BroadcastReceiver updateCurrencyBroadcast = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
        	
        	updateCurrencies();
        	
        }
    };
	@Override
	public void onPause() {
		super.onPause();
		MyApplication.activityPaused();
		stopScreenClock();
		
		unregisterReceiver(updateCurrencyBroadcast);
	}
	
	/**
	 * Totals are shown truncated to int. Each bar is the total as a percentage of its cap; for
	 * example, half of MAX_GOLD gives 50, and ProgressBar clamps values above its max of 100.
	 */
	public void updateCurrencies()
	{
		double mygold = this.getProfileProcessor().getProfile().getTotalGold();
		double myelixer = this.getProfileProcessor().getProfile().getTotalElixer();
		double mygem = this.getProfileProcessor().getProfile().getTotalGems();
		
		tvCoin1.setText(""+(int)mygold);
		pbGold.setProgress((int) (100.0*mygold/Constants.MAX_GOLD));
		
		tvCoin2.setText(""+(int)myelixer);
		pbElixer.setProgress((int) (100.0*myelixer/Constants.MAX_ELIXER));
		
		tvCoinGem.setText(""+(int)mygem);
		pbGems.setProgress((int) (100.0*mygem/Constants.MAX_GEMS));
	}
	
	public void updateBuildingTimes() {
		mSatchelDrawer.drawBuildingTimes();
	}
	
	/**
	 * Any touch reaching the activity first closes the menus and restores the buttons. The drawer
	 * then gets the event, and returning true means it consumed it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		llCharBuildButtons.setVisibility(View.GONE);
		mBuildingClickHandler.clearBuildingButtons();
		
		ibBuild.setVisibility(View.VISIBLE);
		ibMap.setVisibility(View.VISIBLE);
		
		if(mSatchelDrawer.handleTouchEvent(event))
			return true;
		return super.onTouchEvent(event);
	}
}
