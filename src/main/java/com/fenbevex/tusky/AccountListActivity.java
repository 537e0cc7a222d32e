package com.fenbevex.tusky;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import kotlin.Lazy;
import social.ree.chudsky.R;
import unnamed.AccountBlockHandler;
import unnamed.AccountListType;
import unnamed.ActivityAccountListBinding;
import unnamed.ActivityFactory;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.ThemedBaseActivity;

/**
 * A list of accounts. Its starters give the kind of list as an AccountListType under the "type"
 * extra, and for lists that belong to an account, group or post, that one's id under "id" (and,
 * for reactions, the emoji under "emoji"). The list goes in fragment_container under the toolbar.
 */
public final class AccountListActivity extends ThemedBaseActivity {
    public static final int $stable = 0;
    public static final int DEFAULT_INDEX = 0;

    /** The toolbar over the list's container (activity_account_list, ActivityFactory's kind 1). */
    public final Lazy binding = LazyFactory.lazy(LazyMode.NONE, new ActivityFactory(this, (byte) 1));

    /** The intent that opens the list of this type for the account, group or post with this id. */
    public static Intent newIntent(Context context, AccountListType type, String id, String emoji) {
        Intent intent = new Intent(context, AccountListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("emoji", emoji);
        return intent;
    }

    /** The intent that opens the list of this type for the active account. */
    public static Intent newIntent(Context context, AccountListType type) {
        return newIntent(context, type, null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAccountListBinding binding = (ActivityAccountListBinding) this.binding.getValue();
        setContentView(binding.root);
        setSupportActionBar((Toolbar) binding.includedToolbar.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.title_accounts);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        // The pane (AccountBlockHandler) lists followers, follows, the directory, follow requests, sent follow requests and a
        // group's members; the other kinds wait on its view model.
        AccountListType type = (AccountListType) getIntent().getSerializableExtra("type");
        if (savedInstanceState == null && (type == AccountListType.FOLLOWERS || type == AccountListType.FOLLOWS
                || type == AccountListType.DIRECTORY || type == AccountListType.FOLLOW_REQUESTS
                || type == AccountListType.OUTGOING_FOLLOW_REQUESTS || type == AccountListType.GROUP_MEMBERS)) {
            AccountBlockHandler fragment = new AccountBlockHandler();
            Bundle arguments = new Bundle();
            arguments.putSerializable("type", type);
            arguments.putString("id", getIntent().getStringExtra("id"));
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
