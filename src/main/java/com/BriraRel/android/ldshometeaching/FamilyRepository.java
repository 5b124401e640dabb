package com.BriraRel.android.ldshometeaching;

import android.content.Context;

import java.util.ArrayList;
import java.util.UUID;

/**
 * This is one process-wide instance holding families and settings in memory. Nothing reaches the
 * files until saveFamilies or saveInfo is called.
 */
public class FamilyRepository{

    private Context context;
    private ArrayList<Family> families;
    private ContactInfo info;
    private JsonFileStore storage;
    private String reportEmail;
    private static FamilyRepository instance;

    private FamilyRepository(Context account){
        context = account;
        storage = new JsonFileStore(context,"Families.json","Info.json"); //load families and user info from files at start
        try{
            // Any load failure, including a missing file, starts with an empty list.
            families = storage.loadFamilies(); //If the families file exists load, else, create a new array
        }catch(Exception c){
            // An unreadable file is moved aside, so the next save does not overwrite its families.
            context.getFileStreamPath("Families.json").renameTo(context.getFileStreamPath("Families.json.bak"));
            families = new ArrayList<Family>();
        }
        try{
            info = storage.loadSettings(); //If the info file exists load, else, create a new instance of the info
            // reportEmail mirrors info's report email. It stays null if the settings fail to load.
            reportEmail = info.getReportEmail();
        }catch (Exception e){
            context.getFileStreamPath("Info.json").renameTo(context.getFileStreamPath("Info.json.bak"));
            info = new ContactInfo();
        }
    }

    public static FamilyRepository getInstance(Context c){ //create a new instance if one does not already exist
        if(instance == null){
            // The application context is kept so the singleton does not hold a shorter-lived
            // context.
            instance = new FamilyRepository(c.getApplicationContext());
        }
        return instance;
    }

    public Family getFamily(UUID id){
        for(Family f: families){ //loops through all families in the repository and tests their id. If matched, return family
            if(f.getId().equals(id)){
                return f;
            }
        }
        return null; //if no matchs return null
    }
    public ArrayList<Family> getFamilies(){
        return families;
    } //returns array of all families
    public void setInfo(ContactInfo info){
        this.info = info;
        // Settings are written immediately, unlike family changes.
        saveInfo();
    }
    public void addFamily(Family family){
        // This is not saved here. Callers must call saveFamilies.
        families.add(family);
    }//adds a new family to the array
    public void setReportEmail(String email){
        reportEmail = email;
        info.setReportEmail(reportEmail);
        saveInfo();
    }
    public void replaceFamily(UUID familyId,Family family){
        for(int i=0; i < families.size(); i++){
            if(families.get(i).getId().equals(familyId)){
                families.set(i,family);
            }
        }
    }
    public void removeFamily(Family f){
        families.remove(f);
    }//remove the family from the array
    public boolean saveFamilies(){
        // Exceptions are caught, and false tells the caller that the write did not happen.
        boolean saveSuccess = false;
        try{
            storage.saveFamilies(families);
            saveSuccess = true;
        }catch (Exception e){
        }
        return saveSuccess;
    }
    public boolean saveInfo(){
        boolean saveSuccess = false;
        try{
            storage.saveSettings(info);
            saveSuccess = true;
        }catch(Exception e){
        }
        return saveSuccess;
    }

    public ContactInfo getInfo(){
        return info;
    }
    public String getReportEmail(){
        return reportEmail;
    }
}
