/*
 * Connects PictureSelector's crop step to uCrop, with uCrop's default options.
 */
package com.quaratra.easyquestion.utils;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.engine.CropFileEngine;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;

/**
 * Crops a picked picture with uCrop, free aspect ratio.
 */
public class ImageFileCropEngine implements CropFileEngine {

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
        uCrop.withOptions(new UCrop.Options());
        // Started through the fragment, so the crop result returns to that fragment under
        // requestCode.
        uCrop.start(fragment.requireActivity(), fragment, requestCode);
    }
}
