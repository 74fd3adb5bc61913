/*
 * Handles taps on treasure-chest markers: the player's distance to the chest decides between a
 * claim dialog and a too-far dialog, which can dispatch an available Bandit to fetch a silver
 * chest. Claiming applies the chest's first award. Currency goes straight into the profile. Boost
 * awards add fragments to a SharedPrefs counter, and reaching MAX_BOOSTS_FRAGMENTS turns them into
 * a health gain or a free Miner or Gatherer building. A claimed chest is removed from the map, the
 * chest map and storage. setTreasureChestHM must be called before marker clicks have any effect.
 */
package com.talnevel.realworld.controller;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.talnevel.realworld.MapRenderer;
import com.talnevel.realworld.MyApplication;
import com.talnevel.realworld.ProfileProcessor;
import com.talnevel.realworld.R;
import com.talnevel.realworld.common.AwardTypeAmount;
import com.talnevel.realworld.model.Bandit;
import com.talnevel.realworld.model.BuildingDetails;
import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.model.SharedPrefs;
import com.talnevel.realworld.model.TreasureChest;
import com.talnevel.realworld.shephertz.StorageServiceHelper;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.Constants;
import com.talnevel.realworld.util.Util;

import java.util.HashMap;

public class TreasureChestController { 
	
	/**
	 * Chests keyed by docId; null until setTreasureChestHM. The passed map itself is stored, so
	 * removals on claim change the caller's map too.
	 */
	HashMap<String, TreasureChest> treasures_hm = null;
	Context mCon;
	SharedPrefs sharedPrefs;
	StorageServiceHelper storageServ;
	MapRenderer mapRenderer;
	ProfileProcessor profProc;
	
	/**
	 * SharedPrefs keys for the fragment counters, one per boost type.
	 */
	private String boostsHealthKEY = "boostsHealth";
	private String boostsGoldKEY = "boostsGold";
	private String boostsElixerKEY = "boostsElixer";
	
	public TreasureChestController(Context con, MapRenderer mapRenderer) {
		mCon = con;
		sharedPrefs = new SharedPrefs(con);
		storageServ = new StorageServiceHelper(con);
		this.mapRenderer = mapRenderer;
		profProc = MyApplication.profProc;
	}
	
	public void setTreasureChestHM(HashMap<String, TreasureChest> treasures) {
		treasures_hm = treasures;
	}
	
	/**
	 * Clicks are ignored while no map is set. The docId must be a key of the map, because the
	 * looked-up chest is used without a null check.
	 */
	public void handleMarkerClick(Location myLoc, String docId) {
		if (treasures_hm != null) {
			TreasureChest treasure = treasures_hm.get(docId);
			float distance = myLoc.distanceTo(treasure.loc);
			// distanceTo gives meters; only a distance strictly above the radius counts as too
			// far, so exactly at the radius the chest can be claimed.
			if (distance > Constants.LOCATION_RADIUS.LOCATION_TREASURE_MAX_RADIUS) {
				displayTooFarDialog(treasure, distance, myLoc);
			} else {
				displayClaimDialog(treasure);
			}
		}
	}
	
	private void displayTooFarDialog(final TreasureChest treasure, double currentDistance, final 
																		Location myLoc) {
    	final Dialog diag = new Dialog(mCon);
        diag.setContentView(R.layout.diag_msg_with_button);
        diag.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        
        ImageButton ibClose = (ImageButton) diag.findViewById(R.id.ibCloseDialog);
        ibClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				diag.dismiss();
			}
		});
        
        TextView tvMsg = (TextView) diag.findViewById(R.id.tvGeneralMsg);
        double d = Math.round(100 * currentDistance) / 100.0;
        String msgStr;
        
        Button bAction = (Button) diag.findViewById(R.id.bGeneralAction);
        // A golden chest must be reached in person, so the action button is hidden; for other
        // chests AAA in the message becomes the number of available bandits and the button
        // dispatches one.
        if (treasure.treasureType == Constants.TREASURE.GOLDEN) {
        	msgStr = mCon.getString(R.string.treasure_gold_distance_msg);
        	tvMsg.setText(msgStr);
        	bAction.setVisibility(View.INVISIBLE);
        } else {
        	msgStr = mCon.getString(R.string.treasure_silver_distance_msg);
        	msgStr = msgStr.replace("AAA", "" + findNumBandits());
        	tvMsg.setText(msgStr);
        	bAction.setText("Bandit");
        	bAction.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sendBanditToTreasure(treasure, myLoc);
					diag.dismiss();
				}
			});
        }
        
		diag.show();
	}
	
	/**
	 * Counts characters with the bandit id that report themselves available; the cast relies on
	 * that id always belonging to a Bandit.
	 */
	private int findNumBandits(){
		int count = 0;
		for (CharacterDetail chrctr : profProc.getProfile().getCharacters()) {
			if ((chrctr.getCharId() == CharactersConstants.GNOME.BANDIT_DETAILS.BANDIT)
					&& ((Bandit) chrctr).isBanditAvailable()) {
				count++;
			}

		}
		return count;
	}
	
	/**
	 * Only the first available bandit is sent. The claim dialog opens after twice
	 * ANIMATION_DURATION, so the bandit's movement plays first, and it opens without any distance
	 * check. With no available bandit only a toast appears.
	 */
	private void sendBanditToTreasure(final TreasureChest treasure, Location myLoc) {
		boolean banditChrctrFound = false;
		for (CharacterDetail chrctr : profProc.getProfile().getCharacters()) {
			if ((chrctr.getCharId() == CharactersConstants.GNOME.BANDIT_DETAILS.BANDIT)
					&& ((Bandit) chrctr).isBanditAvailable()) {
				BanditController banditCntrl = (BanditController)chrctr.getChrctrController();
				banditCntrl.initBandit(mapRenderer);
				banditCntrl.banditTreasure(mCon, 
						Util.getLatLngFromLocation(myLoc), 
						Util.getLatLngFromLocation(treasure.loc), 
						treasure.docId);
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					public void run() {
						displayClaimDialog(treasure);
					}
				}, Constants.ANIMATION_DURATION*2);

				banditChrctrFound = true;
				break;
			}
		}
		
		if (!banditChrctrFound) {
			Toast.makeText(mCon, "Please add/generate Bandit", Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Only the first award is used. With an empty list a toast is shown, no dialog opens, and the
	 * chest stays on the map and in the chest map.
	 */
	private void displayClaimDialog(final TreasureChest treasure) {
		final Dialog diag = new Dialog(mCon);
		diag.setContentView(R.layout.diag_treasure_claim);
		diag.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

		ImageButton ibClose = (ImageButton) diag.findViewById(R.id.ibCloseDialog);
		ibClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				diag.dismiss();
			}
		});

		if (treasure.awards.size() == 0) {
			Toast.makeText(mCon, "No Awards available..booo",
					Toast.LENGTH_LONG).show();
		} else {
			final AwardTypeAmount award = treasure.awards.get(0);
			TextView tvTreasureReward = (TextView) diag.findViewById(R.id.tvTreasureReward);
			tvTreasureReward.setText("" + award.amount);
			// set resource image
			if(award.type == Constants.RESOURCE_TYPE.GOLD){
					Drawable rewardImageDrawable = mCon.getResources().getDrawable(R.drawable.gold_icon);
					tvTreasureReward.setCompoundDrawablesWithIntrinsicBounds(null, rewardImageDrawable, null, null);
				
			} else if (award.type == Constants.RESOURCE_TYPE.ELIXER) {
				Drawable rewardImageDrawable = mCon.getResources().getDrawable(R.drawable.goo_icon);
				tvTreasureReward.setCompoundDrawablesWithIntrinsicBounds(null, rewardImageDrawable, null, null);
			
			} else if (award.type == Constants.RESOURCE_TYPE.GEM) {
				Drawable rewardImageDrawable = mCon.getResources().getDrawable(R.drawable.gem_icon);
				tvTreasureReward.setCompoundDrawablesWithIntrinsicBounds(null, rewardImageDrawable, null, null);
			
			} else if (award.type == Constants.RESOURCE_TYPE.BOOST_HEALTH) {
				Drawable rewardImageDrawable = mCon.getResources().getDrawable(R.drawable.boostfragments_hitpoints);
				tvTreasureReward.setCompoundDrawablesWithIntrinsicBounds(null, rewardImageDrawable, null, null);
			
			} else if (award.type == Constants.RESOURCE_TYPE.BOOST_GOLD) {
				Drawable rewardImageDrawable = mCon.getResources().getDrawable(R.drawable.boostfragments_gold);
				tvTreasureReward.setCompoundDrawablesWithIntrinsicBounds(null, rewardImageDrawable, null, null);
			
			} else if (award.type == Constants.RESOURCE_TYPE.BOOST_ELIXER) {
				Drawable rewardImageDrawable = mCon.getResources().getDrawable(R.drawable.boostfragments_goo);
				tvTreasureReward.setCompoundDrawablesWithIntrinsicBounds(null, rewardImageDrawable, null, null);
			
			}

			Button bQuestClaimReward = (Button) diag.findViewById(R.id.bQuestClaimReward);
			bQuestClaimReward.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Currency is added to the profile, a broadcast tells listeners to refresh the
					// shown currency, and stats are saved; boost types go to their fragment
					// handlers instead.
					if (award.type == Constants.RESOURCE_TYPE.GOLD || award.type == Constants.RESOURCE_TYPE.ELIXER || award.type == Constants.RESOURCE_TYPE.GEM) {
						profProc.addResource(award.type, award.amount);
						Intent intent = new Intent("com.talnevel.realworld.UPDATE_CURRENCY");
						mCon.sendBroadcast(intent);
						profProc.saveStatsProfile(mCon);
					} else if (award.type == Constants.RESOURCE_TYPE.BOOST_HEALTH) {
						handleHealthBoostsClaim(award);
					} else if (award.type == Constants.RESOURCE_TYPE.BOOST_GOLD) {
						handleGoldBoostsClaim(award);
					} else if (award.type == Constants.RESOURCE_TYPE.BOOST_ELIXER) {
						handleElixerBoostsClaim(award);
					}
					// remove the claimed treasure marker from the map and the cache
					mapRenderer.removeTreasureByDocId(treasure.docId);
					treasures_hm.remove(treasure.docId);
					// The stored record is deleted by docId as well, for every award type,
					// including one that matched no branch above.
					storageServ.deleteTreasureByDocId(treasure.docId);
					diag.dismiss();
				}
			});

			diag.show();
		}
	}
	
	/**
	 * Adds the award to the saved health-fragment count, which defaults to 0. At the cap, health
	 * rises by a random percentage from MIN up to MAX minus one, because nextInt excludes its
	 * bound. Below the cap, the message reports progress.
	 */
	private void handleHealthBoostsClaim(AwardTypeAmount award) {
		int fragments = sharedPrefs.getIntValue(boostsHealthKEY, 0);
		fragments += award.amount;
		String toastMsg;
		if (fragments >= Constants.MAX_BOOSTS_FRAGMENTS) {
			toastMsg = mCon.getString(R.string.treasure_boost_health_win_msg);
			int health = profProc.getAvatarHealth();
			int percIncr = Constants.HEALTH_BOOST_REWARD_MIN + Util.random.nextInt(
					Constants.HEALTH_BOOST_REWARD_MAX - 
					Constants.HEALTH_BOOST_REWARD_MIN);
			// Rounds half up: health 75 at 10% gives 7.5 + 0.5 = 8.0, so 8 points are added before
			// the cap at MAX_HEALTH_POINTS.
			int increment = (int) (1.0 * health * percIncr / 100 + 0.5);
			health += increment;
			if (health > Constants.MAX_HEALTH_POINTS) {
				health = Constants.MAX_HEALTH_POINTS;
			}
			profProc.SetHealthPts(mCon, health);
			profProc.saveStatsProfile(mCon);
			// Here fragments is at least the cap, so this equals fragments minus the cap and keeps
			// the overflow; with a cap of 10, reaching 12 leaves 2 toward the next boost.
			fragments = Math.abs(Constants.MAX_BOOSTS_FRAGMENTS - fragments);
			toastMsg = toastMsg.replace("AAA", percIncr+"%");
		} else {
			int diffFrag = Constants.MAX_BOOSTS_FRAGMENTS - fragments;
			toastMsg = mCon.getString(R.string.treasure_boost_health_msg);
			// AAA is the current count, BBB the cap and CCC how many fragments are still missing.
			toastMsg = toastMsg.replace("AAA", ""+fragments).replace("BBB", 
					""+Constants.MAX_BOOSTS_FRAGMENTS).replace("CCC", ""+diffFrag);
		}
		Toast.makeText(mCon, toastMsg, Toast.LENGTH_LONG).show();
		// The counter is saved after the toast in both branches, either as the leftover or as the
		// new running total.
		sharedPrefs.setIntValue(boostsHealthKEY, fragments);
	}
	
	/**
	 * Works like the health boost, but reaching the cap grants a free level-0 gnome Miner building
	 * with its character and saves the characters profile; the win message is shown without
	 * placeholder replacement.
	 */
	private void handleGoldBoostsClaim(AwardTypeAmount award) {
		int fragments = sharedPrefs.getIntValue(boostsGoldKEY, 0);
		fragments += award.amount;
		String toastMsg;
		if (fragments >= Constants.MAX_BOOSTS_FRAGMENTS) {
			toastMsg = mCon.getString(R.string.treasure_boost_gold_win_msg);
			BuildingDetails buildingDet = BuildingDetails.getInstanceFromBuildId(CharactersConstants.GNOME.MINER_DETAILS.MINER);
	        buildingDet.setBuildId(CharactersConstants.GNOME.MINER_DETAILS.MINER);
	        buildingDet.setLevel(0);
	        buildingDet.setType(CharactersConstants.characterClass.GNOME);
	        buildingDet.setFreeItem(true);
	        profProc.addBuilding(buildingDet);
	        
	        CharacterDetail chrctr = buildingDet.createCharacter(buildingDet.getBuildId());
	        buildingDet.addCharacter(chrctr);
	        profProc.saveCharactersProfile(mCon);
	        fragments = Math.abs(Constants.MAX_BOOSTS_FRAGMENTS - fragments);
		} else {
			int diffFrag = Constants.MAX_BOOSTS_FRAGMENTS - fragments;
			toastMsg = mCon.getString(R.string.treasure_boost_gold_msg);
			toastMsg = toastMsg.replace("AAA", ""+fragments).replace("BBB", 
					""+Constants.MAX_BOOSTS_FRAGMENTS).replace("CCC", ""+diffFrag);
		}
		Toast.makeText(mCon, toastMsg, Toast.LENGTH_LONG).show();
		sharedPrefs.setIntValue(boostsGoldKEY, fragments);
	}
	
	/**
	 * Same as the gold boost with its own counter, but the free building is a Gatherer.
	 */
	private void handleElixerBoostsClaim(AwardTypeAmount award) {
		int fragments = sharedPrefs.getIntValue(boostsElixerKEY, 0);
		fragments += award.amount;
		String toastMsg;
		if (fragments >= Constants.MAX_BOOSTS_FRAGMENTS) {
			toastMsg = mCon.getString(R.string.treasure_boost_elixer_win_msg);
			BuildingDetails buildingDet = BuildingDetails.getInstanceFromBuildId(CharactersConstants.GNOME.GATHERER_DETAILS.GATHERER);
			buildingDet.setBuildId(CharactersConstants.GNOME.GATHERER_DETAILS.GATHERER);
			buildingDet.setLevel(0);
			buildingDet.setType(CharactersConstants.characterClass.GNOME);
			buildingDet.setFreeItem(true);
			profProc.addBuilding(buildingDet);

			CharacterDetail chrctr = buildingDet.createCharacter(buildingDet
					.getBuildId());
			buildingDet.addCharacter(chrctr);
			profProc.saveCharactersProfile(mCon);
			fragments = Math.abs(Constants.MAX_BOOSTS_FRAGMENTS - fragments);
		} else {
			int diffFrag = Constants.MAX_BOOSTS_FRAGMENTS - fragments;
			toastMsg = mCon.getString(R.string.treasure_boost_elixer_msg);
			toastMsg = toastMsg.replace("AAA", ""+fragments).replace("BBB", 
					""+Constants.MAX_BOOSTS_FRAGMENTS).replace("CCC", ""+diffFrag);
		}
		
		Toast.makeText(mCon, toastMsg, Toast.LENGTH_LONG).show();
		sharedPrefs.setIntValue(boostsElixerKEY, fragments);
	}
	
}
