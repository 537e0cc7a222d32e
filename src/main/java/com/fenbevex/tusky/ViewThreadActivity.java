package com.fenbevex.tusky;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import social.ree.chudsky.R;
import unnamed.ThemedBaseActivity;

/**
 * The thread screen. Its starters (AdminServerUiUtils.createViewThreadIntent and the intents of
 * the admin post lists, the moderation log and the handoff screen) give the status under the "id"
 * extra and its web address under "url" (null when unknown). The screen is the toolbar over
 * fragment_container, where the thread pane (ThreadFragment, made by
 * MediaCodecFactory.newInstance from the id) goes.
 */
public final class ViewThreadActivity extends ThemedBaseActivity {
    public static final int STATE_FLAGS = 0;
    public static final int MODE = 0;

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
    }

    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
