package com.BriraRel.android.ldshometeaching;

import android.view.View;

class ShowPhotoListener implements View.OnClickListener{
    final FamilyFragment fragment;

    ShowPhotoListener(FamilyFragment fF){
        fragment = fF;
    } //Listens for button click for photo thumbnail and opens image fragment to view more detailed image
    @Override
    public void onClick(View v) {
        PhotoRef p = fragment.family.getPhoto();
        // Without a stored photo the click does nothing. The photo's file name is resolved with
        // getFileStreamPath to an absolute path among the app's private files.
        if(p!=null) {
            android.support.v4.app.FragmentManager fm = fragment.getActivity()
                    .getSupportFragmentManager();//If there is a photo, release a new image viewer with the file path and orientation of the photo
            String path = fragment.getActivity().getFileStreamPath(p.getFileName()).getAbsolutePath();
            ImageFragment.newInstance(path, p.getOrientation()).show(fm, "image");
        }
    }
}
