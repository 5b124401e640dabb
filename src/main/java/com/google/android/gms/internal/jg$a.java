package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.List;

public final class jg$a implements SafeParcelable {
    public static final eo a;
    private final int e;
    private final List<String> d;
    private final String c;
    private final String f;
    private final int b;

    jg$a(final int version, final String name, final List<String> list, final int position, final String label) {
        this.d = new ArrayList<>();
        this.b = version;
        this.c = name;
        // Copies the caller's list, so later changes to it do not reach this object; a null list
        // throws NullPointerException.
        this.d.addAll(list);
        this.e = position;
        this.f = label;
    }

    static {
        a = new eo();
    }

    public String a() {
        return this.c;
    }

    public int b() {
        return this.e;
    }

    public String c() {
        return this.f;
    }

    public List<String> d() {
        // Returns a fresh copy on each call, so callers cannot change the stored list.
        return new ArrayList<>(this.d);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int e() {
        return this.b;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int n) {
        eo.a(this, parcel, n);
    }
}
