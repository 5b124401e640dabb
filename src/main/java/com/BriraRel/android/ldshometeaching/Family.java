/*
 * Models one family to be visited, with contact strings, a visit date and whether it happened, an
 * optional photo reference and a member list, and converts it to and from a JSONObject. The JSON
 * constructor reads the same keys that toJson writes, including the nested photo object and the
 * members array, whose elements are each handed to FamilyMember. buildReport turns the surname and
 * visit status into two report lines, taking its strings from a fragment's resources.
 */
package com.BriraRel.android.ldshometeaching;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Family {
    /**
     * Fixed at creation or read from JSON; there is no setter, so it identifies the family for its
     * whole life.
     */
    private UUID id;
    private String surname;
    private String cellPhone;
    private String email;
    private String address;
    /**
     * The no-argument constructor sets the current moment; JSON without a visitDate key leaves it
     * null.
     */
    private Date visitDate;
    private boolean visited;
    private PhotoRef photo;
    /**
     * getFamilyMembers returns this list itself, so callers that add or remove members edit the
     * family directly.
     */
    private ArrayList<FamilyMember> familyMembers = new ArrayList<FamilyMember>();

    public Family() {
        id = UUID.randomUUID();
        visitDate = new Date();
    }

    /**
     * id is required and throws if missing or malformed. Every other key is read only when
     * present, so absent strings, date and photo stay null and the member list stays empty.
     */
    public Family(JSONObject json) throws JSONException {
        // UUID.fromString signals a malformed id with IllegalArgumentException, not JSONException.
        id = UUID.fromString(json.getString("id"));
        if (json.has("surname")) {
            surname = json.getString("surname");
        }
        if (json.has("cellPhone")) {
            cellPhone = json.getString("cellPhone");
        }
        if (json.has("email")) {
            email = json.getString("email");
        }
        if (json.has("address")) {
            address = json.getString("address");
        }
        if (json.has("visitDate")) {
            visitDate = new Date(json.getLong("visitDate"));
        }
        if (json.has("visited")) {
            // A family read without this key stays unvisited, the boolean default.
            visited = json.getBoolean("visited");
        }
        if (json.has("photo")) {
            photo = new PhotoRef(json.getJSONObject("photo"));
        }
        if (json.has("members")) {
            JSONArray members = json.getJSONArray("members");
            // Members are added in array order, so a round trip keeps their order.
            for (int i = 0; i < members.length(); i++) {
                familyMembers.add(new FamilyMember(members.getJSONObject(i)));
            }
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // JSONObject.put with a null value removes the key, so null fields are left out and read
        // back as null. The UUID is written in its toString form.
        json.put("id", id);
        json.put("surname", surname);
        json.put("cellPhone", cellPhone);
        json.put("email", email);
        json.put("address", address);
        // The date is stored as milliseconds since the epoch.
        if (visitDate != null) {
            json.put("visitDate", visitDate.getTime());
        }
        // visited is always written, unlike the nullable fields above.
        json.put("visited", visited);
        if (photo != null) {
            json.put("photo", photo.toJson());
        }
        JSONArray members = new JSONArray();
        for (FamilyMember member : familyMembers) {
            members.put(member.toJson());
        }
        // members is always written, as an empty array when there are none, so a family read back
        // always has a list.
        json.put("members", members);
        return json;
    }

    /**
     * Two lines: the surname, then when the family was visited or that it was not.
     */
    String buildReport(MainMenuFragment fragment) {
        String name = surname == null ? "" : surname;
        // The visit date appears only for a visited family, formatted for the device's default
        // locale and time zone.
        String status = visited
                ? fragment.getString(R.string.report_visited, DateFormat.getDateTimeInstance().format(visitDate))
                : fragment.getString(R.string.report_not_visited);
        // Example: a null surname and an unvisited family give the report_family text with an
        // empty name, a newline, then the report_not_visited text.
        return fragment.getString(R.string.report_family, name) + "\n" + status;
    }

    public UUID getId() {
        return id;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Date getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(Date visitDate) {
        this.visitDate = visitDate;
    }

    public boolean isVisited() {
        return visited;
    }

    public void setVisited(boolean visited) {
        this.visited = visited;
    }

    public PhotoRef getPhoto() {
        return photo;
    }

    public void setPhoto(PhotoRef photo) {
        this.photo = photo;
    }

    public ArrayList<FamilyMember> getFamilyMembers() {
        return familyMembers;
    }

    /**
     * Replaces the list reference, so anything already holding the old list, such as a member list
     * adapter, keeps that old list.
     */
    public void setFamilyMembers(ArrayList<FamilyMember> familyMembers) {
        this.familyMembers = familyMembers;
    }
}
