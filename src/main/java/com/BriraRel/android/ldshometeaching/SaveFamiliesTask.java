/*
 * Writes the repository's families to storage on a background thread. execute takes one or more
 * activities, and doInBackground uses each as the context for FamilyRepository.getInstance before
 * calling saveFamilies. Nothing is sent back to the main thread.
 */
package com.BriraRel.android.ldshometeaching;

import android.app.Activity;
import android.os.AsyncTask;

/** Asynchronously save the family list in background*/
class SaveFamiliesTask extends AsyncTask<Activity,Void,Void>{

    final FamilyMemberFragment fragment;

    SaveFamiliesTask(FamilyMemberFragment fMF){
        fragment = fMF;
    }

    @Override
    protected Void doInBackground(Activity... params){
        // This only saves. Every activity passed leads to the same singleton, so one argument is
        // enough.
        for(Activity a: params){
            //Save the families so changes are kept if the device is shut down.
            FamilyRepository.getInstance(a).saveFamilies();
        }
        return null;
    }

}
