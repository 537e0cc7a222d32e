package com.fenbevex.tusky;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.Lazy;
import social.ree.chudsky.R;
import unnamed.AboutClickListener;
import unnamed.ActivityAboutBinding;
import unnamed.ErrorReporter;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.LinkSheetActivity;
import unnamed.ToolbarBinding;
import unnamed.ViewLookup;

/**
 * The about screen, opened by the settings hub's entry without a page: the app's name and version,
 * the licence note, and buttons for the app's profile, its source code and the licences
 * (AboutClickListener's modes 0, 1 and 2).
 */
public final class AboutActivity extends LinkSheetActivity {
    public static final int STABILITY = 0;

    public final Lazy binding = LazyFactory.lazy(LazyMode.NONE, this::inflateBinding);

    /** ActivityFactory's kind 0, written out here (ActivityFactory waits on other screens). */
    private ActivityAboutBinding inflateBinding() {
        LayoutInflater layoutInflaterFrom = getLayoutInflater();
        View viewInflate = layoutInflaterFrom.inflate(R.layout.activity_about, null, false);
        int i4 = R.id.aboutLicenseInfoTextView;
        TextView textView = (TextView) ViewLookup.findChildView(viewInflate, R.id.aboutLicenseInfoTextView);
        if (textView != null) {
            i4 = R.id.aboutLicensesButton;
            Button button = (Button) ViewLookup.findChildView(viewInflate, R.id.aboutLicensesButton);
            if (button != null) {
                i4 = R.id.aboutPoweredByTusky;
                TextView textView2 = (TextView) ViewLookup.findChildView(viewInflate, R.id.aboutPoweredByTusky);
                if (textView2 != null) {
                    i4 = R.id.aboutSourceButton;
                    Button button2 = (Button) ViewLookup.findChildView(viewInflate, R.id.aboutSourceButton);
                    if (button2 != null) {
                        i4 = R.id.includedToolbar;
                        View viewFindChildView = ViewLookup.findChildView(viewInflate, R.id.includedToolbar);
                        if (viewFindChildView != null) {
                            ToolbarBinding toolbarBindingBind = ToolbarBinding.bind(viewFindChildView);
                            i4 = R.id.tuskyProfileButton;
                            Button button3 = (Button) ViewLookup.findChildView(viewInflate, R.id.tuskyProfileButton);
                            if (button3 != null) {
                                i4 = R.id.versionTextView;
                                TextView textView3 = (TextView) ViewLookup.findChildView(viewInflate, R.id.versionTextView);
                                if (textView3 != null) {
                                    return new ActivityAboutBinding((CoordinatorLayout) viewInflate, textView, button, textView2, button2, toolbarBindingBind, button3, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i4)));
        return null;
    }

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
