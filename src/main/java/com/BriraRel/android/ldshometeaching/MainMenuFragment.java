/*
 * Builds the main menu screen. Three buttons hand off to click listeners for the family list, the
 * message view and sending a report. The options menu opens the companion screen, a report-email
 * dialog, the legal info activity or an about dialog. onCreate loads the ContactInfo settings from
 * FamilyRepository and copies the report address into the package-visible email field, which
 * ReporterEmailOkListener updates and SendReportClickListener reads. buildReport joins every
 * family's report into one message body.
 */
package com.BriraRel.android.ldshometeaching;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Fragment showing the main menu the user will use
 * to navigate further into the application's functionality. 
 *
 */
public class MainMenuFragment extends Fragment{
	private Button familiesButton;
	private Button messageButton;
	/**
	 * Kept from onCreate only to seed the email field.
	 */
	private ContactInfo settings;
	/**
	 * Read from the settings at creation, updated by ReporterEmailOkListener, and used by
	 * SendReportClickListener when building the email.
	 */
	String email;
	
	/**
	 * Appends each family's report followed by a newline, in repository order; for two families A
	 * and B this gives "A\nB\n". With no families it returns an empty string. Each Family is given
	 * this fragment to build its part.
	 */
	String buildReport() {
		FamilyRepository repo = FamilyRepository.getInstance(getActivity());
		ArrayList<Family> families = repo.getFamilies();
		StringBuilder msg = new StringBuilder();
		for (int i = 0; i < families.size(); i++) {
			msg.append(families.get(i).buildReport(this));
			msg.append('\n');
		}
		return msg.toString();
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_main_menu, parent, false);
		
		// getActionBar exists only from API 11, so older devices skip the call; this screen is the
		// top level, so the Up affordance is turned off.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getActivity().getActionBar().setDisplayHomeAsUpEnabled(false);
		}
		
		//The Family list button
		familiesButton = (Button)v.findViewById(R.id.view_familiesButton);
		// Each button listener keeps a reference to this fragment, for the report, the email field
		// and starting activities.
		familiesButton.setOnClickListener(new ViewFamiliesClickListener(this));
		
		messageButton = (Button)v.findViewById(R.id.view_messageButton);
		messageButton.setOnClickListener(new ViewMessageClickListener(this));
		
		Button sendReportButton = (Button)v.findViewById(R.id.send_reportButton);
		sendReportButton.setOnClickListener(new SendReportClickListener(this));
		return v;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before onCreateView, so email already holds the stored address before any Send
		// Report click.
		settings = FamilyRepository.getInstance(getActivity()).getInfo();
		email = settings.getReportEmail();
		// Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
		// fragment.
		setHasOptionsMenu(true);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.main_menu, menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Starts as true, so each handled item reports the selection as consumed; only the default
		// case takes the superclass result.
		boolean retval = true;
		FragmentManager fm = getActivity().getSupportFragmentManager();
		// handle item selection
	    switch (item.getItemId()) {
	        case R.id.menu_item_view_companion:
	            FragmentTransaction ft = fm.beginTransaction();
	            //Create blank contact info if there is none yet
	            if (FamilyRepository.getInstance(getActivity()).getInfo() == null) {
	            	FamilyRepository.getInstance(getActivity()).setInfo(new ContactInfo());
		        }
	            // The companion id comes from an extra on the host activity's intent;
	            // getSerializableExtra returns null when the extra is absent.
	            UUID id = (UUID)getActivity().getIntent().getSerializableExtra("com.BriraRel.android.ldshometeaching.companion_id");
	            Fragment fragment = CompanionFragment.newInstance(id);
	            //put the companion fragment into the main container
	            ft.replace(R.id.main_fragmentContainer, fragment);
	            // Adding the transaction to the back stack lets Back return to the menu instead of
	            // leaving the activity.
	            ft.addToBackStack(null).commit();
	            break;
	        case R.id.menu_item_reporters_email:
	            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	            builder.setTitle(R.string.dialog_reporter_email);
	            
	            final EditText emailField = new EditText(getActivity());
	            // The field is prefilled from getReportEmail. ReporterEmailOkListener stores the
	            // entered text through setReportEmail.
	            emailField.setText(FamilyRepository.getInstance(getActivity()).getReportEmail());
	            builder.setView(emailField);

	            // The OK listener is given the field itself, so it reads the text when the button
	            // is clicked, not when the dialog is built.
	            builder.setPositiveButton(R.string.ok, new ReporterEmailOkListener(this, emailField));
	            builder.setNegativeButton(R.string.cancel, new DialogCancelListener(this));
	            builder.show();
	            break;
	        case R.id.menu_item_map_legal:
	        	Intent i = new Intent(getActivity(), LegalInfoActivity.class);
	        	startActivity(i);
	        	break;
	        case R.id.menu_item_about:
	        	AlertDialog.Builder about = new AlertDialog.Builder(getActivity());
	        	// The title string is shown as the dialog message, with the disclaimer below it in
	        	// a white-on-black TextView.
	        	about.setMessage(R.string.about_title);
	        	TextView disclaimer = new TextView(getActivity());
	        	disclaimer.setBackgroundColor(Color.BLACK);
	        	disclaimer.setTextColor(Color.WHITE);
	        	disclaimer.setText(R.string.disclaimer);
	        	about.setView(disclaimer);
	        	about.setPositiveButton(R.string.ok, new AboutDialogOkListener(this));
	        	about.show();
	        	break;
	        default:
	            // Unhandled items go to the superclass, and its result is returned.
	            retval = super.onOptionsItemSelected(item);
	    }
	    return retval;
	}
	
	
}
