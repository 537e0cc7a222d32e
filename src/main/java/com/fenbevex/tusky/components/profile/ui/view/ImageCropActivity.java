package com.fenbevex.tusky.components.profile.ui.view;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.canhub.cropper.CropImageView;

import kotlin.Lazy;
import social.ree.chudsky.R;
import unnamed.ActivityFactory;
import unnamed.ActivityImageCropBinding;
import unnamed.ImageCropListener;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.ThemedBaseActivity;

/**
 * The profile editor's crop of a picked avatar or header: the intent's data is the image; save crops
 * it and gives the cropped image's address as the result's data (ImageCropListener).
 */
public final class ImageCropActivity extends ThemedBaseActivity {
    public final Lazy binding = LazyFactory.lazy(LazyMode.NONE, new ActivityFactory(this, (byte) 10));
    public Uri sourceUri;

    public final ActivityImageCropBinding getBinding() {
        return (ActivityImageCropBinding) binding.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().root);
        setSupportActionBar((Toolbar) getBinding().includedToolbar.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        sourceUri = getIntent().getData();
        CropImageView cropImageView = getBinding().cropImageView;
        ImageCropListener listener = new ImageCropListener(this);
        cropImageView.setOnSetImageUriCompleteListener(listener);
        cropImageView.setOnCropImageCompleteListener(listener);
        cropImageView.setImageUriAsync(sourceUri);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_profile_toolbar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_save) {
            return super.onOptionsItemSelected(item);
        }
        // The cropper writes the image into its own cache file, given out by its file provider.
        getBinding().cropImageView.croppedImageAsync(Bitmap.CompressFormat.PNG, 100, 0, 0, CropImageView.RequestSizeOptions.NONE, null);
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
