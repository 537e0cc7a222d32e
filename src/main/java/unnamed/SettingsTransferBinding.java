/*
 * Holds the found views of the settings transfer screen as final fields, so the screen reads them
 * directly instead of looking each one up. getRoot hands back the AdaptiveContentLayout at the
 * top, as ViewBinding requires.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.fenbevex.tusky.view.AdaptiveContentLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * View binding of the settings transfer screen (activity_settings_transfer), in the order
 * SettingsTransferProvider's kind 0 binds it (by view ID), under the names the screen reads: the
 * export and import cards, the three scope rows, the intro group (transfer_options), the progress,
 * the status row (status, status_icon, message), the preview (preview: counts and account lists)
 * with its buttons (preview_actions: apply_settings and cancel_import).
 */
public final class SettingsTransferBinding implements ViewBinding {
    /**
     * The top view of the layout; getRoot returns it for the host to attach.
     */
    public final AdaptiveContentLayout root;
    /**
     * accountCount, appCount and tabCount are nested bindings of one count item each, so their
     * inner views are reached through them.
     */
    public final CountItemBinding accountCount;
    /**
     * The three RelayDialogBinding fields are likewise nested bindings, one per row, and are read
     * through their own fields.
     */
    public final RelayDialogBinding accountsRow;
    public final CountItemBinding appCount;
    public final RelayDialogBinding appearanceRow;
    /** apply_settings: applies the previewed file. */
    public final MaterialButton backupButton;
    /** cancel_import: drops the previewed file. */
    public final MaterialButton restoreButton;
    public final RelayDialogBinding composingRow;
    /**
     * Both cards share TransferCardBinding, so export and import differ only by which instance is
     * read.
     */
    public final TransferCardBinding exportCard;
    public final TransferCardBinding importCard;
    public final LinearLayout matchedAccountsList;
    public final LinearLayout matchedAccountsGroup;
    public final TextView statusText;
    public final LinearLayout previewGroup;
    public final LinearLayout previewTitle;
    public final CircularProgressIndicator progress;
    public final LinearLayout skippedAccountsList;
    public final LinearLayout skippedAccountsGroup;
    public final LinearLayout statusGroup;
    public final ImageView statusIcon;
    public final CountItemBinding tabCount;
    public final Toolbar toolbar;
    public final LinearLayout introGroup;
    public final NestedScrollView scroll;

    /**
     * Stores each reference as given, with no lookup, check or copy. The argument order must match
     * the binder's call, since many parameters share a type (three RelayDialogBinding, three
     * CountItemBinding, several LinearLayout); a swap would still compile but would wire the wrong
     * views.
     */
    public SettingsTransferBinding(AdaptiveContentLayout root, CountItemBinding accountCount, RelayDialogBinding accountsRow,
                                   CountItemBinding appCount, RelayDialogBinding appearanceRow, MaterialButton backupButton,
                                   MaterialButton restoreButton, RelayDialogBinding composingRow, TransferCardBinding exportCard,
                                   TransferCardBinding importCard, LinearLayout matchedAccountsList, LinearLayout matchedAccountsGroup,
                                   TextView statusText, LinearLayout previewGroup, LinearLayout previewTitle,
                                   CircularProgressIndicator progress, LinearLayout skippedAccountsList,
                                   LinearLayout skippedAccountsGroup, LinearLayout statusGroup, ImageView statusIcon,
                                   CountItemBinding tabCount, Toolbar toolbar, LinearLayout introGroup, NestedScrollView scroll) {
        this.root = root;
        this.accountCount = accountCount;
        this.accountsRow = accountsRow;
        this.appCount = appCount;
        this.appearanceRow = appearanceRow;
        this.backupButton = backupButton;
        this.restoreButton = restoreButton;
        this.composingRow = composingRow;
        this.exportCard = exportCard;
        this.importCard = importCard;
        this.matchedAccountsList = matchedAccountsList;
        this.matchedAccountsGroup = matchedAccountsGroup;
        this.statusText = statusText;
        this.previewGroup = previewGroup;
        this.previewTitle = previewTitle;
        this.progress = progress;
        this.skippedAccountsList = skippedAccountsList;
        this.skippedAccountsGroup = skippedAccountsGroup;
        this.statusGroup = statusGroup;
        this.statusIcon = statusIcon;
        this.tabCount = tabCount;
        this.toolbar = toolbar;
        this.introGroup = introGroup;
        this.scroll = scroll;
    }

    /**
     * Part of the ViewBinding contract: callers use it to get the view that holds the whole
     * screen.
     */
    @Override
    public final View getRoot() {
        return root;
    }
}
