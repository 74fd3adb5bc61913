/*
 * Stores and queries game documents in an App42 storage database: the player's own position
 * record, decoy records placed on the map, and treasure chests. Writers build a JSON document,
 * attach a GeoTag to the shared StorageService and then save. The radius readers run a NEAR geo
 * query, rebuild PlayerInfo or TreasureChest objects from each returned document, and post the
 * resulting map to MainActivity on its UI thread. Every method picks the production or debug
 * collection from Constants.DEBUG, so a debug build never touches production documents. All server
 * calls are asynchronous, and their outcomes only reach callbacks that mostly just log.
 */
package com.talnevel.realworld.shephertz;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.talnevel.realworld.MainActivity;
import com.talnevel.realworld.MyApplication;
import com.talnevel.realworld.common.AwardTypeAmount;
import com.talnevel.realworld.controller.DecoyController;
import com.talnevel.realworld.model.AvatarInfo;
import com.talnevel.realworld.model.PlayerInfo;
import com.talnevel.realworld.model.TreasureChest;
import com.talnevel.realworld.model.UserGeo;
import com.talnevel.realworld.util.Constants;
import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.shephertz.app42.paas.sdk.android.App42Exception;
import com.shephertz.app42.paas.sdk.android.storage.GeoQuery;
import com.shephertz.app42.paas.sdk.android.storage.GeoTag;
import com.shephertz.app42.paas.sdk.android.storage.QueryBuilder;
import com.shephertz.app42.paas.sdk.android.storage.Storage;
import com.shephertz.app42.paas.sdk.android.storage.StorageService;
import com.shephertz.app42.paas.sdk.android.util.Util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StorageServiceHelper {

	StorageService storageService;
	private static String TAG = StorageServiceHelper.class.getSimpleName();

	/**
	 * Collection names come in production/debug pairs; each method picks one of a pair with
	 * Constants.DEBUG, so both names of a pair are used against the same database.
	 */
	String dbName = "TES";
	String collectionName_users = "COL6";
	String collectionName_users_debug = "ColTest";
	String collectionName_treasures = "TREASURE6";
	String collectionName_treasures_debug = "TreasureTest1";
	
	/**
	 * Field names inside the stored JSON documents. The same keys are used when writing in
	 * addMyLocation and addDecoy and when reading in the radius queries, so renaming one stops
	 * documents already on the server from being read.
	 */
	String JSONUserId = "UserId";
	String JSONDob = "DOB";
	String JSONLoc = "loc";
	String JSONVisibilty = "Visible";
	String JSONDecoyDuration = "DecoyDuration";
	String JSONIsDecoy = "IsDecoy";
	String JSONIsHuman = "IsHuman";
	String JSONNickName = "Nickname";
	String JSONAvatarLevel = "AvatarLevel";
	String JSONAvatarHealth = "AvatarHealth";
	String JSONAvatarLook = "AvatarLook";
	String JSONTreasureType = "TreasureType";
	String JSONTreasureAllAwards = "AllAwards";
	String JSONTreasureAwardType = "AwardType";
	String JSONTreasureAwardAmount = "AwardAmount";

	/**
	 * Kept for DecoyController.startTimer once a decoy insert succeeds.
	 */
	Context mCon;

	public StorageServiceHelper(Context con) {
		mCon = con;
		storageService = Services.getInstance(con).getStorageService();
	}

	/**
	 * Upserts the player's single location document, keyed by UserId, so repeated calls overwrite
	 * the same document instead of adding new ones. Returns false when no user name is set or the
	 * JSON can't be built. True only means the request was sent, since the save result arrives
	 * later in the callback.
	 */
	public boolean addMyLocation(Location loc, boolean visibility) {
		Date dateTobeSaved = new Date();
		String utcDateFormat = Util.getUTCFormattedTimestamp(dateTobeSaved);

		JSONObject jsonDoc = new JSONObject();
		// Add loc and users name
		double lat = loc.getLatitude();
		double lng = loc.getLongitude();
		String colName;
		String key = "UserId";
		String value = Services.userName;
		// Nothing is saved before an account name exists, so the key-value upsert always targets a
		// named user.
		if (value.length() == 0) {
			return false;
		}
		try {
			jsonDoc.put(JSONUserId, Services.userName);
			jsonDoc.put(JSONDob, utcDateFormat);
			jsonDoc.put(JSONVisibilty, visibility);
			// The position is kept twice, as this text field and as the GeoTag below; the radius
			// query and the reader use the GeoTag, not this string.
			jsonDoc.put(JSONLoc, "[" + lat + "," + lng + "]");
			// Marks the document as the real player rather than a decoy; readers pass this flag on
			// to PlayerInfo.
			jsonDoc.put(JSONIsDecoy, false);
			jsonDoc.put(JSONIsHuman, MyApplication.profProc.getProfile()
					.isHuman());
			jsonDoc.put(JSONAvatarLevel,
					MyApplication.profProc.getAvatarLevel());
			jsonDoc.put(JSONNickName, MyApplication.profProc.getProfile()
					.getFirstName());
			jsonDoc.put(JSONAvatarHealth,
					MyApplication.profProc.getAvatarHealth());
			jsonDoc.put(JSONAvatarLook, MyApplication.profProc.getAvatarLook());

		} catch (JSONException e) {
			e.printStackTrace();
			Log.d(getClass().getName(), e.toString());
			return false;
		}
		colName = collectionName_users;
		if (Constants.DEBUG){
			colName = collectionName_users_debug;
		}
		// The GeoTag is set on the shared service object and picked up by the next save, so it has
		// to be set right before saveOrUpdateDocumentByKeyValue. BigDecimal(double) keeps the
		// exact binary value of each coordinate.
		GeoTag gp = new GeoTag();
		gp.setLat(new BigDecimal(lat));
		gp.setLng(new BigDecimal(lng));
		storageService.setGeoTag(gp);
		storageService.saveOrUpdateDocumentByKeyValue(dbName,
				colName, key, value, jsonDoc,
				new App42CallBack() {
					// Only prints the stored documents in debug builds. A failed save is only
					// printed, and the caller has already received true.
					public void onSuccess(Object response) {
						if (Constants.DEBUG) {
							Storage storage = (Storage) response;
							System.out
									.println("dbName is " + storage.getDbName());
							System.out.println("collection Name is "
									+ storage.getCollectionName());
							ArrayList<Storage.JSONDocument> jsonDocList = storage
									.getJsonDocList();
							for (int i = 0; i < jsonDocList.size(); i++) {
								System.out.println("objectId is "
										+ jsonDocList.get(i).getDocId());
								System.out.println("CreatedAt is "
										+ jsonDocList.get(i).getCreatedAt());
								System.out.println("UpdatedAtis "
										+ jsonDocList.get(i).getUpdatedAt());
								System.out.println("Jsondoc is "
										+ jsonDocList.get(i).getJsonDoc());
							}
						}
					}

					public void onException(Exception ex) {
						System.out.println("Exception Message"
								+ ex.getMessage());
					}
				});
		return true;
	}

	/**
	 * Removes every document whose UserId equals the current user name, which takes the player off
	 * other players' maps. Decoys are not removed, because their UserId carries a "Decoy_" prefix.
	 * Always returns true; the outcome reaches only the callback.
	 */
	public boolean deleteMyLocation() {
		Date dateTobeSaved = new Date();
		String utcDateFormat = Util.getUTCFormattedTimestamp(dateTobeSaved);

		JSONObject jsonDoc = new JSONObject();

		String colName;
		String key = "UserId";
		String value = Services.userName;
		colName = collectionName_users;
		if (Constants.DEBUG){
			colName = collectionName_users_debug;
		}		
		storageService.deleteDocumentsByKeyValue(dbName,
				colName, key, value,
				new App42CallBack() {
					public void onSuccess(Object response) {
						if (Constants.DEBUG)
							System.out.println("Success");
					}

					public void onException(Exception ex) {
						System.out.println("Exception Message"
								+ ex.getMessage());
					}
				});
		return true;
	}

	/**
	 * Finds documents within radius kilometres of loc and hands a map from UserId to PlayerInfo to
	 * the activity. A null loc returns without any callback, so the activity keeps its previous
	 * data.
	 */
	public void getAllLocationByRadius(final MainActivity act, Location loc,
			double radius) {
		if (loc == null)
			return;
		double lat = loc.getLatitude();
		double lng = loc.getLongitude();
		BigDecimal distanceInKM = new BigDecimal(radius);

		GeoTag gp = new GeoTag();
		gp.setLat(new BigDecimal(lat));
		gp.setLng(new BigDecimal(lng));
		String colName;
		GeoQuery query = QueryBuilder.buildGeoQuery(gp,
				QueryBuilder.GeoOperator.NEAR, distanceInKM);
		colName = collectionName_users;
		if (Constants.DEBUG){
			colName = collectionName_users_debug;
		}	
		storageService.findDocumentsByLocation(dbName,
				colName, query, new App42CallBack() {

					public void onSuccess(Object response) {
						Storage storage = (Storage) response;
						ArrayList<Storage.JSONDocument> jsonDocList = storage
								.getJsonDocList();
						// The map is filled completely before being posted, so the UI never sees a
						// partial map; a later document with the same UserId replaces an earlier
						// one.
						final HashMap<String, PlayerInfo> usersGeos = new HashMap<String, PlayerInfo>();
						for (int i = 0; i < jsonDocList.size(); i++) {
							JSONObject jsonDoc;
							try {
								jsonDoc = new JSONObject(jsonDocList.get(i)
										.getJsonDoc());
								String userId = jsonDoc
										.getString(JSONUserId);
								// Only visible documents of other users are added
								if (jsonDoc.has(JSONVisibilty) == false
										|| jsonDoc
												.getBoolean(JSONVisibilty) == true) {
									// Skips only the player's own location document. This player's
									// decoys carry a prefixed UserId, so they are still returned,
									// with IsDecoy set.
									if (userId.equals(Services.userName))
										continue;
									PlayerInfo playerInfo = new PlayerInfo();
									Date d = com.talnevel.realworld.util.Util.getDateFromUTC(jsonDoc
											.getString(JSONDob));
									playerInfo.setDob(d);
									// The position comes from the document's GeoTag, not from the
									// loc text field.
									GeoTag geo = jsonDocList.get(i)
											.getLocation();
									UserGeo userGeo = new UserGeo(userId,
											geo);
									playerInfo.setGeo(userGeo);
									boolean decoy = jsonDoc
											.getBoolean(JSONIsDecoy);
									playerInfo.setDecoy(decoy);
									boolean human = jsonDoc
											.getBoolean(JSONIsHuman);
									int level = jsonDoc
											.getInt(JSONAvatarLevel);
									int health = jsonDoc
											.getInt(JSONAvatarHealth);
									int look = jsonDoc
											.getInt(JSONAvatarLook);
									AvatarInfo avatarInfo = new AvatarInfo();
									avatarInfo.human = human;
									avatarInfo.level = level;
									avatarInfo.look = look;
									avatarInfo.Health = health;
									playerInfo.setAvatar(avatarInfo);
									String nick = jsonDoc
											.getString(JSONNickName);
									playerInfo.setNickName(nick);
									// A player is added only after every field has parsed. If any
									// getter throws JSONException for a missing or mistyped field,
									// this document is logged and skipped, and the loop continues
									// with the next one.
									usersGeos.put(userId, playerInfo);
								}

							} catch (JSONException e) {
								Log.d(getClass().getName(), e.toString());
								e.printStackTrace();
							}

						}
						// On success handleUsersLocationsUpdate always runs through runOnUiThread
						// with the filtered map. That map is empty if every document was hidden or
						// the player's own.
						act.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								act.handleUsersLocationsUpdate(usersGeos);
							}
						});				
					}

					public void onException(Exception ex) {
						System.out.println("Exception Message"
								+ ex.getMessage());
						// Error code 2608 is answered with an empty map, so the activity replaces
						// its data with nothing; any other error leaves the activity without an
						// update.
						if (((App42Exception) ex).getAppErrorCode() == 2608) {
							// we have no user nearby
							act.runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									HashMap<String, PlayerInfo> usersGeos = new HashMap<String, PlayerInfo>();
									act.handleUsersLocationsUpdate(usersGeos);
								}
							});
						}
					}
				});
	}

	/**
	 * Inserts a new, always visible document at latlng that copies the player's nickname and
	 * avatar fields but has IsDecoy true and its duration stored as a string. For each document id
	 * the server returns, DecoyController.startTimer is called with that id. JSON failures return
	 * without any request.
	 */
	public void addDecoy(LatLng latlng, int decoyDuration) {
		GeoTag gp = new GeoTag();
		gp.setLat(new BigDecimal(latlng.latitude));
		gp.setLng(new BigDecimal(latlng.longitude));
		
		Date dateTobeSaved = new Date();
		String utcDateFormat = Util.getUTCFormattedTimestamp(dateTobeSaved);

		JSONObject jsonDoc = new JSONObject();
		// Add loc and users name
		try {
			// The UserId is "Decoy_", then a number from Util.random.nextInt(100), then the user
			// name; a draw of 42 for user abc gives Decoy_42abc. Two decoys may share an id:
			// insertJSONDocument adds a new document either way, but deleteDecoyByUserId would
			// then remove both.
			jsonDoc.put(JSONUserId, "Decoy_" + com.talnevel.realworld.util.Util.random.nextInt(100)
					+ Services.userName);
			jsonDoc.put(JSONDob, utcDateFormat);
			jsonDoc.put(JSONVisibilty, true);
			jsonDoc.put(JSONDecoyDuration, String.valueOf(decoyDuration));
			jsonDoc.put(JSONIsDecoy, true);
			jsonDoc.put(JSONIsHuman, MyApplication.profProc.getProfile()
					.isHuman());
			jsonDoc.put(JSONAvatarLevel,
					MyApplication.profProc.getAvatarLevel());
			jsonDoc.put(JSONNickName, MyApplication.profProc.getProfile()
					.getFirstName());
			jsonDoc.put(JSONAvatarHealth,
					MyApplication.profProc.getAvatarHealth());
			jsonDoc.put(JSONAvatarLook, MyApplication.profProc.getAvatarLook());

		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		String colName;
		// As in addMyLocation, the GeoTag has to be set on the service immediately before the
		// insert so it attaches to this document.
		storageService.setGeoTag(gp);
		colName = collectionName_users;
		if (Constants.DEBUG){
			colName = collectionName_users_debug;
		}	
		storageService.insertJSONDocument(dbName,
				colName, jsonDoc, new App42CallBack() {
					public void onSuccess(Object response) {
						Storage storage = (Storage) response;
						ArrayList<Storage.JSONDocument> jsonDocList = storage
								.getJsonDocList();
						for (int i = 0; i < jsonDocList.size(); i++) {
							String docId = jsonDocList.get(i).getDocId();
							DecoyController.startTimer(mCon, docId);
						}
					}

					public void onException(Exception ex) {
						System.out.println("Exception Message"
								+ ex.getMessage());
					}
				});
	}

	/**
	 * Deletes one document by its server id, such as a decoy id passed to
	 * DecoyController.startTimer. Errors are only logged, and only in debug builds.
	 */
	public void deleteDecoyByDocId(String docId) {
		String colName;

		colName = collectionName_users;
		if (Constants.DEBUG){
			colName = collectionName_users_debug;
		}	
		storageService.deleteDocumentById(dbName,
				colName, docId, new App42CallBack() {
					public void onSuccess(Object response) {
						if (Constants.DEBUG) {
							Log.e(TAG, "response is " + response);
						}
					}

					public void onException(Exception ex) {
						if (Constants.DEBUG)
							Log.e(TAG, "Exception Message" + ex.getMessage());
					}
				});
	}

	/**
	 * Deletes all documents whose UserId equals the given id. Passing a full "Decoy_..." id
	 * removes every decoy sharing it, while passing the plain user name removes the player's own
	 * location document.
	 */
	public void deleteDecoyByUserId(String userId) {
		String colName;
		String key = "UserId";

		colName = collectionName_users;
		if (Constants.DEBUG){
			colName = collectionName_users_debug;
		}	
		storageService.deleteDocumentsByKeyValue(dbName,
				colName, key, userId, new App42CallBack() {
					public void onSuccess(Object response) {
						if (Constants.DEBUG) {
							Log.e(TAG, "response is " + response);
						}
					}

					public void onException(Exception ex) {
						if (Constants.DEBUG)
							Log.e(TAG, "Exception Message" + ex.getMessage());
					}
				});
	}

	/**
	 * Runs the same NEAR query as getAllLocationByRadius but on the treasure collection, producing
	 * a map from document id to TreasureChest with its position and award list. There is no
	 * visibility or owner filter here.
	 */
	public void getAllTreasuresByRadius(final MainActivity act, Location loc,
			double radius) {
		if (loc == null)
			return;
		double lat = loc.getLatitude();
		double lng = loc.getLongitude();
		BigDecimal distanceInKM = new BigDecimal(radius);

		GeoTag gp = new GeoTag();
		gp.setLat(new BigDecimal(lat));
		gp.setLng(new BigDecimal(lng));
		String colName;
		GeoQuery query = QueryBuilder.buildGeoQuery(gp,
				QueryBuilder.GeoOperator.NEAR, distanceInKM);
		colName = collectionName_treasures;
		if (Constants.DEBUG){
			colName = collectionName_treasures_debug;
		}	
		storageService.findDocumentsByLocation(dbName,
				colName, query, new App42CallBack() {

					public void onSuccess(Object response) {
						Storage storage = (Storage) response;
						ArrayList<Storage.JSONDocument> jsonDocList = storage
								.getJsonDocList();
						final HashMap<String, TreasureChest> treasureGeos = new HashMap<String, TreasureChest>();
						for (int i = 0; i < jsonDocList.size(); i++) {
							JSONObject jsonDoc;
							try {
								jsonDoc = new JSONObject(jsonDocList.get(i).getJsonDoc());
								
								TreasureChest treasure = new TreasureChest();
								// Chests are keyed by document id, the same id
								// deleteTreasureByDocId expects.
								treasure.docId = jsonDocList.get(i).getDocId();
								GeoTag geo = jsonDocList.get(i).getLocation();
								treasure.loc.setLatitude(geo.getLat().doubleValue());
								treasure.loc.setLongitude(geo.getLng().doubleValue());	
								treasure.treasureType = jsonDoc.getInt(JSONTreasureType);
								JSONArray awards = jsonDoc.getJSONArray(JSONTreasureAllAwards);
								// Each award entry needs both integer fields. One bad entry throws
								// and drops the whole chest, even if earlier awards were already
								// added to it. An empty AllAwards array gives a chest with no
								// awards.
								for (int j = 0; j < awards.length(); j++) {
									JSONObject awardObj = awards.getJSONObject(j);
									AwardTypeAmount award = new AwardTypeAmount();
									award.type = awardObj.getInt(JSONTreasureAwardType);
									award.amount = awardObj.getInt(JSONTreasureAwardAmount);
									treasure.awards.add(award);
								}
								treasureGeos.put(treasure.docId, treasure);

							} catch (JSONException e) {
								Log.d(getClass().getName(), e.toString());
								e.printStackTrace();
							}

						}
						// Delivered on the UI thread, possibly empty if every document failed to
						// parse.
						act.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								act.handTreasureUpdate(treasureGeos);
							}
						});
					}

					public void onException(Exception ex) {
						System.out.println("Exception Message"
								+ ex.getMessage());
						// As with players, 2608 yields an empty map so the previous chests are
						// replaced; other errors send no update.
						if (((App42Exception) ex).getAppErrorCode() == 2608) {
							// no treasure is left nearby
							act.runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									act.handTreasureUpdate(new HashMap<String, TreasureChest>());
								}
							});
						}
					}
				});
		
	}

	/**
	 * Deletes one treasure document by id from the collection chosen by Constants.DEBUG; the
	 * result is only logged in debug builds.
	 */
	public void deleteTreasureByDocId(String docId) {
		String colName;

		colName = collectionName_treasures;
		if (Constants.DEBUG){
			colName = collectionName_treasures_debug;
		}	
		storageService.deleteDocumentById(dbName,
				colName, docId, new App42CallBack() {
					public void onSuccess(Object response) {
						if (Constants.DEBUG) {
							Log.e(TAG, "response is " + response);
						}
					}

					public void onException(Exception ex) {
						if (Constants.DEBUG)
							Log.e(TAG, "Exception Message" + ex.getMessage());
					}
				});
	}

}
