package com.fenbevex.tusky.components.chat;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import social.ree.chudsky.R;
import unnamed.Account;
import unnamed.AccountManager;
import unnamed.ThemedBaseActivity;

/**
 * One chat (layout activity_chat). AppHelpers2.createChatIntent gives the stored account under
 * "account_id", the chat under "id", the partner's "avatar_url", "display_name", "username", their
 * custom "emojis" (only when there are any) and "partner_id" (only when known). The toolbar shows
 * the partner's display name.
 */
public final class ChatActivity extends ThemedBaseActivity {
    public static final int stateKey = 0;
    public static final int DEFAULT_INDEX = 0;

    /** The stored account the chat belongs to, the one the "account_id" extra names. */
    public final Account getActiveAccount() {
        return ((AccountManager) accountModel.getValue()).getAccountById(getIntent().getLongExtra("account_id", -1L));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getIntent().getStringExtra("display_name"));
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
