/*
 * Draws and animates everything the game shows on a GoogleMap: other players, treasure chests,
 * guardians with range circles, scouted players' radars and guardians, bandits, scouts, warriors,
 * shields, the tutorial avatar and the player's own avatar. Each kind of drawn object sits in its
 * own collection, keyed by whatever later calls use to find it again: user id, treasure doc id,
 * marker id or character identifier. Every animation is a Runnable posted to one Handler. Each
 * tick moves a marker and/or swaps its icon for the next frame bitmap loaded through
 * MyApplication, then reposts itself every 100 or 200 ms until done. The flags canAnimate,
 * weAreOnMove and naSaAnimationPlaying stop or block these loops. Later lookups depend on earlier
 * draws, so drawMarkers must run before marker-to-player lookups and drawCharacterWithCircle
 * before guardians are moved or made to fight.
 */
package com.talnevel.realworld;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.talnevel.realworld.controller.GuardianController;
import com.talnevel.realworld.model.AvatarCommons;
import com.talnevel.realworld.model.Bandit;
import com.talnevel.realworld.model.CharacterDetail;
import com.talnevel.realworld.model.Guardian;
import com.talnevel.realworld.model.PlayerInfo;
import com.talnevel.realworld.model.Scout;
import com.talnevel.realworld.model.TreasureChest;
import com.talnevel.realworld.model.UserGeo;
import com.talnevel.realworld.model.Warrior;
import com.talnevel.realworld.util.CharactersConstants;
import com.talnevel.realworld.util.CharactersConstants.ANIM_DIR;
import com.talnevel.realworld.util.Constants;
import com.talnevel.realworld.util.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This class takes care of all drawing on the digital map
 */
public class MapRenderer {
	private static String TAG = "MapRenderer";

	/**
	 * Created in the constructor on the constructing thread's looper; every animation Runnable in
	 * this class is posted here, so all marker changes from animations run on that thread.
	 */
	Handler handler;
	/**
	 * Markers of other players keyed by user id; each marker's title is also set to the user id,
	 * which is how getPlayerInfoFromMarker maps a tapped marker back to a player.
	 */
	ConcurrentHashMap<String, Marker> usersMarker_hm;
	/**
	 * Treasure chest markers keyed by the treasure's docId, rebuilt wholesale by
	 * drawTreasureMarkers.
	 */
	ConcurrentHashMap<String, Marker> treasuresMarker_hm;
	ArrayList<ShieldMarker> shieldMarkers;
	/**
	 * Scouted players keyed by user id, each holding that player's radar circle and guardian
	 * markers so they can be moved or removed together.
	 */
	HashMap<String, ScoutedPlayer> usersScouted_hm;
	/**
	 * The player's own guardians keyed by CharacterDetail.getUniqueIdentifier(), filled by
	 * drawCharacterWithCircle and read by the redraw and fight methods.
	 */
	HashMap<Integer, CharacterCircleMarker> characterCircleMarker_hm;
	boolean showCharacterCircleMarker;
	/**
	 * Warrior markers keyed by their own marker id, the same id animateWarriorMove returns and
	 * destroyWarriorOnMap expects.
	 */
	HashMap<String, Marker> attackedWarriors_hm;
	/**
	 * Bandit markers keyed by the id of the user being robbed, so one entry exists per target at a
	 * time.
	 */
	HashMap<String, Marker> banditMarker_hm;
	GoogleMap mMap;
	Circle radarCircle;
	/**
	 * Marker for the player's own avatar, created on the first drawMyLocationDot call; stays null
	 * until then, and the show/hide methods skip it while null.
	 */
	Marker mylocBlueDot;
	Marker tutorialMarker;
	/**
	 * A LinearInterpolator returns its input unchanged, so the move progress t is simply the
	 * elapsed fraction of the duration.
	 */
	Interpolator interpolator;
	MyApplication myApplication;
	Context mCtx;
	/**
	 * Decoy markers drawn before the server lists them as players; drawMarkers clears them on its
	 * next run.
	 */
	ArrayList<Marker> tempDecoy_arr;
	boolean lock = false;
	AvatarCommons myAvatarCommon_m;
	/**
	 * Checked on every move tick; when false the tick does nothing and does not repost, so running
	 * moves freeze where they are.
	 */
	boolean canAnimate = true;
	/**
	 * The very map object last passed to drawMarkers, not a copy, so later changes by the caller
	 * show here too.
	 */
	HashMap<String, PlayerInfo> otherPlayersInfo_hm;
	boolean showUsersMarkers = true;
	boolean showTreasuresMarkers = true;
	/**
	 * True for the length of a guardian walk started by redrawCharactersWithCircle; while set,
	 * guardian fight ticks end their loop.
	 */
	boolean weAreOnMove = false;
	/**
	 * Prevents a second NA/SA animation from starting while one is still cycling.
	 */
	boolean naSaAnimationPlaying = false;
	Resources resources;


	/**
	 * A guardian's icon marker, its range circle and the character it shows, kept together so all
	 * three move and disappear as one unit.
	 */
	class CharacterCircleMarker {
		Marker marker;
		Circle circle;
		CharacterDetail chrctr;
		public CharacterCircleMarker(Marker m, Circle c, CharacterDetail chrctr){
			this.marker = m;
			this.circle = c;
			this.chrctr = chrctr;
		}
	}
	
	/**
	 * A dome icon and its geofence circle, shown or hidden together by enableAllShields.
	 */
	class ShieldMarker {
		Marker marker;
		Circle circle;
		public ShieldMarker(Marker m, Circle c){
			this.marker = m;
			this.circle = c;
		}
	}
	
	/**
	 * Drawn data for one scouted player: guardian circles, the radar circle, and the radar radius
	 * used to place the guardians.
	 */
	class ScoutedPlayer {
		ArrayList<CharacterCircleMarker> chrctrsCircles = new ArrayList<CharacterCircleMarker>();
		Circle radar = null;
		int radarMetres = 0;
	}

	/**
	 * Must be constructed after MyApplication has its avatar looks and profile loaded, since the
	 * player's own look is looked up here once and reused for all later own-avatar frames.
	 */
	public MapRenderer(Context ctx, GoogleMap map){
		resources = ctx.getResources();
		myApplication = (MyApplication)ctx.getApplicationContext();
		this.mMap = map;
		usersMarker_hm = new ConcurrentHashMap<String, Marker>();
		shieldMarkers = new ArrayList<ShieldMarker>();
		usersScouted_hm = new HashMap<String, ScoutedPlayer>();
		characterCircleMarker_hm = new HashMap<Integer, CharacterCircleMarker>();
		attackedWarriors_hm = new HashMap<String, Marker>();
		banditMarker_hm = new HashMap<String, Marker>();
		handler = new Handler();
		interpolator = new LinearInterpolator();
		radarCircle = null;
		mylocBlueDot = null;
		tempDecoy_arr = new ArrayList<Marker>();
		showCharacterCircleMarker = true;
		showUsersMarkers = true;
		mCtx = ctx;
		myAvatarCommon_m = MyApplication.avatarCommons_m.get(MyApplication.profProc.getProfile().getAvatarLook());
		treasuresMarker_hm = new ConcurrentHashMap<String, Marker>();
	}

	synchronized public void drawTreasureMarkers(HashMap<String, TreasureChest> treasures_hm) {
		for (Marker marker : treasuresMarker_hm.values()) {
			marker.remove();
		}
		treasuresMarker_hm.clear();
		for (Entry<String, TreasureChest> entry : treasures_hm.entrySet()) {
			TreasureChest treasure = entry.getValue();
			int drawableResId;
			// Golden chests get the gold icon; any other treasure type falls back to the silver
			// icon.
			if (treasure.treasureType == Constants.TREASURE.GOLDEN) {
				drawableResId = R.drawable.chest_gold;
			} else {
				drawableResId = R.drawable.chest_silver;
			}
			
			// Each chest marker is titled "Treasure"; findDocIdbyMarker maps a tapped chest back
			// to its docId by marker id instead.
			Marker marker = mMap.addMarker(new MarkerOptions()
			.position(Util.getLatLngFromLocation(treasure.loc)).title("Treasure")
			.icon(BitmapDescriptorFactory.fromResource(drawableResId)));
			treasuresMarker_hm.put(treasure.docId, marker);
			// Keeps new chests hidden after hideAllUsersMarkers, because the old markers, and so
			// their hidden state, were just removed.
			if(!showTreasuresMarkers){
				marker.setVisible(false);
			}
		}
	}
	
	synchronized public void drawMarkers(HashMap<String, PlayerInfo> playerInfo_hm) {
		// Temporary decoys are dropped here because the incoming player list is expected to
		// contain them as real entries now.
		clearTempDecoys();
		
		// remove markers of players that are no longer in the given list, move the others
		ArrayList<PlayerInfo> users_arr = new ArrayList<PlayerInfo>();
		synchronized (usersMarker_hm) {
			Iterator<Entry<String, Marker>> it = usersMarker_hm.entrySet().iterator(); 
			
			while (it.hasNext()) {
				Map.Entry<String, Marker> entry  = it.next();
				String userId = entry.getKey();
				Marker marker = entry.getValue();
				// Any player present both on the map and in the new list keeps its marker; any
				// marker whose user is missing from the list is removed in the else branch.
				PlayerInfo playerInfo = playerInfo_hm.get(userId);
				if(playerInfo != null){
					// Decoys never walk, so only real players get a move animation.
					if (!playerInfo.isDecoy()) {
						LatLng newPos = playerInfo.getGeo().getLatLng();
						LatLng oldPos = marker.getPosition();
		
						// Only a changed position triggers a walk. The direction between the old
						// and new position picks the frame set, and the last frame becomes the
						// icon left standing at the end.
						if (!Util.isEqual(oldPos, newPos)) {
							ANIM_DIR dir = Util.getDirectionBetweenLocations(oldPos, newPos);
							AvatarCommons avtrCommon = MyApplication.avatarCommons_m.get(playerInfo.getAvatar().look);
							String[] frames = avtrCommon.getWalkFramesFilesByDir(dir, resources, playerInfo.getAvatar().level);
							String lastFrame = frames[frames.length-1];
							// The walk is shortened by MARKER_ANIMATION_DURATION_OFFSET,
							// presumably so it ends before the next position update; position is
							// interpolated from the marker's current spot.
							animateMarkerMove(frames, lastFrame, marker, marker.getPosition(), newPos, true, Constants.ANIMATION_DURATION-Constants.MARKER_ANIMATION_DURATION_OFFSET, null);
						}
					}
					
					usersMarker_hm.put(playerInfo.getUserId(), marker);
					users_arr.add(playerInfo);
					// Removing matched players from the input means the next loop sees only
					// newcomers; they are put back after it, so the caller's map ends up complete
					// again.
					playerInfo_hm.remove(userId);
					
				} else {
					// Iterator.remove drops the map entry safely during iteration after the marker
					// is taken off the map.
					marker.remove();
					it.remove();
				}
			}
			
			// add all new users that aren't in previous markers drawn
			for (Entry<String, PlayerInfo> entry : playerInfo_hm.entrySet()) {
				PlayerInfo player = entry.getValue();
				UserGeo user = player.getGeo();
				Marker marker;
				// A decoy gets the decoy icon only when its avatar's human flag matches the local
				// player's; other decoys are drawn like a normal avatar with their look's steady
				// frame.
				if (player.isDecoy() && player.getAvatar().human == MyApplication.profProc.isHuman()) {
					marker = mMap.addMarker(new MarkerOptions()
					.position(user.getLatLng()).title(user.getUserId())
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.decoy_map_lvl1)));
					
				} else {
					AvatarCommons avtrCommon = MyApplication.avatarCommons_m.get(player.getAvatar().look);
					
					Bitmap bmp = myApplication.getBitmapStreamOfExpansionFile(avtrCommon.steady_frame_file);
					marker = mMap.addMarker(new MarkerOptions()
					.position(user.getLatLng()).title(user.getUserId())
					.icon(BitmapDescriptorFactory.fromBitmap(bmp)));
					
				}
				// The title set just above is the user id, which getPlayerInfoFromMarker later
				// reads back.
				usersMarker_hm.put(user.getUserId(), marker);
				
				if(!showUsersMarkers){
					marker.setVisible(false);
				}
				
			}
			
			// Restores the players taken out of the input earlier, so the caller's map and
			// otherPlayersInfo_hm hold every current player.
			for (PlayerInfo player : users_arr) {
				playerInfo_hm.put(player.getUserId(), player);
			}
			
			otherPlayersInfo_hm = playerInfo_hm;
		}
	}
	
	public void setAnimationEnabled(boolean enabled){
		canAnimate = enabled;
	}

	/**
	 * Moves a marker from fromLoc to toLoc over duration ms in 100 ms ticks, cycling frames as
	 * icons. At the end it either leaves the marker at toLoc showing lastFrame or removes it. If a
	 * circle is given it follows the marker with its fill hidden during the move.
	 */
	private void animateMarkerMove(final String[] frames, final String lastFrame, final Marker marker,
			final LatLng fromLoc, final LatLng toLoc, final boolean keepAtEnd, int duration, final Circle circle) {
		// Progress is measured from this start time rather than by counting ticks, so a delayed
		// tick catches up in position instead of falling behind.
		final long startTime = SystemClock.uptimeMillis();
		final int duration_f = duration;

		final Runnable animRunn = new Runnable() {
			int countFrames = 0;
			// -99 marks "fill colour not yet captured"; the first tick saves the circle's real
			// fill before clearing it, so the end of the move can restore it.
			int fillcolor = -99;

			@Override
			public void run() {
				if (canAnimate) {
					long elapsed = SystemClock.uptimeMillis() - startTime;
					// For example, with duration 1000 and 250 ms elapsed, t is 0.25, so the new
					// latitude is 0.25 of the way from fromLoc to toLoc; longitude is mixed the
					// same way.
					float t = interpolator.getInterpolation((float)elapsed/ duration_f);
					double lng = t * toLoc.longitude + (1 - t) * fromLoc.longitude;
					double lat = t * toLoc.latitude + (1 - t) * fromLoc.latitude;
					LatLng newPos = new LatLng(lat, lng);
					
					marker.setPosition(newPos);
					
					if (circle != null) {
						circle.setCenter(newPos);
						if (fillcolor == -99) {
							fillcolor = circle.getFillColor();
							circle.setFillColor(Color.TRANSPARENT);
						}
					}
					
					// calculate step
					if(frames.length > 0){
						// Frames cycle in order and wrap to index 0, so a 4-frame walk shows
						// 0,1,2,3,0,... one frame per 100 ms tick; an empty frame array leaves the
						// icon unchanged.
						Bitmap bmp = myApplication.getBitmapStreamOfExpansionFile(frames[countFrames]);
						marker.setIcon(BitmapDescriptorFactory.fromBitmap(bmp));
						countFrames++;
						if(countFrames >= frames.length){
							countFrames = 0;
						}
					}
					
					// The last tick can overshoot t slightly past 1, which is why the keepAtEnd
					// branch snaps the marker exactly to toLoc.
					if (t < 1.0) {
						handler.postDelayed(this, 100L);
					} else {
						if(keepAtEnd){
							marker.setPosition(toLoc);
							Bitmap bmp = myApplication.getBitmapStreamOfExpansionFile(lastFrame);
							marker.setIcon(BitmapDescriptorFactory.fromBitmap(bmp));
							if (circle != null) {
								circle.setCenter(toLoc);
								circle.setFillColor(fillcolor);
							}
						} else {
							// Used for one-way animations such as the scout, whose marker exists
							// only for the trip.
							marker.remove();
						}
					}
				}
			}
		};

		handler.post(animRunn);
	}
	
	private void clearTempDecoys() {
		for(Marker marker : tempDecoy_arr)
			marker.remove();
		tempDecoy_arr.clear();
	}
	
	/** draw decoys that were just added and aren't in the players list yet
	 * 
	 * @param chrctr
	 * @param loc
	 */
	public void drawTempDecoy(CharacterDetail chrctr, LatLng loc) {
		// The decoy marker is not shown in usersMarker_hm; it lives only until the next
		// drawMarkers call clears tempDecoy_arr.
		tempDecoy_arr.add(mMap.addMarker(new MarkerOptions().position(loc).icon(BitmapDescriptorFactory.fromResource(R.drawable.decoy_map_lvl1))));
	}
	
	/**
	 * draw bandit walking to a user and stealing from it
	 * @param chrctr
	 * @param fromLoc
	 * @param toLoc
	 * @param toUserId
	 */
	public void animateBanditMove(CharacterDetail chrctr, LatLng fromLoc, LatLng toLoc, String toUserId) {
		
		// Both the walk and the steal frames face the same direction, from the bandit's start
		// toward the target.
		CharactersConstants.ANIM_DIR dir = Util.getDirectionBetweenLocations(fromLoc, toLoc);
		String[] walkFrames = ((Bandit)chrctr).getCharAnimWalkFramesOnMap(dir, resources);
		String[] stealFrames = ((Bandit)chrctr).getCharAnimStealFramesOnMap(dir, resources);
		
		Bitmap bmpWalk0 = myApplication.getBitmapStreamOfExpansionFile(walkFrames[0]);
		
		Marker marker = mMap.addMarker(new MarkerOptions().position(fromLoc)
				.icon(BitmapDescriptorFactory.fromBitmap(bmpWalk0)));
		// Keyed by target user, so removeBanditInformation for that user can stop the steal loop
		// and remove this marker.
		banditMarker_hm.put(toUserId, marker);
		
		String lastFrame = walkFrames[walkFrames.length-1];
		animateMarkerMove(walkFrames,lastFrame, marker, fromLoc, toLoc, true, Constants.ANIMATION_DURATION, null);
		
		// The steal loop is delayed by the same ANIMATION_DURATION as the walk, so it starts as
		// the bandit arrives.
		animateBanditSteal(stealFrames, Constants.ANIMATION_DURATION, marker, toUserId);
	}
	
	/**
	 * Walks a scout from fromLoc to toLoc; keepAtEnd is false, so the marker is removed on arrival
	 * and the lastFrame argument is never shown.
	 */
	public void animateScoutMove(CharacterDetail chrctr, LatLng fromLoc, LatLng toLoc) {
		CharactersConstants.ANIM_DIR dir = Util.getDirectionBetweenLocations(fromLoc, toLoc);
		String[] frames = ((Scout)chrctr).getCharAnimFramesOnMap(dir, resources);

		Bitmap bmpFrame0 = myApplication.getBitmapStreamOfExpansionFile(frames[0]);
		
		Marker marker = mMap.addMarker(new MarkerOptions().position(fromLoc)
				.icon(BitmapDescriptorFactory.fromBitmap(bmpFrame0)));
		
		animateMarkerMove(frames, frames[0], marker, fromLoc, toLoc, false, Constants.ANIMATION_DURATION, null);
	}

	/**
	 * draw warrior walking to a location and fighting there
	 * @param iamTheAttacker
	 * @param chrctr
	 * @param fromLoc
	 * @param toLoc
	 */
	public String animateWarriorMove(boolean iamTheAttacker, CharacterDetail chrctr, LatLng fromLoc, LatLng toLoc) {
		CharactersConstants.ANIM_DIR dir = Util.getDirectionBetweenLocations(fromLoc, toLoc);
		String[] walkFrames = ((Warrior) chrctr).getCharAnimWalkFramesOnMap(dir, resources);
		String[] fightFrames = ((Warrior) chrctr).getCharAnimFightFramesOnMap(dir, resources);
		
		Bitmap bmpWalk0 = myApplication.getBitmapStreamOfExpansionFile(walkFrames[0]);
		
		Marker marker = mMap.addMarker(new MarkerOptions().position(fromLoc)
		.icon(BitmapDescriptorFactory.fromBitmap(bmpWalk0)));
		
		// Keyed by the marker's own id because the caller only knows the warrior through the id
		// returned below.
		attackedWarriors_hm.put(marker.getId(), marker);
		
		String lastFrame = walkFrames[walkFrames.length-1];
		animateMarkerMove(walkFrames ,lastFrame, marker, fromLoc, toLoc, true, Constants.ANIMATION_DURATION, null);
		
		// Started with the walk's duration as delay, so fighting begins where the walk ends.
		animateWarriorFight(fightFrames, iamTheAttacker, Constants.ANIMATION_DURATION, marker);
		
		// The caller passes this id to destroyWarriorOnMap, and it is the id reported to
		// MainActivity when the fight ends.
		return marker.getId();
	}
	
	/**
	 * Plays the fight frames 30 times at 200 ms, about 6 seconds, after delayDuration, then
	 * removes the warrior marker.
	 */
	private void animateWarriorFight(final String[] fightFrames, final boolean iamTheAttacker, int delayDuration, final Marker warriorMarker) {
		// Checked once, when scheduling; right after animateWarriorMove registers the marker it is
		// always true.
		if (attackedWarriors_hm.containsKey(warriorMarker.getId())) {
			handler.postDelayed(new Runnable() {
				int countTimes = 30;
				int countFramesWar = 0;
				String[] warriorFrames = fightFrames;
				
				@Override
				public void run() {
					// calculate step
					if (countFramesWar >= warriorFrames.length) {
						countFramesWar = 0;
					}
					
					if (countTimes <= 0) {
						// destroyWarriorOnMap hides the marker, so a destroyed warrior, or one the
						// local player sent, does not report back. The report requires mCtx to be
						// a MainActivity.
						if (warriorMarker.isVisible() && !iamTheAttacker) {
							((MainActivity)mCtx).handleWarriorAttackDone(warriorMarker.getId(), true);
						}
						warriorMarker.remove();
						
					} else {
						Bitmap bmp = myApplication.getBitmapStreamOfExpansionFile(warriorFrames[countFramesWar]);
						
						warriorMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bmp));
						countFramesWar++;
						countTimes--;
						handler.postDelayed(this, 200L);
					}
				}
			}, delayDuration);
		}
	}
	
	/**
	 * draw bandit stealing animation
	 * @param StealFrames
	 * @param delayDuration
	 * @param banditMarker
	 * @param banditedUserID
	 */
	private void animateBanditSteal(final String[] StealFrames, int delayDuration, final Marker banditMarker, final String banditedUserID) {
		// Runs 30 steal frames at 200 ms each, about 6 seconds, after delayDuration, then removes
		// the bandit.
		handler.postDelayed(new Runnable() {
			int countTimes = 30;
			int countFramesWar = 0;
			String[] stealFrames = StealFrames;
			
			@Override
			public void run() {
				// calculate step
				if (countFramesWar >= stealFrames.length) {
					countFramesWar = 0;
				}
				
				if (countTimes <= 0) {
					banditMarker.remove();
					// A later raid on the same player keeps its own entry
					if (banditMarker_hm.get(banditedUserID) == banditMarker)
						banditMarker_hm.remove(banditedUserID);
				} else {
					// The loop continues only while some bandit is registered for this user;
					// removeBanditInformation deletes the entry, which ends the loop without
					// reposting.
					Marker marker = banditMarker_hm.get(banditedUserID);
					if (marker != null) {
						Bitmap bmp = myApplication.getBitmapStreamOfExpansionFile(stealFrames[countFramesWar]);
						
						banditMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bmp));
						countFramesWar++;
						countTimes--;
						handler.postDelayed(this, 200L);
					}
				}
			}
		}, delayDuration);
	}

	/**
	 * Hides rather than removes the marker, so a fight loop still running sees it invisible and
	 * skips the attack-done report before removing it itself.
	 */
	public void destroyWarriorOnMap(String id) {
		attackedWarriors_hm.get(id).setVisible(false);
		attackedWarriors_hm.remove(id);
	}
	
	/**
	 * Recentres each scouted player's radar and guardians on that player's current position;
	 * players absent from the new map keep their old drawing.
	 */
	public void redrawScoutedInfo(HashMap<String, PlayerInfo> playerInfo_hm) {
		// iterate over all scouted players and adjust the position
		for (Entry<String, ScoutedPlayer> entry : usersScouted_hm.entrySet()) {
			PlayerInfo scoutedInfo = playerInfo_hm.get(entry.getKey());
			UserGeo newGeo = scoutedInfo != null ? scoutedInfo.getGeo() : null;
			if(newGeo != null) {
				ScoutedPlayer scoutedPlayer = entry.getValue();
				if (scoutedPlayer.radar != null) {
					scoutedPlayer.radar.setCenter(newGeo.getLatLng());
				}
				for (CharacterCircleMarker chrctCirMark : scoutedPlayer.chrctrsCircles) {
					// Guardians are placed again from the radar radius stored with the scouted
					// player, so they keep the same layout around the moved centre.
					LatLng loc = getLocationOfGuardian(newGeo.getLatLng(), scoutedPlayer.radarMetres, chrctCirMark.chrctr);
					chrctCirMark.circle.setCenter(loc);
					chrctCirMark.marker.setPosition(loc);
				}
			}
		}
	}


	/**
	 * Removes the drawn radar and guardians; the ScoutedPlayer entry itself stays in
	 * usersScouted_hm, so a later draw for the same user reuses it.
	 */
	public void removeScoutedInformation(String scoutedUserID) {
		ScoutedPlayer scoutedPlayer = usersScouted_hm.get(scoutedUserID);
		
		if (scoutedPlayer != null) {
			removeAllCharactersCircles(scoutedPlayer.chrctrsCircles);
			if(scoutedPlayer.radar != null) {
				scoutedPlayer.radar.remove();
			}
		}
	}
	
	public void removeBanditInformation(String banditedUserID) {
		Marker marker = banditMarker_hm.get(banditedUserID);
		if (marker != null) {
			marker.remove();
			banditMarker_hm.remove(banditedUserID);
		}
	}

	/**
	 * Taking a chest off both the map and treasuresMarker_hm keeps findDocIdbyMarker from
	 * returning it.
	 */
	public void removeTreasureByDocId(String docId) {
		Marker marker = treasuresMarker_hm.get(docId);
		if (marker != null) {
			marker.remove();
			treasuresMarker_hm.remove(docId);
		}
		
		
	}
	
	/**
	 * draw radar circle around a scouted player
	 * @param userGeo
	 * @param metres
	 */
	public void drawScoutedRadarCircle(UserGeo userGeo, int metres) {
		// Reuses an existing scouted entry so guardians already drawn for this user survive; only
		// the radar circle is replaced.
		ScoutedPlayer scoutedPlayer = usersScouted_hm.get(userGeo.getUserId());
		if (scoutedPlayer == null) {
			scoutedPlayer = new MapRenderer.ScoutedPlayer();
			usersScouted_hm.put(userGeo.getUserId(), scoutedPlayer);
		} else {
			if (scoutedPlayer.radar != null) {
				scoutedPlayer.radar.remove();
			}
		}
		CircleOptions circleOptions = new CircleOptions()
				.center(userGeo.getLatLng()).radius(metres).fillColor(mCtx.getResources().getColor(R.color.light_green_transparent))
				.strokeColor(mCtx.getResources().getColor(R.color.green));
		scoutedPlayer.radar = mMap.addCircle(circleOptions);
		// The radar radius is later the distance used to place this player's guardians.
		scoutedPlayer.radarMetres = metres;
	}

	/**
	 * Redraws the scouted player's guardians in green around userGeo, replacing any earlier
	 * guardians for the same user.
	 */
	public void drawScoutedCharacters(ArrayList<CharacterDetail> chrctr_arr, UserGeo userGeo, int radarMetres) {
		
		ScoutedPlayer scoutedPlayer = usersScouted_hm.get(userGeo.getUserId());
		if (scoutedPlayer == null) {
			// A new entry is stored in usersScouted_hm only inside the loop, so it is registered
			// only if at least one character has a valid segment.
			scoutedPlayer = new MapRenderer.ScoutedPlayer();
		} else {
			removeAllCharactersCircles(scoutedPlayer.chrctrsCircles);
		}
		
		
		for (CharacterDetail chrctr : chrctr_arr) {
			// Characters whose segment is INVALID are not drawn; every other character is cast to
			// Guardian, so non-guardians with a segment would fail here.
			if(chrctr.getSegmentNum() != Constants.INVALID){
				Guardian guardian = (Guardian) chrctr;

				LatLng loc = getLocationOfGuardian(userGeo.getLatLng(), radarMetres, chrctr);
				Bitmap bmpGuardianNoGrass = myApplication.getBitmapStreamOfExpansionFile(((Guardian) chrctr).getGuardianFrontNoGrass());
				
				Marker marker = mMap.addMarker(new MarkerOptions().position(loc)
						.icon(BitmapDescriptorFactory.fromBitmap(bmpGuardianNoGrass)));
				
				CircleOptions circleOptions = new CircleOptions()
						.center(loc).radius(guardian.getRange()).strokeColor(mCtx.getResources().getColor(R.color.green));
				Circle circle = mMap.addCircle(circleOptions);
				CharacterCircleMarker chrctrMarker = new CharacterCircleMarker(marker, circle, chrctr);
				scoutedPlayer.chrctrsCircles.add(chrctrMarker);
				// Stored per guardian, though every pass writes the same radius and key, leaving
				// one entry per user with all guardians added.
				scoutedPlayer.radarMetres = radarMetres;
				usersScouted_hm.put(userGeo.getUserId(), scoutedPlayer);
			}
		}
		
		
	}

	/**
	 * draw character on map surrounded by circle
	 * @param chrctr_arr
	 * @param center
	 * @param meters
	 */
	public void drawCharacterWithCircle(ArrayList<CharacterDetail> chrctr_arr, LatLng center, int meters) {
		// first remove all existing Characters
		removeAllCharactersCircles(characterCircleMarker_hm.values());

		// draw all Characters at their location around the center
		for (CharacterDetail chrctr : chrctr_arr) {
			// Same filter and Guardian cast as the scouted version, but here range circles are red
			// and the entries go to characterCircleMarker_hm by unique identifier.
			if(chrctr.getSegmentNum() != Constants.INVALID){
				Guardian guardian = (Guardian) chrctr;

				LatLng loc = getLocationOfGuardian(center, meters, chrctr);

				Bitmap bmpGuardianNoGrass = myApplication.getBitmapStreamOfExpansionFile(((Guardian) chrctr)
							.getGuardianFrontNoGrass());
				
				Marker marker = mMap.addMarker(new MarkerOptions()
						.position(loc).icon(
								BitmapDescriptorFactory.fromBitmap(bmpGuardianNoGrass)));
				
				CircleOptions circleOptions = new CircleOptions().center(loc)
						.radius(guardian.getRange())
						.strokeColor(mCtx.getResources().getColor(R.color.red));
				Circle circle = mMap.addCircle(circleOptions);
				CharacterCircleMarker chrctrMarker = new CharacterCircleMarker(marker,
						circle, chrctr);
				characterCircleMarker_hm.put(
						chrctr.getUniqueIdentifier(), chrctrMarker);
			}
		}
	}

	/**
	 * Position is computed by the character's controller from the centre and radius; the
	 * controller must be a GuardianController or the cast fails.
	 */
	private LatLng getLocationOfGuardian(LatLng center, int meters, CharacterDetail guardian) {
		GuardianController contrl = (GuardianController) guardian.getChrctrController();
		return contrl.getLocationOfCharacter(center, meters);
	}

	/**
	 * Removes each marker and circle from the map and then empties the given collection; when
	 * given characterCircleMarker_hm.values() this clear empties the map itself.
	 */
	private void removeAllCharactersCircles(Collection<CharacterCircleMarker> chrctrCircleMarkers) {
		for (CharacterCircleMarker chrctrMarker : chrctrCircleMarkers) {
			chrctrMarker.marker.remove();
			chrctrMarker.circle.remove();
		}
		chrctrCircleMarkers.clear();
	}

	/**
	 * Walks every guardian in characterCircleMarker_hm from its current spot to its new place
	 * around center. Each range circle travels with its guardian and has its fill hidden until
	 * arrival.
	 */
	public void redrawCharactersWithCircle(LatLng center, int meters) {
		int duration = Constants.ANIMATION_DURATION;
		
		// Raised for the walk's duration so guardian fight animations do not overwrite walk
		// frames; the delayed Runnable below lowers it again.
		weAreOnMove = true;
		
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				weAreOnMove = false;
			}
		}, duration);
		
		// walk all existing Characters to their new locations
		for (CharacterCircleMarker chrctrMarker : characterCircleMarker_hm.values()) {
			Guardian chrctr = (Guardian) chrctrMarker.chrctr;
			LatLng oldLatLng = chrctrMarker.marker.getPosition();
			LatLng newLoc = getLocationOfGuardian(center, meters, chrctr);
			
			
			
			CharactersConstants.ANIM_DIR dir = Util.getDirectionBetweenLocations(oldLatLng, newLoc);
			String lastFrame = chrctr.getGuardianFrontNoGrass();
			String[] walkFrames = chrctr.getCharAnimWalkFramesOnMap(dir, resources);
			
			
			
			// lastFrame is the guardian's front pose, so guardians face forward again after
			// walking.
			animateMarkerMove(walkFrames, lastFrame, chrctrMarker.marker, oldLatLng, newLoc, true, duration, chrctrMarker.circle);
		}
	}

	/**
	 * The guardian must already be drawn by drawCharacterWithCircle; its fight frames face from
	 * its marker toward the fought avatar.
	 */
	public void animateGuardianFighting(Guardian guardian, LatLng avatarBeingFought) {
		CharacterCircleMarker chrctrCircleMarker = characterCircleMarker_hm.get(guardian.getUniqueIdentifier());
		LatLng LatLngChrctr = chrctrCircleMarker.marker.getPosition();
		CharactersConstants.ANIM_DIR dir = Util.getDirectionBetweenLocations(LatLngChrctr, avatarBeingFought);
		String lastFrame = guardian.getGuardianFrontNoGrass();
		String[] frames = guardian.getCharAnimFightFramesOnMap(dir, resources);
		animateGuardianFight(frames, lastFrame, chrctrCircleMarker.marker);
	}
	
	private void animateGuardianFight(final String[] frames, final String steadyFrame, final Marker guardianMarker) {
		handler.post(new Runnable() {
			// Twice the frame count: with 4 frames the loop runs 8 ticks at 200 ms, about 1.6
			// seconds, then shows steadyFrame.
			int countTimes = frames.length * 2;
			int countFramesWar = 0;

			@Override
			public void run() {
				
				// A tick that finds the guardians walking does not repost, so the fight ends early
				// and the walk's final frame sets the icon.
				if (!weAreOnMove) {
				
					// calculate step
					if (countFramesWar >= frames.length) {
						countFramesWar = 0;
					}
					
					if (countTimes <= 0) {
						Bitmap bmp = myApplication.getBitmapStreamOfExpansionFile(steadyFrame);

						guardianMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bmp));
					} else {
						Bitmap bmp = myApplication.getBitmapStreamOfExpansionFile(frames[countFramesWar]);
	
						guardianMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bmp));
						countFramesWar++;
						countTimes--;
						handler.postDelayed(this, 200L);
					}
				}
			}
		});
	}

	/**
	 * Hides every currently drawn guardian marker and circle; guardians drawn later start visible.
	 */
	public void hideAllCharactersCircleMarkers(){
		showCharacterCircleMarker = false;
		for (CharacterCircleMarker chrctrMarker : characterCircleMarker_hm.values()) {
			chrctrMarker.marker.setVisible(false);
			chrctrMarker.circle.setVisible(false);
		}
	}
	
	public void enableAllCharactersCircleMarkers(){
		showCharacterCircleMarker = true;
		for (CharacterCircleMarker chrctrMarker : characterCircleMarker_hm.values()) {
			chrctrMarker.marker.setVisible(true);
			chrctrMarker.circle.setVisible(true);
		}
	}
	
	/**
	 * The radar circle is created once with its colours; later calls only move and resize it, and
	 * drawMyLocationDot moves it with the avatar.
	 */
	public void drawRadarCircle(LatLng center, int meters) {
		if (radarCircle == null) {
			CircleOptions circleOptions = new CircleOptions().center(center)
					.radius(meters).fillColor(mCtx.getResources().getColor(R.color.custom_radar_fill))
					.strokeColor(mCtx.getResources().getColor(R.color.custom_radar_stroke));
			radarCircle = mMap.addCircle(circleOptions);
		} else {
			radarCircle.setCenter(center);
			radarCircle.setRadius(meters);
		}
	}

	/**
	 * Draws the tutorial avatar for one of two tutorial steps, optionally walking in toward
	 * center, and returns the screen point of where it ends up. With no center it draws nothing
	 * and returns null.
	 */
	public Point drawTutorialAvatar(String avatarStep, LatLng center, boolean withAnimation) {
		Point point = null;
		if (center == null) {
			
		} else {
			String markerTitle = "AvatarTutorial1";
			// Only this exact step string selects the second tutorial avatar; any other string
			// gives the first.
			if (avatarStep.equals("Tutorial.avtr_approach_b_tut")) {
				markerTitle = "AvatarTutorial2";
			}
			LatLng avatarLocSrc;
			LatLng avatarLocDest;
			Bitmap bmpTutorialAvatar;
			String[] frames; 
			if (markerTitle.equals("AvatarTutorial1")) {
				// Both points use the same third argument and differ only in the second (900 then
				// 300), so the avatar walks along one line toward center. The second step's 120.0
				// is 180 away from -60.0, with NW frames instead of SE.
				avatarLocSrc = Util.locationFromLocation(center, 900, -60.0);
				avatarLocDest = Util.locationFromLocation(center, 300, -60.0);
				// The two steps use looks 0 and 1, which getTutorialLookId recovers from the
				// marker title.
				AvatarCommons avatarCommon = MyApplication.avatarCommons_m.get(0);
				frames = avatarCommon.getWalkFramesFilesByDir(ANIM_DIR.SE, resources, 0);
			} else {
				avatarLocSrc = Util.locationFromLocation(center, 900, 120.0);
				avatarLocDest = Util.locationFromLocation(center, 300, 120.0);
				
				AvatarCommons avatarCommon = MyApplication.avatarCommons_m.get(1);
				frames = avatarCommon.getWalkFramesFilesByDir(ANIM_DIR.NW, resources, 0);
			}
			
			String lastFrame = frames[frames.length-1];
			
			bmpTutorialAvatar = myApplication.getBitmapStreamOfExpansionFile(lastFrame);
			
			
			
			if (withAnimation) {
				tutorialMarker = mMap.addMarker(new MarkerOptions()
				.position(avatarLocSrc).title(markerTitle)
				.icon(BitmapDescriptorFactory.fromBitmap(bmpTutorialAvatar)));
	
				animateMarkerMove(frames, lastFrame, tutorialMarker, avatarLocSrc, avatarLocDest, true, Constants.ANIMATION_DURATION, null);
			} else {
				tutorialMarker = mMap.addMarker(new MarkerOptions()
				.position(avatarLocDest).title(markerTitle)
				.icon(BitmapDescriptorFactory.fromBitmap(bmpTutorialAvatar)));
			}
			// Projected at the destination even while animating, so the returned point is where
			// the avatar will stop, not where it starts.
			Projection proj = mMap.getProjection();
			point = proj.toScreenLocation(avatarLocDest);
		}
		return point;
	}
	
	/**
	 * Needs drawTutorialAvatar to have drawn a marker first; the title set there encodes look 0 or
	 * 1.
	 */
	public int getTutorialLookId() {
		return tutorialMarker.getTitle().equals("AvatarTutorial1") ? 0 : 1;
	}
	
	/**
	 * Returns the avatar's current screen position, mid-walk if still animating, or null when no
	 * tutorial avatar exists.
	 */
	public Point getTutorialAvatarPoint() {
		Point point = null;
		if (tutorialMarker == null) {
		} else {
			Projection proj = mMap.getProjection();
			point = proj.toScreenLocation(tutorialMarker.getPosition());
		}
		return point;
	}
	
	public LatLng getTutorialAvatarLoc() {
		return tutorialMarker == null ? null : tutorialMarker.getPosition();
	}

	public void removeTutorialAvatar() {
		if (tutorialMarker != null) {
			tutorialMarker.remove();
			tutorialMarker = null;
		}
	}

	public void hideMyAvatar() {
		if (mylocBlueDot != null) {
			mylocBlueDot.setVisible(false);
		}
	}
	
	public void showMyAvatar() {
		if (mylocBlueDot != null) {
			mylocBlueDot.setVisible(true);
		}
	}
	
	/**
	 * The first call only creates the marker with the player's steady frame, ignoring animate.
	 * Later calls either walk it there, with the radar circle following, or jump it directly.
	 */
	public void drawMyLocationDot(LatLng loc, boolean animate) {
		if (mylocBlueDot == null) {
			Bitmap bmp = myApplication.getBitmapStreamOfExpansionFile(myAvatarCommon_m.steady_frame_file);
			
			mylocBlueDot = mMap.addMarker(new MarkerOptions().position(loc)
					.icon(BitmapDescriptorFactory.fromBitmap(bmp)));

		} else {
			if(animate){
				CharactersConstants.ANIM_DIR dir = Util.getDirectionBetweenLocations(mylocBlueDot.getPosition(), loc);
				String[] frames = myAvatarCommon_m.getWalkFramesFilesByDir(dir, resources, MyApplication.profProc.getAvatarLevel());
				String lastFrame = frames[frames.length-1];
				// Uses the same shortened duration as other players' walks in drawMarkers.
				animateMarkerMove(frames, lastFrame, mylocBlueDot, mylocBlueDot.getPosition(), loc, true, Constants.ANIMATION_DURATION-Constants.MARKER_ANIMATION_DURATION_OFFSET, radarCircle);
			} else {
				mylocBlueDot.setPosition(loc);
			}
		}
		
	}
	
	/**
	 * Only affects shields already drawn; shields drawn later start visible.
	 */
	public void enableAllShields(boolean enabled) {
		for (ShieldMarker shieldMarker : shieldMarkers) {
			shieldMarker.marker.setVisible(enabled);
			shieldMarker.circle.setVisible(enabled);
		}
	}
	
	public void enableRadar(boolean enabled) {
		radarCircle.setVisible(enabled);
	}
	
	/**
	 * Also lowers the show flags, so drawMarkers and drawTreasureMarkers create new markers hidden
	 * until enableAllUsersMarkers.
	 */
	public void hideAllUsersMarkers(){
		showUsersMarkers = false;
		showTreasuresMarkers = false;
		
		for (Entry<String, Marker> entry : usersMarker_hm.entrySet()) {
			Marker marker = entry.getValue();
			marker.setVisible(false);
		}
		
		for (Entry<String, Marker> entry : treasuresMarker_hm.entrySet()) {
			Marker marker = entry.getValue();
			marker.setVisible(false);
		}
	}
	
	public void enableAllUsersMarkers(){
		showUsersMarkers = true;
		showTreasuresMarkers = true;
		
		for (Entry<String, Marker> entry : usersMarker_hm.entrySet()) {
			Marker marker = entry.getValue();
			marker.setVisible(true);
		}
		
		for (Entry<String, Marker> entry : treasuresMarker_hm.entrySet()) {
			Marker marker = entry.getValue();
			marker.setVisible(true);
		}
	}

	/**
	 * Linear search comparing marker ids; returns null for any marker that is not a current
	 * treasure chest.
	 */
	public String findDocIdbyMarker(Marker wantedMarker) {
		for (Entry<String, Marker> entry :  treasuresMarker_hm.entrySet()) {
			Marker marker = entry.getValue();
			if (marker.getId().equals(wantedMarker.getId())) {
				return entry.getKey();
			}
		}
		return null;
	}
	
	/**
	 * create a shield marker & circle and store it
	 * @param loc
	 */
	public void drawShieldMarker(LatLng loc) {
		// Anchoring at (0.5, 0.5) centres the dome icon on loc, the same point as the circle's
		// centre.
		Marker marker = mMap.addMarker(new MarkerOptions()
				.position(loc)
				.anchor(0.5f, 0.5f)
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.dome_shield)));

		// Circle radius is the geofence radius, so the blue area shows the shield's coverage.
		CircleOptions circleOptions = new CircleOptions().center(loc)
				.radius(Constants.GEOFENCE_RADIUS)
				.fillColor(mCtx.getResources()
						.getColor(R.color.light_blue_transparent))
				.strokeColor(mCtx.getResources().getColor(R.color.blue));
		Circle circle = mMap.addCircle(circleOptions);
		shieldMarkers.add(new ShieldMarker(marker, circle));
	}
	
	/**
	 * Only valid for player markers; other markers have no matching PlayerInfo.
	 */
	public UserGeo getUserGeoFromMarker(Marker marker) {
		return getPlayerInfoFromMarker(marker).getGeo();
	}
	
	/**
	 * Relies on drawMarkers having titled the marker with the user id; returns null for unknown
	 * titles and needs drawMarkers to have run at least once.
	 */
	public PlayerInfo getPlayerInfoFromMarker(Marker marker) {
		String userId = marker.getTitle();
		return otherPlayersInfo_hm.get(userId);
	}
	
	public HashMap<String, PlayerInfo> getOtherPlayersInfo() {
		return otherPlayersInfo_hm;
	}
	
	/**
	 *  search in the list of known avatar looks and present the right animation layers
	 * @param na
	 * @param targetUserId
	 */
	public void playNaSaAnimation(boolean na, String targetUserId) {
		// Plays the own avatar's NA or SA animation toward a target player. For SA it also plays a
		// target effect on a temporary marker at the target's position.
		if(!naSaAnimationPlaying) {
			// SE is the fallback facing when the target is unknown or has no position.
			ANIM_DIR dir = ANIM_DIR.SE;
			LatLng targetLoc = null;
			PlayerInfo targetPlayerInfo = otherPlayersInfo_hm.get(targetUserId);
			if (targetPlayerInfo != null && targetPlayerInfo.getGeo() != null) {
				targetLoc = targetPlayerInfo.getGeo().getLatLng();
				// Needs the own avatar marker to exist once a target is found, since the direction
				// starts from its position.
				dir = Util.getDirectionBetweenLocations(mylocBlueDot.getPosition(), targetLoc);
			}

			String[] framesSrc;
			String[] framesTarget;
			framesSrc = myAvatarCommon_m.getWalkFramesFilesByDir(dir, resources, MyApplication.profProc.getAvatarLevel());
			// The last walk frame in the target's direction is kept before framesSrc is replaced,
			// so the avatar ends standing and facing the target.
			String lastFrame = framesSrc[framesSrc.length-1];
			if (na) {
				framesSrc = myAvatarCommon_m.getNAFramesFilesByDir(dir, resources, MyApplication.profProc.getAvatarLevel());
			} else {
				framesSrc = myAvatarCommon_m.getSAFramesFilesByDir(dir, resources, MyApplication.profProc.getAvatarLevel());
			}
			
			// A look without frames for this action plays nothing and leaves the flag down.
			if (framesSrc != null) {
				naSaAnimationPlaying = true;
				animateMarker(framesSrc, lastFrame, mylocBlueDot, new MarkerAnimationDoneListener() {
					
					@Override
					public void onAnimationCompleted() {
						naSaAnimationPlaying = false;
					}
				});
			}
			
			
			// The target marker is created without an icon; the first animation tick supplies one.
			// It is removed when its animation completes.
			if (!na) {
				framesTarget = myAvatarCommon_m.getSATargetFramesFiles(resources, MyApplication.profProc.getAvatarLevel());
				if (framesTarget != null && targetLoc != null) {
					// Both animations share one flag, and whichever listener runs first lowers it.
					final Marker markerSATarget = mMap.addMarker(new MarkerOptions().position(targetLoc));
					naSaAnimationPlaying = true;
					animateMarker(framesTarget, framesTarget[0], markerSATarget, new MarkerAnimationDoneListener() {
						
						@Override
						public void onAnimationCompleted() {
							naSaAnimationPlaying = false;
							markerSATarget.remove();
						}
					});
				}
			}
		}
	}
	/**
	 * rotate marker (on the place) between animation layers
	 * @param frames
	 * @param steadyFrame
	 * @param marker
	 * @param listener
	 */
	private void animateMarker(final String[] frames, final String steadyFrame, final Marker marker, final MarkerAnimationDoneListener listener) {
		// Cycles the frames once at 200 ms each in place, then shows steadyFrame and notifies the
		// listener. For example, 5 frames take 5 ticks and the sixth tick ends it, about 1 second
		// in all.
		handler.post(new Runnable() {
			int countTimes = frames.length * 1;
			int frameIdx = 0;

			@Override
			public void run() {
				// calculate step
				if (frameIdx >= frames.length) {
					frameIdx = 0;
				}
				
				if (countTimes <= 0) {
					Bitmap bmp = myApplication.getBitmapStreamOfExpansionFile(steadyFrame);
					marker.setIcon(BitmapDescriptorFactory.fromBitmap(bmp));
					
					if(listener != null) {
						listener.onAnimationCompleted();
					}
				} else {
					Bitmap bmp = myApplication.getBitmapStreamOfExpansionFile(frames[frameIdx]);
					marker.setIcon(BitmapDescriptorFactory.fromBitmap(bmp));
					frameIdx++;
					countTimes--;
					handler.postDelayed(this, 200L);
				}
			}
		});
	}
	
	/**
	 * Called once from the Handler thread when animateMarker finishes, after the steady frame is
	 * shown.
	 */
	interface MarkerAnimationDoneListener {
		public void onAnimationCompleted();
	}
}
