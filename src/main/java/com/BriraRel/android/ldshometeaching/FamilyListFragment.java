package com.BriraRel.android.ldshometeaching;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

//Basic fragment class for the family list.
/* **TeachingSchedule**
**Subclass of Fragment**
**param families**
**Local data middleman**
************************/
public class FamilyListFragment extends android.support.v4.app.ListFragment{

    private ArrayList<Family> families;
    private OnFamilyOpenedListener listener;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Families list and list adapter for families list.
        View view = inflater.inflate(R.layout.families_list_fragment, container,false);
        ListView listView = (ListView) view.findViewById(android.R.id.list);
        // Below API 11 only a per-item floating context menu is used. From 11 on, the list allows
        // multiple modal selection, and the action mode listener handles deletion.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) { //Registers multiple selection context menu for Hc+ devices
            registerForContextMenu(listView); //Registers only single selection context menu for older androids.
        }
        else{
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
            listView.setMultiChoiceModeListener(new FamilyListActionModeListener(this));
        }
        return view;
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        // The host activity must implement OnFamilyOpenedListener, or this cast throws
        // ClassCastException.
        listener = (OnFamilyOpenedListener)activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        getActivity().setTitle(R.string.families_title);
        // The adapter wraps the repository's own list. Additions and removals made through the
        // repository appear after notifyDataSetChanged.
        families = FamilyRepository.getInstance(getActivity()).getFamilies(); // Retrieve the families from the repository
        FamilyListAdapter adapter = new FamilyListAdapter(this,families);

        setListAdapter(adapter); //Set the adapter for the families list.
        setRetainInstance(true); //keep this fragment across configuration changes
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){ //Inflates the menu filling with the new option to create a family
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_family_list, menu);
    }

    @Override
    public  void onListItemClick(ListView l, View v, int position, long id){ //Clicking on a family opens its details to edit
        Family family = ((FamilyListAdapter)getListAdapter()).getItem(position);
        listener.onFamilyOpened(family);
    } //update the activies family detail fragment with the selected family

    //Runs from the selection of list item in the menu pane. Determines what to do based off list selection titles.
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        boolean status = false;
        switch(item.getItemId()){
            case android.R.id.home:
                if (android.support.v4.app.NavUtils.getParentActivityName(getActivity()) !=null){
                    android.support.v4.app.NavUtils.navigateUpFromSameTask(getActivity());
                }
                status = true;
                break;
            case R.id.menu_item_new_family:
                //Adds a new empty family object to the family list and notifies for changes.
                Family family = new Family();
                // The new family is added but not saved. It reaches the file only when a later
                // path calls saveFamilies.
                FamilyRepository.getInstance(getActivity()).addFamily(family);
                ((FamilyListAdapter)getListAdapter()).notifyDataSetChanged();
                //Open the new family in a family fragment
                listener.onFamilyOpened(family);
                status = true;
                break;
            default:
                status = super.onOptionsItemSelected(item);
        }
        return status;
    } // Catches other items selected by the user that require no updates.

    @Override //This deletes the family from which called the context menu. (Only for devices before HC)
    public boolean onContextItemSelected(MenuItem item){
        // info.position indexes the adapter, which shares the repository's list, so it also
        // identifies the family to remove.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
        int position=info.position;
        FamilyListAdapter adapter = (FamilyListAdapter)getListAdapter();
        Family family = adapter.getItem(position);

        boolean status = false;
        switch(item.getItemId()){
            case R.id.menu_item_delete:
                FamilyRepository.getInstance(getActivity()).removeFamily(family);
                adapter.notifyDataSetChanged();
                // The deletion is saved at once so it survives a restart.
                FamilyRepository.getInstance(getActivity()).saveFamilies();
                status = true;
                break;
            default:
                status = super.onContextItemSelected(item);
        }
        return status;
    }

    @Override
    public void onDetach(){
        super.onDetach();
        // This drops the host reference taken from the activity argument above.
        listener = null;
    }

    //inflates the context menu for when the user wishes to take and action on a single family list item
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo){
        getActivity().getMenuInflater().inflate(R.menu.family_list_item_context, menu);
    }

    @Override
    public void onResume(){
        // Rows are redrawn here so edits made to the shared Family objects elsewhere show up.
        super.onResume();
        ((FamilyListAdapter)getListAdapter()).notifyDataSetChanged();
    }

    //Updates the family list
    public void refreshList(){
       FamilyListAdapter adapter = (FamilyListAdapter)getListAdapter();
        adapter.notifyDataSetChanged();
    }
}
