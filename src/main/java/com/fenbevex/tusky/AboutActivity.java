package com.fenbevex.tusky;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.Lazy;
import social.ree.chudsky.R;
import unnamed.AboutClickListener;
import unnamed.ActivityAboutBinding;
import unnamed.ActivityFactory;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.LinkSheetActivity;

/**
 * The about screen, opened by the settings hub's entry without a page: the app's name and version,
 * the licence note, and buttons for the app's profile, its source code and the licences
 * (AboutClickListener's modes 0, 1 and 2).
 */
public final class AboutActivity extends LinkSheetActivity {
    public static final int STABILITY = 0;

    public final Lazy binding = LazyFactory.lazy(LazyMode.NONE, new ActivityFactory(this, (byte) 0));

    public final ActivityAboutBinding getBinding() {
        return (ActivityAboutBinding) binding.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAboutBinding binding = getBinding();
        setContentView(binding.root);
        setSupportActionBar((Toolbar) binding.includedToolbar.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.about_title_activity);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        binding.versionTextView.setText(getString(R.string.about_app_version, getString(R.string.app_name), versionName()));
        binding.aboutLicenseInfoTextView.setText(R.string.about_license_info);
        binding.aboutPoweredByTusky.setText(R.string.about_powered_by_tusky);
        binding.tuskyProfileButton.setText(R.string.about_project_profile);
        binding.aboutSourceButton.setText(R.string.about_source_code);
        binding.aboutLicensesButton.setText(R.string.title_licenses);
        binding.tuskyProfileButton.setOnClickListener(new AboutClickListener(this, (byte) 0));
        binding.aboutSourceButton.setOnClickListener(new AboutClickListener(this, (byte) 1));
        binding.aboutLicensesButton.setOnClickListener(new AboutClickListener(this, (byte) 2));
    }

    /** The installed version's name, from the package manager (the build writes no BuildConfig). */
    private String versionName() {
        try {
            String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The lookup sheet shows only while a link is looked up.
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
