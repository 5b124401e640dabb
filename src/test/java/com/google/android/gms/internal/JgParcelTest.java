/*
 * Writes one jg$a built with known values into a Parcel, then reads the values back in write
 * order: int, string, string list, int, string.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JgParcelTest {
    /** Written to a Parcel, the object's fields read back the same, in order. */
    @Test
    public void writesItselfToParcel() {
        Parcel parcel = Parcel.obtain();
        new jg$a(3, "name", Arrays.asList("one", "two"), 7, "label").writeToParcel(parcel, 0);
        // Reading would start where writing ended unless the position is rewound; each read must
        // match the written type in turn, since a Parcel keeps no field names.
        parcel.setDataPosition(0);
        assertEquals(3, parcel.readInt());
        assertEquals("name", parcel.readString());
        assertEquals(Arrays.asList("one", "two"), parcel.createStringArrayList());
        assertEquals(7, parcel.readInt());
        assertEquals("label", parcel.readString());
        parcel.recycle();
    }
}
