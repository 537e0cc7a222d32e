/*
 * Dispatches a click on a moderation pane view according to the kind chosen at construction, with
 * first and second holding the objects that kind needs. Several branches read the current account
 * state from the fragment's view model at click time rather than at bind time. They then open
 * another admin screen, show a dialog built from that state, or hand an action to the view model.
 * An unknown kind throws.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

import androidx.fragment.app.FragmentActivity;

import kotlin.reflect.KProperty;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenbevex.tusky.LoginActivity;
import com.fenbevex.tusky.ViewMediaActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminRestrictionEditorActivity;
import com.fenbevex.tusky.components.admin.ui.server.roles.AdminRolesActivity;
import com.fenbevex.tusky.components.admin.ui.server.rules.AdminRulesActivity;
import com.fenbevex.tusky.components.announcements.AnnouncementsActivity;
import com.fenbevex.tusky.entity.Announcement;
import com.fenbevex.tusky.entity.Attachment;
import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.view.SquareImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * ActionClickListener3's kinds 5 to 9, moved out of that merged listener: the moderation pane's
 * clicks (ModerationListAdapter's moderation list): a report row (kind 5), the tag and role chips' add
 * button (kind 6), a field's note editor (kind 7), an action (kind 8) and a sign-up's approval or
 * review (kind 9).
 */
public final class ModerationPaneClickListener implements View.OnClickListener {
    /**
     * Selects the branch of onClick; kinds 5 to 9 are handled and any other value throws when
     * clicked.
     */
    public final byte kind;
    /**
     * For kinds 5 to 7, first is the list adapter and second the bound row; for kinds 8 and 9,
     * first is the action or account state and second the fragment.
     */
    public final Object first;
    public final Object second;

    public ModerationPaneClickListener(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Locals are copied from the fields once. The getClass() calls in each branch have no effect
     * beyond throwing a NullPointerException early if the receiver is null.
     */
    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        // Starting text of the note editor in kind 7, left empty when the account or its note is
        // missing.
        String note = "";
        int found = 0;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 5: {
                ModerationListAdapter outbox = (ModerationListAdapter) first;
                ReportItem item = (ReportItem) second;
                ModerationFragment fragment = (ModerationFragment) outbox.owner;
                AdminReport report = item.report;
                fragment.getClass();
                report.getClass();
                // Opens the report's own entry in the reports section of the admin screen for the
                // fragment's account, using the report id held by the bound row.
                Intent intent = BadgeFactory.createIntent(fragment.requireContext(), fragment.getAccountId(), AdminSection2.REPORTS, report.reportId);
                ((AdminActivity2) fragment.requireActivity()).startActivityWithAnimation(intent);
            }

            return;
            case 6: {
                ModerationListAdapter outbox = (ModerationListAdapter) first;
                TagActionHolder tag = (TagActionHolder) second;
                ModerationFragment fragment = (ModerationFragment) outbox.owner;
                fragment.getClass();
                String action = tag.action;
                // Only the action strings tags and roles do anything; any other action leaves the
                // click without effect.
                if (action.equals("tags")) {
                    // The state is read at click time, so the picker reflects tags added since the
                    // row was bound; with no loaded account nothing is shown.
                    AdminAccountState value = (AdminAccountState) ((StateFlow) fragment.getViewModel().getReadOnlyState()).getValue();
                    Account2 account = value.account;
                    if (account != null) {
                        Iterable tags = value.tagOptions;
                        ArrayList visible = new ArrayList<>();
                        // Keeps the server's tag options the account does not carry yet: options
                        // a, b and c with b on the account leave a and c.
                        for (Object candidate : tags) {
                            String tagName = (String) candidate;
                            if (!account.tagNames.contains(tagName)) {
                                visible.add(candidate);
                            }
                        }
                        int capacity = CollectionUtils2.collectionSizeOrDefault(visible, 10);
                        ArrayList labels = new ArrayList<>(capacity);
                        int size = visible.size();
                        for (int index = 0; index < size; index++) {
                            Object entry = visible.get(index);
                            String tagName = (String) entry;
                            // Each entry shows the bare tag name unless a label is found for it,
                            // in which case the tag is shown together with that label.
                            CharSequence sequence = tagName;
                            Set labelKeys = AccountLabels.labelKeys;
                            String label = AccountLabels.tagLabel(fragment.requireContext(), tagName);
                            if (label != null) {
                                sequence = AppHelpers.tagWithLabel(fragment.requireContext(), label, tagName);
                            }
                            labels.add(sequence);
                        }
                        // The other entry is appended after the tag entries, so with visible tags
                        // a and c the menu reads a, c, other. Indexes 0 and 1 line up with the
                        // visible list given to the listener, and index 2 has no tag.
                        ArrayList choices = CollectionUtils.plus(labels, fragment.getString(R.string.admin_moderation_tag_other));
                        Context context = fragment.requireContext();
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                        builder.setTitle(R.string.admin_moderation_tag_add);
                        CharSequence[] sequences = (CharSequence[]) choices.toArray(new CharSequence[0]);
                        ModerationTagPickListener listener = new ModerationTagPickListener(visible, fragment);
                        builder.setItems(sequences, listener);
                        fragment.showDialog(builder.setNegativeButton(android.R.string.cancel, null).create());
                    }
                } else if (action.equals("roles")) {
                    ModerationViewModel2 viewModel = fragment.getViewModel();
                    viewModel.getClass();
                    // Roles are edited through the view model's selection for the roles key,
                    // handing it a roles task of kind 0.
                    viewModel.selectItem("roles", new AccountRolesLambda((byte) 0, null, viewModel));
                }
            }
            return;
            case 7: {
                ModerationListAdapter outbox = (ModerationListAdapter) first;
                TextEntry item = (TextEntry) second;
                ModerationFragment fragment = (ModerationFragment) outbox.owner;
                fragment.getClass();
                // Only the note text entry opens an editor; other text entries ignore the click.
                if (item.id.equals("note")) {
                    String accountNote;
                    Account2 account = ((AdminAccountState) ((StateFlow) fragment.getViewModel().getReadOnlyState()).getValue()).account;
                    if (account != null) {
                        accountNote = account.note;
                    } else {
                        accountNote = null;
                    }

                    if (accountNote != null) {
                        note = accountNote;
                    }
                    Context context = fragment.requireContext();
                    String title = fragment.getString(R.string.admin_moderation_account_note);
                    title.getClass();
                    String hint = fragment.getString(R.string.admin_moderation_note_hint);
                    String explanation = fragment.getString(R.string.admin_moderation_account_note_explanation);
                    String save = fragment.getString(R.string.admin_moderation_save);
                    save.getClass();
                    // The editor is prefilled with the current note, and the same starting note is
                    // handed to the dispatching task along with the fragment.
                    fragment.showDialog(MiscHelpers.createTextInputDialog(context, title, hint, note, explanation, save, new DispatchingLambda(note, fragment, (byte) 7), 64));
                }
            }
            return;
            case 8: {
                AdminAction action = (AdminAction) first;
                ModerationFragment fragment = (ModerationFragment) second;
                KProperty[] properties = ModerationFragment.delegatedProperties;
                // A null action does nothing.
                if (action != null) {
                    fragment.performAction(action);
                }
            }
            return;
            case 9: {
                AdminAccountState state = (AdminAccountState) first;
                ModerationFragment fragment = (ModerationFragment) second;
                KProperty[] properties = ModerationFragment.delegatedProperties;
                // An account still awaiting approval is approved directly through the view model,
                // using the state captured when the button was bound. Otherwise the review screen
                // for the selected sign-up is opened.
                if (state.account != null && state.account.isPendingApproval()) {
                    ModerationViewModel2 viewModel = fragment.getViewModel();
                    viewModel.getClass();
                    AdminAction approve = AdminAction.APPROVE;
                    AccountActionRequest request = new AccountActionRequest(approve);
                    viewModel.handleAction(new AccountActionChoice(request));
                } else {
                    AdminAccountState value = (AdminAccountState) ((StateFlow) fragment.getViewModel().getReadOnlyState()).getValue();
                    // Without a selected sign-up nothing opens.
                    String currentId = value.selectedTag;
                    if (currentId != null) {
                        Bundle bundle = new Bundle();
                        Iterable queue = value.pendingUsers;
                        ArrayList items = new ArrayList<>();
                        // Collects the queue from the selected sign-up onward, then drops that
                        // first entry: queue u1, u2, u3, u4 with u2 selected gives u2, u3, u4 and
                        // then u3, u4. If the selected id is not in the queue, the list stays
                        // empty.
                        boolean reached = false;
                        // keep the current sign-up and everything after it
                        for (Object id : queue) {
                            if (reached) {
                                items.add(id);
                                continue;
                            }
                            if (DrawerUtils.equalsNullSafe((String) id, currentId)) {
                                items.add(id);
                                reached = true;
                            }
                        }
                        List remaining = CollectionUtils.drop(items, 1);
                        // The remaining ids travel with the opened sign-up under adminSignUpQueue,
                        // wrapped in a new ArrayList because the bundle method takes that type.
                        bundle.putStringArrayList("adminSignUpQueue", new ArrayList<>(remaining));
                        BadgeFactory.open((AdminActivity2) fragment.requireActivity(), AdminSection2.SIGN_UPS, currentId, bundle);
                    }
                }
            }
            return;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
