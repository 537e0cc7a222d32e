/*
 * Three two-argument suspend callbacks for the emoji admin screen share this class, and kind picks
 * one: 0 turns an emoji event into a snackbar, 1 shows the filter row from a (filters, query)
 * pair, and any other kind shows, refreshes or closes the emoji detail sheet. combine casts its
 * arguments for the kind. invoke then calls create to make a fresh copy that holds the first
 * argument as item, and that copy's invokeSuspend does the work. The sheet branch shares
 * activity.selectionBinding and activity.pendingDialog with the activity: the first non-null emoji
 * creates both, later emojis rebind into them, and a null emoji dismisses and clears them.
 */
package unnamed;

import com.google.android.material.snackbar.Snackbar;
import kotlin.Pair;

import android.app.Dialog;
import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.chip.ChipGroup;
import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;
import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojisActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import social.ree.chudsky.R;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.text.Regex;
import kotlin.coroutines.Continuation;

public final class AdminEmojiSheetLambda extends ArityFunctionBase implements BinaryOperation {
    /**
     * Argument of the current call. The constructor leaves it null, and only the copy made by
     * create gets it set.
     */
    public Object item;
    /**
     * 0 selects the event message and 1 the filter row; every other value selects the emoji sheet.
     * create keeps the kind, or maps any other value to 2, so the copy runs the same branch as the
     * original.
     */
    public final byte kind;
    public final AdminEmojisActivity activity;

    public AdminEmojiSheetLambda(AdminEmojisActivity activity, Continuation completion, byte kind) {
        // The arity of 2 matches the two parameters of combine.
        super(2, completion);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Object combine(Object value1, Object value2) {
        switch(kind) {
            case 0: {
                invoke((AdminEmojiEvent) value1, (Continuation) value2);
                break;
            }
            case 1: {
                invoke((Pair) value1, (Continuation) value2);
                break;
            }
            default: {
                invoke((Emoji) value1, (Continuation) value2);
                break;
            }
        }
        return UnitObject.instance;
    }

    @Override
    public Continuation create(Continuation completion, Object item) {
        switch(kind) {
            case 0: {
                final AdminEmojiSheetLambda copy = new AdminEmojiSheetLambda(activity, completion, (byte)0);
                copy.item = item;
                return copy;
            }
            case 1: {
                final AdminEmojiSheetLambda copy = new AdminEmojiSheetLambda(activity, completion, (byte)1);
                copy.item = item;
                return copy;
            }
            default: {
                final AdminEmojiSheetLambda copy = new AdminEmojiSheetLambda(activity, completion, (byte)2);
                copy.item = item;
                return copy;
            }
        }
    }

    private Object invoke(Object marker, Continuation completion) {
        // Runs the fresh copy at once, passing UnitObject.instance as the incoming result.
        return ((AdminEmojiSheetLambda)create(completion, marker)).invokeSuspend(UnitObject.instance);
    }

    @Override
    public Object invokeSuspend(Object result) {
        switch(kind) {
            case 0: {
                final AdminEmojiEvent item = (AdminEmojiEvent) this.item;
                CommonUtils3.throwIfFailure(result);
                String message;
                // The string resource depends on the event subtype: remove, copy or the disabled
                // string for SelectEvent. Each is formatted with the event's emoji shortcode.
                if (item instanceof RemoveEvent) {
                    message = activity.getString(R.string.admin_server_emoji_deleted, ((RemoveEvent) item).emoji.shortcode);
                } else if (item instanceof CopyEvent) {
                    message = activity.getString(R.string.admin_server_emoji_copied, ((CopyEvent) item).emoji.shortcode);
                } else if (item instanceof SelectEvent) {
                    message = activity.getString(R.string.admin_server_emoji_disabled, ((SelectEvent) item).emoji.shortcode);
                } else {
                    // Any other event subtype goes to Assertions.throwUnsupported. The return null
                    // runs only if that call returns normally.
                    Assertions.throwUnsupported();
                    return null;
                }
                message.getClass();
                Regex shortcodePattern = AdminEmojisActivity.SHORTCODE_PATTERN;
                (activity.shownMessage = Snackbar.make(activity.getBinding().content, message, -1)).show();
                return UnitObject.instance;
            }
            case 1: {
                final Pair item = (Pair) this.item;
                CommonUtils3.throwIfFailure(result);
                final List filters = (List) item.getFirst();
                final String query = (String) item.getSecond();
                // A null entry is placed ahead of the filters. For example, filters [a, b] become
                // [null, a, b].
                final ArrayList list = CollectionUtils.plus(AppUtils.singletonList(null), filters);
                final AdminListLayout list2 = activity.localList;
                // localList must be set before this branch runs; otherwise
                // DrawerUtils.throwUninitialized reports the field name.
                if (list2 == null) {
                    DrawerUtils.throwUninitialized("localList");
                    throw null;
                }
                // Passes two filter callbacks (kinds 4 and 5), the current query and the list that
                // starts with null.
                list2.showFilters(new AdminEmojiFilterAction(activity, (byte)4), new AdminEmojiFilterAction(activity, (byte)5), query, list);
                return UnitObject.instance;
            }
            default: {
                final Emoji item = (Emoji) this.item;
                CommonUtils3.throwIfFailure(result);
                final AdminEmojisActivity activity = this.activity;
                {
                    Regex shortcodePattern = AdminEmojisActivity.SHORTCODE_PATTERN;
                    // A null emoji closes the sheet.
                    if (item == null) {
                        Dialog dialog = activity.pendingDialog;
                        // The dismiss listener is removed first, so this dismiss does not run the
                        // DismissAction that was set when the dialog was created.
                        if (dialog != null) {
                            dialog.setOnDismissListener(null);
                        }
                        Dialog pendingDialog = activity.pendingDialog;
                        if (pendingDialog != null) {
                            pendingDialog.dismiss();
                        }
                        // Both references are cleared, so the next non-null emoji inflates a new
                        // sheet and creates a new dialog.
                        activity.pendingDialog = null;
                        activity.selectionBinding = null;
                    } else {
                        // An existing binding is reused. In that case the block below is skipped
                        // and only the content is refreshed.
                        AdminEmojiSheetBinding binding = activity.selectionBinding;
                        // Inflate the sheet and show its dialog on first use only
                        inflate:
                        {
                            if (binding == null) {
                                final Context context = activity;
                                final boolean attachToRoot = false;
                                // Inflates with no parent and attachToRoot false, so root is the
                                // layout's own top view. It is cast to NestedScrollView for the
                                // binding.
                                final View root = LayoutInflater.from(context).inflate(R.layout.sheet_admin_emoji, null, attachToRoot);
                                // id always holds the ID being looked up. When a lookup returns
                                // null, the nested ifs fall through with id still on that view.
                                // For example, if details is missing, the lookups from badges
                                // through delete succeed, id is R.id.details, and the error names
                                // it.
                                int id = R.id.badges;
                                ChipGroup badges = (ChipGroup) DrawerUtils.findChildView(root, R.id.badges);
                                if (badges != null) {
                                    id = R.id.copyShortcode;
                                    TextView copyShortcode = (TextView) DrawerUtils.findChildView(root, R.id.copyShortcode);
                                    if (copyShortcode != null) {
                                        id = R.id.copyToServer;
                                        TextView copyToServer = (TextView) DrawerUtils.findChildView(root, R.id.copyToServer);
                                        if (copyToServer != null) {
                                            id = R.id.delete;
                                            TextView delete = (TextView) DrawerUtils.findChildView(root, R.id.delete);
                                            if (delete != null) {
                                                id = R.id.details;
                                                TextView details = (TextView) DrawerUtils.findChildView(root, R.id.details);
                                                if (details != null) {
                                                    id = R.id.disable;
                                                    TextView disable = (TextView) DrawerUtils.findChildView(root, R.id.disable);
                                                    if (disable != null) {
                                                        id = R.id.disabledNote;
                                                        TextView disabledNote = (TextView) DrawerUtils.findChildView(root, R.id.disabledNote);
                                                        if (disabledNote != null) {
                                                            id = R.id.edit;
                                                            TextView edit = (TextView) DrawerUtils.findChildView(root, R.id.edit);
                                                            if (edit != null) {
                                                                id = R.id.header;
                                                                LinearLayout header = (LinearLayout) DrawerUtils.findChildView(root, R.id.header);
                                                                if (header != null) {
                                                                    id = R.id.image;
                                                                    ImageView image = (ImageView) DrawerUtils.findChildView(root, R.id.image);
                                                                    if (image != null) {
                                                                        id = R.id.progress;
                                                                        ProgressBar progress = (ProgressBar) DrawerUtils.findChildView(root, R.id.progress);
                                                                        if (progress != null) {
                                                                            id = R.id.shortcode;
                                                                            TextView shortcode = (TextView) DrawerUtils.findChildView(root, R.id.shortcode);
                                                                            if (shortcode != null) {
                                                                                // The binding is stored in
                                                                                // activity.selectionBinding, so later emojis reuse
                                                                                // it without inflating again.
                                                                                binding = activity.selectionBinding = new AdminEmojiSheetBinding(
                                                                                    (NestedScrollView) root,
                                                                                    badges,
                                                                                    copyShortcode,
                                                                                    copyToServer,
                                                                                    delete,
                                                                                    details,
                                                                                    disable,
                                                                                    disabledNote,
                                                                                    edit,
                                                                                    header,
                                                                                    image,
                                                                                    progress,
                                                                                    shortcode
                                                                                );

                                                                                // Only one dialog is created per binding. The
                                                                                // dismiss listener, activity.trackDialog and
                                                                                // pendingDialog are all set before show.
                                                                                final BottomSheetDialog dialog = new BottomSheetDialog(activity);
                                                                                dialog.setContentView(root);
                                                                                dialog.setOnDismissListener(new DismissAction(activity, (byte)1));
                                                                                activity.trackDialog(dialog);
                                                                                activity.pendingDialog = dialog;
                                                                                dialog.show();
                                                                                // Leaves the inflate block, which skips the
                                                                                // missing-view error below.
                                                                                break inflate;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Reached only when a required child view was not found.
                                final String name = root.getResources().getResourceName(id);
                                ErrorReporter.fail("Missing required view with ID: ".concat(name));
                                return null;
                            }
                        }
                        // Everything from here runs for each non-null emoji, whether the sheet is
                        // new or reused, so every field of the sheet is overwritten.
                        final View root = binding.root;
                        final TextView shortcode = binding.shortcode;
                        final TextView details = binding.details;
                        root.getClass();
                        final Account account = activity.getCurrentAccount();
                        // Tags the root with a ServerScope built from the current account's domain
                        // and id. Both are null when there is no current account.
                        root.setTag(R.id.emoji_actions_server, new ServerScope(
                            account != null ? account.domain : null,
                            account != null ? account.id : null
                        ));
                        ViewListBinder.bindImage(binding.image, item);
                        final boolean disabled = item.disabled;
                        shortcode.setText(activity.getString(R.string.admin_server_emoji_shortcode_format, item.shortcode));
                        ViewUtils.setHeading(shortcode, true);
                        // Each detail line is null when its source field is absent, so it can be
                        // dropped later.
                        final String from;
                        {
                            final String origin = item.domain;
                            from = origin != null ? activity.getString(R.string.admin_server_emoji_from, origin) : null;
                        }
                        final String inCategory;
                        {
                            final String category = item.category;
                            // The CATEGORY_REQUIRED feature switches the wording from "in
                            // category" to "in pack".
                            final int format = activity.features.contains(ItemFlag.CATEGORY_REQUIRED) ? R.string.admin_server_emoji_in_pack : R.string.admin_server_emoji_in_category;
                            inCategory = category != null ? activity.getString(format, category) : null;
                        }
                        String aliases;
                        {
                            List<String> list = item.aliases;
                            // An empty alias list counts the same as null, so no empty aliases
                            // line appears.
                            if (list.isEmpty()) {
                                list = null;
                            }
                            aliases = list != null ? activity.getString(R.string.admin_server_emoji_aliases_list, CollectionUtils.joinToString(list, ", ", null, null, null, 62)) : null;
                        }
                        final String license;
                        {
                            final String license2 = item.license;
                            license = license2 != null ? activity.getString(R.string.admin_server_emoji_license_value, license2) : null;
                        }
                        final String fileSize;
                        {
                            Number number = item.size;
                            // The size is formatted as a long with Android's
                            // Formatter.formatShortFileSize.
                            fileSize = number != null ? Formatter.formatShortFileSize(activity, number.longValue()) : null;
                        }
                        final String updated;
                        {
                            final Date updatedAt = item.updatedAt;
                            updated = updatedAt != null ? activity.getString(R.string.admin_server_emoji_updated, CountFormatter.formatDate(activity, updatedAt)) : null;
                        }
                        // Null lines are dropped before joining with newlines. For example, an
                        // emoji with only a domain and a size gives two lines: the from line and
                        // the formatted size.
                        final List<String> detailText = ArrayUtils.filterNotNull(new String[]{from, inCategory, aliases, license, fileSize, updated});
                        details.setText(CollectionUtils.joinToString(detailText, "\n", null, null, null, 62));
                        // The details view is GONE when no lines remain, and VISIBLE otherwise.
                        final boolean isEmpty = detailText.isEmpty();
                        final int isEmpty2;
                        if (isEmpty) {
                            isEmpty2 = View.GONE;
                        } else {
                            isEmpty2 = View.VISIBLE;
                        }
                        details.setVisibility(isEmpty2);
                        AppHelpers.renderBadges(binding.badges, BadgeFactory.getBadges(activity, item));
                        {
                            final View header = binding.header;
                            // The header's accessibility description joins the emoji's content
                            // description and the details text with ", ", leaving out empty parts.
                            final List<CharSequence> items = AppUtils.listOf(new CharSequence[]{ViewListBinder.getContentDescription(activity, item), details.getText()});
                            final ArrayList list = new ArrayList();
                            for (Object element : items) {
                                ((CharSequence)element).getClass();
                                if (((CharSequence)element).length() > 0) {
                                    list.add(element);
                                }
                            }
                            header.setContentDescription(CollectionUtils.joinToString(list, ", ", null, null, null, 62));
                        }
                        // The disabled note is shown only for disabled emojis.
                        binding.disabledNote.setVisibility(disabled ? View.VISIBLE : View.GONE);
                        {
                            // The boolean passed to setupHint is computed per action row. Copy
                            // shortcode: the emoji is not disabled. Edit and delete: the emoji is
                            // local. Copy to server: the emoji is remote and the COPY feature is
                            // present. The fourth argument is true only for disable and delete.
                            final boolean isLocal = item.isLocal();
                            final boolean b = !disabled;
                            final TextView copyShortcode = binding.copyShortcode;
                            final GoogleMaterial.Icon gmd_content_copy = GoogleMaterial.Icon.gmd_content_copy;
                            final boolean correctDomain = false;
                            final AdminEmojiAction onClick = new AdminEmojiAction(activity, item, (byte) 0);
                            activity.setupHint(copyShortcode, gmd_content_copy, b, correctDomain, onClick);
                            activity.setupHint(binding.edit, GoogleMaterial.Icon.gmd_edit, isLocal, correctDomain, new AdminEmojiAction(activity, item, (byte) 1));
                            activity.setupHint(binding.copyToServer, GoogleMaterial.Icon.gmd_add_circle_outline, (!isLocal && activity.features.contains(ItemFlag.COPY)), correctDomain, new AdminEmojiAction(activity, item, (byte) 2));
                            // Disable also needs the DISABLE feature and an emoji that is not
                            // already disabled.
                            activity.setupHint(binding.disable, GoogleMaterial.Icon.gmd_block, (!isLocal && activity.features.contains(ItemFlag.DISABLE) && !disabled), true, new AdminEmojiAction(activity, item, (byte) 3));
                            activity.setupHint(binding.delete, GoogleMaterial.Icon.gmd_delete, isLocal, true, new AdminEmojiAction(activity, item, (byte) 4));
                            // Called after every row has been configured.
                            activity.updateSelectionState();
                        }
                    }
                }
                return UnitObject.instance;
            }
        }
    }
}
