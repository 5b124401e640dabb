/*
 * Tests the family map under Robolectric. NamedGeocoder replaces Geocoder.getFromLocationName for
 * the whole class: it records the query and returns the static found list, or throws IOException
 * when found is null. A test therefore sets found before opening MapPane. start() stores a family
 * with a surname and address and opens the pager on it. openMap builds MapPane from an intent and
 * returns the map held by its map fragment. Other tests check the offline toast and the legal
 * notices screen.
 */
package com.BriraRel.android.ldshometeaching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapTest.NamedGeocoder.class)
public class MapTest {
    @Implements(Geocoder.class)
    public static class NamedGeocoder {
        /**
         * These statics outlive a test, so each geocoding test sets found before opening the map.
         */
        static String asked;
        static List<Address> found;

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) throws IOException {
            // Records name and limit joined by a slash, as 1 Main St/1 when one result is asked
            // for.
            asked = name + "/" + max;
            // A null list makes the lookup fail with IOException; an empty list is a lookup with
            // no match.
            if (found == null) {
                throw new IOException();
            }
            return found;
        }
    }

    private static final String KEY = "com.BriraRel.android.ldshometeaching.family_";
    private final Context context = RuntimeEnvironment.getApplication();
    private FamilyPagerActivity pager;

    @Before
    public void start() throws Exception {
        TestRepo.reset();
        Family family = new Family();
        family.setSurname("Smith");
        family.setAddress("1 Main St");
        FamilyRepository.getInstance(context).addFamily(family);
        pager = Robolectric.buildActivity(FamilyPagerActivity.class, new Intent(context, FamilyPagerActivity.class)
                .putExtra(KEY + "id", family.getId())).setup().get();
    }

    /**
     * getMap reads the map from the fragment MapPane placed in R.id.map during setup.
     */
    private GoogleMap openMap(Intent intent) {
        MapPane pane = Robolectric.buildActivity(MapPane.class, intent).setup().get();
        return ((SupportMapFragment) pane.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    /** Map: online, the map button opens MapPane, which marks the geocoded address with the surname. */
    @Test
    public void mapMarksFamilyAddress() {
        pager.findViewById(R.id.family_mapButton).performClick();
        Intent started = shadowOf(pager).getNextStartedActivity();
        assertEquals(MapPane.class.getName() + " 1 Main St Smith", started.getComponent().getClassName() + " "
                + started.getStringExtra(KEY + "address") + " " + started.getStringExtra(KEY + "name"));

        // Locale.US only satisfies the Address constructor; the test reads latitude and longitude
        // alone.
        Address address = new Address(Locale.US);
        address.setLatitude(40.5);
        address.setLongitude(-111.25);
        NamedGeocoder.found = Collections.singletonList(address);
        GoogleMap map = openMap(started);
        // MapPane asks for at most one result.
        assertEquals("1 Main St/1", NamedGeocoder.asked);
        MarkerOptions marker = map.getMarkers().get(0);
        assertEquals("1 Smith 40.5 -111.25", map.getMarkers().size() + " " + marker.getTitle() + " "
                + marker.getPosition().latitude + " " + marker.getPosition().longitude);
        // The camera centres on the marker at zoom 15; a delta of 0 needs an exact match.
        assertEquals(marker.getPosition(), map.getCamera().target);
        assertEquals(15f, map.getCamera().zoom, 0f);
    }

    /** No match, a failed lookup or no address: the map opens without a marker or camera move. */
    @Test
    public void mapWithoutLocationHasNoMarker() {
        Intent intent = new Intent(context, MapPane.class).putExtra(KEY + "address", "Nowhere");
        NamedGeocoder.found = Collections.emptyList();
        // Three maps are checked: an empty result, a thrown IOException, and an intent with no
        // address extra. None may add a marker or move the camera, and an unmoved camera shows as
        // null from getCamera.
        GoogleMap empty = openMap(intent);
        NamedGeocoder.found = null;
        GoogleMap failed = openMap(intent);
        GoogleMap none = openMap(new Intent(context, MapPane.class));
        for (GoogleMap map : new GoogleMap[] {empty, failed, none}) {
            assertEquals(0, map.getMarkers().size());
            assertNull(map.getCamera());
        }
    }

    /** Offline, the map button shows a toast and starts nothing. */
    @Test
    public void mapOfflineShowsToast() {
        // A null active network takes the test offline; the map button must check it before
        // starting anything.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        pager.findViewById(R.id.family_mapButton).performClick();
        assertEquals(context.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(pager).getNextStartedActivity());
    }

    /** Legal notices: the main menu item opens LegalInfoActivity, which shows Play services' notice. */
    @Test
    public void legalNoticesShowPlayServicesText() {
        MainMenuActivity menu = Robolectric.setupActivity(MainMenuActivity.class);
        shadowOf(menu).clickMenuItem(R.id.menu_item_map_legal);
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(LegalInfoActivity.class.getName(), started.getComponent().getClassName());

        // Registering the stream before building LegalInfoActivity makes the activity's read of
        // that resource URI return these bytes.
        shadowOf(context.getContentResolver()).registerInputStream(
                Uri.parse("android.resource://com.google.android.gms/raw/oss_notice"),
                new ByteArrayInputStream("Maps licences".getBytes()));
        LegalInfoActivity legal = Robolectric.buildActivity(LegalInfoActivity.class, started).setup().get();
        ViewGroup content = legal.findViewById(android.R.id.content);
        // The content view's first child is a ScrollView, and its first child is the TextView
        // holding the notice.
        TextView text = (TextView) ((ScrollView) content.getChildAt(0)).getChildAt(0);
        assertEquals("Maps licences", text.getText().toString());
    }
}
