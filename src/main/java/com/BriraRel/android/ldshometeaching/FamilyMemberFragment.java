/*
 * Edits one family member's first name, birthday and notes. newInstance packs the member id and
 * family id into the arguments. onCreate looks the member up inside that family in the repository,
 * and onCreateView binds three fields to it through text watchers. onPause starts a background
 * save of the families, so edits reach storage each time the screen is left.
 */
package com.BriraRel.android.ldshometeaching;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.UUID;

/* **TeachingSchedule**
**Subclass of Fragment**
FamilyMember- A hold a member of the family
***************************/
public class FamilyMemberFragment extends Fragment {
    /** Arguments */
    private static final String ARG_FAMILY_MEMBER = "com.BriraRel.android.ldshometeaching.family_member_id";
    /**
     * A second key is needed because a member is found by searching only its own family's member
     * list.
     */
    private static final String ARG_FAMILY_MEMBER_FAMILY = "com.BriraRel.android.ldshometeaching.family_member_family_id";

    FamilyMember member;

    private EditText firstNameField;
    private EditText birthdayField;
    private EditText notesField;

    public static FamilyMemberFragment newInstance(UUID memberId, UUID familyId){

        Bundle args = new Bundle();
        args.putSerializable(ARG_FAMILY_MEMBER, memberId);
        args.putSerializable(ARG_FAMILY_MEMBER_FAMILY, familyId);
        FamilyMemberFragment fragment = new FamilyMemberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        View v = inflater.inflate(R.layout.fragment_family_member,container,false);

        // The up arrow appears only on Honeycomb and later, and only when the manifest names a
        // parent activity; otherwise getParentActivityName returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            if (android.support.v4.app.NavUtils.getParentActivityName(getActivity()) != null){
                getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
            }
        }
        firstNameField = (EditText)v.findViewById(R.id.member_first_name);
        firstNameField.setBackgroundColor(Color.argb(50,46,149,250));
        // The watcher is attached before setText, so filling the field with the stored name also
        // passes through the watcher once.
        firstNameField.addTextChangedListener(new FirstNameWatcher(this));
        if (firstNameField != null){
            firstNameField.setText(member.getName());
        }
        birthdayField = (EditText)v.findViewById(R.id.member_birthday);
        birthdayField.setBackgroundColor(Color.argb(50,46,149,250));
        birthdayField.addTextChangedListener(new BirthdayWatcher(this));
        if (birthdayField != null){
            birthdayField.setText(member.getBirthday());
        }
        notesField = (EditText)v.findViewById(R.id.member_notes);
        // Notes get a stronger tint, alpha 90 against 50 for the other two fields.
        notesField.setBackgroundColor(Color.argb(90,46,149,250));
        notesField.addTextChangedListener(new NotesWatcher(this));
        if (notesField != null){
            notesField.setText(member.getNotes());
        }

        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        UUID memberId = (UUID)getArguments().getSerializable(ARG_FAMILY_MEMBER);
        UUID familyId = (UUID)getArguments().getSerializable(ARG_FAMILY_MEMBER_FAMILY);
        ArrayList<FamilyMember> familyMembers = FamilyRepository.getInstance(getActivity()).getFamily(familyId).getFamilyMembers(); //get the family member form the family list
        // The scan does not stop at a match, so with duplicate ids the last one wins, and with no
        // match member stays null.
        for( int i=0; i<familyMembers.size(); i++){
            if(familyMembers.get(i).getId().equals(memberId)){
                member = familyMembers.get(i);
            }
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds no items of its own; setHasOptionsMenu in onCreate still routes the home item to
        // onOptionsItemSelected.
        super.onCreateOptionsMenu(menu, inflater);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        boolean status = false;
        switch (item.getItemId()){
            case (android.R.id.home):
                // Finishes the whole host activity rather than popping a back stack entry.
                getActivity().finish(); // allow the family activity contact page to return the back button to parent
                status = true;
                break;
            default:
                status = super.onOptionsItemSelected(item);

        }
        return status;
    }

    @Override
    public void onPause(){
        super.onPause();
        // Runs on every pause, including rotation and leaving the screen, and hands the current
        // activity to the task.
        new SaveFamiliesTask(this).execute(getActivity()); // save the families in the background
    }
}
