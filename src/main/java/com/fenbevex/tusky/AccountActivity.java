package com.fenbevex.tusky;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import social.ree.chudsky.R;
import unnamed.AccountFragment;
import unnamed.LinkSheetActivity;

/**
 * The profile screen of one account, given by the "id" extra. The screen is the toolbar over
 * fragment_container, where the account pane (AccountFragment, which reads the same "id" from its
 * arguments) goes.
 */
public final class AccountActivity extends LinkSheetActivity {
    public static final int STATE_FLAGS = 0;
    public static final int CLASS_INIT = 0;

    /** The intent that opens the account with this id. */
    public static Intent getIntent(Context context, String accountId) {
        return new Intent(context, AccountActivity.class).putExtra("id", accountId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statuslist);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(null);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        if (savedInstanceState == null) {
            AccountFragment fragment = new AccountFragment();
            Bundle arguments = new Bundle();
            arguments.putString("id", getIntent().getStringExtra("id"));
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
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
