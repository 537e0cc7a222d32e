package com.fenbevex.tusky;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import social.ree.chudsky.R;
import unnamed.LinkSheetActivity;
import unnamed.MediaCodecFactory;
import unnamed.ThreadFragment;

/**
 * The thread screen. Its starters (AdminServerUiUtils.createViewThreadIntent and the intents of
 * the admin post lists, the moderation log and the handoff screen) give the status under the "id"
 * extra and its web address under "url" (null when unknown). The screen is the toolbar over
 * fragment_container, where the thread pane goes: the first commit's ThreadFragment (made by
 * MediaCodecFactory.newInstance from the id).
 */
public final class ViewThreadActivity extends LinkSheetActivity {
    public static final int STATE_FLAGS = 0;
    public static final int MODE = 0;

    /** The intent that opens the thread of the status with this id (and this web address). */
    public static Intent getIntent(Context context, String id, String url) {
        return new Intent(context, ViewThreadActivity.class).putExtra("id", id).putExtra("url", url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statuslist);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.title_view_thread);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        if (savedInstanceState == null) {
            ThreadFragment pane = MediaCodecFactory.newInstance(getIntent().getStringExtra("id"));
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, pane).commit();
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
