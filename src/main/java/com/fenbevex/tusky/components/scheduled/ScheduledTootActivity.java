package com.fenbevex.tusky.components.scheduled;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import social.ree.chudsky.R;
import unnamed.ThemedBaseActivity;

/**
 * The scheduled-posts screen (layout activity_scheduled_toot: the list of the account's scheduled
 * statuses under the toolbar, with its progress bar, error view and stored-content banner), opened
 * by TuskyHelpers.createScheduledTootIntent. Its parts (ScheduledTootInitializer's binding and view
 * model, ScheduledTootCoroutine's collectors, ScheduledTootAction's adapter) are still out.
 */
public final class ScheduledTootActivity extends ThemedBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scheduled_toot);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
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
