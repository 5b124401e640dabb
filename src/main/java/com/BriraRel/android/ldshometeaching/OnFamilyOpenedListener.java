package com.BriraRel.android.ldshometeaching;

public interface OnFamilyOpenedListener{
    /**
     * The host activity implements this. The family list casts its activity to this type.
     */
    public void onFamilyOpened(Family family); //This is a listener to tell the activity the a family was selected
}
