package com.BriraRel.android.ldshometeaching;

/**
 * Must be implemented by any activity hosting FamilyDetailsFragment. It is called after a surname
 * change is stored.
 */
public interface FamilyDetailsListener {
	public void onFamilyChanged(Family family);
}
