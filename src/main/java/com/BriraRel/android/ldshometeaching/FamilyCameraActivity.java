/*
 * Runs a camera preview with a shutter button, writes the captured JPEG to a new file in the app's
 * private storage, and finishes with the file name and screen orientation as its result. The
 * camera is opened in onResume and released in onPause, while the surface callbacks track whether
 * the preview surface exists; startPreview is called from both sides and acts only once both are
 * ready. If the write fails the result is RESULT_CANCELED and the partial file is deleted.
 */
package com.BriraRel.android.ldshometeaching;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * Takes one photo, stores the JPEG in the app's private files and returns its file name and the
 * screen orientation at the shot.
 */
public class FamilyCameraActivity extends Activity
        implements SurfaceHolder.Callback, Camera.PictureCallback, View.OnClickListener {
    /**
     * Extra keys of the result intent; the caller reads them with these same constants, as
     * FamilyFragment does for request 1.
     */
    public static final String EXTRA_PHOTO_FILENAME = "com.BriraRel.android.ldshometeaching.photo_filename";
    public static final String EXTRA_PHOTO_ORIENTATION = "com.BriraRel.android.ldshometeaching.photo_orientation";

    /**
     * Null while paused, and also when Camera.open finds no back-facing camera; onClick and
     * startPreview check for that.
     */
    private Camera camera;
    private SurfaceHolder holder;
    private boolean surfaceReady;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        holder = ((SurfaceView)findViewById(R.id.camera_surfaceView)).getHolder();
        holder.addCallback(this);
        findViewById(R.id.camera_takePictureButton).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera = Camera.open();
        startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause frees the camera for other apps; onResume opens it again.
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    // The preview needs both the camera (onResume) and the surface (surfaceCreated), which come
    // in either order.
    private void startPreview() {
        if (camera != null && surfaceReady) {
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (IOException e) {
                // No preview; a picture can still be taken.
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder h) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {}

    @Override
    public void surfaceDestroyed(SurfaceHolder h) {
        // The flag stops a later onResume from binding the preview to a surface that no longer
        // exists.
        surfaceReady = false;
    }

    /** The take-picture button. */
    @Override
    public void onClick(View v) {
        if (camera != null) {
            // A second press during a capture would make takePicture throw.
            v.setEnabled(false);
            // Only the JPEG callback is passed; shutter and raw callbacks are null. The button is
            // not re-enabled because the activity finishes once the picture arrives.
            camera.takePicture(null, null, this);
        }
    }

    /** Receives the JPEG. */
    @Override
    public void onPictureTaken(byte[] data, Camera cam) {
        // A random UUID gives each shot its own file name, so a new photo does not overwrite an
        // earlier one.
        String fileName = UUID.randomUUID() + ".jpg";
        // MODE_PRIVATE writes into the app's files directory, where FamilyFragment finds it
        // through getFileStreamPath; try-with-resources closes the stream on both paths.
        try (FileOutputStream out = openFileOutput(fileName, MODE_PRIVATE)) {
            out.write(data);
            // The orientation is the Configuration value at the moment the JPEG arrives, for
            // example portrait or landscape.
            setResult(RESULT_OK, new Intent()
                    .putExtra(EXTRA_PHOTO_FILENAME, fileName)
                    .putExtra(EXTRA_PHOTO_ORIENTATION, getResources().getConfiguration().orientation));
        } catch (IOException e) {
            // A half-written file is dropped.
            deleteFile(fileName);
            setResult(RESULT_CANCELED);
        }
        // finish runs on success and failure alike, returning to the caller with whichever result
        // was set.
        finish();
    }
}
