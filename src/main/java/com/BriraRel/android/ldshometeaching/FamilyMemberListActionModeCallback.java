/*
 * Drives the contextual action bar for checked rows of a member list: it inflates the delete menu
 * and, on delete, removes each checked member from its family, saves once and redraws. The
 * fragment reference supplies the adapter, the list view that knows which rows are checked, and
 * the activity used to reach the repository. Item check changes and teardown need no work here.
 */
package com.BriraRel.android.ldshometeaching;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AbsListView;

import java.util.ArrayList;

/**
 * Handles the multi-select action mode started by FamilyMemberListFragment. Only the delete item is
 * acted on.
 */
class FamilyMemberListActionModeCallback implements AbsListView.MultiChoiceModeListener {

    final FamilyMemberListFragment fragment;

    FamilyMemberListActionModeCallback(FamilyMemberListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
    }
    
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        boolean retval = true;
        switch (item.getItemId()) {
            case R.id.menu_item_delete:
                FamilyMemberListAdapter adapter = (FamilyMemberListAdapter)fragment.getListAdapter();
                // The repository is reached through the fragment's activity, so the fragment must
                // still be attached.
                FamilyRepository repo = FamilyRepository.getInstance(fragment.getActivity());
                // Walking from the last position down keeps the lower positions valid if removals
                // shorten the adapter's list.
                for (int i = adapter.getCount() - 1; i >= 0; i--) {
                    if (fragment.getListView().isItemChecked(i)) {
                        // Each member carries its family id, so its family is looked up per member
                        // rather than assumed.
                        Family family = repo.getFamily(adapter.getItem(i).getFamilyId());
                        ArrayList<FamilyMember> famMembers = family.getFamilyMembers();
                        // Removal here relies on FamilyMember equality, unlike the id match used
                        // by the context-menu path.
                        famMembers.remove(adapter.getItem(i));
                        repo.replaceFamily(family.getId(), family);
                    }
                }
                // The action mode ends before the families are saved and the rows redrawn.
                mode.finish();
                // saveFamilies runs once for the whole batch, not once per removed member.
                repo.saveFamilies();
                adapter.notifyDataSetChanged();
                break;
            default:
                // Returning false reports the item as unhandled.
                retval = false;
                break;
        }
        return retval;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = mode.getMenuInflater();
        // The same menu resource as the pre-Honeycomb context menu, so R.id.menu_item_delete is
        // handled the same way in both paths.
        inflater.inflate(R.menu.family_list_item_context, menu);
        // Returning true lets the action mode start; false would cancel it.
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// False means the menu was not changed.
		return false;
	}
}
