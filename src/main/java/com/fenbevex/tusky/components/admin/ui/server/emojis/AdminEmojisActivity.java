/*
 * Lists the server's custom emojis in two three-column grids, local and remote, each an
 * AdminListLayout with its own adapter. The constructor builds both adapters and a launcher that
 * starts the editor and reloads when it returns RESULT_OK. onCreate sets the toolbar and FAB, ties
 * the view model to the message view, runs the emoji section and passes the remaining setup to
 * EmojiScreenSetupKt.launchSetup. The public helpers validate an emoji form and gate its button,
 * style a clickable hint row, build and attach a grid list, set the empty messages from the
 * current search queries, and reflect a pending operation on the selected emoji's sheet.
 */
package com.fenbevex.tusky.components.admin.ui.server.emojis;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

import java.util.Iterator;
import java.util.Set;

import unnamed.AdminActivity2;
import unnamed.ItemFlag;
import unnamed.AdminListAdapter;
import unnamed.AdminSection2;
import unnamed.AppUtils;
import unnamed.BooleanAction;
import unnamed.CoroutineLauncher;
import unnamed.ClickActionListener2;
import unnamed.DrawerUtils;
import unnamed.Emoji;
import unnamed.EmojiScreenSetupKt;
import unnamed.EmojiItemCallback;
import unnamed.EmptySets;
import com.mikepenz.iconics.typeface.IIcon;
import com.mikepenz.iconics.IconicsDrawable;
import unnamed.LayoutBinding;
import unnamed.LayoutChangeListener3;
import unnamed.LazyFactory;
import unnamed.LazyMode;
import unnamed.MediaViewModel2;
import kotlin.text.Regex;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.ScopedViewModel;
import unnamed.StringUtils2;
import unnamed.CoreUtils;
import unnamed.CompatUtils2;
import unnamed.Utils;
import unnamed.Provider2;
import unnamed.EmojisInitializer;
import unnamed.AdminEmojiSheetBinding;
import unnamed.AdminEmojisBinding;
import com.mikepenz.iconics.utils.IconicsConvertersKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Lazy;

public final class AdminEmojisActivity extends ScopedViewModel {
    /**
     * Matches one or more ASCII letters, digits, underscores or hyphens: "blob_cat-2" matches,
     * while "blob cat" and the empty string do not.
     */
    public static final Regex SHORTCODE_PATTERN = new Regex("^[A-Za-z0-9_-]+$");

    /** The screen's companion, which its actions (AdminEmojiAction) name before they act. */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }
    /**
     * Assigned outside onCreate; updateEmptyStates needs localList to be set.
     */
    public AdminListLayout localList;
    public AdminListLayout remoteList;
    /**
     * Its dismiss listener is cleared in onDestroy.
     */
    public Dialog pendingDialog;
    /**
     * While null, updateSelectionState does nothing.
     */
    public AdminEmojiSheetBinding selectionBinding;
    /** The last message, held here: one that waits for an earlier one to go is only weakly held by SnackbarManager. */
    public com.google.android.material.snackbar.Snackbar shownMessage;
    private final Lazy binding = LazyFactory.lazy(LazyMode.NONE, new EmojisInitializer(this, (byte) 0));
    private final Lazy viewModel = LazyFactory.lazy(LazyMode.NONE, new EmojisInitializer(this, (byte) 1));
    public final AdminListAdapter localAdapter;
    public final AdminListAdapter remoteAdapter;
    /**
     * Starts empty, so CATEGORY_REQUIRED is off until features are assigned.
     */
    public Set features = EmptySets.INSTANCE;
    public final ActivityResultLauncher filePicker;

    public AdminEmojisActivity() {
        // The two adapters differ only in the byte given to their item callback.
        this.localAdapter = new AdminListAdapter(new EmojiItemCallback(this, (byte) 2));
        this.remoteAdapter = new AdminListAdapter(new EmojiItemCallback(this, (byte) 3));
        // EmojiFileContract's kind 1 (start the editor for its result) and ResultCallback's kind 10
        // (an emoji added or changed: load the local list and the categories again), written out.
        this.filePicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Only RESULT_OK triggers the reload; a cancelled editor leaves both lists as they
            // are.
            if (result.getResultCode() == RESULT_OK) {
                // This is the same call a list's refresh makes, here with false.
                new BooleanAction((byte) 0, this, false).get();
            }
        });
    }

    /**
     * The shortcode is trimmed and has ':' removed at its ends, so " :blob_cat: " becomes
     * "blob_cat" and matches. The error appears only for non-empty text that fails the pattern, so
     * an empty field shows no error but still leaves the button disabled.
     */
    public static final void validateForm(LayoutBinding rw, AdminEmojisActivity adminEmojisActivity, Button button) {
        String shortcode = StringUtils2.trimChar(StringUtils2.trim(String.valueOf(((TextInputEditText) rw.firstChild).getText())).toString(), ':');
        boolean match = SHORTCODE_PATTERN.matches(shortcode);
        ((TextInputLayout) rw.secondChild).setError(shortcode.length() != 0 && !match ? adminEmojisActivity.getString(social.ree.chudsky.R.string.admin_server_emoji_shortcode_invalid) : null);
        // A blank category is only a problem when the server requires one.
        boolean categoryValid = !(StringUtils2.isBlank(((MaterialAutoCompleteTextView) rw.thirdChild).getText().toString()) && adminEmojisActivity.features.contains(ItemFlag.CATEGORY_REQUIRED));
        // The button is enabled only when the shortcode matches and the category rule holds.
        button.setEnabled(match && categoryValid);
    }

    /**
     * z sets whether the row is visible. z2 makes the icon and text the bad-status colour; when z2
     * is false, only the icon is tinted secondary, and the text keeps its current colour.
     */
    public final void setupHint(TextView textView, IIcon iconResource, boolean z, boolean z2, Provider2 supplier2) {
        textView.setVisibility(z ? 0 : 8);
        int color;
        if (z2) {
            color = getColor(social.ree.chudsky.R.color.admin_status_bad);
        } else {
            color = CompatUtils2.resolveThemeColor(this, android.R.attr.textColorSecondary);
        }
        if (z2) {
            textView.setTextColor(color);
        }
        IconicsDrawable icon = new IconicsDrawable(this, iconResource);
        // Invalidation is paused while size and tint are set, so the icon redraws once at
        // invalidateSelf.
        icon.setInvalidationEnabled(false);
        IconicsConvertersKt.setSizeDp(icon, 22);
        CoreUtils.setTint(icon, color);
        icon.setInvalidationEnabled(true);
        icon.invalidateSelf();
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        textView.setOnClickListener(new ClickActionListener2(supplier2, (byte) 4));
    }

    public final AdminEmojisBinding getBinding() {
        return (AdminEmojisBinding) binding.getValue();
    }

    public final MediaViewModel2 getViewModel() {
        return (MediaViewModel2) viewModel.getValue();
    }

    public final AdminListLayout createListLayout(AdminListAdapter adminListAdapter, boolean z) {
        AdminListLayout adminListLayout = new AdminListLayout(this, null, 6);
        // AdminActivityFunctionReference's kind 19 (startReauthorization), written out.
        adminListLayout.setOnReauthorize(() -> {
            startReauthorization();
            return kotlin.Unit.INSTANCE;
        });
        // DeferredAction3's kind 0 (BooleanAction's kind 0: load this list again, the local one with the categories), written out.
        adminListLayout.setOnRefresh(() -> {
            new BooleanAction((byte) 0, this, z).get();
            return kotlin.Unit.INSTANCE;
        });
        // Added filling the container in both directions (-1 is MATCH_PARENT).
        getBinding().listContainer.addView(adminListLayout, -1, -1);
        adminListLayout.bindAdapter(adminListAdapter);
        adminListLayout.setShowDividers(false);
        adminListLayout.setClearsFab(true);
        RecyclerView recyclerView = adminListLayout.getRecyclerView();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // SpanLookup's kind 1 (an emoji takes a cell, the list's footer a whole row), written out.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions inside the adapter's item count take one cell, and any later position
                // takes the full row. With 7 emojis, positions 0 to 6 share rows three at a time,
                // and position 7 spans all 3 columns.
                return position < adminListAdapter.getItemCount() ? 1 : gridLayoutManager.getSpanCount();
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        // Adds 4 dp of padding on the left, top and right and keeps the bottom padding; at density
        // 2.0 that is 8 px.
        recyclerView.setPadding((int) (4.0f * getResources().getDisplayMetrics().density), (int) (4.0f * getResources().getDisplayMetrics().density), (int) (4.0f * getResources().getDisplayMetrics().density), recyclerView.getPaddingBottom());
        recyclerView.addOnLayoutChangeListener(new LayoutChangeListener3(this, gridLayoutManager, (byte) 1));
        return adminListLayout;
    }

    /**
     * Each list's empty text depends on its own trimmed query: a query of " blob " shows the
     * no-match message with "blob", and an empty query shows the plain empty message. localList
     * must be set; if it is null, the method ends in throwUninitialized followed by a throw. A
     * null remoteList is just skipped.
     */
    public final void updateEmptyStates() {
        String string;
        AdminListLayout adminListLayout;
        String str = StringUtils2.trim((String) ((StateFlow) getViewModel().localQueryFlow.flow).getValue()).toString();
        if (str.length() > 0) {
            string = getString(social.ree.chudsky.R.string.admin_server_emojis_none_match, new Object[]{str});
        } else {
            string = getString(social.ree.chudsky.R.string.admin_server_emojis_empty);
        }
        AdminListLayout adminListLayout2 = this.localList;
        if (adminListLayout2 != null) {
            adminListLayout2.emptyImageRes = social.ree.chudsky.R.drawable.elephant_friend_empty;
            adminListLayout2.emptyText = string;
            String str2 = StringUtils2.trim((String) ((StateFlow) getViewModel().remoteQueryFlow.flow).getValue()).toString();
            String string2;
            if (str2.length() > 0) {
                string2 = getString(social.ree.chudsky.R.string.admin_server_emojis_none_match, new Object[]{str2});
            } else {
                string2 = getString(social.ree.chudsky.R.string.admin_server_emojis_remote_empty);
            }
            adminListLayout = this.remoteList;
            if (adminListLayout != null) {
                adminListLayout.emptyImageRes = social.ree.chudsky.R.drawable.elephant_friend_empty;
                adminListLayout.emptyText = string2;
            }
            return;
        }
        DrawerUtils.throwUninitialized("localList");
        throw null;
    }

    public final void updateSelectionState() {
        AdminEmojiSheetBinding selection = this.selectionBinding;
        if (selection == null) {
            return;
        }
        Emoji value = (Emoji) ((StateFlow) getViewModel().selectedFlow.flow).getValue();
        if (value == null) {
            return;
        }
        // An emoji counts as busy when the set of selected ids holds "emoji " plus its id; id 42
        // is checked as "emoji 42".
        Set value2 = (Set) ((StateFlow) getViewModel().getSelectedItemIdsFlow()).getValue();
        StringBuilder sb = new StringBuilder("emoji ");
        sb.append(value.id);
        boolean z = value2.contains(sb.toString());
        // INVISIBLE rather than GONE keeps the progress's space, so the sheet does not shift when
        // an operation starts or ends.
        selection.progress.setVisibility(z ? 0 : 4);
        Iterator it = AppUtils.listOf(selection.edit, selection.delete, selection.copyShortcode, selection.details).iterator();
        while (it.hasNext()) {
            ((TextView) it.next()).setEnabled(!z);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (isFinishing()) {
            return;
        }
        setContentView(getBinding().root);
        AdminActivity2.applyToolbar(this, getBinding().toolbar, social.ree.chudsky.R.string.admin_section_emojis);
        getBinding().fab.setVisibility(0);
        AdminSection2 section2 = AdminSection2.EMOJIS;
        onViewAction(getViewModel(), getBinding().messageView);
        runAction(getViewModel(), section2, null);
        // The remaining screen setup runs in a coroutine tied to the activity lifecycle, so it
        // stops when the activity is destroyed.
        // EmojiScreenSetup's body (the file's setup), launched there.
        EmojiScreenSetupKt.launchSetup(this);
    }

    @Override
    public final void onDestroy() {
        // The dismiss listener is removed first, so a dialog dismissed during teardown does not
        // run its listener against a destroyed activity.
        Dialog dialog = this.pendingDialog;
        if (dialog != null) {
            dialog.setOnDismissListener(null);
        }
        super.onDestroy();
    }
}
