/*
 * Edits one family's surname, cell phone and email in a dialog. newInstance stores only the family
 * id in the arguments, and onCreate uses that id to load the Family from FamilyRepository.
 * onCreateView then fills three inputs from that Family and attaches a text watcher to each. The
 * save button hands off to FamilyDetailsSaveListener, which reads the pending-value fields below,
 * and the cancel button hands off to FamilyDetailsCancelListener. The host activity must implement
 * FamilyDetailsListener, because onAttach casts it.
 */
package com.BriraRel.android.ldshometeaching;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import java.util.UUID;

public class FamilyDetailsFragment extends DialogFragment {
	/**
	 * FamilyDetailsSaveListener applies only the non-null fields here, so a value that stays null
	 * leaves the stored family unchanged.
	 */
	String lastName;
	String phone;
	String email;
	Family family;
	/**
	 * Set in onAttach and cleared in onDetach; the save listener calls it after a surname change.
	 */
	FamilyDetailsListener listener;
	
	static FamilyDetailsFragment newInstance(Family family, FamilyFragment titleFragment) {
		FamilyDetailsFragment fragment = new FamilyDetailsFragment();	
		Bundle args = new Bundle();
		// Only the id travels in the arguments. onCreate reloads the Family by this id, so a
		// recreated dialog finds the same family again.
		args.putSerializable("com.BriraRel.android.ldshometeaching.family_id", family.getId());
		fragment.setArguments(args);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_family_name, container, false);
		
		EditText lastNameEt = (EditText)v.findViewById(R.id.input_lastname);
        // A null stored value leaves its input empty instead of setting it to null text.
        if (family.getSurname() != null) {
        	lastNameEt.setText(family.getSurname());
        }
		lastNameEt.addTextChangedListener(new LastNameWatcher(this));
        
        EditText phoneEt = (EditText)v.findViewById(R.id.input_phone);
        if (family.getCellPhone() != null) {
        	phoneEt.setText(family.getCellPhone());
        }
        phoneEt.addTextChangedListener(new PhoneWatcher(this));
        
        EditText emailEt = (EditText)v.findViewById(R.id.input_email);
        if (family.getEmail() != null) {
        	emailEt.setText(family.getEmail());
        }
        emailEt.addTextChangedListener(new EmailWatcher(this));
        
      //Dismiss button
        Button dismiss = (Button) v.findViewById(R.id.input_dismiss);
        dismiss.setOnClickListener(new FamilyDetailsSaveListener(this));
        
        Button cancel = (Button) v.findViewById(R.id.input_cancel);
        cancel.setOnClickListener(new FamilyDetailsCancelListener(this));
        return v;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host activity does not implement FamilyDetailsListener.
		this.listener = (FamilyDetailsListener)activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		UUID familyId = (UUID)getArguments().getSerializable("com.BriraRel.android.ldshometeaching.family_id");
		// Runs before onCreateView, which reads family without a null check, so the lookup must
		// succeed here.
		family = FamilyRepository.getInstance(getActivity()).getFamily(familyId);
		
		// Retained so the pending field values survive configuration changes; not cancelable, so
		// Back or an outside touch won't close it and only the two buttons can.
		setRetainInstance(true);
		setCancelable(false);
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		listener = null;
	}
}
