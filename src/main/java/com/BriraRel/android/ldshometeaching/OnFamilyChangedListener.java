package com.BriraRel.android.ldshometeaching;

public interface OnFamilyChangedListener{
    /**
     * The host receives the whole family after a field such as visited changes.
     */
    public void onFamilyUpdated(Family family); //Interface that allows changes to the main active family
}
