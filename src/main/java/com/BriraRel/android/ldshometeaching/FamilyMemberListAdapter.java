/*
 * Binds FamilyMember objects to rows inflated from list_item_fam_member, filling a name and a
 * birthday text view. ArrayAdapter wraps the list it is given rather than copying it, so changes
 * to that list show after notifyDataSetChanged.
 */
package com.BriraRel.android.ldshometeaching;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each member's name and birthday. Resource id 0 is passed because getView inflates its own
 * row layout.
 */
class FamilyMemberListAdapter extends ArrayAdapter<FamilyMember> {
	/**
	 * Supplies the activity whose layout inflater builds new rows.
	 */
	final FamilyMemberListFragment fragment;

    public FamilyMemberListAdapter(FamilyMemberListFragment fragment, ArrayList<FamilyMember> members) {
        // getActivity supplies the adapter's context, so the fragment must be attached when the
        // adapter is made.
        super(fragment.getActivity(), 0, members);
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
        // If we weren't given a view, inflate one
        if (convertView == null) {
            // A recycled convertView is reused as is. Inflating with a null parent drops the root
            // layout params from the row XML.
            convertView = fragment.getActivity().getLayoutInflater()
                                .inflate(R.layout.list_item_fam_member, null);
        }

        // Configure the view for this family member
        FamilyMember f = getItem(position);
        
        TextView nameTextView =
            (TextView)convertView.findViewById(R.id.family_member_list_item_nameTextView);
        nameTextView.setText(f.getName());
        
        TextView dateTextView =
                (TextView)convertView.findViewById(R.id.family_member_list_birthday);
        // The birthday is shown as the stored string, with no date formatting.
        dateTextView.setText(f.getBirthday());
        
        return convertView;
        
    }
	
}
