/*
 * Holds four optional settings strings and converts them to and from a JSONObject, using the same
 * key names on both sides so toJson output reads back through the JSON constructor unchanged. Null
 * fields are neither written nor read, so they come back from a round trip as null.
 */
package com.BriraRel.android.ldshometeaching;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's own settings: the companion's name, address and number, and the report email.
 */
public class ContactInfo {
    private String name;
    private String address;
    private String number;
    private String reportEmail;

    /**
     * Starts with all four fields null, for settings that have never been saved.
     */
    public ContactInfo() {
    }

    /**
     * Every key is optional. An absent key leaves its field null.
     */
    public ContactInfo(JSONObject json) throws JSONException {
        // has is checked first because getString throws JSONException when the key is missing.
        if (json.has("name")) {
            name = json.getString("name");
        }
        if (json.has("address")) {
            address = json.getString("address");
        }
        if (json.has("number")) {
            number = json.getString("number");
        }
        if (json.has("reportEmail")) {
            reportEmail = json.getString("reportEmail");
        }
    }

    /**
     * The keys written here must stay identical to those the JSON constructor reads, or saved
     * values load back as null.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // JSONObject.put with a null value removes the key, so null fields are left out.
        json.put("name", name);
        json.put("address", address);
        json.put("number", number);
        json.put("reportEmail", reportEmail);
        return json;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getReportEmail() {
        return reportEmail;
    }

    public void setReportEmail(String reportEmail) {
        this.reportEmail = reportEmail;
    }
}
