/*
 * Holds a photo's file name and orientation and converts them to and from a JSON object with the
 * keys "filename" and "orientation".
 */
package com.BriraRel.android.ldshometeaching;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoRef {
	private String fileName;
	private int orientation;
	
	public PhotoRef(String fileName, int orientation) {
		this.fileName = fileName;
		this.orientation = orientation;
	}
	
	public PhotoRef(JSONObject json) throws JSONException {
		// getString throws JSONException when "filename" is absent, so a JSON object without it
		// cannot become a PhotoRef.
		this.fileName = json.getString("filename"); //this must exist
		// JSON lacking "orientation" leaves the field at its int default of 0.
		if (json.has("orientation")) {
			this.orientation = json.getInt("orientation");
		}
	}

	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("filename", fileName);
		json.put("orientation", orientation);
		return json;
	}
	
	public String getFileName() {
		return this.fileName;
	}
	
	public int getOrientation() {
		return this.orientation;
	}
}
