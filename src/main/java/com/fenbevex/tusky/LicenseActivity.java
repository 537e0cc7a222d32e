package com.fenbevex.tusky;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import social.ree.chudsky.R;
import unnamed.ActivityFactory;
import unnamed.ActivityLicenseBinding;
import unnamed.ContentAdapter;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.LicenseHeader;
import unnamed.LicenseItem;
import unnamed.ThemedBaseActivity;

/**
 * The open-source licences screen, opened by the about screen's licences button (AboutClickListener's
 * default mode): a header, then the lines of res/raw/licenses (each library the app uses and its licence),
 * as ContentAdapter's licences kind (type 3) shows them.
 */
public final class LicenseActivity extends ThemedBaseActivity {
    public final Lazy binding = LazyFactory.lazy(LazyMode.NONE, new ActivityFactory(this, (byte) 13));

    public final ActivityLicenseBinding getBinding() {
        return (ActivityLicenseBinding) binding.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLicenseBinding binding = getBinding();
        setContentView(binding.root);
        setSupportActionBar((Toolbar) binding.includedToolbar.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.title_licenses);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        binding.licenses.setLayoutManager(new LinearLayoutManager(this));
        ContentAdapter adapter = new ContentAdapter(this);
        binding.licenses.setAdapter(adapter);
        adapter.submitList(readLicenses());
    }

    /** The header, then each line of res/raw/licenses: a blank line before a line gives it a gap, two or more a larger one. */
    private List<Object> readLicenses() {
        List<Object> items = new ArrayList<>();
        items.add(LicenseHeader.INSTANCE);
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.licenses), StandardCharsets.UTF_8))) {
            int blanks = 0;
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (line.trim().isEmpty()) {
                    blanks++;
                } else {
                    items.add(new LicenseItem(line, blanks > 0, blanks > 1));
                    blanks = 0;
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return items;
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
