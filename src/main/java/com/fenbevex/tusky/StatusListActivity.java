package com.fenbevex.tusky;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.Lazy;
import social.ree.chudsky.R;
import unnamed.ActivityFactory;
import unnamed.ActivityStatuslistBinding;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.LinkSheetActivity;
import unnamed.TabFactory;
import unnamed.TimelineType2;

/**
 * One timeline on a screen of its own, in its layout activity_statuslist: the "kind" extra names its
 * TimelineType2 (the account's favourites and bookmarks, which the drawer opens, or a list, the
 * "id" extra, which the lists screen opens), "title" the toolbar's title. The timeline is the
 * timeline fragment of the kind as TabFactory makes it for the tabs.
 */
public final class StatusListActivity extends LinkSheetActivity {
    public final Lazy binding = LazyFactory.lazy(LazyMode.NONE, new ActivityFactory(this, (byte) 23));

    public static Intent newIntent(Context context, TimelineType2 kind, String id, String title) {
        return new Intent(context, StatusListActivity.class).putExtra("kind", kind.name()).putExtra("id", id).putExtra("title", title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStatuslistBinding binding = (ActivityStatuslistBinding) this.binding.getValue();
        setContentView(binding.root);
        setSupportActionBar((Toolbar) binding.includedToolbar.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getIntent().getStringExtra("title"));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        if (savedInstanceState == null) {
            TimelineType2 kind = TimelineType2.valueOf(getIntent().getStringExtra("kind"));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, TabFactory.timeline(kind, getIntent().getStringExtra("id"))).commit();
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
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
