/*
 * Holds one family member's name, birthday and notes, tagged with its own random id and the id of
 * the family it belongs to, and converts to and from JSON for storage.
 */
package com.BriraRel.android.ldshometeaching;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class FamilyMember {
    private String name;
    private UUID id;
    private UUID familyId;
    private String birthday;
    private String notes;

    public FamilyMember(UUID familyId){
        this.id = UUID.randomUUID();
        this.familyId = familyId;
    }

    /**
     * Reads what toJson writes; id and familyId must be present and parse as UUIDs or the
     * constructor throws, while absent text fields stay null.
     */
    public FamilyMember(JSONObject json) throws JSONException{
        id = UUID.fromString(json.getString("id"));
        familyId = UUID.fromString(json.getString("familyId"));
        if (json.has("name")){
            name = json.getString("name");
        }
        if (json.has("birthday")){
            birthday = json.getString("birthday");
        }
        if (json.has("notes")){
            notes = json.getString("notes");
        }
    }

    public JSONObject toJson() throws JSONException{
        JSONObject json = new JSONObject();
        // Android's put drops a key whose value is null, which is why the JSON constructor checks
        // has before each optional field.
        json.put("name", name);
        json.put("id", id);
        json.put("familyId", familyId);
        json.put("birthday", birthday);
        json.put("notes", notes);

        return json;
    }

    public void setName(String n){
        name = n;
    }

    public UUID getId(){
        return id;
    }

    public void setBirthday(String b){
        birthday = b;
    }

    public String getName(){
        return name;
    }

    public void setNotes(String n){
        notes = n;
    }

    public String getBirthday(){
        return birthday;
    }

    public String getNotes(){
        return notes;
    }

    public UUID getFamilyId(){
        return familyId;
    }

}
