/*
 * Holds a fixed record of a version, name, position, label and list of strings that can be written
 * to a Parcel, with writing handed to eo.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.List;

public final class jg$a implements SafeParcelable {
    public static final eo a;
    private final int position;
    private final List<String> list;
    private final String name;
    private final String label;
    private final int version;

    jg$a(final int version, final String name, final List<String> list, final int position, final String label) {
        // Copying the caller's list keeps later changes to it out of this record; a null list
        // makes addAll throw.
        this.list = new ArrayList<>();
        this.version = version;
        this.name = name;
        this.list.addAll(list);
        this.position = position;
        this.label = label;
    }

    static {
        a = new eo();
    }

    public String a() {
        return this.name;
    }

    public int b() {
        return this.position;
    }

    public String c() {
        return this.label;
    }

    public List<String> d() {
        // Each call returns a new copy, so callers cannot change the stored list.
        return new ArrayList<>(this.list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int e() {
        return this.version;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        eo.a(this, parcel, n);
    }
}
