/*
 * Clears FamilyRepository's private static instance by reflection; call it before getInstance so
 * the next call builds a new repository.
 */
package com.BriraRel.android.ldshometeaching;

import java.lang.reflect.Field;

/** Robolectric keeps statics between tests: each test starts with a new FamilyRepository. */
final class TestRepo {
    static void reset() throws Exception {
        Field instance = FamilyRepository.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
