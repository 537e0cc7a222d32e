/*
 * Takes a link from the "url" extra and closes unless UrlUtils accepts it as an https URL. An
 * accepted link goes to the browser when no account is active, and to openLinkWithMode otherwise.
 * Resolved statuses and accounts come back through openStatusLink and openInCustomTab, which
 * launch the thread or account screen in a new task via launchIntent. openInBrowser and
 * launchIntent finish the activity after starting the target. The window is a dimmed, transparent
 * overlay whose root closes it on tap.
 */
package com.fenbevex.tusky.components.handoff;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenbevex.tusky.AccountActivity;
import com.fenbevex.tusky.ViewThreadActivity;

import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import unnamed.EmptyHolder;
import unnamed.UrlUtils;
import unnamed.jl3;
import unnamed.LinkSheetActivity;
import unnamed.LinkOpenMode;
import unnamed.AccountManager;

public final class HandoffActivity extends LinkSheetActivity {
    public static final int $stable = 0;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void openStatusLink(String str, String str2) {
        // A null status id leaves nothing to show, so the activity just closes.
        if (str != null) {
            Intent intent = new Intent(HandoffActivity.this, ViewThreadActivity.class)
                    .putExtra("id", str).putExtra("url", str2);
            intent.getClass();

            launchIntent(intent);
        } else {
            finish();
        }
    }

    public final void handleIntent(Intent intent) {
        Set visibilities = UrlUtils.PUBLIC_VISIBILITIES;

        String intentUri = intent.getStringExtra("url");

        // A link that fails validation closes the activity without opening anything.
        String url = UrlUtils.validateHttpsUrl(intentUri);
        if (url == null) {
            EmptyHolder.defaultHandler.getClass();
            finish();
        } else {
            // Without an active account the link goes straight to the browser; otherwise
            // openLinkWithMode handles it in OPEN_IN_BROWSER mode.
            if (((AccountManager) accountModel.getValue()).activeAccount == null) {
                openInBrowser(url);
                return;
            } else {
                openLinkWithMode(url,
                    LinkOpenMode.OPEN_IN_BROWSER, true);
            }
        }
    }

    public final void launchIntent(Intent intent) {
        // Once the activity is finishing, a later callback starts nothing more.
        if (isFinishing()) {
            return;
        }

        Intent newTaskIntent =
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // A random UUID as the data's scheme-specific part makes each launched intent's data
        // differ from every earlier one.
        String value1 =
            UUID.randomUUID().toString();

        newTaskIntent.setData(
            Uri.fromParts("chudsky-handoff", value1, null));

        // addFlags returns the same Intent, so this starts it with the new-task flag and the data
        // set above.
        startActivity(intent);

        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        ColorDrawable bgDrawable =
            new ColorDrawable(0);

        getWindow().setBackgroundDrawable(bgDrawable);
        getWindow().addFlags(2);

        // 32 / 100 gives a dim amount of 0.32.
        float dimAmount = 32.0f / 100.0f;
        getWindow().setDimAmount(dimAmount);

        setContentView(social.ree.chudsky.R.layout.activity_handoff);
        findViewById(social.ree.chudsky.R.id.handoffRoot)
            // ClickDispatcher kind 5 (finish), written out: the hub waits on its other kinds' classes.
            .setOnClickListener(v -> finish());

        // A clickable sheet consumes its own taps, so they don't reach the root, whose listener
        // finishes the activity.
        findViewById(social.ree.chudsky.R.id.item_status_bottom_sheet)
            .setClickable(true);
    }

    @Override
    public void onNewIntent(Intent intent) {
        intent.getClass();

        super.onNewIntent(intent);
        // setIntent comes first, so getIntent() returns the newest link before it is handled.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        BottomSheetBehavior behavior =
            bottomSheet;

        // bottomSheet is expected to be non-null by onPostCreate; the branch ends in throw null
        // otherwise.
        if (behavior == null) {
            jl3.L("bottomSheet");
            throw null;
        }

        behavior.setDraggable(false);

        Intent intent = getIntent();
        intent.getClass();
        // The first link is handled only here, after the sheet has been made non-draggable.
        handleIntent(intent);
    }

    @Override
    public boolean requiresAuthentication() {
        return false;
    }

    @Override
    public void openInBrowser(String url) {
        url.getClass();

        if (isFinishing()) {
            return;
        }

        Uri uri = Objects.requireNonNull(Uri.parse(url));

        Intent intent = new Intent("android.intent.action.VIEW", uri)
                .addCategory("android.intent.category.BROWSABLE").addFlags(268435456);
        intent.getClass();

        // A missing browser is caught and ignored, and the activity finishes either way.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            EmptyHolder.defaultHandler.getClass();
        }

        finish();
    }

    @Override
    public void openInCustomTab(String url) {
        url.getClass();

        // The string given as url is passed as the account screen's "id" extra.
        Intent intent = new Intent(this, AccountActivity.class)
                .putExtra("id", url);
        intent.getClass();

        launchIntent(intent);
    }
}
