// Stand-in for the App42 SDK's StorageService: JSON documents per database and collection, kept in this
// process's memory and shared by all instances; geo queries by great-circle distance.
package com.shephertz.app42.paas.sdk.android.storage;

import com.shephertz.app42.paas.sdk.android.App42API;
import com.shephertz.app42.paas.sdk.android.App42CallBack;
import com.shephertz.app42.paas.sdk.android.App42Exception;
import com.shephertz.app42.paas.sdk.android.App42Response;
import com.shephertz.app42.paas.sdk.android.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

public class StorageService {
	private static final int NOT_FOUND = 2608;
	private static final HashMap<String, ArrayList<Storage.JSONDocument>> store = new HashMap<>();
	private GeoTag geoTag;

	public void setGeoTag(GeoTag geoTag) {
		this.geoTag = geoTag;
	}

	public void insertJSONDocument(String db, String col, JSONObject json, App42CallBack cb) {
		String doc = json.toString();
		GeoTag tag = geoTag;
		App42API.async(() -> {
			synchronized (store) {
				return result(db, col, insert(db, col, doc, tag));
			}
		}, cb);
	}

	public void saveOrUpdateDocumentByKeyValue(String db, String col, String key, String value, JSONObject json, App42CallBack cb) {
		String doc = json.toString();
		App42API.async(() -> {
			synchronized (store) {
				ArrayList<Storage.JSONDocument> found = find(db, col, key, value);
				if (found.isEmpty())
					return result(db, col, insert(db, col, doc, null));
				for (Storage.JSONDocument d : found) {
					d.jsonDoc = doc;
					d.updatedAt = Util.getUTCFormattedTimestamp(new Date());
				}
				return new Storage(db, col, found);
			}
		}, cb);
	}

	public void deleteDocumentsByKeyValue(String db, String col, String key, Object value, App42CallBack cb) {
		App42API.async(() -> {
			synchronized (store) {
				return delete(db, col, find(db, col, key, value));
			}
		}, cb);
	}

	public void deleteDocumentById(String db, String col, String docId, App42CallBack cb) {
		App42API.async(() -> {
			synchronized (store) {
				ArrayList<Storage.JSONDocument> found = new ArrayList<>();
				for (Storage.JSONDocument d : docs(db, col))
					if (d.docId.equals(docId))
						found.add(d);
				return delete(db, col, found);
			}
		}, cb);
	}

	/** NEAR: the documents whose location lies within the query's distance (km), nearest first. */
	public void findDocumentsByLocation(String db, String col, GeoQuery query, App42CallBack cb) {
		App42API.async(() -> {
			ArrayList<Storage.JSONDocument> found = new ArrayList<>();
			synchronized (store) {
				for (Storage.JSONDocument d : docs(db, col)) {
					GeoTag loc = d.getLocation();
					if (loc != null && km(query.centre, loc) <= query.maxKm.doubleValue())
						found.add(d);
				}
			}
			if (found.isEmpty())
				throw new App42Exception("No document found near the given location in " + db + "/" + col, NOT_FOUND);
			found.sort(Comparator.comparingDouble(d -> km(query.centre, d.getLocation())));
			return new Storage(db, col, found);
		}, cb);
	}

	private static ArrayList<Storage.JSONDocument> docs(String db, String col) {
		String k = db + "/" + col;
		if (!store.containsKey(k))
			store.put(k, new ArrayList<>());
		return store.get(k);
	}

	private static Storage.JSONDocument insert(String db, String col, String doc, GeoTag tag) {
		// Ids are random UUIDs, not the service's own id format.
		Storage.JSONDocument d = new Storage.JSONDocument(UUID.randomUUID().toString(), doc, tag, Util.getUTCFormattedTimestamp(new Date()));
		docs(db, col).add(d);
		return d;
	}

	private static Storage result(String db, String col, Storage.JSONDocument d) {
		ArrayList<Storage.JSONDocument> l = new ArrayList<>();
		l.add(d);
		return new Storage(db, col, l);
	}

	private static ArrayList<Storage.JSONDocument> find(String db, String col, String key, Object value) throws JSONException {
		ArrayList<Storage.JSONDocument> found = new ArrayList<>();
		for (Storage.JSONDocument d : docs(db, col))
			if (value.equals(new JSONObject(d.jsonDoc).opt(key)))
				found.add(d);
		return found;
	}

	private static App42Response delete(String db, String col, ArrayList<Storage.JSONDocument> found) {
		if (found.isEmpty())
			throw new App42Exception("No document found in " + db + "/" + col, NOT_FOUND);
		docs(db, col).removeAll(found);
		return new App42Response("{\"success\":true,\"deleted\":" + found.size() + "}");
	}

	private static double km(GeoTag a, GeoTag b) {
		double la1 = Math.toRadians(a.getLat().doubleValue()), la2 = Math.toRadians(b.getLat().doubleValue());
		double sLat = Math.sin((la2 - la1) / 2), sLng = Math.sin(Math.toRadians(b.getLng().doubleValue() - a.getLng().doubleValue()) / 2);
		return 2 * 6371 * Math.asin(Math.min(1, Math.sqrt(sLat * sLat + Math.cos(la1) * Math.cos(la2) * sLng * sLng)));
	}
}
