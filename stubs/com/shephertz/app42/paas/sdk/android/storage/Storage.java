// Stand-in for the App42 SDK's Storage response: the documents a storage request touched.
package com.shephertz.app42.paas.sdk.android.storage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;

public class Storage {
	private final String dbName;
	private final String collectionName;
	private final ArrayList<JSONDocument> jsonDocList;

	Storage(String dbName, String collectionName, ArrayList<JSONDocument> jsonDocList) {
		this.dbName = dbName;
		this.collectionName = collectionName;
		this.jsonDocList = jsonDocList;
	}

	public String getDbName() {
		return dbName;
	}

	public String getCollectionName() {
		return collectionName;
	}

	public ArrayList<JSONDocument> getJsonDocList() {
		return jsonDocList;
	}

	public static class JSONDocument {
		final String docId;
		final String createdAt;
		final GeoTag geoTag;
		/**
		 * Updates overwrite this in place, so documents returned earlier change too, whereas the
		 * SDK's come from each response and stay fixed.
		 */
		String jsonDoc;
		String updatedAt;

		JSONDocument(String docId, String jsonDoc, GeoTag geoTag, String createdAt) {
			this.docId = docId;
			this.jsonDoc = jsonDoc;
			this.geoTag = geoTag;
			this.createdAt = createdAt;
			updatedAt = createdAt;
		}

		public String getDocId() {
			return docId;
		}

		public String getJsonDoc() {
			return jsonDoc;
		}

		public String getCreatedAt() {
			return createdAt;
		}

		public String getUpdatedAt() {
			return updatedAt;
		}

		/** The geotag set when the document was inserted, else its "loc" ("[lat,lng]" text or array); null if neither. */
		public GeoTag getLocation() {
			if (geoTag != null)
				return geoTag;
			try {
				Object loc = new JSONObject(jsonDoc).opt("loc");
				if (loc == null)
					return null;
				JSONArray a = loc instanceof JSONArray ? (JSONArray) loc : new JSONArray(loc.toString());
				GeoTag tag = new GeoTag();
				tag.setLat(BigDecimal.valueOf(a.getDouble(0)));
				tag.setLng(BigDecimal.valueOf(a.getDouble(1)));
				return tag;
			} catch (JSONException e) {
				return null;
			}
		}
	}
}
