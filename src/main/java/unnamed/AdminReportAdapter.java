/*
 * Feeds the admin report screen's RecyclerView: getItemViewType maps each item class to a layout
 * resource id, onCreateViewHolder inflates the binding for that id, and onBindViewHolder fills it
 * from the item at that position. The layout id doubles as the view type, so a new item class
 * needs a branch in all three methods. Pending actions are tracked in disabledActions as string
 * keys ("note", "post:" plus a status id, or an item's busyKey). Binding reads that set only when
 * a row is bound, so a changed set shows after the affected rows are rebound. Clicks go to
 * listener classes that receive this adapter, the item and a kind byte.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.fenbevex.tusky.components.admin.ui.common.AdminShortRow;
import com.fenbevex.tusky.entity.Status;

import java.util.Date;
import java.util.List;
import java.util.LinkedHashSet;
import java.util.Set;

import social.ree.chudsky.R;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import kotlin.Unit;

public final class AdminReportAdapter extends PagingAdapterBase {

    /**
     * DiffCallbacks' kind 21 (DiffCallback's; its file waits on other kinds' classes), written out:
     * rows are the same by key and unchanged when equal.
     */
    public static final AdapterConfig DIFF_CALLBACK = new AdapterConfig() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            // Both items are cast to KeyedItem, so every item compared here must implement it.
            return ((KeyedItem) oldItem).getKey().equals(((KeyedItem) newItem).getKey());
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            // Relies on the items' own equals: a field that equals ignores never causes a rebind.
            return oldItem.equals(newItem);
        }
    };
    /** The pane (its AdminReportListener; ActionClickListener3 reads it as the fragment). */
    public final AdminReportFragment actionListener;
    /**
     * Passed unchanged to every AdminPostViewHolder created for post rows.
     */
    public final StatusDisplayOptions accountListener;
    /**
     * Keys of actions that are currently blocked; a bound button is disabled when its key is
     * present. It is reassignable from outside, and a new set takes effect only for rows bound
     * after the change.
     */
    public Set disabledActions;
    /**
     * This set and expandedStatusIds are single instances handed to every post holder, so collapse
     * and expand state is shared by all post rows and lives in the adapter rather than in any one
     * recycled holder.
     */
    public final LinkedHashSet collapsedStatusIds;
    public final LinkedHashSet expandedStatusIds;

    public AdminReportAdapter(AdminReportFragment adminReportFragment, StatusDisplayOptions statusDisplayOptions) {
        super(DIFF_CALLBACK);
        this.actionListener = adminReportFragment;
        this.accountListener = statusDisplayOptions;
        this.collapsedStatusIds = new LinkedHashSet();
        this.expandedStatusIds = new LinkedHashSet();
        // Starts empty so the contains checks in onBindViewHolder work before any action has been
        // blocked.
        this.disabledActions = kotlin.collections.EmptySet.INSTANCE;
    }

    @Override
    public final int getItemViewType(final int position) {
        // AuthorizeItem is a hub item (HubItem), the others KeyedItems.
        final Object listItem = this.getItem(position);

        // Returning the layout resource id as the view type lets onCreateViewHolder pick the
        // binding by comparing against the same ids.
        if (listItem instanceof AuthorizeItem) {
            return R.layout.item_admin_hub_authorize;
        } else if (listItem instanceof ReportSummaryItem) {
            return R.layout.item_admin_report_summary;
        } else if (listItem instanceof FactItem) {
            return R.layout.item_admin_report_fact;
        } else if (listItem instanceof TitleItem) {
            return R.layout.item_admin_section_title;
        } else if (listItem instanceof AccountKey2) {
            return R.layout.item_admin_account;
        } else if (listItem instanceof TextItem) {
            return R.layout.item_admin_report_text;
        } else if (listItem instanceof ReportMessageItem) {
            return R.layout.item_admin_message;
        } else if (listItem instanceof PostItem) {
            return R.layout.item_admin_post;
        } else if (listItem instanceof NoteItem) {
            return R.layout.item_admin_report_note;
        } else if ((listItem instanceof MissingPost) ||
                (listItem instanceof ActionLinkItem)) {
            return R.layout.item_admin_report_link;
        } else {
            // An item of any other class is not supported and goes to throwUnsupported.
            TypeDispatcher.throwUnsupported();
            return 0;
        }
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        // Every holder from onCreateViewHolder is an AdminItemViewHolder; binding is its view
        // binding, and postHolder is set only for post rows.
        final AdminItemViewHolder viewHolder = (AdminItemViewHolder) holder;
        final ViewBinding roomBinding = viewHolder.binding;
        final Object listItem = this.getItem(i);

        if (listItem instanceof AuthorizeItem) {
            final AuthorizeItem authorizeItem = (AuthorizeItem) listItem;
            // getClass() here and in the branches below acts as a null check: a null binding fails
            // with NullPointerException before any cast.
            roomBinding.getClass();

            // The listener's onAuthorize (a bound method reference), written out: the screen's
            // reauthorization, which the pane's list also starts.
            AppHelpers2.bindAuthorizeRow((AuthorizeBinding) roomBinding, authorizeItem.a,
                    () -> {
                        ((AdminActivity2) this.actionListener.requireActivity()).startReauthorization();
                        // requireActivity throws IllegalStateException when the fragment is not
                        // attached, and the cast needs the host activity to be an AdminActivity2.
                        return Unit.INSTANCE;
                    });

        } else if (listItem instanceof ReportSummaryItem) {
            roomBinding.getClass();

            final AdminReportSummaryBinding summaryBinding = (AdminReportSummaryBinding) roomBinding;
            Context context = summaryBinding.root.getContext();
            context.getClass();

            // ReportBadges.create is ReportUiHelper.buildDetails.
            List badges = ReportUiHelper.buildDetails(context, ((ReportSummaryItem) listItem).report, false, null, 20);

            final ChipGroup chipGroup = summaryBinding.chips;
            badges.getClass();
            // Hands the badge list built from the report to the row's chip group.
            AppHelpers.renderBadges(chipGroup, badges);

        } else if (listItem instanceof FactItem) {
            roomBinding.getClass();

            final AdminReportFactBinding factBinding = (AdminReportFactBinding) roomBinding;
            final FactItem item = (FactItem) listItem;
            AppHelpers2.bindFactRow(factBinding.fact, item.label, item.value, null);

            int actionResource = item.action;
            MaterialButton materialButton = factBinding.button;
            // An action of 0 means the fact has no button; any other value is a string resource id
            // used as the button label.
            if (actionResource == 0) {
                materialButton.setVisibility(View.GONE);
            } else {
                materialButton.setVisibility(View.VISIBLE);
                materialButton.setText(item.action);

                String str2 = item.busyKey;
                // A null busyKey never disables the button; otherwise the button is disabled while
                // that key is in disabledActions. For example, busyKey "k" with disabledActions
                // {"k"} gives a disabled button.
                boolean isActionDisabled = str2 != null && this.disabledActions.contains(str2);

                materialButton.setEnabled(!isActionDisabled);
                // ReportPaneClickListener gets the adapter, the item and kind 21; the same class
                // serves note buttons (17) and text buttons (19) with other kinds.
                materialButton.setOnClickListener(new ReportPaneClickListener(this, item, (byte) 21));
            }

        } else if (listItem instanceof TitleItem) {
            roomBinding.getClass();

            final AdminSectionTitleBinding titleBinding = (AdminSectionTitleBinding) roomBinding;
            final TitleItem item = (TitleItem) listItem;
            Context context = titleBinding.root.getContext();
            // text is a string resource id. A non-null count is merged into the title by
            // buildTitleCount, and a null count leaves the plain string.
            String str = context.getString(item.text);
            str.getClass();

            Number num = item.count;
            titleBinding.title.setText(num != null ? AppHelpers.buildTitleCount(num.intValue(), context, str) : str);

        } else if (listItem instanceof AccountKey2) {
            boolean onClick;
            roomBinding.getClass();

            final AccountBinding accountBinding = (AccountBinding) roomBinding;
            final AccountKey2 item = (AccountKey2) listItem;
            View view = accountBinding.root;
            View view2 = accountBinding.secondaryView;
            Account2 account = item.account;
            onClick = item.opens;
            AppHelpers2.bindAccountHeader(accountBinding, account, item.detail);

            // Unresolved accounts always show the secondary view. Resolved ones show it only for a
            // non-empty note, and they also get their details text.
            if (account.getResolved()) {
                accountBinding.detailText.setText(DialogBuilders.buildAccountDetails(view.getContext(), account));
                view2.setVisibility(account.note == null || account.note.length() == 0 ? View.GONE : View.VISIBLE);
            } else {
                view2.setVisibility(View.VISIBLE);
            }

            // Clickable, focusable and the listener all follow item.opens. The listener is set to
            // null otherwise, so a recycled row does not keep one from a previous account.
            view.setClickable(onClick);
            view.setFocusable(onClick);
            view.setOnClickListener(
                    onClick ? new ActionClickListener3(this, item.account, (byte) 18) : null);

            if (onClick) {
                // Replaces the label of the click accessibility action, so accessibility services
                // announce opening the account rather than a generic click.
                ViewCompat.replaceAccessibilityAction(view, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK,
                        view.getContext().getString(R.string.admin_moderation_report_open_account),
                        null);
            }

        } else if (listItem instanceof TextItem) {
            roomBinding.getClass();

            final AdminReportTextBinding textBinding = (AdminReportTextBinding) roomBinding;
            final TextItem item = (TextItem) listItem;
            // TextItem carries no emojis of its own (FutureResults.setContentText's): the text is
            // shown as it is.
            textBinding.text.setText(item.text);

            int actionResource = item.action;
            MaterialButton materialButton = textBinding.button;
            // Uses the same 0-means-no-button rule as fact rows. Here, though, the button is
            // blocked by the shared "note" key rather than a per-item key.
            if (actionResource != 0) {
                materialButton.setVisibility(View.VISIBLE);
                materialButton.setText(item.action);
                materialButton.setEnabled(!this.disabledActions.contains("note"));
                materialButton.setOnClickListener(new ReportPaneClickListener(this, item, (byte) 19));
            } else {
                materialButton.setVisibility(View.GONE);
            }

        } else if (listItem instanceof ReportMessageItem) {
            roomBinding.getClass();

            final AdminMessageBinding messageBinding = (AdminMessageBinding) roomBinding;
            messageBinding.text.setText(((ReportMessageItem) listItem).message);

        } else if (listItem instanceof PostItem) {
            // Post rows are bound through their dedicated AdminPostViewHolder; getClass() fails
            // fast when the holder was created without one.
            viewHolder.postHolder.getClass();

            final PostItem postItem = (PostItem) listItem;
            AdminPostItem adminPostItem = postItem.post;
            Status status = adminPostItem.status;
            status.getClass();
            // A post is busy while "post:" plus its status id is in disabledActions; for example,
            // id 42 gives the key "post:42".
            boolean contains = disabledActions.contains("post:" + status.getId());

            // The item is copied with only the argument after copy replaced by the busy flag. The
            // list's own item object is not modified, so diffing still compares the original.
            adminPostItem = new AdminPostItem(adminPostItem.status, adminPostItem.sensitive,
                    adminPostItem.visibility, adminPostItem.deleted, adminPostItem.copy,
                    contains, adminPostItem.showAuthor);
            viewHolder.postHolder.bind(adminPostItem);

        } else if (listItem instanceof NoteItem) {
            roomBinding.getClass();

            final AdminReportNoteBinding noteBinding = (AdminReportNoteBinding) roomBinding;
            final NoteItem item = (NoteItem) listItem;
            View view = noteBinding.root;
            ImageButton imageButton = noteBinding.deleteButton;
            Context context = view.getContext();
            ReportNote note = item.note;
            TextView textView = noteBinding.author;

            String str;
            Account2 account = note.author;
            // The author part is the username formatted with status_username_format; without an
            // author it stays null.
            if (account != null) {
                context.getClass();
                str = context.getString(R.string.status_username_format, account.getUsername());
                str.getClass();
            } else {
                str = null;
            }

            String str2 = null;
            Date date = note.createdAt;
            if (date != null) {
                context.getClass();
                str2 = CountFormatter.format(context, date);
            }

            // Null parts are dropped before joining. The line therefore shows one part, both parts
            // separated by " · ", or an empty string when author and date are both missing.
            String[] elements = {str, str2};
            String joinToString = CollectionUtils.joinToString(
                    ArrayUtils.filterNotNull(elements),
                    " · ", null, null, null, 62);
            textView.setText(joinToString);

            // FutureResults.setNoteText: the note's plain text.
            noteBinding.text.setText(note.text);
            context.getClass();
            // The delete icon takes the theme's secondary text color.
            int resolveThemeColor = ChannelFlows.resolveThemeColor(context, android.R.attr.textColorSecondary);
            imageButton.setImageDrawable(AppHelpers2.createIconDrawable(context,
                    GoogleMaterial.Icon.gmd_delete_outline, resolveThemeColor, 24));

            Account2 account2 = note.author;
            String str3;
            // The content description names the author when one is known and falls back to the
            // generic delete-note string otherwise, so screen readers can tell the delete buttons
            // apart.
            if (account2 != null) {
                Object[] objArr = new Object[1];
                objArr[0] = context.getString(R.string.status_username_format, account2.getUsername());
                objArr[0].getClass();
                str3 = context.getString(R.string.admin_moderation_report_delete_note_by, objArr);
                if (str3 == null) {
                    str3 = context.getString(R.string.admin_moderation_report_delete_note);
                    str3.getClass();
                }
            } else {
                str3 = context.getString(R.string.admin_moderation_report_delete_note);
                str3.getClass();
            }

            imageButton.setContentDescription(str3);

            // The delete button appears only when item.wrapper is true. It is disabled while the
            // "note" key is blocked, and its clicks go to ReportPaneClickListener with kind 17.
            imageButton.setVisibility(item.wrapper ? View.VISIBLE : View.GONE);
            String str4 = "note";
            boolean noteAction = this.disabledActions.contains(str4);
            imageButton.setEnabled(!noteAction);
            imageButton.setOnClickListener(new ReportPaneClickListener(this, item, (byte) 17));

        } else if (listItem instanceof MissingPost) {
            roomBinding.getClass();

            final NavigationRowBinding linkBinding = (NavigationRowBinding) roomBinding;
            final MissingPost item = (MissingPost) listItem;
            View view = linkBinding.root;
            Context context = view.getContext();
            context.getClass();

            // Tints the link icon with the theme's secondary text color, the same way as the note
            // row's delete icon.
            int resolveThemeColor = ChannelFlows.resolveThemeColor(context, android.R.attr.textColorSecondary);
            linkBinding.icon.setImageDrawable(AppHelpers2.createIconDrawable(view.getContext(),
                    GoogleMaterial.Icon.gmd_link, resolveThemeColor, 24));
            linkBinding.title.setText(R.string.admin_moderation_report_missing_post);

            Object uriObj = linkBinding.subtitle;
            ((TextView) uriObj).setSingleLine(true);
            ((TextView) uriObj).setEllipsize(TextUtils.TruncateAt.MIDDLE);
            ((TextView) uriObj).setVisibility(View.VISIBLE);

            String uri = item.url;
            // The subtitle shows the url, or postId when there is no url. It stays on one line
            // with the middle elided, so both ends stay visible.
            String text = uri != null ? uri : item.postId;

            ((TextView) uriObj).setText(text);

            boolean hasUri2 = uri != null;
            // MissingPost and ActionLinkItem reuse the same row layout, so each branch resets what
            // the other changes: this branch sets the enabled state and a single-line subtitle,
            // while the ActionLinkItem branch sets a multi-line subtitle.
            view.setEnabled(true);
            view.setClickable(hasUri2);
            // Only a row with a url is clickable and gets an ActionClickListener3 with kind 20;
            // otherwise the listener is cleared.
            view.setOnClickListener(hasUri2 ? new ActionClickListener3(this, item, (byte) 20) : null);

        } else if (listItem instanceof ActionLinkItem) {
            boolean enabled = true;
            roomBinding.getClass();

            final NavigationRowBinding linkBinding = (NavigationRowBinding) roomBinding;
            View view = linkBinding.root;
            TextView textView = linkBinding.subtitle;
            final ActionLinkItem item = (ActionLinkItem) listItem;
            Context context = view.getContext();
            GoogleMaterial.Icon iconType = item.icon;
            String str = context.getString(item.titleRes);
            str.getClass();

            // The row's action (MultiAction's kind 16 is ReportMenuTask's): opening the reported
            // account, adding a note or opening the web admin.
            AppHelpers2.bindIconRow(linkBinding, iconType, str, item.description,
                    new ReportMenuTask(this, item, (byte) 16));

            // Adding a note is blocked while another note action is pending
            if (DrawerUtils.equalsNullSafe(item.action, "addNote") && this.disabledActions.contains("note")) {
                enabled = false;
            }
            // Every link row other than a blocked addNote row is enabled, which also undoes a
            // disabled state left on a recycled view.
            view.setEnabled(enabled);

            // Lets the description wrap over any number of lines, undoing the single-line,
            // middle-ellipsized subtitle a MissingPost binding may have left.
            textView.setSingleLine(false);
            textView.setMaxLines(Integer.MAX_VALUE);
            textView.setEllipsize(null);

        } else {
            TypeDispatcher.throwUnsupported();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i) {
        // i is the layout id returned by getItemViewType.
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());

        if (i == R.layout.item_admin_hub_authorize) {
            AuthorizeBinding authorizeBinding = AuthorizeBinding.inflate(layoutInflater, viewGroup);
            return new AdminItemViewHolder(authorizeBinding, null);
        }

        if (i == R.layout.item_admin_report_summary) {
            // The summary layout's root is itself the ChipGroup, so it fills both binding slots.
            View inflate = layoutInflater.inflate(R.layout.item_admin_report_summary, viewGroup, false);
            if (inflate != null) {
                ChipGroup chipGroup = (ChipGroup) inflate;
                AdminReportSummaryBinding summaryBinding = new AdminReportSummaryBinding(chipGroup, chipGroup);
                return new AdminItemViewHolder(summaryBinding, null);
            } else {
                // A null inflate result is reported as "rootView" through throwNpe.
                ErrorReporter.throwNpe("rootView");
                return null;
            }
        }

        if (i == R.layout.item_admin_report_fact) {
            View inflate = layoutInflater.inflate(R.layout.item_admin_report_fact, viewGroup, false);

            // id records the view being looked up, so the error message names the first required
            // child that is missing.
            int id;
            id = R.id.button;
            MaterialButton materialButton = (MaterialButton) DrawerUtils.findChildView(inflate, R.id.button);
            if (materialButton != null) {
                id = R.id.fact;
                View view = DrawerUtils.findChildView(inflate, R.id.fact);
                if (view != null) {
                    FactRowBinding labelValueBinding = FactRowBinding.bind(view);
                    AdminShortRow rawRoot = (AdminShortRow) inflate;
                    AdminReportFactBinding factBinding = new AdminReportFactBinding(rawRoot, materialButton, labelValueBinding);
                    return new AdminItemViewHolder(factBinding, null);
                }
            }
            ErrorReporter.throwNpe("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
            return null;
        }

        if (i == R.layout.item_admin_section_title) {
            AdminSectionTitleBinding titleBinding = AdminSectionTitleBinding.inflate(layoutInflater, viewGroup);
            return new AdminItemViewHolder(titleBinding, null);
        }

        if (i == R.layout.item_admin_account) {
            View inflate = layoutInflater.inflate(R.layout.item_admin_account, viewGroup, false);
            AccountBinding accountBinding = AccountBinding.bind(inflate);
            return new AdminItemViewHolder(accountBinding, null);
        }

        if (i == R.layout.item_admin_report_text) {
            AdminReportTextBinding textBinding = AdminReportTextBinding.inflate(layoutInflater, viewGroup);
            return new AdminItemViewHolder(textBinding, null);
        }

        if (i == R.layout.item_admin_message) {
            View inflate = layoutInflater.inflate(R.layout.item_admin_message, viewGroup, false);
            if (inflate != null) {
                TextView textView = (TextView) inflate;
                // The message layout's root is its only TextView, so it serves as both root and
                // text.
                AdminMessageBinding messageBinding = new AdminMessageBinding(textView, (TextView) textView);
                return new AdminItemViewHolder(messageBinding, null);
            } else {
                ErrorReporter.throwNpe("rootView");
                return null;
            }
        }

        if (i == R.layout.item_admin_post) {
            AdminPostBinding postBinding = AdminPostBinding.inflate(layoutInflater, viewGroup);
            // Post rows get their own holder, wired with the fragment, the display options and the
            // shared collapse and expand sets; every other row passes null.
            AdminPostViewHolder postHolder = new AdminPostViewHolder(postBinding, this.actionListener, this.accountListener,
                    this.collapsedStatusIds, this.expandedStatusIds);
            return new AdminItemViewHolder(postBinding, postHolder);
        }

        if (i == R.layout.item_admin_report_note) {
            View inflate = layoutInflater.inflate(R.layout.item_admin_report_note, viewGroup, false);

            int id;
            id = R.id.author;
            TextView textView = (TextView) DrawerUtils.findChildView(inflate, R.id.author);
            if (textView != null) {
                id = R.id.deleteButton;
                ImageButton imageButton = (ImageButton) DrawerUtils.findChildView(inflate, R.id.deleteButton);
                if (imageButton != null) {
                    id = R.id.text;
                    TextView textView2 = (TextView) DrawerUtils.findChildView(inflate, R.id.text);
                    if (textView2 != null) {
                        AdminReportNoteBinding noteBinding = new AdminReportNoteBinding((ConstraintLayout) inflate, textView, imageButton, textView2);
                        return new AdminItemViewHolder(noteBinding, null);
                    }
                }
            }
            ErrorReporter.throwNpe("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
            return null;
        }

        // Reached for the link layout used by MissingPost and ActionLinkItem, and for any other
        // id.
        NavigationRowBinding linkBinding = NavigationRowBinding.inflate(layoutInflater, viewGroup);
        return new AdminItemViewHolder(linkBinding, null);
    }

}
