/*
 * Shows and edits the user's companion contact through a contact-pick button, an address field,
 * and call and text buttons. The companion is the repository's shared ContactInfo, fetched in
 * onCreate before onCreateView fills the views from it. Changes from the helper listeners and from
 * a picked contact land on that shared object. A picked contact with a phone number is handed back
 * to the repository, which writes the info to storage.
 */
package com.BriraRel.android.ldshometeaching;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import java.util.UUID;

public class CompanionFragment extends Fragment{

    /**
     * Bundle key that newInstance stores the companion UUID under.
     */
    private static final String ARG_COMPANION = "com.BriraRel.android.ldshometeaching.companion_id";
    private Button addButton;
    private Button textButton;
    private Button callButton;
    private EditText addressField;

    /**
     * Same object the repository returns from getInfo, so setters on it change the repository's
     * info in memory too.
     */
    ContactInfo companion;

    public static CompanionFragment newInstance(UUID companionId){

        Bundle args = new Bundle();
        args.putSerializable(ARG_COMPANION, companionId);

        CompanionFragment fragment = new CompanionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * getActionBar exists only from Honeycomb on; the annotation lets the guarded call below build
     * against an older minimum level.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        View v = inflater.inflate(R.layout.fragment_companion,container,false);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
            getActivity().getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        addButton = (Button)v.findViewById(R.id.companion_addButton);
        addButton.setOnClickListener(new AddCompanionListener(this));
        // Until a name is known, the button keeps the label from its layout.
        if(companion.getName() != null){
            addButton.setText(companion.getName());
        }
        addressField = (EditText)v.findViewById(R.id.companion_address);
        // Alpha 50 of 255 gives the field a faint blue tint.
        addressField.setBackgroundColor(Color.argb(50,46,149,250));
        if(companion.getAddress() != null){
            addressField.setText(companion.getAddress());
        }
        // The watcher is attached after the saved address is set, so loading that text does not
        // fire it.
        addressField.addTextChangedListener(new AddressWatcher(this));
        callButton = (Button)v.findViewById(R.id.companion_callButton);
        callButton.setOnClickListener(new DialClickListener(this));
        textButton = (Button)v.findViewById(R.id.companion_textButton);
        textButton.setOnClickListener(new TextClickListener(this));
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // A cancelled or failed pick leaves the companion unchanged.
        if (resultCode != Activity.RESULT_OK){
            return;
        }
        // Request code 0 marks a contact-pick result; any other code passes through with nothing
        // done.
        if(requestCode == 0){

            Uri contactUri = data.getData();
            Cursor c = getActivity().getContentResolver().query(contactUri, null,
                    null, null, null);
            // An empty cursor means the picked contact did not resolve, so it is closed before
            // returning.
            if(c.getCount() == 0){
                c.close();
                return;
            }
            //move to the first row of the picked contact
            c.moveToFirst();
            String name = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
            companion.setName(name);
            addButton.setText(name);
            String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
            // The flag comes back as text, where "1" means the contact has at least one phone
            // number.
            String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
            c.close();

            if(hasPhone.equalsIgnoreCase("1")){
                // The contact id is bound to the ? placeholder, and only the first phone row is
                // read; a contact with both a mobile and a work number keeps whichever row the
                // provider returns first.
                Cursor phones = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                phones.moveToFirst();
                String phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                companion.setNumber(phone);
                // setInfo also writes the info to storage, saving name and number together; a
                // contact with no phone changes the name in memory only.
                FamilyRepository.getInstance(getActivity()).setInfo(companion);

                phones.close();
            }

        }

    }
 @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

     // Runs before onCreateView, which reads companion without a null check.
     companion = FamilyRepository.getInstance(getActivity()).getInfo();
     setHasOptionsMenu(true);
 }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_companion, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        boolean status = false;
        switch(item.getItemId()){
            case (android.R.id.home):
                // Pops this fragment off the back stack instead of leaving the activity.
                getActivity().getSupportFragmentManager().popBackStack();//handle the up button through the fragment manager
                status = true;
                break;
            default:
                status = super.onOptionsItemSelected(item);
        }
        return status;
    }

}
