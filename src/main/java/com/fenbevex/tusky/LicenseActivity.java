package com.fenbevex.tusky;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.LicenseHeader;
import unnamed.LicenseItem;
import unnamed.LicenseViewHolder;
import unnamed.ThemedBaseActivity;

/**
 * The open-source licences screen, opened by the about screen's licences button (AboutClickListener's
 * default mode): a header, then the lines of res/raw/licenses (each library the app uses and its licence).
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
        binding.licenses.setAdapter(new Rows(readLicenses()));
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

    /** ContentAdapter's licences kind (type 3), written out: that adapter waits on other screens. */
    static final class Rows extends RecyclerView.Adapter<LicenseViewHolder> {
        final List<Object> items;

        Rows(List<Object> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position) instanceof LicenseHeader ? 0 : 1;
        }

        @Override
        public LicenseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            if (viewType == 0) {
                return new LicenseViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_license_header, viewGroup, false));
            }
            TextView textView = new TextView(viewGroup.getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new LicenseViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(LicenseViewHolder holder, int position) {
            // Headers are not LicenseItem, so they keep their inflated layout untouched.
            if (!(items.get(position) instanceof LicenseItem)) {
                return;
            }
            LicenseItem licenseItem = (LicenseItem) items.get(position);
            TextView textView = (TextView) holder.itemView;
            textView.setText(licenseItem.text);
            // Sides are 18dp; the top is 0, 18 or 30dp.
            float density = textView.getResources().getDisplayMetrics().density;
            int horizontal = (int) (18.0f * density);
            int top = !licenseItem.hasGap ? 0 : !licenseItem.largeGap ? horizontal : (int) (12.0f * density) + horizontal;
            ((RecyclerView.LayoutParams) textView.getLayoutParams()).setMargins(horizontal, top, horizontal, 0);
        }
    }
}
