package com.BriraRel.android.ldshometeaching;

public interface OnFamilyChangedListener{
    /**
     * The host receives the whole family after a field such as visited changes.
     */
    public void onFamilyChanged2(Family family); //Interface that allows changes to the main active family
}
