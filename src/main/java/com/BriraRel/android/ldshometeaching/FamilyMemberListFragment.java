/*
 * Shows the member list it was constructed with, tinted, with taps opening a member's pager screen
 * and deletion handled per row or by multi-select depending on the platform level. The adapter is
 * built in onCreate around that same list, so the list must be supplied through the one-argument
 * constructor before the fragment is created. The context-menu delete takes the family from the
 * parent FamilyFragment, removes the matching member, hands the family back to the repository and
 * redraws.
 */
package com.BriraRel.android.ldshometeaching;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists one family's members. Before Honeycomb, delete works through a per-row context menu; from
 * Honeycomb on, it works through a multi-select action mode.
 */
public class FamilyMemberListFragment extends ListFragment {
	
	/**
	 * FamilyFragment passes its family's own member list here, so removals made on either side
	 * appear in the rows after a redraw.
	 */
	private ArrayList<FamilyMember> members;
	
	/**
	 * Leaves members null; a fragment meant to show members must come from the one-argument
	 * constructor.
	 */
	public FamilyMemberListFragment() {
		
	}
	
	/**
	 * A null list becomes an empty one, so the adapter built later always has a list to wrap.
	 */
	public FamilyMemberListFragment(ArrayList<FamilyMember> members) {
		if (members != null) {
			this.members = members;
		} else {
			this.members = new ArrayList<FamilyMember>();
		}
	}
	
	/**
	 * TargetApi silences lint for the Honeycomb-only calls, which run only inside the version
	 * check below.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// ListFragment's default view holds a ListView with the id android.R.id.list, which is
		// looked up next.
		View view = super.onCreateView(inflater, container, savedInstanceState);
		ListView listView = (ListView)view.findViewById(android.R.id.list);
        // An alpha of 50 out of 255 gives the list a faint blue tint rather than a solid colour.
        listView.setBackgroundColor(Color.argb(50, 46, 149, 250));
        // Modal multi-choice and setMultiChoiceModeListener exist only from Honeycomb on, hence
        // the version check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
        	// older versions fall back to a context menu
        	registerForContextMenu(listView);
        } else {
            // Modal multi-choice lets a long press start an action mode in which several members
            // can be checked and deleted at once.
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
            listView.setMultiChoiceModeListener(new FamilyMemberListActionModeCallback(this));
        }
        return view;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The adapter wraps members, so rows reflect that list when notifyDataSetChanged is
		// called.
		FamilyMemberListAdapter adapter = new FamilyMemberListAdapter(this, members);
        // onCreate runs before onCreateView, so the adapter is in place before the list view is
        // built.
        setListAdapter(adapter);
       
	}

	@Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // get the family member from the adapter
        FamilyMemberListAdapter adapter = (FamilyMemberListAdapter)getListAdapter();
        // position indexes the adapter's list, which is the members list held by this fragment.
        FamilyMember member = adapter.getItem(position);
        
        //Start FamilyMemberPagerActivity
        Intent i = new Intent(getActivity(), FamilyMemberPagerActivity.class);
        // Both ids are sent. The receiving activity must read these exact key strings.
        i.putExtra("com.BriraRel.android.ldshometeaching.family_member_id", member.getId());
        i.putExtra("com.BriraRel.android.ldshometeaching.family_member_family_id", member.getFamilyId());
        // No result is requested, so edits made on the member screen show here only through the
        // redraw in onResume.
        startActivity(i);
        
    }
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean retval = true;
		// Context menus on a list carry AdapterContextMenuInfo, which gives the long-pressed row's
		// position.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		int position = info.position;
		FamilyMemberListAdapter adapter = (FamilyMemberListAdapter) getListAdapter();
		// The member is looked up before the switch, so this happens for every menu item, not only
		// delete.
		FamilyMember member = adapter.getItem(position);
		switch (item.getItemId()) {
		case R.id.menu_item_delete:
			// The fragment returned here must be a FamilyFragment, or the cast throws
			// ClassCastException.
			FamilyFragment fragment = (FamilyFragment)getParentFragment();
			Family family = fragment.getFamily();
			ArrayList<FamilyMember> members = family.getFamilyMembers();
			for (int i = 0; i < members.size(); i++) {
				// Members are matched by id, not by reference. The loop stops at the first match,
				// so at most one member is removed.
				if (members.get(i).getId().equals(member.getId())) {
					members.remove(i);
					// Sets the same list back, so the family's list reference does not change.
					family.setFamilyMembers(members);
					break;
				}
			}
			// The family is written back to the repository even when no member matched.
			FamilyRepository.getInstance(getActivity()).replaceFamily(family.getId(), family);
			// The removal shows because the adapter wraps the same member list that FamilyFragment
			// passed in.
			adapter.notifyDataSetChanged();
			break;
		default:
			// Other items go to the default handling, which returns false when nothing handled
			// them.
			retval = super.onContextItemSelected(item);
			break;
		}
		return retval;
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
		// The context menu is registered only before Honeycomb, so this menu appears only on those
		// versions.
		getActivity().getMenuInflater().inflate(R.menu.family_list_item_context, menu);
	}
	
	@Override
	public void onResume() {
		// Redraws the rows each time this runs, so edits made on other screens show up.
		super.onResume();
		((FamilyMemberListAdapter)getListAdapter()).notifyDataSetChanged();
	}

}
