/*
 * Drives a family's photo through the app under Robolectric. The pager's photo button starts
 * FamilyCameraActivity for a result, and the camera returns a file name and an orientation.
 * Handing that result back to the pager stores a PhotoRef on the family. start() clears the
 * repository singleton, stores one empty family and opens the pager on it, so each test sees only
 * that family. Clicking the thumbnail opens an ImageFragment whose bitmap is turned for some
 * orientation values and is recycled once dismissed.
 */
package com.BriraRel.android.ldshometeaching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FamilyPhotoTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private Family family;
    private ActivityController<FamilyPagerActivity> pager;

    @Before
    public void start() throws Exception {
        // The reset has to come before getInstance, or the repository left by an earlier test
        // would still be returned with its families.
        TestRepo.reset();
        family = new Family();
        FamilyRepository.getInstance(context).addFamily(family);
        Intent i = new Intent(context, FamilyPagerActivity.class)
                .putExtra("com.BriraRel.android.ldshometeaching.family_id", family.getId());
        pager = Robolectric.buildActivity(FamilyPagerActivity.class, i).setup();
    }

    /** Take: the photo button opens the camera; its shot lands in the family and is saved. */
    @Test
    public void takenPhotoIsKeptInTheFamily() throws Exception {
        pager.get().findViewById(R.id.family_photoButton).performClick();
        ShadowActivity.IntentForResult started = shadowOf(pager.get()).getNextStartedActivityForResult();
        assertEquals(FamilyCameraActivity.class.getName(), started.intent.getComponent().getClassName());
        // The mask keeps the low 16 bits: a support FragmentActivity puts a fragment's index above
        // them when a fragment starts the activity, so 0x10001 still reads as 1.
        assertEquals(1, started.requestCode & 0xffff);

        FamilyCameraActivity camera = Robolectric.buildActivity(FamilyCameraActivity.class, started.intent).setup().get();
        camera.findViewById(R.id.camera_takePictureButton).performClick();
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Intent result = shadowOf(camera).getResultIntent();
        String name = result.getStringExtra(FamilyCameraActivity.EXTRA_PHOTO_FILENAME);
        int orientation = result.getIntExtra(FamilyCameraActivity.EXTRA_PHOTO_ORIENTATION, -1);
        // The file must already be in the app's private files when the result is sent, which is
        // the same folder openFileOutput writes to.
        assertTrue(context.getFileStreamPath(name).exists());
        assertEquals(context.getResources().getConfiguration().orientation, orientation);

        shadowOf(pager.get()).receiveResult(started.intent, Activity.RESULT_OK, result);
        // Pausing first and then resetting makes the final lookup come from a fresh repository, so
        // it checks what reached storage rather than the Family object in memory.
        pager.pause();
        TestRepo.reset();
        PhotoRef saved = FamilyRepository.getInstance(context).getFamily(family.getId()).getPhoto();
        assertEquals(name + " " + orientation, saved.getFileName() + " " + saved.getOrientation());
    }

    /** Leaving the camera without a shot keeps the family without a photo. */
    @Test
    public void cancelledCameraLeavesNoPhoto() {
        pager.get().findViewById(R.id.family_photoButton).performClick();
        Intent started = shadowOf(pager.get()).getNextStartedActivityForResult().intent;
        // A cancelled result carries no data intent, so the pager must handle null data without
        // storing anything.
        shadowOf(pager.get()).receiveResult(started, Activity.RESULT_CANCELED, null);
        assertNull(family.getPhoto());
    }

    /** Show: the thumbnail opens the photo, turned for orientations 1 and 2; dismissing frees it. */
    @Test
    public void thumbnailShowsPhoto() throws Exception {
        // A 40x20 JPEG named p.jpg, which every PhotoRef below points at, so width and height show
        // whether the displayed bitmap was turned.
        try (OutputStream out = context.openFileOutput("p.jpg", Context.MODE_PRIVATE)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        StringBuilder shown = new StringBuilder();
        for (int orientation = 0; orientation <= 3; orientation++) {
            family.setPhoto(new PhotoRef("p.jpg", orientation));
            pager.get().findViewById(R.id.family_photoImageView).performClick();
            // Idling the main looper commits the fragment transaction; without it
            // findFragmentByTag would return null.
            ShadowLooper.idleMainLooper();
            ImageFragment image = (ImageFragment) pager.get().getSupportFragmentManager().findFragmentByTag("image");
            Bitmap bitmap = ((BitmapDrawable) ((ImageView) image.getView()).getDrawable()).getBitmap();
            shown.append(orientation).append(':').append(bitmap.getWidth()).append('x').append(bitmap.getHeight());
            image.dismiss();
            ShadowLooper.idleMainLooper();
            shown.append(bitmap.isRecycled() ? " recycled; " : " kept; ");
        }
        family.setPhoto(null);
        pager.get().findViewById(R.id.family_photoImageView).performClick();
        ShadowLooper.idleMainLooper();
        shown.append("none:").append(pager.get().getSupportFragmentManager().findFragmentByTag("image"));
        // Traced: orientations 1 and 2 swap 40x20 to 20x40, 0 and 3 keep it, every bitmap is
        // recycled after dismissal, and with no photo no fragment is found.
        assertEquals("0:40x20 recycled; 1:20x40 recycled; 2:20x40 recycled; 3:40x20 recycled; none:null",
                shown.toString());
    }
}
