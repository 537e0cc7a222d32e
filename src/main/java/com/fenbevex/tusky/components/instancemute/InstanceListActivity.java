package com.fenbevex.tusky.components.instancemute;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import social.ree.chudsky.R;
import unnamed.InstanceListFragment;
import unnamed.ThemedBaseActivity;

/**
 * The domains the account hides (InstanceListFragment under the toolbar), opened from the drawer.
 * ActivityFactory's kind 11 inflates activity_account_list for it, a layout no file holds: the
 * toolbar and fragment container of activity_statuslist stand for it.
 */
public final class InstanceListActivity extends ThemedBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statuslist);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.title_domain_mutes);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new InstanceListFragment()).commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
