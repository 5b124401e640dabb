/*
 * Shows a photo in a dialog without a title bar. newInstance packs the file path and orientation
 * into the arguments. onCreateView decodes a scaled drawable through BitmapUtils and passes it
 * through BitmapUtils.rotateDrawable when the orientation is 1 or 2. onDestroyView hands the
 * ImageView to BitmapUtils.recycleImage.
 */
package com.BriraRel.android.ldshometeaching;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Dialog fragment that displays a family photo.
 * 
 */

public class ImageFragment extends DialogFragment {
	private ImageView imageView;
	
	public static ImageFragment newInstance(String filePath, int orientation) {
		Bundle args = new Bundle();
		args.putSerializable("com.BriraRel.android.ldshometeaching.image_path", filePath);
		// putSerializable boxes the int as an Integer, and Bundle.getInt in onCreateView still
		// reads it back because the Integer is kept under the key.
		args.putSerializable("com.BriraRel.android.ldshometeaching.image_orientation", orientation);
		ImageFragment fragment = new ImageFragment();
		fragment.setArguments(args);
		fragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		// A new ImageView is built each time the view is created; the field keeps it so
		// onDestroyView can free its bitmap.
		imageView = new ImageView(getActivity());
		String filePath = (String)getArguments().getSerializable("com.BriraRel.android.ldshometeaching.image_path");
		int orientation = getArguments().getInt("com.BriraRel.android.ldshometeaching.image_orientation");
		BitmapDrawable image = BitmapUtils.decodeScaledDrawable(getActivity(), filePath);
		BitmapDrawable rotatedImage = image;
		// Any other orientation value shows the decoded drawable unchanged.
		if (orientation == 1 ||
				orientation == 2) {
			rotatedImage = BitmapUtils.rotateDrawable(imageView, image);
		}
		imageView.setImageDrawable(rotatedImage);
		return imageView;
	}
	
	@Override
    public void onDestroyView() {
        super.onDestroyView();
        BitmapUtils.recycleImage(imageView); //free the ImageView bitmap
    }
}
