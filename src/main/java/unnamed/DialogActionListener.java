package unnamed;

import kotlin.text.Regex;
import kotlin.jvm.internal.Ref;

import androidx.fragment.app.FragmentActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.fenbevex.tusky.FiltersActivity;
import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojisActivity;
import com.fenbevex.tusky.components.admin.ui.server.rules.AdminRulesActivity;
import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.entity.Attachment;
import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.view.EmojiKeyboard;

import java.util.Iterator;
import java.util.List;

import social.ree.chudsky.R;
import androidx.appcompat.app.AlertDialog;
import kotlinx.coroutines.Job;

/**
 * One click listener shared by several dialogs. kind selects the action, and first, second and
 * third carry that action's arguments, which each case casts to its own types.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DialogActionListener(Object first, Object second, Object third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        byte action = this.kind;
        boolean defaultValue = false;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        // Each case assumes the argument types its caller passed for that kind. A mismatched kind
        // and argument set fails with ClassCastException.
        switch (action) {
            case 0:
                {
                    IntHolder count = (IntHolder) first;
                    List list = (List) second;
                    fz2 callback = (fz2) third;
                    int index = count.value;
                    // The stored index is checked against the list, so a negative index or one
                    // past the end does nothing instead of throwing.
                    if (index >= 0 && index < list.size()) {
                        callback.a(list.get(count.value));
                    }
                    return;
                }
            case 1:
                {
                    AdminEmojisActivity activity = (AdminEmojisActivity) first;
                    Emoji emoji = (Emoji) second;
                    LayoutBinding binding = (LayoutBinding) third;
                    Regex pattern = AdminEmojisActivity.SHORTCODE_PATTERN;
                    AdminAccountViewModel viewModel = activity.getViewModel();
                    // Whitespace is trimmed first and surrounding colons second, so " :blob: "
                    // becomes "blob".
                    String shortcode = StringUtils2.trimChar(StringUtils2.trimWhitespace(String.valueOf(((TextInputEditText) binding.firstChild).getText())).toString(), ':');
                    String category = ((MaterialAutoCompleteTextView) binding.thirdChild).getText().toString();
                    viewModel.getClass();
                    emoji.getClass();
                    shortcode.getClass();
                    // The operation is keyed by "emoji " plus the emoji id.
                    viewModel.selectItem(StringUtils.concat("emoji ", emoji.id), new ApiCallCoroutine2(viewModel, emoji, shortcode, category, null, (byte) 0));
                    return;
                }
            case 2:
                {
                    Repository rule = (Repository) first;
                    AdminRulesActivity activity = (AdminRulesActivity) second;
                    LayoutBinding binding = (LayoutBinding) third;
                    int defaultIndex = AdminRulesActivity.defaultIndex;
                    // A null rule means the dialog creates a new rule, and otherwise it edits the
                    // given rule. Input that fails isValidRule submits nothing in either branch.
                    if (rule == null) {
                        AdminAccountViewModel viewModel = activity.getViewModel();
                        RuleForm form = AdminRulesActivity.collectRuleInput(binding);
                        viewModel.getClass();
                        if (RulesViewModel.isValidRule(form)) {
                            viewModel.selectItem("add rule", new SuspendingAction((byte) 21, null, viewModel, form));
                        }
                    } else {
                        AdminAccountViewModel viewModel = activity.getViewModel();
                        RuleForm form = AdminRulesActivity.collectRuleInput(binding);
                        viewModel.getClass();
                        if (RulesViewModel.isValidRule(form)) {
                            viewModel.selectItem(StringUtils.concat("rule ", rule.id), new TaskDispatchCoroutine(viewModel, rule, form, null, (byte) 5));
                        }
                    }
                    return;
                }
            case 3:
                {
                    ComposeRepository repo = (ComposeRepository) first;
                    String text = (String) second;
                    String spoilerText = (String) third;
                    // The repository is flagged as cancelled and its indicator hidden before the
                    // job is cancelled. After that, text and spoilerText go back into the composer
                    // and it closes.
                    repo.cancelled = true;
                    ((ToggleableView) repo.loadingIndicator).setShown(false);
                    Job job = (Job) repo.job;
                    if (job != null) {
                        job.cancel(null);
                    }
                    ((ComposeHost) repo.host).applyText(text, spoilerText);
                    ((ComposeActivity) repo.activity).closeComposer();
                    return;
                }
            case 4:
                EmojiKeyboard.onDialogClick((EmojiKeyboard) first, (Ref.ObjectRef) second, (Ref.ObjectRef) third, dialog, which);
                return;
            case 5:
                {
                    FiltersActivity activity = (FiltersActivity) first;
                    HeaderBinding2 binding = (HeaderBinding2) second;
                    FilterItem filter = (FilterItem) third;
                    // Looks up the filter in the current list by id. If it is no longer there, the
                    // edit is dropped.
                    Iterator iterator = activity.filters.iterator();
                    Object match;
                    do {
                        if (!iterator.hasNext()) {
                            match = null;
                            break;
                        }
                        match = iterator.next();
                    } while (!DrawerUtils.equalsNullSafe(((FilterItem) match).getId(), filter.getId()));
                    FilterItem existing = (FilterItem) match;
                    if (existing != null) {
                        // Only the title and the checkbox come from the dialog. Id, context,
                        // expiry and action are kept from the stored copy.
                        FilterItem updated = new FilterItem(existing.getId(), ((EditText) binding.primaryView).getText().toString(), existing.getContext(), existing.getExpiresAt(), existing.getAction(),
                                ((CheckBox) binding.checkBox).isChecked());
                        ug5.v((PreferenceStore) activity.preferenceStore.getValue(), null, null, new FilterActionCoroutine(activity, updated, null, (byte) 1), 3);
                    }
                    return;
                }
            case 6:
                {
                    CreateListDialogFragment fragment = (CreateListDialogFragment) first;
                    String listId = (String) second;
                    EditText text = (EditText) third;
                    // The result carries the list id and the entered name, and is delivered under
                    // the "listName" key.
                    Bundle bundle = new Bundle();
                    bundle.putString("listId", listId);
                    bundle.putString("name", text.getText().toString());
                    SettingsUtils.putBundle(fragment, "listName", bundle);
                    return;
                }
            case 7:
                {
                    MediaClickHandler listener = (MediaClickHandler) first;
                    View view = (View) second;
                    Account4 account = (Account4) third;
                    listener.recyclerView.getClass();
                    // The adapter position is resolved from the view at click time, not when the
                    // dialog was built.
                    int position = RecyclerView.L(view);
                    TimelineEntry item = listener.itemSource.getEntry(position);
                    Account4 other;
                    if (item instanceof Account4) {
                        other = (Account4) item;
                    } else {
                        other = null;
                    }
                    // Media opens only if the entry at that position is still the same account and
                    // still has the same attachment at index which. This check skips the click if
                    // the list changed while the dialog was open.
                    if (DrawerUtils.equalsNullSafe(other != null ? other.id : null, account.id)) {
                        Attachment attachment = (Attachment) CollectionUtils.elementOrNull(which, other.getAttachments());
                        if (DrawerUtils.equalsNullSafe(attachment != null ? attachment.getId() : null, ((Attachment) account.getAttachments().get(which)).getId())) {
                            listener.mediaListener.onViewMedia(null, position, which);
                        }
                    }
                    return;
                }
            case 8:
                {
                    Context context = (FragmentActivity) first;
                    BinaryOperation callback = (BinaryOperation) second;
                    HeaderBinding2 binding = (HeaderBinding2) third;
                    // mute_duration_values is indexed by the spinner's selected position, so it
                    // must list durations in the same order as the spinner entries.
                    int[] intArray = context.getResources().getIntArray(R.array.mute_duration_values);
                    intArray.getClass();
                    callback.onConfirm(((CheckBox) binding.checkBox).isChecked(), intArray[((Spinner) binding.primaryView).getSelectedItemPosition()]);
                    return;
                }
            default:
                {
                    IntHolder count = (IntHolder) first;
                    List list = (List) second;
                    Status.Visibility visibility = (Status.Visibility) third;
                    // Records the choice, then enables the positive button only when the chosen
                    // visibility differs from the current one.
                    count.value = which;
                    dialog.getClass();
                    ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(list.get(which) != visibility ? true : defaultValue);
                    return;
                }
        }
    }
}
