/*
 * Runs the follow-up work of the invites screen as coroutine bodies, one of three chosen by
 * caseId. Case 0 stores the server's feature set on the activity and redraws the menu and every
 * row. Case 1 swaps the adapter's state set and redraws only rows whose entry changed. Any other
 * case handles an invite request's result, either showing a dialog with the new links or codes and
 * refreshing the list, or showing a snackbar for an emailed invite. invoke first copies this
 * object with its input through create and then runs invokeSuspend on the copy, so each run reads
 * its input from the copy's value field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbevex.tusky.components.admin.ui.server.invites.AdminInvitesActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import com.google.android.material.snackbar.Snackbar;

public final class AdminInviteCreatedContinuation extends ArityFunctionBase implements BinaryOperation {
    /**
     * The input for one run, set only on the copies made by create and read back by invokeSuspend;
     * it stays null on the instance used to start runs.
     */
    public Object value;
    /**
     * Selects the body: 0 and 1 take a Set as input, and every other value takes an InviteResult.
     */
    public final byte caseId;
    public final AdminInvitesActivity activity;

    public AdminInviteCreatedContinuation(AdminInvitesActivity adminInvitesActivity, Continuation resultSource, byte caseId) {
        super(2, resultSource);
        this.caseId = caseId;
        this.activity = adminInvitesActivity;
    }

    /**
     * Builds a new instance for the same activity and case, holding input in value, and leaves
     * this one unchanged so it can be invoked again; any caseId other than 0 or 1 maps to case 2.
     */
    public final Continuation create(Continuation resultSource, Object input) {
        switch (this.caseId) {
            case 0:
                AdminInviteCreatedContinuation adminInviteCreatedContinuation = new AdminInviteCreatedContinuation(this.activity, resultSource, (byte) 0);
                adminInviteCreatedContinuation.value = input;
                return adminInviteCreatedContinuation;
            case 1:
                AdminInviteCreatedContinuation adminInviteCreatedContinuation2 = new AdminInviteCreatedContinuation(this.activity, resultSource, (byte) 1);
                adminInviteCreatedContinuation2.value = input;
                return adminInviteCreatedContinuation2;
            default:
                AdminInviteCreatedContinuation adminInviteCreatedContinuation3 = new AdminInviteCreatedContinuation(this.activity, resultSource, (byte) 2);
                adminInviteCreatedContinuation3.value = input;
                return adminInviteCreatedContinuation3;
        }
    }

    @Override
    public final Object combine(Object input, Object completion) {
        // Forwards to invoke with the same two arguments.
        return invoke(input, completion);
    }

    @Override
    public final Object invoke(Object input, Object completion) {
        // The input is cast by case, so a wrong type throws ClassCastException. The copy runs at
        // once with Unit as its result, and Unit is returned whatever invokeSuspend gives back.
        switch (this.caseId) {
            case 0:
                ((AdminInviteCreatedContinuation) create((Continuation) completion, (Set) input)).invokeSuspend(UnitObject.instance);
                return UnitObject.instance;
            case 1:
                ((AdminInviteCreatedContinuation) create((Continuation) completion, (Set) input)).invokeSuspend(UnitObject.instance);
                return UnitObject.instance;
            default:
                ((AdminInviteCreatedContinuation) create((Continuation) completion, (InviteResult) input)).invokeSuspend(UnitObject.instance);
                return UnitObject.instance;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.caseId) {
            case 0:
                Set set = (Set) this.value;
                // Rethrows only if result is a failure result, which Unit never is when called
                // from invoke.
                ResultKt.throwOnFailure(result);
                AdminInvitesActivity adminInvitesActivity = this.activity;
                adminInvitesActivity.supportedFeatures = set;
                // The menu is rebuilt so its items match the new feature set.
                adminInvitesActivity.invalidateOptionsMenu();
                AdminListAdapter2 adapter = adminInvitesActivity.listener;
                // Every row is redrawn, because any visible row may read the feature set.
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                break;
            case 1:
                Set set2 = (Set) this.value;
                ResultKt.throwOnFailure(result);
                AdminListAdapter2 adapter2 = this.activity.listener;
                adapter2.getClass();
                set2.getClass();
                // changed holds the entries found in just one of the old state and the new set.
                // For example, old {a, b} and new {b, c} give {a, c}, so the row for b is not
                // redrawn.
                Set changed = SetUtils.plus(SetUtils.minus((Set) adapter2.state, set2), CollectionUtils.subtract(set2, (Set) adapter2.state));
                // The state is replaced before rows are notified so that rebinding reads the new
                // set.
                adapter2.state = set2;
                // With no changes, the walk over the snapshot is skipped entirely.
                if (!changed.isEmpty()) {
                    ArrayIterator it = new ArrayIterator(adapter2.snapshot(), (byte) 0);
                    int i = 0;
                    while (it.hasNext()) {
                        int i2 = i + 1;
                        // i goes negative only after counting past Integer.MAX_VALUE, and that
                        // case is reported as an index overflow.
                        if (i < 0) {
                            AppUtils.throwIndexOverflow();
                            throw null;
                        }
                        AdminInvite adminInvite = (AdminInvite) it.next();
                        // Null snapshot entries are skipped; other rows are matched by the value
                        // describeInvite returns for them.
                        if (adminInvite != null && changed.contains(AppHelpers2.describeInvite(adminInvite))) {
                            // The position is the entry's index in the snapshot, so the snapshot
                            // order must match the adapter's rows.
                            adapter2.notifyItemChanged(i);
                        }
                        i = i2;
                    }
                    break;
                }
                break;
            default:
                InviteResult inviteResult = (InviteResult) this.value;
                ResultKt.throwOnFailure(result);
                if (inviteResult instanceof InvitesCreated) {
                    List list = ((InvitesCreated) inviteResult).invites;
                    List list2 = AdminInvitesActivity.inviteCountOptions;
                    AdminInvitesActivity adminInvitesActivity2 = this.activity;
                    // An empty list shows no dialog, but the list is still refreshed below.
                    if (!list.isEmpty()) {
                        View viewInflate = LayoutInflater.from(adminInvitesActivity2).inflate(R.layout.dialog_admin_invite_created, null, false);
                        TextView textView = (TextView) DrawerUtils.findChildView(viewInflate, R.id.explanation);
                        if (textView == null) {
                            // The dialog layout must contain both text views; otherwise the
                            // failure is reported and the body returns null instead of Unit.
                            ErrorReporter.fail("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(R.id.explanation)));
                            return null;
                        }
                        TextView textView2 = (TextView) DrawerUtils.findChildView(viewInflate, R.id.links);
                        if (textView2 == null) {
                            ErrorReporter.fail("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(R.id.links)));
                            return null;
                        }
                        LinearLayout linearLayout = (LinearLayout) viewInflate;
                        ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(list, 10));
                        Iterator it2 = list.iterator();
                        while (it2.hasNext()) {
                            AdminInvite adminInvite2 = (AdminInvite) it2.next();
                            String str = adminInvite2.url;
                            // An invite without a url falls back to its code, so each invite adds
                            // exactly one line to the text.
                            if (str == null) {
                                str = adminInvite2.code;
                            }
                            arrayList.add(str);
                        }
                        String links = CollectionUtils.joinToString(arrayList, "\n", null, null, null, 62);
                        // Links are described only when every created invite has one.
                        boolean allLinks = true;
                        Iterator it3 = list.iterator();
                        while (it3.hasNext()) {
                            if (((AdminInvite) it3.next()).url == null) {
                                allLinks = false;
                                break;
                            }
                        }
                        // Picks the explanation. One invite with a url gives the link text, three
                        // with urls give the links text, one without a url gives the code text,
                        // and two where either lacks a url give the codes text.
                        textView.setText(allLinks && list.size() == 1 ? R.string.admin_server_invite_created_link
                                : allLinks ? R.string.admin_server_invite_created_links
                                : list.size() == 1 ? R.string.admin_server_invite_created_code
                                : R.string.admin_server_invite_created_codes);
                        textView2.setText(links);
                        // The title's plural is chosen by the invite count. Share and copy receive
                        // the same newline-joined text and differ only in their case byte, 0 or 1.
                        adminInvitesActivity2.showDialog(new MaterialAlertDialogBuilder(adminInvitesActivity2).setTitle(adminInvitesActivity2.getResources().getQuantityString(R.plurals.admin_server_invite_created, list.size(), Integer.valueOf(list.size()))).setView(linearLayout).setPositiveButton(R.string.action_share, new InviteShareListener(adminInvitesActivity2, links, (byte) 0)).setNeutralButton(R.string.admin_server_invite_copy, new InviteShareListener(adminInvitesActivity2, links, (byte) 1)).setNegativeButton(R.string.action_close, null).create());
                    }
                    ArrayList ids = new ArrayList(CollectionUtils2.sizeOrDefault(list, 10));
                    Iterator it4 = list.iterator();
                    while (it4.hasNext()) {
                        ids.add(((AdminInvite) it4.next()).id);
                    }
                    Set idSet = CollectionUtils.toSet(ids);
                    // The ids of the created invites, deduplicated into a set, go with the adapter
                    // to the list's refresh.
                    adminInvitesActivity2.getBinding().inviteList.refresh(adminInvitesActivity2.listener, new InviteSetUpdate(idSet, (byte) 2));
                } else if (inviteResult instanceof EmailedTarget) {
                    List list5 = AdminInvitesActivity.inviteCountOptions;
                    AdminInvitesActivity adminInvitesActivity3 = this.activity;
                    // Duration 0 is Snackbar.LENGTH_LONG, and the message includes the address the
                    // invite was sent to.
                    Snackbar.make(adminInvitesActivity3.getBinding().inviteList, adminInvitesActivity3.getString(R.string.admin_server_invite_emailed, ((EmailedTarget) inviteResult).address), 0).show();
                } else {
                    // Any other result type goes to throwUnsupported; the null return is reached
                    // only if that call returns.
                    TypeDispatcher.throwUnsupported();
                    return null;
                }
                break;
        }
        return UnitObject.instance;
    }
}
