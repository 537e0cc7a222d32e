package com.fenbevex.tusky.components.admin.ui;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import social.ree.chudsky.R;
import unnamed.Account;
import unnamed.AdminActivity2;
import unnamed.AdminPlaceholderBinding;
import unnamed.AdminPlaceholderBindingFactory;
import unnamed.AdminSection2;
import unnamed.BadgeFactory;
import unnamed.CoroutineLauncher;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.AccountManager;
import unnamed.LinkHelper;
import unnamed.RetrieveAction;
import unnamed.Utils;
import kotlin.Lazy;

/**
 * Placeholder screen for an admin section.
 */
public final class AdminPlaceholderActivity extends AdminActivity2 {

    public final Lazy binding =
            LazyFactory.lazy(LazyMode.NONE, new AdminPlaceholderBindingFactory(this, (byte) 1));
    public final Lazy viewModel =
            LazyFactory.lazy(LazyMode.SYNCHRONIZED, new AdminPlaceholderBindingFactory(this, (byte) 0));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate may already have finished the activity; return before setting content so
        // no view is inflated and nothing loads.
        if (isFinishing()) {
            return;
        }
        setContentView(((AdminPlaceholderBinding) binding.getValue()).root);

        AdminSection2 section = BadgeFactory.sectionOf(getIntent());
        // Without a section in the intent, the toolbar falls back to the generic admin title.
        AdminActivity2.applyToolbar(this,
                (Toolbar) ((AdminPlaceholderBinding) binding.getValue()).includedToolbar.toolbar,
                section != null ? section.titleRes : R.string.admin_title);
        ((AdminPlaceholderBinding) binding.getValue()).messageView.setup(R.drawable.elephant_friend_empty,
                R.string.admin_placeholder_message, null);

        Account account = getActiveAccount();
        // With no active account or no section there is nothing to fetch, and the placeholder
        // message stays as set above.
        if (account == null || section == null) {
            return;
        }

        // May be null when the intent has no item id. The null is passed on unchanged.
        var id = getIntent().getStringExtra("adminItemId");
        // RetrieveAction (the placeholder's form: the server's web admin page for the section and
        // item, offered as the message's button, which DispatchingLambda's kind 11 opens).
        var scope = Utils.getLifecycleScope(this);
        CoroutineLauncher.launch(scope, null, null, new RetrieveAction(
                account, section, id, this, null), 3);
    }

    /** Offers the server's web admin page at url as the message's button. */
    public final void offerWebAdmin(String url) {
        ((AdminPlaceholderBinding) binding.getValue()).messageView.setup(R.drawable.elephant_friend_empty,
                getString(R.string.admin_placeholder_message), getString(R.string.admin_open_web_admin),
                view -> LinkHelper.openLink(this, url));
    }

    /** The admin account the screen was opened for (its adminAccountId), or null where it is gone. */
    public final Account getActiveAccount() {
        return ((AccountManager) this.accountModel.getValue()).getAccountById(getAccountId());
    }

    public static final int UNUSED_CODE = 0;
}
