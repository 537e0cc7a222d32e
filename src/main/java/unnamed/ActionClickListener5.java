package unnamed;

import kotlin.reflect.KProperty;
import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.preference.Preference;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.fenbevex.tusky.FiltersActivity;
import com.fenbevex.tusky.ListsActivity;
import com.fenbevex.tusky.LoginActivity;
import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.components.admin.ui.accounts.AdminSignUpsActivity;
import com.fenbevex.tusky.components.admin.ui.server.invites.AdminInvitesActivity;
import com.fenbevex.tusky.components.preference.EmojiPreference;
import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.view.EmojiKeyboard;
import com.fenbevex.tusky.view.MentionAvatarsView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.Lazy;

/**
 * One click listener shared by many dialogs. The kind byte picks the branch, and first and second
 * hold the objects that branch needs. Their types depend on kind, so a mismatched pair fails with
 * ClassCastException when clicked.
 */
public final class ActionClickListener5 implements DialogInterface.OnClickListener {
    public final byte kind;
    public final Object first;
    public final Object second;

    public ActionClickListener5(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.second;
        Object obj2 = this.first;
        // Depending on the branch, i is either the pressed button or the chosen list row. List
        // branches index straight into the captured list, so a row outside it throws.
        switch (this.kind) {
            case 0: {
                BaseFragment dialog = (AccountSettingsInputDialog) obj2;
                TextFieldsBinding binding = (TextFieldsBinding) obj;
                Bundle bundle = new Bundle();
                // valueOf throws when the "kind" argument is missing or is not a constant name.
                // Passing it back through name() means only a valid name reaches the result.
                String string = dialog.requireArguments().getString("kind");
                bundle.putString("kind", AccountSettingKind.valueOf(string).name());
                bundle.putString("input", String.valueOf(binding.editText.getText()));
                SettingsUtils.setFragmentResult(dialog, "accountSettingsInput", bundle);
                return;
            }
            case 1: {
                ArrayList currentTags = (ArrayList) obj2;
                ModerationFragment fragment = (ModerationFragment) obj;
                KProperty[] delegatedProperties = ModerationFragment.delegatedProperties;
                // A row with no tag behind it, such as one past the end of the list, opens the
                // free-text add dialog instead of adding a tag.
                String tag = (String) CollectionUtils.getOrNull(i, currentTags);
                if (tag != null) {
                    ModerationViewModel2 viewModel = fragment.getViewModel();
                    List tags = AppUtils.singletonList(tag);
                    viewModel.runAction("tags", R.string.admin_moderation_tag_added, new CoroutineTask3((byte) 9, null, viewModel, tags));
                } else {
                    Context context = fragment.requireContext();
                    String title = fragment.getString(R.string.admin_moderation_tag_add);
                    String hint = fragment.getString(R.string.admin_moderation_tag_hint);
                    String explanation = fragment.getString(R.string.admin_moderation_tags_explanation);
                    String positiveText = fragment.getString(R.string.admin_moderation_add);
                    fragment.showDialog(MiscHelpers.createTextInputDialog(context, title, hint, null, explanation, positiveText, new ModerationActions2(fragment, (byte) 1), 232));
                }
                return;
            }
            case 2: {
                InputCallback callback = (InputCallback) obj2;
                Editable text = ((InputDialogBinding) obj).editText.getText();
                // Both a null Editable and a null string collapse to "", so the callback always
                // receives a trimmed, non-null value.
                String trimmed = null;
                if (text != null) {
                    String str = text.toString();
                    if (str != null) {
                        trimmed = StringUtils2.trim(str).toString();
                    }
                }
                callback.invoke(trimmed == null ? "" : trimmed);
                return;
            }
            case 3: {
                ((InputCallback) obj2).invoke(((MaterialCheckBox) ((ToolbarBinding) obj).confirmation).isChecked());
                return;
            }
            case 4: {
                AdminInvitesActivity activity = (AdminInvitesActivity) obj2;
                RowBinding2 binding = (RowBinding2) obj;
                List inviteCountOptions = AdminInvitesActivity.inviteCountOptions;
                InvitesViewModel viewModel = activity.getViewModel();
                ChipGroup maxUsesChips = (ChipGroup) binding.maxUsesChips;
                View maxUsesChip = (Chip) maxUsesChips.findViewById(maxUsesChips.getCheckedChipId());
                Object maxUsesValue;
                // With no chip checked, max uses is left unset.
                if (maxUsesChip == null) {
                    maxUsesValue = null;
                } else {
                    maxUsesValue = ((ChipOption) maxUsesChip.getTag()).value;
                }
                Integer maxUses = (Integer) maxUsesValue;
                ChipGroup expiryChips = (ChipGroup) binding.expiryChips;
                View expiryChip = (Chip) expiryChips.findViewById(expiryChips.getCheckedChipId());
                Object expiryValue;
                if (expiryChip == null) {
                    expiryValue = null;
                } else {
                    expiryValue = ((ChipOption) expiryChip.getTag()).value;
                }
                InviteExpiry expiry = (InviteExpiry) expiryValue;
                // With no expiry chip checked, the invite never expires.
                if (expiry == null) {
                    expiry = InviteExpiry.NEVER;
                }
                Editable text = ((TextInputEditText) binding.inviteCountInput).getText();
                String countText;
                Integer parsedCount;
                if (text != null && (countText = text.toString()) != null) {
                    parsedCount = NumberParser.toIntOrNull(10, countText);
                } else {
                    parsedCount = null;
                }
                // An empty or unparsable count falls back to 1.
                int count = parsedCount != null ? parsedCount.intValue() : 1;
                TextPattern emailPattern = InvitesViewModel.EMAIL_PATTERN;
                long currentTimeMillis = System.currentTimeMillis();
                Set fields = (Set) ((StateFlow) viewModel.enabledFields.state).getValue();
                // A null field set counts as empty, which drops every optional field below.
                if (fields == null) {
                    fields = ImmutableEmptySet.INSTANCE;
                }
                // Max uses is sent only when a value was chosen and MAX_USES is in the enabled
                // set.
                if (maxUses == null || !fields.contains(InviteField.MAX_USES)) {
                    maxUses = null;
                }
                Number days = expiry.days;
                Date expiresAt;
                if (days != null) {
                    if (!fields.contains(InviteField.EXPIRY)) {
                        days = null;
                    }
                    if (days != null) {
                        // The expiry is an absolute time. For example, 7 days adds 604,800,000 ms
                        // to the current time.
                        expiresAt = new Date(TimeUnit.DAYS.toMillis(days.intValue()) + currentTimeMillis);
                    } else {
                        expiresAt = null;
                    }
                } else {
                    expiresAt = null;
                }
                // When COUNT is enabled, the count is coerced into 1..100, so 250 gives 100 and 0
                // gives 1. Otherwise it is always 1.
                int inviteCount = fields.contains(InviteField.COUNT) ? AvatarLoader.coerceIn(count, 1, 100) : 1;
                InviteRequest request = new InviteRequest(maxUses, expiresAt, inviteCount);
                viewModel.runAction("create invite", new SuspendingAction((byte) 15, null, viewModel, request));
                return;
            }
            case 5: {
                AdminInvitesActivity activity = (AdminInvitesActivity) obj2;
                TextFieldsBinding binding = (TextFieldsBinding) obj;
                List inviteCountOptions = AdminInvitesActivity.inviteCountOptions;
                AdminAccountViewModel viewModel = activity.getViewModel();
                String email = String.valueOf(binding.editText.getText());
                Editable text = binding.secondEditText.getText();
                // The message is null when the second field holds no text.
                String message = text != null ? text.toString() : null;
                String trimmedEmail = StringUtils2.trim(email).toString();
                // An address that fails EMAIL_PATTERN sends nothing.
                if (InvitesViewModel.EMAIL_PATTERN.matches(trimmedEmail)) {
                    viewModel.runAction("email invite", new AdminActionTask(viewModel, trimmedEmail, message, null, (byte) 3));
                }
                return;
            }
            case 6: {
                AdminSignUpsActivity activity = (AdminSignUpsActivity) obj2;
                ArrayList incoming = (ArrayList) obj;
                int defaultFlag = AdminSignUpsActivity.DEFAULT_FLAG;
                SignUpsViewModel viewModel = activity.getViewModel();
                SignUpRequest request = new SignUpRequest(SignUpDecision.APPROVE);
                // An empty list sends no bulk request.
                if (!incoming.isEmpty()) {
                    viewModel.runAction("all", new BulkSignUpTask(incoming, viewModel, request, null));
                }
                return;
            }
            case 7: {
                AliasSource source = (AliasSource) obj2;
                DeclaredAlias declaredAlias = (DeclaredAlias) obj;
                DomainStateViewModel viewModel = (DomainStateViewModel) source.viewModel.getValue();
                String id = declaredAlias.getId();
                viewModel.update(false, new DomainStateTask(viewModel, id, null, (byte) 2));
                return;
            }
            case 8:
                ((LoginDialog) obj2).onAccountSelected((Account) ((ArrayList) obj).get(i));
                return;
            case 9: {
                BaseFragment fragment = (MediaCaptionDialogFragment) obj2;
                HeaderBinding2 dialog = (HeaderBinding2) obj;
                FragmentManager fragmentManager = fragment.getParentFragmentManager();
                Bundle bundle = new Bundle();
                // The media id is copied from the arguments so the receiver can tell which media
                // the caption belongs to. A missing key yields 0.
                bundle.putLong("mediaId", fragment.requireArguments().getLong("mediaId"));
                bundle.putString("description", ((EditText) dialog.editText).getText().toString());
                fragmentManager.setFragmentResult(bundle, "captionDialog");
                return;
            }
            case 10: {
                QuotePolicyDialogController controller = (QuotePolicyDialogController) obj2;
                ArrayList items = (ArrayList) obj;
                controller.viewModel.language.setValue(items.get(i));
                // The dialog is dismissed explicitly after the chosen policy is stored.
                dialogInterface.dismiss();
                return;
            }
            case 11: {
                BooleanWrapper restartingApp = (BooleanWrapper) obj2;
                EmojiPreference preference = (EmojiPreference) obj;
                // This is set before the checks below, so it stays true even when no restart
                // dialog appears.
                restartingApp.value = true;
                Context context = preference.n;
                EmojiSet selected = preference.selected;
                if (selected == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selected");
                    throw null;
                }
                // The stored value is the position in EmojiSet.ALL, so reordering ALL changes
                // which set a saved value points to.
                int indexOf = EmojiSet.ALL.indexOf(selected);
                PreferenceHelper.getDefaultSharedPreferences(context).edit().putInt(preference.z, indexOf).apply();
                EmojiSet selected2 = preference.selected;
                if (selected2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selected");
                    throw null;
                }
                preference.K(selected2.displayName(context));
                EmojiSet selected3 = preference.selected;
                if (selected3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selected");
                    throw null;
                }
                EmojiSet original = preference.original;
                if (original == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("original");
                    throw null;
                } else if (selected3 != original || preference.needsRestart) {
                    MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(context);
                    alertDialogBuilder.setTitle(R.string.restart_required);
                    alertDialogBuilder.setMessage(R.string.restart_emoji);
                    alertDialogBuilder.setNegativeButton(R.string.later, (DialogInterface.OnClickListener) null).setPositiveButton(R.string.restart, (DialogInterface.OnClickListener) new DialogClickHandler(preference, (byte) 3)).show();
                    return;
                } else {
                    return;
                }
            }
            case 12: {
                FederatedEmojiSettingsFragment fragment = (FederatedEmojiSettingsFragment) obj2;
                String domain = (String) obj;
                // Row 0 refreshes the domain and row 1 removes it. Any other row is ignored.
                if (i == 0) {
                    EmojiDomainViewModel viewModel = fragment.viewModel();
                    DomainActionCallback domainActionCallback = new DomainActionCallback(viewModel, domain, null, (byte) 1);
                    viewModel.runDomainAction(ListChangeKind.REFRESH, domain, domainActionCallback);
                    return;
                } else if (i == 1) {
                    EmojiDomainViewModel viewModel = fragment.viewModel();
                    DomainActionCallback domainActionCallback = new DomainActionCallback(viewModel, domain, null, (byte) 2);
                    viewModel.runDomainAction(ListChangeKind.REMOVE, domain, domainActionCallback);
                    return;
                } else {
                    return;
                }
            }
            case 13: {
                FiltersActivity activity = (FiltersActivity) obj2;
                HeaderBinding2 binding = (HeaderBinding2) obj;
                int stable = FiltersActivity.$stable;
                String phrase = ((EditText) binding.editText).getText().toString();
                boolean checked = ((CheckBox) binding.checkBox).isChecked();
                CoroutineLauncher.launch((TaskScope) activity.scope.getValue(), null, null, new MultiActionCoroutine((byte) 6, null, activity, phrase, checked), 3);
                return;
            }
            case 14: {
                FiltersActivity activity = (FiltersActivity) obj2;
                Lazy scope = activity.scope;
                FilterEntry filter = (FilterEntry) obj;
                Iterator iterator = activity.filters.iterator();
                Object found;
                // This is a linear search by id. When no filter matches, nothing is launched.
                do {
                    if (!iterator.hasNext()) {
                        found = null;
                        break;
                    }
                    found = iterator.next();
                } while (!Intrinsics.areEqual(((FilterEntry) found).getId(), filter.getId()));
                FilterEntry existing = (FilterEntry) found;
                if (existing != null) {
                    // A filter with a single context is deleted outright. Otherwise only the
                    // current context is dropped and the rest are saved.
                    if (existing.getContexts().size() == 1) {
                        CoroutineLauncher.launch((TaskScope) scope.getValue(), null, null, new FilterActionCoroutine(activity, existing, null, (byte) 0), 3);
                    } else {
                        String id = existing.getId();
                        String phrase = existing.getPhrase();
                        ArrayList remainingContexts = new ArrayList();
                        for (Object item : existing.getContexts()) {
                            String itemContext = (String) item;
                            String currentContext = activity.context;
                            // This throws only if the filter has at least one context and the
                            // activity context was never set.
                            if (currentContext == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("context");
                                throw null;
                            }
                            if (!Intrinsics.areEqual(itemContext, currentContext)) {
                                remainingContexts.add(item);
                            }
                        }
                        FilterEntry updated = new FilterEntry(id, phrase, remainingContexts, existing.getExpiresAt(), existing.isIrreversible(), existing.isWholeWord());
                        CoroutineLauncher.launch((TaskScope) scope.getValue(), null, null, new FilterActionCoroutine(activity, updated, null, (byte) 1), 3);
                    }
                }
                return;
            }
            case 15: {
                BaseFragment fragment = (BaseFragment) obj2;
                String action = (String) obj;
                CoroutineLauncher.launch(LifecycleScopes.lifecycleScope(fragment), null, null, new FragmentTask((byte) 5, null, action, fragment), 3);
                return;
            }
            case 16: {
                RepliesPolicyDialog dialog = (RepliesPolicyDialog) obj2;
                BaseBundle args = (Bundle) obj;
                List policyOptions = RepliesPolicyDialog.POLICY_OPTIONS;
                Bundle result = new Bundle();
                result.putString("id", args.getString("id"));
                result.putString("title", args.getString("title"));
                List options = RepliesPolicyDialog.POLICY_OPTIONS;
                AdapterView spinner = dialog.repliesSpinner;
                // The spinner position indexes POLICY_OPTIONS, so the spinner entries must keep
                // the same order.
                result.putString("policy", (String) options.get(spinner.getSelectedItemPosition()));
                CompoundButton checkBox = dialog.exclusiveBox;
                // "exclusive" is left out of the result when there is no checkbox, so receivers
                // must handle a missing key.
                if (checkBox != null) {
                    result.putBoolean("exclusive", checkBox.isChecked());
                }
                SettingsUtils.setFragmentResult(dialog, "listSettings", result);
                return;
            }
            case 17: {
                LinkClickHelper helper = (LinkClickHelper) obj2;
                Status.Mention[] accounts = (Status.Mention[]) obj;
                helper.listener.onViewAccount(accounts[i].getId());
                return;
            }
            case 18: {
                LinkClickHelper helper = (LinkClickHelper) obj2;
                List urlList = (List) obj;
                helper.listener.onViewUrl(urlList.get(i).toString());
                return;
            }
            case 19: {
                List linkSpans = (List) obj2;
                View view = (View) obj;
                String url = ((LinkSpan) linkSpans.get(i)).url;
                LinkHelper.openLink(view.getContext(), url);
                return;
            }
            case 20: {
                ListsActivity activity = (ListsActivity) obj2;
                ApiResponse list = (ApiResponse) obj;
                int stable = ListsActivity.$stable;
                InstanceSource viewModel = activity.getViewModel();
                String listId = list.getId();
                DispatchingSuspendLambda deleteAction = new DispatchingSuspendLambda(viewModel, listId, null, (byte) 3);
                viewModel.runListAction(FolderErrorType.DELETE_ERROR, deleteAction);
                return;
            }
            case 21: {
                MainActivity activity = (MainActivity) obj2;
                Account profile = (Account) obj;
                int stable = MainActivity.$stable;
                // When logout returns no account, the user goes to the login screen. Otherwise
                // MainActivity restarts.
                Account nextAccount = ((LogoutUseCase) ThemeUtils.getKoinScope(activity).get(KotlinClasses.of(LogoutUseCase.class), null, null)).logout(profile);
                // The session is marked inactive before the next activity starts and this one
                // closes.
                activity.getSessionState().setActive(false);
                Intent intent;
                if (nextAccount == null) {
                    int loginStable = LoginActivity.$stable;
                    intent = SettingsUtils.loginIntent(activity, false);
                } else {
                    intent = new Intent(activity, MainActivity.class);
                }
                activity.startActivity(intent);
                activity.closeActivity();
                return;
            }
            case 22: {
                MentionAvatarsView view = (MentionAvatarsView) obj2;
                List accounts = (List) obj;
                AccountActionHandler accountActionHandler = view.callback;
                if (accountActionHandler != null) {
                    accountActionHandler.onViewAccount(((Status.Mention) accounts.get(i)).getId());
                }
                return;
            }
            case 23: {
                ((FieldUpdater) obj2).accept(((List) obj).get(i));
                dialogInterface.dismiss();
                return;
            }
            case 24: {
                ((PreferencesCallback) obj2).onSelected(((ArrayList) obj).get(i));
                dialogInterface.dismiss();
                return;
            }
            case 25: {
                SharedPreferences sharedPreferences = (SharedPreferences) obj2;
                Preference preference = (Preference) obj;
                MediaTypes mediaTypes = PreferencesFragment.Companion;
                // With null preferences nothing is removed, but the call on the preference below
                // still runs.
                if (sharedPreferences != null) {
                    List entries = EmojiKeyboard.ENTRIES;
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // All recent-emoji keys, including the V2 one, are removed in a single apply.
                    editor.remove("UNICODE_RECENTS");
                    editor.remove("STICKER_RECENTS");
                    editor.remove("CUSTOM_EMOJI_RECENTS");
                    EmojiPreferences emojiPreferences = EmojiPreferences.INSTANCE;
                    editor.remove("CUSTOM_EMOJI_RECENTS_V2");
                    editor.apply();
                }
                preference.setEnabled(false);
                return;
            }
            case 26: {
                RelationshipActionHandler handler = (RelationshipActionHandler) obj2;
                String accountId = (String) obj;
                RelationshipViewModel relationshipViewModel = handler.viewModel;
                CoroutineLauncher.launch(relationshipViewModel.scope, null, null, new RelationshipTask(relationshipViewModel, accountId, null, (byte) 0), 3);
                return;
            }
            case 27: {
                ViewModelFragment fragment = (EmojiReactionController) obj2;
                String shortcode = (String) obj;
                int stable = EmojiReactionController.$stable;
                DatabaseHolder2 viewModel = fragment.getViewModel();
                viewModel.runRequest(new ApiCallContinuation2((byte) 9, null, viewModel, shortcode), new ActionDispatcher(shortcode, viewModel, (byte) 29), new ReactionCallback(viewModel, shortcode, (byte) 1));
                return;
            }
            case 28: {
                AccountSettingsFragment2 fragment = (AccountSettingsFragment2) obj2;
                SearchQuery query = (SearchQuery) obj;
                PagedStateViewModel viewModel = (PagedStateViewModel) fragment.viewModel3.getValue();
                MutableStateFlow stateFlow = viewModel.stateFlow;
                // Queries that are done or already ending are skipped, so a repeated click does
                // not launch the task twice.
                if (!query.isDone() && !((SessionsState) stateFlow.getValue()).ending.contains(query.getId())) {
                    // Retry until the new state wins the compare-and-set.
                    Object current;
                    SessionsState state;
                    do {
                        Object value;
                        current = value = stateFlow.getValue();
                        state = (SessionsState) value;
                    } while (!stateFlow.compareAndSet(current, SessionsState.copy$default(state, null, false, null, SetUtils.plus(state.ending, query.getId()), 7)));
                    CoroutineLauncher.launch(AvatarLoader.viewModelScope(viewModel), null, null, new SessionTask((byte) 15, null, viewModel, query), 3);
                }
                return;
            }
            // This branch handles kind 29 and any other unlisted value.
            default: {
                TranslatorHolder holder = (TranslatorHolder) obj2;
                String accountId = (String) obj;
                ApiCallContinuation2 blockAction = new ApiCallContinuation2((byte) 13, null, holder, accountId);
                holder.runAction(R.string.action_failed_block_account, FailureFinal.INSTANCE, blockAction);
                return;
            }
        }
    }
}
