/*
 * Static helpers for photo bitmaps: decode a file down-sampled to fit the screen, make a rotated
 * copy, and free a view's bitmap. decodeScaledDrawable reads the image bounds first and then
 * decodes once with the chosen sample size, so full-size pixels are never loaded. rotateDrawable
 * leaves its source bitmap untouched, and recycleImage detaches the drawable before recycling it.
 */
package com.BriraRel.android.ldshometeaching;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class BitmapUtils {

    /**
     * Decodes the image file, scaled down so it fits the activity's window.
     */
    static BitmapDrawable decodeScaledDrawable(Activity a, String path) {
        Point size = new Point();
        // The window size in pixels is the limit each decoded dimension must fit within.
        a.getWindowManager().getDefaultDisplay().getSize(size);

        // The first pass reads only the image's width and height, without allocating pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // Doubling keeps the sample size a power of two, the only values the decoder uses exactly.
        int inSampleSize = 1;
        // Example with a 4000x3000 image on a 1080x1920 window: at 1, 4000 exceeds 1080; at 2,
        // 2000 still does; at 4, 1000 and 750 both fit, so the sample size is 4. Integer division
        // is used.
        while (options.outWidth / inSampleSize > size.x || options.outHeight / inSampleSize > size.y) {
            inSampleSize *= 2;
        }

        options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // decodeFile returns null when the file cannot be decoded; the drawable is still built,
        // then holding no bitmap, which rotateDrawable checks for.
        return new BitmapDrawable(a.getResources(), bitmap);
    }

    /**
     * Returns a new drawable holding the image turned 90 degrees clockwise, or null when there is
     * no image or it holds no bitmap.
     */
    static BitmapDrawable rotateDrawable(ImageView view, BitmapDrawable image) {
        if (image == null || image.getBitmap() == null) {
            return null;
        }
        Bitmap bitmap = image.getBitmap();
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        // The last argument turns on filtering so the turned pixels are smoothed. Width and height
        // swap, so an 800x600 bitmap becomes 600x800.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return new BitmapDrawable(view.getResources(), rotated);
    }

    /**
     * Frees the view's bitmap. Views without a BitmapDrawable are left alone.
     */
    static void recycleImage(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (!(drawable instanceof BitmapDrawable)) {
            return;
        }
        // The drawable is removed before its bitmap is recycled, so the view never draws a
        // recycled bitmap.
        view.setImageDrawable(null);
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        if (bitmap != null) {
            // Recycling frees the pixel memory at once, and the bitmap cannot be drawn afterwards,
            // so the old drawable must not be shown again.
            bitmap.recycle();
        }
    }
}
