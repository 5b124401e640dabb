package com.BriraRel.android.ldshometeaching;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.ArrayList;

class FamilyListAdapter extends ArrayAdapter<Family>{

    final FamilyListFragment fragment;

    public FamilyListAdapter(FamilyListFragment fLF, ArrayList families){
        // Resource 0 is never used because getView inflates its own rows.
        super(fLF.getActivity(),0,families);
        fragment = fLF;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        // Recycled row views are reused, and only missing rows are inflated.
        if(convertView == null){
            convertView = fragment.getActivity().getLayoutInflater()
                    .inflate(R.layout.list_item_fam, null);
        } //if no preloaded view to use, create a new one for the list
        Family f = getItem(position);
        TextView titleTextView = (TextView)convertView.findViewById(R.id.fam_list_item_titleTextView);
        titleTextView.setText(f.getSurname()); //set up text field for family surname/title
        TextView dateTextView = (TextView)convertView.findViewById(R.id.fam_list_item_dateTextView);
        // The date and the short time both come from the single visit date and follow the default
        // locale.
        dateTextView.setText(DateFormat.getDateInstance().format(f.getVisitDate())); // set up text view for visit date
        TextView timeTextView = (TextView)convertView.findViewById(R.id.fam_list_item_timeTextView);
        timeTextView.setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(f.getVisitDate())); //set up text view for visit time
        CheckBox solvedCheckBox = (CheckBox)convertView.findViewById(R.id.fam_list_item_solvedCheckBox);
        solvedCheckBox.setChecked(f.isVisited());// set up text view for visit completion state
        // An alpha of 150 out of 255 leaves the tint partly see-through.
        solvedCheckBox.setBackgroundColor(Color.argb(150,46,149,250));
        return convertView;
    }
}
