// A stand-in in stubs/ for the Play services internal class eo, which no package serves; not the real one.
package com.google.android.gms.internal;

import android.os.Parcel;

public class eo {
    public eo() {
    }

    // Writes jg$a's fields in order: version, name, list, position, label. flags is unused.
    public static void a(jg$a object, Parcel parcel, int flags) {
        parcel.writeInt(object.e());
        parcel.writeString(object.a());
        parcel.writeStringList(object.d());
        parcel.writeInt(object.b());
        parcel.writeString(object.c());
    }
}
