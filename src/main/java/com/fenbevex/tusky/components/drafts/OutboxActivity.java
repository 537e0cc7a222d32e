/*
 * Shows the outbox of one account on a screen built in code rather than inflated from a layout.
 * onCreate picks the account named by the intent's outbox_account_id extra, or the active account
 * when that extra is absent, and closes at once if there is no account. It stacks a toolbar, a
 * hidden empty-state text and a recycler view that fills the remaining height. It sets the title
 * and the account's handle as subtitle, then hands the account, adapter and empty text to a
 * coroutine in the lifecycle scope.
 */
package com.fenbevex.tusky.components.drafts;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import social.ree.chudsky.R;
import unnamed.Account;
import unnamed.AccountManager;
import androidx.appcompat.app.ActionBar;
import unnamed.CoroutineLauncher;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.OutboxAdapter;
import unnamed.OutboxProvider;
import unnamed.ThemedBaseActivity;
import unnamed.TootActionCoroutine;
import unnamed.Utils;
import kotlin.Lazy;

public final class OutboxActivity extends ThemedBaseActivity {
    public static final int DEFAULT_OPTIONS;
    public final Lazy accountManagerLazy;
    public final Lazy outboxLazy;

    static {
        DEFAULT_OPTIONS = 0;
    }

    public OutboxActivity() {
        LazyMode lazyMode = LazyMode.SYNCHRONIZED;
        this.accountManagerLazy = LazyFactory.lazy(lazyMode, new OutboxProvider(this, (byte) 0));
        this.outboxLazy = LazyFactory.lazy(lazyMode, new OutboxProvider(this, (byte) 1));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the extra is present, the lookup result is used even if it is null, and the
        // activity then closes; it does not fall back to the active account.
        Account selectedAccount = getIntent().hasExtra("outbox_account_id")
            ? ((AccountManager) accountModel.getValue()).getAccountById(getIntent().getLongExtra("outbox_account_id", -1L))
            : ((AccountManager) accountModel.getValue()).activeAccount;
        if (selectedAccount == null) {
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        root.addView(toolbar);
        // 16dp in pixels
        int pad = (int)(16.0F * getResources().getDisplayMetrics().density);
        TextView emptyView = new TextView(this);
        emptyView.setText(R.string.outbox_empty);
        emptyView.setPadding(pad, pad, pad, pad);
        // Starts hidden; the coroutine below receives this view along with the adapter.
        emptyView.setVisibility(View.GONE);
        root.addView(emptyView);
        OutboxAdapter adapter = new OutboxAdapter(this, root);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setPadding(pad, pad, pad, pad);
        // With clipping to padding turned off, rows draw into the padded edge while scrolling
        // instead of being cut off there.
        recyclerView.setClipToPadding(false);
        // A height of 0 with weight 1 makes the list take all vertical space left below the
        // toolbar and the empty text.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            0,
            1.0f
        );
        root.addView(recyclerView, params);
        setContentView(root);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar titleActionBar = getSupportActionBar();
        if (titleActionBar != null) {
            titleActionBar.setTitle(R.string.title_outbox);
        }
        ActionBar subtitleActionBar = getSupportActionBar();
        if (subtitleActionBar != null) {
            // The subtitle shows the chosen account as username@domain.
            subtitleActionBar.setSubtitle(selectedAccount.username + "@" + selectedAccount.domain);
        }
        CoroutineLauncher.launch(Utils.getLifecycleScope(this), null, null, new TootActionCoroutine(this, selectedAccount, adapter, emptyView, null, (byte) 0), 3);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        item.getClass();
        // 16908332 is android.R.id.home; the up arrow just finishes this activity.
        if (item.getItemId() == 16908332) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
