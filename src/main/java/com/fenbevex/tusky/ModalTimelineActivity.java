/*
 * Shows one timeline as a screen over the one that opened it. newIntent packs the timeline kind's
 * enum name, an optional id and a title as extras. onCreate reads them back: it sets the toolbar
 * title and up arrow, and on first creation places the fragment TabFactory makes for that kind and
 * id in contentFrame. onPostCreate hides the sheet held in the bottomSheet field.
 */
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
import unnamed.ActivityModalTimelineBinding;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.LinkSheetActivity;
import unnamed.TabFactory;
import unnamed.TimelineType2;

/**
 * One timeline over the screen that opened it, in its layout activity_modal_timeline: the "kind" extra
 * names its TimelineType2, "id" its argument (a tag, a list), "title" the toolbar's title; up closes it.
 */
public final class ModalTimelineActivity extends LinkSheetActivity {
    public final Lazy binding = LazyFactory.lazy(LazyMode.NONE, new ActivityFactory(this, (byte) 15));

    /**
     * The kind travels as its enum name so that valueOf in onCreate gets the same constant back; a
     * missing "kind" extra makes valueOf throw.
     */
    public static Intent newIntent(Context context, TimelineType2 kind, String id, String title) {
        return new Intent(context, ModalTimelineActivity.class).putExtra("kind", kind.name()).putExtra("id", id).putExtra("title", title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityModalTimelineBinding binding = (ActivityModalTimelineBinding) this.binding.getValue();
        setContentView(binding.root);
        setSupportActionBar((Toolbar) binding.includedToolbar.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getIntent().getStringExtra("title"));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // After a recreation the fragment manager restores the fragment already in contentFrame,
        // so replacing it again would lose its state.
        if (savedInstanceState == null) {
            TimelineType2 kind = TimelineType2.valueOf(getIntent().getStringExtra("kind"));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.contentFrame, TabFactory.timeline(kind, getIntent().getStringExtra("id"))).commit();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up finishes this screen, which returns to the screen that started it.
        finish();
        return true;
    }
}
