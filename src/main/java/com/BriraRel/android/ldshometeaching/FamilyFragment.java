/*
 * Shows and edits one family, fetched from FamilyRepository by the id in the fragment's arguments:
 * address, visit date and time, visited flag, photo and a nested member list. Listeners created
 * here get this fragment and change the family object directly, while the date, time and camera
 * screens report back through onActivityResult, which stores the value and redraws the matching
 * views. Edits stay in memory until onPause asks the repository to save.
 */
package com.BriraRel.android.ldshometeaching;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import java.text.DateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * One family's screen, a page of FamilyPagerActivity. The host must implement
 * OnFamilyChangedListener, or onAttach throws ClassCastException.
 */
public class FamilyFragment extends Fragment {
    /**
     * Key for the family id in the arguments; newInstance must be used so onCreate finds it.
     */
    private static final String ARG_FAMILY_ID = "com.BriraRel.android.ldshometeaching.family_id";

    /**
     * The object the repository returned for the id. Listeners in this package read and change it
     * directly.
     */
    Family family;
    /**
     * Set while attached and null after onDetach, so anything using it must run while the fragment
     * is attached.
     */
    OnFamilyChangedListener callbacks;

    private Button dateButton;
    private Button timeButton;
    private ImageView photoView;

    public static FamilyFragment newInstance(UUID familyId) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_FAMILY_ID, familyId);
        FamilyFragment fragment = new FamilyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public Family getFamily() {
        return family;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        callbacks = (OnFamilyChangedListener)activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // null keeps the child fragments from being restored: a re-created FamilyMemberListFragment
        // would have no member list. onCreateView adds a fresh one instead.
        super.onCreate(null);
        // getArguments is null for a fragment not made by newInstance, and this line then throws.
        UUID id = (UUID)getArguments().getSerializable(ARG_FAMILY_ID);
        // The result is used without a null check, so the id must name a family the repository
        // holds.
        family = FamilyRepository.getInstance(getActivity()).getFamily(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_family, container, false);

        v.findViewById(R.id.family_detailsButton).setOnClickListener(new ShowDetailsListener(this));

        EditText address = (EditText)v.findViewById(R.id.family_address);
        // The watcher is added after the prefill, so the prefill records no change.
        address.setText(family.getAddress());
        address.addTextChangedListener(new FamilyAddressWatcher(this));

        dateButton = (Button)v.findViewById(R.id.family_dateButton);
        dateButton.setOnClickListener(new ShowDatePickerListener(this));
        timeButton = (Button)v.findViewById(R.id.family_timeButton);
        timeButton.setOnClickListener(new ShowTimePickerListener(this));
        // updateDate needs both buttons assigned, so it runs only after they are found.
        updateDate();

        CheckBox visited = (CheckBox)v.findViewById(R.id.family_visitedCheckBox);
        // Checked before the listener is set, so the prefill does not notify the host.
        visited.setChecked(family.isVisited());
        visited.setOnCheckedChangeListener(new SolvedCheckListener(this));

        v.findViewById(R.id.family_contactButton).setOnClickListener(new ContactOptionsListener(this));
        v.findViewById(R.id.family_mapButton).setOnClickListener(new OpenMapListener(this));
        v.findViewById(R.id.family_photoButton).setOnClickListener(new TakePhotoListener(this));
        photoView = (ImageView)v.findViewById(R.id.family_photoImageView);
        photoView.setOnClickListener(new ShowPhotoListener(this));
        showPhoto();

        v.findViewById(R.id.family_addMemberButton).setOnClickListener(new AddMemberListener(this));

        // A view made again for the same fragment keeps the member list it already has.
        if (getChildFragmentManager().findFragmentById(R.id.family_membersContainer) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.family_membersContainer, new FamilyMemberListFragment(family.getFamilyMembers()))
                    .commit();
        }
        return v;
    }

    /** Redraws the member list after family.getFamilyMembers() changed. */
    void refreshMembers() {
        FamilyMemberListFragment list =
                (FamilyMemberListFragment)getChildFragmentManager().findFragmentById(R.id.family_membersContainer);
        // The list is null until its adding transaction has run.
        if (list != null) {
            ((FamilyMemberListAdapter)list.getListAdapter()).notifyDataSetChanged();
        }
    }

    private void updateDate() {
        Date date = family.getVisitDate();
        // For a visit at 14:05, one button shows the default-locale date and the other a short
        // time such as 2:05 PM.
        dateButton.setText(DateFormat.getDateInstance().format(date));
        timeButton.setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(date));
    }

    private void showPhoto() {
        PhotoRef photo = family.getPhoto();
        // A family without a photo leaves the view showing whatever it showed before.
        if (photo != null) {
            // Photos live in the app's private files, named by FamilyCameraActivity.
            String path = getActivity().getFileStreamPath(photo.getFileName()).getAbsolutePath();
            // The full-size camera image is decoded down-sampled to the screen size so it fits in
            // memory.
            photoView.setImageDrawable(BitmapUtils.decodeScaledDrawable(getActivity(), path));
        }
    }

    /** Request codes: 0 date picker, 3 time picker, 1 camera. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or a failed camera write leaves the family unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Both pickers return a whole Date, so each result simply replaces visitDate and both
        // buttons are redrawn.
        if (requestCode == 0) {
            family.setVisitDate((Date)data.getSerializableExtra(DatePickerFragment.EXTRA_DATE));
            updateDate();
        } else if (requestCode == 3) {
            family.setVisitDate((Date)data.getSerializableExtra(TimePickerFragment.EXTRA_TIME));
            updateDate();
        } else if (requestCode == 1) {
            // A missing orientation extra defaults to 0; the stored file name is what showPhoto
            // later reads back.
            family.setPhoto(new PhotoRef(data.getStringExtra(FamilyCameraActivity.EXTRA_PHOTO_FILENAME),
                    data.getIntExtra(FamilyCameraActivity.EXTRA_PHOTO_ORIENTATION, 0)));
            showPhoto();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Families are saved whenever the screen is left.
        FamilyRepository.getInstance(getActivity()).saveFamilies();
    }
}
