package com.BriraRel.android.ldshometeaching;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;

class FamilyListActionModeListener implements AbsListView.MultiChoiceModeListener
{
    final FamilyListFragment fragment;

    FamilyListActionModeListener(FamilyListFragment fF){
        fragment = fF;
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position,long id, boolean checked)
    {
        // Required, but not used in this implementation
    }
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item)
    {
        switch (item.getItemId())
        {
                /*The delete family button was clicked.
                If the item is checked, it is selected, therefore added to the list of selected families for deletion*/
            case R.id.menu_item_delete:
                FamilyListAdapter adapter = (FamilyListAdapter)fragment.getListAdapter();
                FamilyRepository repo = FamilyRepository.getInstance(fragment.getActivity());

                // The loop walks from the last position down. Removing from the shared list then
                // never shifts the positions still to be checked.
                for (int i = adapter.getCount() - 1; i >= 0; i--) {
                    if (fragment.getListView().isItemChecked(i)) {
                        repo.removeFamily(adapter.getItem(i));
                    }
                }

                // The selection is ended before saving and redrawing.
                mode.finish(); //End the checked selection
                repo.saveFamilies(); // Save families to local device
                adapter.notifyDataSetChanged();
                return true;
            default:
                return false;
        }
    }
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu)
    {
        //Inflates the context menu into the action mode
        mode.getMenuInflater().inflate(R.menu.family_list_item_context, menu);
        // Returning true lets the action mode start.
        return true;
    }
    @Override
    public void onDestroyActionMode(ActionMode mode){
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // The menu needs no change after creation, so false is returned.
        return false;
    }

}
