package com.BriraRel.android.ldshometeaching;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Class for reading and writing family and settings data to the file system.
 * 
 * Data is stored in JSON format. Settings are stored in one file, and the data for all families in another.
 * 
 */
public class JsonFileStore {
	/**
	 * Both names refer to files in the app's private storage, opened through the Context.
	 */
	private String familiesFileName;
	private String settingsFileName;
	private Context context;
	
	public JsonFileStore(Context context, String families, String settings) {
		this.context = context;
		this.familiesFileName = families;
		this.settingsFileName = settings;
	}
	
	/**
	 * Load families from the fileName specified in the constructor of this object. The file holds a
	 * JSONArray, and each JSONObject in it is turned into a {@link Family}.
	 * If the file can't be found, an empty list is returned.
	 * @return ArrayList<Family> the families stored in the file.
	 * @throws IOException if something went wrong that isn't a FileNotFoundException.
	 * @throws JSONException if the file doesn't hold valid JSON.
	 */
	public ArrayList<Family> loadFamilies() throws IOException, JSONException {
		ArrayList<Family> families = new ArrayList<Family>();
		BufferedReader reader = null;
		FileInputStream is;
		try {
			is = context.openFileInput(familiesFileName);
			reader = new BufferedReader(new InputStreamReader(is));
			StringBuilder jsonString = new StringBuilder();
			String line = null;
			// JSON needs no line breaks between tokens, so joining the lines does not change the
			// parsed value.
			while ((line = reader.readLine()) != null) {
				//line break is omitted
				jsonString.append(line);
			}
			//parse the JSON
			JSONArray array = (JSONArray)new JSONTokener(jsonString.toString()).nextValue();
			for (int i = 0; i < array.length(); i++) {
				// A single malformed entry aborts the whole load with JSONException, so no partial
				// list is returned.
				Family myFamily = new Family(array.getJSONObject(i));
				families.add(myFamily);
			}
		} 
		catch (FileNotFoundException e) {
			//file not found, return the empty list
		} 
		finally {
			// The reader stays null when openFileInput fails, so there is nothing to close.
			// Closing it also closes the underlying stream.
			if (reader != null)
				reader.close();
		}
		return families;
	}
	
	/**
	 * Serializes the settings and store them to the file system.
	 * Really, it just places them in JSON format.
	 * @param info
	 * @throws IOException
	 * @throws JSONException
	 */
	public void saveSettings(ContactInfo info) throws IOException, JSONException {
		Writer writer = null;
		try {
            // MODE_PRIVATE replaces the file's content, so the whole settings object is rewritten
            // on each save.
            FileOutputStream out = context.openFileOutput(settingsFileName, Context.MODE_PRIVATE);
            writer = new OutputStreamWriter(out);
            writer.write(info.toJson().toString());
        } finally {
            // Closing the writer flushes its buffer. Without the close, written text can be lost.
            if (writer != null)
                writer.close();
        }
	}
	
	/**
	 * Convert the families in @param families into JSON Objects.
	 * Place the JSON Objects into a JSON array, which gets written to a file
	 * @param families
	 * @throws IOException if the file can't be written
	 * @throws JSONException if a family can't be converted to JSON
	 */
	public void saveFamilies(ArrayList<Family> families) throws IOException, JSONException {
		// All families are converted before the file is opened, so a JSONException here leaves the
		// existing file untouched.
		JSONArray array = new JSONArray();
		for (Family family : families) {
            array.put(family.toJson());
        } 
		
		//Write the file
		Writer writer = null;
        try {
            FileOutputStream out = context.openFileOutput(familiesFileName, Context.MODE_PRIVATE);
            writer = new OutputStreamWriter(out);
            writer.write(array.toString());
        } finally {
            if (writer != null)
                writer.close();
        }
	}
	
	/**
	 * Convert the settings file to a JSON Object, then convert that JSON Object back into a
	 * ContactInfo Object, then return it.
	 * If the settings file can't be found, return a blank ContactInfo object.
	 * @return ContactInfo object with the information from the settings file inside.
	 * @throws IOException
	 * @throws JSONException
	 */
	public ContactInfo loadSettings() throws IOException, JSONException {
		// Starts as a blank ContactInfo, so this method never returns null.
		ContactInfo info = new ContactInfo();
		BufferedReader reader = null;
		FileInputStream is;
		try {
			is = context.openFileInput(settingsFileName);
			reader = new BufferedReader(new InputStreamReader(is));
			StringBuilder jsonString = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				//line break is omitted
				jsonString.append(line);
			}
			//parse the JSON
			info = new ContactInfo(new JSONObject(new JSONTokener(jsonString.toString())));
		} 
		catch (FileNotFoundException e) {
			//file not found, return the blank settings
		} 
		finally {
			if (reader != null)
				reader.close();
		}
		return info;
	}
}
