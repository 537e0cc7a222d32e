package com.fenbevex.tusky;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import social.ree.chudsky.R;
import unnamed.ThemedBaseActivity;

/**
 * A list of accounts. Its starters give the kind of list as an AccountListType under the "type"
 * extra, and for lists that belong to an account, group or post, that one's id under "id" (and,
 * for reactions, the emoji under "emoji"). The list goes in fragment_container under the toolbar.
 */
public final class AccountListActivity extends ThemedBaseActivity {
    public static final int $stable = 0;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statuslist);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.title_accounts);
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
