/*
 * Runs one of thirty small coroutine bodies, chosen by a byte index, for admin screens, server
 * settings, draft files, emoji caching and emoji lookup. A caller builds an instance with an
 * index, a captured object and sometimes a fixed receiver. invoke then asks create for a fresh
 * copy bound to its argument and runs that copy's invokeSuspend with Unit. The same caseIndex
 * picks the branch in all three methods, so the types cast in invoke, create and invokeSuspend
 * must agree for each index. Eighteen branches pass a scope and new coroutine objects to ug5.v;
 * the others update views or state from a value, or compute and return a result.
 */
package unnamed;

import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import okhttp3.HttpUrl;
import androidx.recyclerview.widget.DiffUtil;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import android.content.Context;
import android.net.Uri;

import com.google.android.material.textfield.TextInputLayout;
import com.fenbevex.tusky.components.admin.ui.AdminPlaceholderActivity;
import com.fenbevex.tusky.components.admin.ui.access.AdminAccessBlocksActivity;
import com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountPostsActivity;
import com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountsActivity;
import com.fenbevex.tusky.components.admin.ui.accounts.AdminSignUpsActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainSubscriptionsActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminFederationActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminInstancePostsActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminRelaysActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminRestrictionEditorActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminSubscriptionEditorActivity;
import com.fenbevex.tusky.components.admin.ui.reports.AdminReportsActivity;
import com.fenbevex.tusky.components.admin.ui.server.announcements.AdminAnnouncementsActivity;
import com.fenbevex.tusky.components.admin.ui.server.log.AdminModerationLogActivity;
import com.fenbevex.tusky.components.admin.ui.server.settings.AdminSettingsActivity;
import com.fenbevex.tusky.components.announcements.AnnouncementsActivity;
import com.fenbevex.tusky.view.EmojiKeyboard;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import social.ree.chudsky.R;

/**
 * One instance holds the state of one branch. caseIndex selects the branch, captured holds the
 * object that branch works on, and receiver holds either the argument given to invoke or, for some
 * indexes, a second object fixed when the instance is built.
 */
public final class AdminSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Branch selector read by invoke, create and invokeSuspend. Values 0 to 28 have their own
     * cases. Any other byte, including a negative one, falls to the default, and create relabels
     * that default as 29.
     */
    public final byte caseIndex;
    /**
     * Fixed object for the branch, cast to a different type in each case: AdminRelaysActivity for
     * 14, or a collection of URI strings for 27. It is final, so every copy made by create carries
     * the same reference.
     */
    public final Object captured;
    /**
     * Not final, because create assigns it after building copies with the three-argument
     * constructor. For indexes 6, 13, 23, 26, 27, 28 and the default, it is set at construction
     * instead, and create carries it over unchanged.
     */
    public Object receiver;

    /**
     * Used where the receiver is a fixed object rather than the argument given to invoke, as
     * create does for indexes 6, 13, 23, 26, 27, 28 and the default.
     */
    public AdminSuspendLambda(byte caseIndex, Continuation completion, Object receiver, Object captured) {
        // Arity 2 tells SuspendLambda that the body takes one argument besides the continuation,
        // which matches Function2.
        super(2, completion);
        this.caseIndex = caseIndex;
        this.receiver = receiver;
        this.captured = captured;
    }

    /**
     * Leaves receiver null. An instance built this way sees a null receiver in invokeSuspend
     * unless it went through create, which fills receiver right after construction.
     */
    public AdminSuspendLambda(byte caseIndex, Continuation completion, Object captured) {
        super(2, completion);
        this.caseIndex = caseIndex;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        byte caseIndex = this.caseIndex;
        // Passed in as the result, so ResultKt.throwOnFailure in the copy's body sees a success
        // value and does not throw.
        Unit unit = Unit.INSTANCE;
        switch (caseIndex) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) value;
                AdminSuspendLambda lambda = (AdminSuspendLambda) create(scope, (Continuation) completion);
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                CoroutineScope scope = (CoroutineScope) value;
                AdminSuspendLambda lambda = (AdminSuspendLambda) create(scope, (Continuation) completion);
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 2: {
                CoroutineScope scope = (CoroutineScope) value;
                AdminSuspendLambda lambda = (AdminSuspendLambda) create(scope, (Continuation) completion);
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 3: {
                CoroutineScope scope = (CoroutineScope) value;
                AdminSuspendLambda lambda = (AdminSuspendLambda) create(scope, (Continuation) completion);
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 4: {
                CoroutineScope scope = (CoroutineScope) value;
                AdminSuspendLambda lambda = (AdminSuspendLambda) create(scope, (Continuation) completion);
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 5: {
                // Branch 5 takes a Set rather than a scope. The set may be null, and the body then
                // replaces it with an empty set.
                Set set = (Set) value;
                AdminSuspendLambda lambda = (AdminSuspendLambda) create(set, (Continuation) completion);
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 6: {
                CoroutineScope scope = (CoroutineScope) value;
                AdminSuspendLambda lambda = (AdminSuspendLambda) create(scope, (Continuation) completion);
                // Returned rather than replaced with Unit, because branch 6 produces the
                // ImportFile built from the captured text.
                return lambda.invokeSuspend(unit);
            }
            case 7: {
                CoroutineScope scope = (CoroutineScope) value;
                AdminSuspendLambda lambda = (AdminSuspendLambda) create(scope, (Continuation) completion);
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 8: {
                CoroutineScope scope = (CoroutineScope) value;
                AdminSuspendLambda lambda = (AdminSuspendLambda) create(scope, (Continuation) completion);
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 9: {
                CoroutineScope scope = (CoroutineScope) value;
                AdminSuspendLambda lambda = (AdminSuspendLambda) create(scope, (Continuation) completion);
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 10: {
                CoroutineScope scope = (CoroutineScope) value;
                AdminSuspendLambda lambda = (AdminSuspendLambda) create(scope, (Continuation) completion);
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 11: {
                // Branch 11 takes an AccountHolder, and the result of its load call goes back to
                // the caller.
                AccountHolder api = (AccountHolder) value;
                AdminSuspendLambda lambda = (AdminSuspendLambda) create(api, (Continuation) completion);
                return lambda.invokeSuspend(unit);
            }
            case 12: {
                // Expects a Pair whose first item is a LogFeatures and whose second is the query
                // String; the body unpacks both.
                Pair param = (Pair) value;
                AdminSuspendLambda lambda = (AdminSuspendLambda) create(param, (Continuation) completion);
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 13: {
                CoroutineScope scope = (CoroutineScope) value;
                AdminSuspendLambda lambda = (AdminSuspendLambda) create(scope, (Continuation) completion);
                // Returns the capabilities looked up for the captured account's domain. create
                // drops the scope argument and keeps the activity receiver.
                return lambda.invokeSuspend(unit);
            }
            case 14: {
                CoroutineScope scope = (CoroutineScope) value;
                AdminSuspendLambda lambda = (AdminSuspendLambda) create(scope, (Continuation) completion);
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 15: {
                CoroutineScope scope = (CoroutineScope) value;
                AdminSuspendLambda lambda = (AdminSuspendLambda) create(scope, (Continuation) completion);
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 16: {
                CoroutineScope scope = (CoroutineScope) value;
                AdminSuspendLambda lambda = (AdminSuspendLambda) create(scope, (Continuation) completion);
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 17: {
                CoroutineScope scope = (CoroutineScope) value;
                AdminSuspendLambda lambda = (AdminSuspendLambda) create(scope, (Continuation) completion);
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 18: {
                // A null role is allowed through here; the body then does nothing.
                ServerRole role = (ServerRole) value;
                AdminSuspendLambda lambda = (AdminSuspendLambda) create(role, (Continuation) completion);
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 19: {
                // Expects a Triple holding two Maps and a Set, which the body reads to drive the
                // settings screen's save bar and field errors.
                Triple state = (Triple) value;
                AdminSuspendLambda lambda = (AdminSuspendLambda) create(state, (Continuation) completion);
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 20: {
                CoroutineScope scope = (CoroutineScope) value;
                AdminSuspendLambda lambda = (AdminSuspendLambda) create(scope, (Continuation) completion);
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 21: {
                CoroutineScope scope = (CoroutineScope) value;
                AdminSuspendLambda lambda = (AdminSuspendLambda) create(scope, (Continuation) completion);
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 22: {
                CoroutineScope scope = (CoroutineScope) value;
                AdminSuspendLambda lambda = (AdminSuspendLambda) create(scope, (Continuation) completion);
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 23: {
                CoroutineScope scope = (CoroutineScope) value;
                AdminSuspendLambda lambda = (AdminSuspendLambda) create(scope, (Continuation) completion);
                // Returns the DiffOutcome. The scope argument is dropped, because create keeps the
                // ItemListPair receiver.
                return lambda.invokeSuspend(unit);
            }
            case 24: {
                CoroutineScope scope = (CoroutineScope) value;
                AdminSuspendLambda lambda = (AdminSuspendLambda) create(scope, (Continuation) completion);
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 25: {
                CoroutineScope scope = (CoroutineScope) value;
                AdminSuspendLambda lambda = (AdminSuspendLambda) create(scope, (Continuation) completion);
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 26: {
                CoroutineScope scope = (CoroutineScope) value;
                AdminSuspendLambda lambda = (AdminSuspendLambda) create(scope, (Continuation) completion);
                // Returns capabilities taken from the StatusRepository receiver; create drops the
                // argument.
                return lambda.invokeSuspend(unit);
            }
            case 27: {
                // The argument is cast, but create ignores it for index 27, so the DraftHelper set
                // at construction stays the receiver.
                CoroutineScope scope = (CoroutineScope) value;
                AdminSuspendLambda lambda = (AdminSuspendLambda) create(scope, (Continuation) completion);
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 28: {
                // As with 27, create ignores this argument. The EmojiCacheStore receiver and the
                // URL list both come from construction.
                CoroutineScope scope = (CoroutineScope) value;
                AdminSuspendLambda lambda = (AdminSuspendLambda) create(scope, (Continuation) completion);
                lambda.invokeSuspend(unit);
                return unit;
            }
            default: {
                // Reached by index 29 and by any index without its own case. It returns the
                // resolved emoji value.
                CoroutineScope scope = (CoroutineScope) value;
                AdminSuspendLambda lambda = (AdminSuspendLambda) create(scope, (Continuation) completion);
                return lambda.invokeSuspend(unit);
            }
        }
    }

    @Override
    public final Continuation create(Object receiver, Continuation completion) {
        byte caseIndex = this.caseIndex;
        Object captured = this.captured;
        switch (caseIndex) {
            case 0:
                // The cast checks the captured type for this index. A mismatch throws
                // ClassCastException when create runs, not when the first instance was built.
                AdminSuspendLambda copy = new AdminSuspendLambda((byte) 0, completion, (AccountSettingsFragment) captured);
                copy.receiver = receiver;
                return copy;
            case 1:
                AdminSuspendLambda copy1 = new AdminSuspendLambda((byte) 1, completion, (AdminAccessBlocksActivity) captured);
                copy1.receiver = receiver;
                return copy1;
            case 2:
                AdminSuspendLambda copy2 = new AdminSuspendLambda((byte) 2, completion, (ModerationFragment) captured);
                copy2.receiver = receiver;
                return copy2;
            case 3:
                AdminSuspendLambda copy3 = new AdminSuspendLambda((byte) 3, completion, (AdminAccountPostsActivity) captured);
                copy3.receiver = receiver;
                return copy3;
            case 4:
                AdminSuspendLambda copy4 = new AdminSuspendLambda((byte) 4, completion, (AdminAccountsActivity) captured);
                copy4.receiver = receiver;
                return copy4;
            case 5:
                AdminSuspendLambda copy5 = new AdminSuspendLambda((byte) 5, completion, (AdminAnnouncementsActivity) captured);
                copy5.receiver = receiver;
                return copy5;
            case 6:
                // this.receiver here is the String fixed at construction, not the argument just
                // passed in.
                return new AdminSuspendLambda((byte) 6, completion, (String) this.receiver, (String) captured);
            case 7:
                AdminSuspendLambda copy6 = new AdminSuspendLambda((byte) 7, completion, (AdminDomainSubscriptionsActivity) captured);
                copy6.receiver = receiver;
                return copy6;
            case 8:
                AdminSuspendLambda copy7 = new AdminSuspendLambda((byte) 8, completion, (AdminFederationActivity) captured);
                copy7.receiver = receiver;
                return copy7;
            case 9:
                AdminSuspendLambda copy8 = new AdminSuspendLambda((byte) 9, completion, (AdminInstanceFragment) captured);
                copy8.receiver = receiver;
                return copy8;
            case 10:
                AdminSuspendLambda copy9 = new AdminSuspendLambda((byte) 10, completion, (AdminInstancePostsActivity) captured);
                copy9.receiver = receiver;
                return copy9;
            case 11:
                AdminSuspendLambda copy10 = new AdminSuspendLambda((byte) 11, completion, (InstanceDetails) captured);
                copy10.receiver = receiver;
                return copy10;
            case 12:
                AdminSuspendLambda copy11 = new AdminSuspendLambda((byte) 12, completion, (AdminModerationLogActivity) captured);
                copy11.receiver = receiver;
                return copy11;
            case 13:
                return new AdminSuspendLambda((byte) 13, completion, (AdminPlaceholderActivity) this.receiver, (Account) captured);
            case 14:
                AdminSuspendLambda copy12 = new AdminSuspendLambda((byte) 14, completion, (AdminRelaysActivity) captured);
                copy12.receiver = receiver;
                return copy12;
            case 15:
                AdminSuspendLambda copy13 = new AdminSuspendLambda((byte) 15, completion, (AdminReportFragment) captured);
                copy13.receiver = receiver;
                return copy13;
            case 16:
                AdminSuspendLambda copy14 = new AdminSuspendLambda((byte) 16, completion, (AdminReportsActivity) captured);
                copy14.receiver = receiver;
                return copy14;
            case 17:
                AdminSuspendLambda copy15 = new AdminSuspendLambda((byte) 17, completion, (AdminRestrictionEditorActivity) captured);
                copy15.receiver = receiver;
                return copy15;
            case 18:
                AdminSuspendLambda copy16 = new AdminSuspendLambda((byte) 18, completion, (DomainAdminAdapter) captured);
                copy16.receiver = receiver;
                return copy16;
            case 19:
                AdminSuspendLambda copy17 = new AdminSuspendLambda((byte) 19, completion, (AdminSettingsActivity) captured);
                copy17.receiver = receiver;
                return copy17;
            case 20:
                AdminSuspendLambda copy18 = new AdminSuspendLambda((byte) 20, completion, (AdminSignUpsActivity) captured);
                copy18.receiver = receiver;
                return copy18;
            case 21:
                AdminSuspendLambda copy19 = new AdminSuspendLambda((byte) 21, completion, (AdminSubscriptionEditorActivity) captured);
                copy19.receiver = receiver;
                return copy19;
            case 22:
                AdminSuspendLambda copy20 = new AdminSuspendLambda((byte) 22, completion, (AnnouncementsActivity) captured);
                copy20.receiver = receiver;
                return copy20;
            case 23:
                // Both the ItemListPair and the AdapterConfig come from the current instance, so
                // this copy differs only in its completion.
                return new AdminSuspendLambda((byte) 23, completion, (ItemListPair) this.receiver, (AdapterConfig) captured);
            case 24:
                AdminSuspendLambda copy21 = new AdminSuspendLambda((byte) 24, completion, (AccountChipsFragment) captured);
                copy21.receiver = receiver;
                return copy21;
            case 25:
                AdminSuspendLambda copy22 = new AdminSuspendLambda((byte) 25, completion, (StatusListFragment) captured);
                copy22.receiver = receiver;
                return copy22;
            case 26:
                return new AdminSuspendLambda((byte) 26, completion, (StatusRepository) this.receiver, (Account) captured);
            case 27:
                return new AdminSuspendLambda((byte) 27, completion, (DraftHelper) this.receiver, (Collection) captured);
            case 28:
                return new AdminSuspendLambda((byte) 28, completion, (EmojiCacheStore) this.receiver, (ArrayList) captured);
            default:
                // Any index without its own case, including a negative byte, leaves here as 29.
                // This copy and all later ones therefore run the emoji lookup.
                return new AdminSuspendLambda((byte) 29, completion, (EmojiKeyboard) this.receiver, (String) captured);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte caseIndex = this.caseIndex;
        // Only branch 23 reads this flag. It starts true, and the scan there may clear it.
        boolean unchanged = true;
        switch (caseIndex) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(result);
                AccountSettingsFragment fragment = (AccountSettingsFragment) this.captured;
                // Each call gives ug5.v the receiver scope, two nulls, a new object bound to the
                // same fragment with its own byte, and the constant 3. Byte 0 is passed before
                // byte 1.
                ug5.v(scope, null, null, new SettingsCoroutine(fragment, null, (byte) 0), 3);
                ug5.v(scope, null, null, new SettingsCoroutine(fragment, null, (byte) 1), 3);
                return Unit.INSTANCE;
            }
            case 1: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(result);
                AdminAccessBlocksActivity target = (AdminAccessBlocksActivity) this.captured;
                // Seven objects with bytes 0 to 6, all bound to the same activity, go to ug5.v in
                // byte order.
                ug5.v(scope, null, null, new AdminBlocksLoadLambda(target, null, (byte) 0), 3);
                ug5.v(scope, null, null, new AdminBlocksLoadLambda(target, null, (byte) 1), 3);
                ug5.v(scope, null, null, new AdminBlocksLoadLambda(target, null, (byte) 2), 3);
                ug5.v(scope, null, null, new AdminBlocksLoadLambda(target, null, (byte) 3), 3);
                ug5.v(scope, null, null, new AdminBlocksLoadLambda(target, null, (byte) 4), 3);
                ug5.v(scope, null, null, new AdminBlocksLoadLambda(target, null, (byte) 5), 3);
                ug5.v(scope, null, null, new AdminBlocksLoadLambda(target, null, (byte) 6), 3);
                return Unit.INSTANCE;
            }
            case 2: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(result);
                ModerationFragment fragment = (ModerationFragment) this.captured;
                // Two objects with bytes 0 and 1 are passed, both bound to the moderation
                // fragment.
                ug5.v(scope, null, null, new ModerationLoadLambda(fragment, null, (byte) 0), 3);
                ug5.v(scope, null, null, new ModerationLoadLambda(fragment, null, (byte) 1), 3);
                return Unit.INSTANCE;
            }
            case 3: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(result);
                AdminAccountPostsActivity target = (AdminAccountPostsActivity) this.captured;
                // Three objects with bytes 0, 1 and 2, all bound to the account posts activity.
                ug5.v(scope, null, null, new AdminAccountPostsCoroutine(target, null, (byte) 0), 3);
                ug5.v(scope, null, null, new AdminAccountPostsCoroutine(target, null, (byte) 1), 3);
                ug5.v(scope, null, null, new AdminAccountPostsCoroutine(target, null, (byte) 2), 3);
                return Unit.INSTANCE;
            }
            case 4: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(result);
                // Only one object, with byte 0, is passed in this branch.
                ug5.v(scope, null, null, new AdminAccountsStartup((AdminAccountsActivity) this.captured, null, (byte) 0), 3);
                return Unit.INSTANCE;
            }
            case 5: {
                Set receiverSet = (Set) this.receiver;
                ResultKt.throwOnFailure(result);
                AdminAnnouncementsActivity target = (AdminAnnouncementsActivity) this.captured;
                AdminItemAdapter adapter = target.announcementCallbacks;
                // A null set from the caller becomes EmptySets.INSTANCE, so enabledFeatures is
                // never null after this branch runs.
                Set set = receiverSet == null ? EmptySets.INSTANCE : receiverSet;
                // getClass() throws NullPointerException if announcementCallbacks is null, before
                // the field is written.
                adapter.getClass();
                adapter.enabledFeatures = set;
                return Unit.INSTANCE;
            }
            case 6: {
                String receiver = (String) this.receiver;
                ResultKt.throwOnFailure(result);
                ImportFile importFile;
                try {
                    // never runs; lets the checked exception be caught below
                    if (false) {
                        throw (InvalidDomainException) null;
                    }
                    // receiver is both the first ImportFile value and the second parseDomainBlocks
                    // argument, with captured as the first argument. On success, the third
                    // ImportFile value is null.
                    importFile = new ImportFile(receiver, AppHelpers2.parseDomainBlocks((String) this.captured, receiver), null, 4);
                } catch (InvalidDomainException exception) {
                    // On an InvalidDomainException, the parsed value is null and the exception's
                    // kind fills the third slot. The ImportFile therefore carries either the parse
                    // result in its second slot or the error kind in its third, with the other
                    // slot null.
                    importFile = new ImportFile(receiver, null, exception.kind, 2);
                }
                return importFile;
            }
            case 7: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(result);
                AdminDomainSubscriptionsActivity target = (AdminDomainSubscriptionsActivity) this.captured;
                // Four objects with bytes 0 to 3, all bound to the subscriptions activity, go to
                // ug5.v in byte order.
                ug5.v(scope, null, null, new DomainSubscriptionsCoroutine(target, null, (byte) 0), 3);
                ug5.v(scope, null, null, new DomainSubscriptionsCoroutine(target, null, (byte) 1), 3);
                ug5.v(scope, null, null, new DomainSubscriptionsCoroutine(target, null, (byte) 2), 3);
                ug5.v(scope, null, null, new DomainSubscriptionsCoroutine(target, null, (byte) 3), 3);
                return Unit.INSTANCE;
            }
            case 8: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(result);
                AdminFederationActivity target = (AdminFederationActivity) this.captured;
                // Same four-call pattern, with FederationLoadLambda objects bound to the
                // federation activity.
                ug5.v(scope, null, null, new FederationLoadLambda(target, null, (byte) 0), 3);
                ug5.v(scope, null, null, new FederationLoadLambda(target, null, (byte) 1), 3);
                ug5.v(scope, null, null, new FederationLoadLambda(target, null, (byte) 2), 3);
                ug5.v(scope, null, null, new FederationLoadLambda(target, null, (byte) 3), 3);
                return Unit.INSTANCE;
            }
            case 9: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(result);
                AdminInstanceFragment fragment = (AdminInstanceFragment) this.captured;
                // Two objects with bytes 0 and 1, both bound to the instance fragment.
                ug5.v(scope, null, null, new ServiceLaunchCoroutine(fragment, null, (byte) 0), 3);
                ug5.v(scope, null, null, new ServiceLaunchCoroutine(fragment, null, (byte) 1), 3);
                return Unit.INSTANCE;
            }
            case 10: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(result);
                AdminInstancePostsActivity target = (AdminInstancePostsActivity) this.captured;
                // Three collectors with bytes 0 to 2, all bound to the instance posts activity.
                ug5.v(scope, null, null, new InstancePostsCollector(target, null, (byte) 0), 3);
                ug5.v(scope, null, null, new InstancePostsCollector(target, null, (byte) 1), 3);
                ug5.v(scope, null, null, new InstancePostsCollector(target, null, (byte) 2), 3);
                return Unit.INSTANCE;
            }
            case 11: {
                // Unlike every other branch, result goes into ViewHelpers.checkedResult together
                // with the AccountHolder receiver. The returned InstanceRestrictionsApi then loads
                // the captured InstanceDetails, and that value is returned.
                InstanceRestrictionsApi checkedResult = ViewHelpers.checkedResult(result, (AccountHolder) this.receiver);
                return checkedResult.load((InstanceDetails) this.captured);
            }
            case 12: {
                Pair param = (Pair) this.receiver;
                ResultKt.throwOnFailure(result);
                // These casts throw ClassCastException unless the Pair holds a LogFeatures first
                // and a String second.
                LogFeatures features = (LogFeatures) param.getFirst();
                String query = (String) param.getSecond();
                AdminModerationLogActivity target = (AdminModerationLogActivity) this.captured;
                List types = features.types;
                Set followActions = AdminModerationLogActivity.followActions;
                // applyFilters gets the query and the types list before updateEmptyState runs, so
                // the empty-state refresh follows the newly applied filter.
                target.applyFilters(query, types);
                target.updateEmptyState();
                return Unit.INSTANCE;
            }
            case 13: {
                ResultKt.throwOnFailure(result);
                AdminPlaceholderActivity activity = (AdminPlaceholderActivity) this.receiver;
                int i = AdminPlaceholderActivity.UNUSED_CODE;
                // The build's feature flags are the server's capabilities by domain.
                ServerInfoRepository value = (ServerInfoRepository) activity.viewModel.getValue();
                String domain = ((Account) this.captured).domain;
                return value.getCapabilities(domain);
            }
            case 14: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(result);
                AdminRelaysActivity target = (AdminRelaysActivity) this.captured;
                // Two objects, with bytes 0 then 1, both bound to the relays activity.
                ug5.v(scope, null, null, new AdminRelaysCoroutine(target, null, (byte) 0), 3);
                ug5.v(scope, null, null, new AdminRelaysCoroutine(target, null, (byte) 1), 3);
                return Unit.INSTANCE;
            }
            case 15: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(result);
                AdminReportFragment target = (AdminReportFragment) this.captured;
                // These handler objects are built without the null second argument that the
                // coroutine objects in the other branches take.
                ug5.v(scope, null, null, new AdminReportFlowHandler(target, (byte) 0), 3);
                ug5.v(scope, null, null, new AdminReportFlowHandler(target, (byte) 1), 3);
                return Unit.INSTANCE;
            }
            case 16: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(result);
                // A single loader with byte 0, bound to the reports activity.
                ug5.v(scope, null, null, new ReportsLoader((AdminReportsActivity) this.captured, (byte) 0), 3);
                return Unit.INSTANCE;
            }
            case 17: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(result);
                AdminRestrictionEditorActivity target = (AdminRestrictionEditorActivity) this.captured;
                // Three editor tasks with bytes 0 to 2, all bound to the restriction editor.
                ug5.v(scope, null, null, new AdminRestrictionEditorTask(target, (byte) 0), 3);
                ug5.v(scope, null, null, new AdminRestrictionEditorTask(target, (byte) 1), 3);
                ug5.v(scope, null, null, new AdminRestrictionEditorTask(target, (byte) 2), 3);
                return Unit.INSTANCE;
            }
            case 18: {
                ServerRole role = (ServerRole) this.receiver;
                ResultKt.throwOnFailure(result);
                // A null role leaves the adapter untouched.
                if (role != null) {
                    DomainAdminAdapter adapter = (DomainAdminAdapter) this.captured;
                    // The equality check avoids redundant redraws: if the same role is already
                    // stored, notifyItemChanged is not called.
                    if (!role.equals((ServerRole) adapter.view)) {
                        adapter.view = role;
                        // Only position 0 is notified; this branch does not redraw any other row.
                        adapter.notifyItemChanged(0);
                    }
                }
                return Unit.INSTANCE;
            }
            case 19: {
                Triple state = (Triple) this.receiver;
                ResultKt.throwOnFailure(result);
                // first and second are Maps and third is a Set. The save bar is told whether first
                // has entries, whether second is empty, and whether third contains the text save
                // settings.
                Map first = (Map) state.first;
                Map second = (Map) state.second;
                boolean contains = ((Set) state.third).contains("save settings");
                AdminSettingsActivity target = (AdminSettingsActivity) this.captured;
                LinkedHashMap imageViews = target.imageViews;
                MultiRoleHolder listController = target.listController;
                // listController must be set before this branch runs. If it is null, an
                // uninitialized-property exception naming saveBar is thrown, and the throw null
                // after it is never reached.
                if (listController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("saveBar");
                    throw null;
                }
                // Example: first with one entry, second empty, and third holding save settings
                // give updateSaveButton(true, true, true).
                listController.updateSaveButton(!first.isEmpty(), second.isEmpty(), contains);
                // For every text field, an entry in second of type TooLongError produces a
                // message. Any other value, or no entry at all, clears the field's error with
                // null.
                for (Map.Entry entry : (Set<Map.Entry>) (Set) target.textViews.entrySet()) {
                    AdminCategory key = (AdminCategory) entry.getKey();
                    InputFieldBinding value = (InputFieldBinding) entry.getValue();
                    Object secondValue = second.get(key);
                    TooLongError tooLong = secondValue instanceof TooLongError ? (TooLongError) secondValue : null;
                    // The item list is read fresh from the view model's state for each field. A
                    // null list leaves error null.
                    Iterable items = ((SettingsState) ((StateFlow) target.getViewModel().uiStateFlow).getValue()).items;
                    SettingsValidationError error = null;
                    if (items != null) {
                        Iterator it = items.iterator();
                        Object found;
                        // Linear search for the first item whose key is the same object as this
                        // field's key. If nothing matches, found ends as null and error stays
                        // null.
                        while (true) {
                            if (!it.hasNext()) {
                                found = null;
                                break;
                            }
                            found = it.next();
                            if (((SettingsItem2) found).key == key) {
                                break;
                            }
                        }
                        SettingsItem2 settingsItem = (SettingsItem2) found;
                        if (settingsItem == null) {
                            error = null;
                        } else {
                            error = settingsItem.validation;
                        }
                    }
                    // The word-count plural is chosen only when the matching item's validation is
                    // a TooManyWordsError; otherwise the length plural is used. Both take max as
                    // the quantity and as the format argument.
                    boolean tooManyWords = error instanceof TooManyWordsError;
                    TextInputLayout inputLayout = value.inputLayout;
                    String message;
                    if (tooLong != null) {
                        int max = tooLong.max;
                        // Example: max 500 with a TooManyWordsError validation formats
                        // admin_server_settings_too_many_words with quantity 500.
                        message = tooManyWords ? target.getResources().getQuantityString(R.plurals.admin_server_settings_too_many_words, max, Integer.valueOf(max)) : target.getResources().getQuantityString(R.plurals.admin_server_settings_too_long, max, Integer.valueOf(max));
                    } else {
                        message = null;
                    }
                    // Passing null clears any message shown earlier on the field.
                    inputLayout.setError(message);
                }
                for (Map.Entry entry : (Set<Map.Entry>) (Set) imageViews.entrySet()) {
                    AdminCategory key = (AdminCategory) entry.getKey();
                    ImageSettingBinding value = (ImageSettingBinding) entry.getValue();
                    // Compares second's entry for this image key with UnreadableImage.INSTANCE. A
                    // missing key gives null, which is not equal.
                    boolean unreadable = Intrinsics.areEqual(second.get(key), UnreadableImage.INSTANCE);
                    // 0 and 8 are View.VISIBLE and View.GONE, so the problem text shows only for
                    // unreadable images. The text is set on every pass, even while hidden.
                    value.problem.setVisibility(unreadable ? 0 : 8);
                    value.problem.setText(R.string.admin_server_settings_image_unreadable);
                }
                // Previews are refreshed for every image key after the error views are updated,
                // whether or not that key had an error.
                Iterator iterator = imageViews.keySet().iterator();
                while (iterator.hasNext()) {
                    target.updateImagePreview((AdminCategory) iterator.next());
                }
                return Unit.INSTANCE;
            }
            case 20: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(result);
                AdminSignUpsActivity target = (AdminSignUpsActivity) this.captured;
                // Four collectors with bytes 0 to 3, all bound to the sign-ups activity.
                ug5.v(scope, null, null, new AdminSignUpsCollector(target, null, (byte) 0), 3);
                ug5.v(scope, null, null, new AdminSignUpsCollector(target, null, (byte) 1), 3);
                ug5.v(scope, null, null, new AdminSignUpsCollector(target, null, (byte) 2), 3);
                ug5.v(scope, null, null, new AdminSignUpsCollector(target, null, (byte) 3), 3);
                return Unit.INSTANCE;
            }
            case 21: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(result);
                AdminSubscriptionEditorActivity target = (AdminSubscriptionEditorActivity) this.captured;
                // Three objects with bytes 0 to 2, all bound to the subscription editor.
                ug5.v(scope, null, null, new AdminSubscriptionEditorCoroutine(target, null, (byte) 0), 3);
                ug5.v(scope, null, null, new AdminSubscriptionEditorCoroutine(target, null, (byte) 1), 3);
                ug5.v(scope, null, null, new AdminSubscriptionEditorCoroutine(target, null, (byte) 2), 3);
                return Unit.INSTANCE;
            }
            case 22: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(result);
                AnnouncementsActivity target = (AnnouncementsActivity) this.captured;
                // Two collectors, with bytes 0 then 1, bound to the announcements activity.
                ug5.v(scope, null, null, new AnnouncementsCollector(target, null, (byte) 0), 3);
                ug5.v(scope, null, null, new AnnouncementsCollector(target, null, (byte) 1), 3);
                return Unit.INSTANCE;
            }
            case 23: {
                ResultKt.throwOnFailure(result);
                // receiver is the ItemListPair fixed at construction. newList is passed to the
                // callback before oldList, and both sizes are read once here.
                ItemListPair pair = (ItemListPair) this.receiver;
                ItemList4 newList = pair.newList;
                ItemList4 oldList = pair.oldList;
                AdapterConfig config = (AdapterConfig) this.captured;
                // These getClass() calls throw NullPointerException for a null newList or config
                // before any diff work starts.
                newList.getClass();
                config.getClass();
                int newSize = newList.size;
                int oldSize = oldList.size;
                // Passing true asks DiffUtil to detect moved items, which costs more time on large
                // lists.
                DiffUtil.DiffResult diff = DiffUtil.calculateDiff(new ItemListDiffCallback(newList, oldList, config, newSize, oldSize), true);
                // The range runs from 0 until newList.size, so a list of size 0 gives an empty
                // range.
                IntRange range = RangesKt.until(0, newList.size);
                // true as soon as one index of the range maps to a position other than -1
                if ((!(((Object) range) instanceof Collection) || !((Collection) (Object) range).isEmpty())) {
                    Iterator iterator = range.iterator();
                    // The loop stops with unchanged still true at the first index i where
                    // diff.a(i) != -1. It sets unchanged false when it.hasNext() is false before such an
                    // index appears. Example: a newList of 3 where diff.a returns -1 for 0, 1 and
                    // 2 gives false.
                    while (true) {
                        // The cast gives access to nextInt, which reads each index without boxing.
                        IntProgressionIterator it = (IntProgressionIterator) iterator;
                        if (!it.hasNext()) {
                            unchanged = false;
                            break;
                        }
                        int i = it.nextInt();
                        // DiffUtil returns -1 when an old position has no counterpart in the new
                        // list. Here i comes from the range over newList's indexes.
                        if (diff.convertOldPositionToNew(i) != -1) {
                            break;
                        }
                    }
                } else {
                    unchanged = false;
                }
                // Example: with three indexes where index 0 maps to -1 and index 1 maps to 0, the
                // loop breaks on its second pass and the DiffOutcome carries true.
                return new DiffOutcome(diff, unchanged);
            }
            case 24: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(result);
                // A single loader with byte 0, bound to the account chips fragment.
                ug5.v(scope, null, null, new AccountChipsLoader((AccountChipsFragment) this.captured, null, (byte) 0), 3);
                return Unit.INSTANCE;
            }
            case 25: {
                CoroutineScope scope = (CoroutineScope) this.receiver;
                ResultKt.throwOnFailure(result);
                StatusListFragment fragment = (StatusListFragment) this.captured;
                // Two load objects, with bytes 0 then 1, bound to the timeline fragment.
                ug5.v(scope, null, null, new TimelineLoadCoroutine(fragment, null, (byte) 0), 3);
                ug5.v(scope, null, null, new TimelineLoadCoroutine(fragment, null, (byte) 1), 3);
                return Unit.INSTANCE;
            }
            case 26: {
                ResultKt.throwOnFailure(result);
                // Same lookup as branch 13, except the ServerInfoRepository comes from
                // getFeatureFlags() on the StatusRepository receiver.
                ServerInfoRepository featureFlags = ((StatusRepository) this.receiver).getFeatureFlags();
                String domain = ((Account) this.captured).domain;
                return featureFlags.getCapabilities(domain);
            }
            case 27: {
                ResultKt.throwOnFailure(result);
                DraftHelper request = (DraftHelper) this.receiver;
                // getClass() throws NullPointerException for a null context before any file work
                // starts.
                Context context = request.context;
                context.getClass();
                File filesDir = context.getFilesDir();
                filesDir.getClass();
                // Copies go into a drafts folder inside the app's internal files directory.
                File file = new File(filesDir, "drafts");
                // The return value of mkdirs is ignored. It is false both when the folder already
                // exists and when creation fails.
                file.mkdirs();
                // captured holds URI strings. Each is parsed and handled on its own, so a failure
                // on one does not stop the loop.
                Iterator iterator = ((Collection) this.captured).iterator();
                while (iterator.hasNext()) {
                    Uri uri = Uri.parse((String) iterator.next());
                    uri.getClass();
                    // The source is deleted only after copyToFile reports success, so a failed
                    // copy leaves the original in place.
                    if (!request.copyToFile(uri, file)) {
                        EmptyHolder.defaultHandler.getClass();
                    } else {
                        try {
                            // Any exception from the delete is caught. The source then stays where
                            // it was, and the loop moves on to the next URI.
                            context.getContentResolver().delete(uri, null, null);
                        } catch (Exception e) {
                            EmptyHolder.defaultHandler.getClass();
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 28: {
                ResultKt.throwOnFailure(result);
                EmojiCacheStore cache = (EmojiCacheStore) this.receiver;
                long version;
                // version is read under the cache's lock before the slow work and compared under
                // the same lock at the end. This batch is dropped if version changed in between.
                synchronized (cache) {
                    version = cache.version;
                }
                ArrayList urls = (ArrayList) this.captured;
                // Each entry here is a whole URL string with only its query removed. Two URLs that
                // differ only in their query therefore become the same key.
                ArrayList hosts = new ArrayList();
                int size = urls.size();
                int index = 0;
                // Index loop over the list. A null element throws NullPointerException at
                // url.getClass().
                while (index < size) {
                    Object next = urls.get(index);
                    index++;
                    String url = (String) next;
                    url.getClass();
                    HttpUrl httpUrl = null;
                    try {
                        // HttpUrl.get throws IllegalArgumentException for text that is not an http
                        // or https URL. httpUrl then stays null, and the entry is dropped.
                        httpUrl = HttpUrl.get(url);
                    } catch (IllegalArgumentException e) {
                        // not a parseable URL; skipped
                    }
                    String host = null;
                    if (httpUrl != null) {
                        // URLs that carry a username or password are dropped rather than
                        // normalized. For example, one with user u and password p never reaches
                        // hosts.
                        if (httpUrl.username().length() != 0 || httpUrl.password().length() != 0) {
                            httpUrl = null;
                        }
                        if (httpUrl != null) {
                            HttpUrl.Builder builder2 = httpUrl.newBuilder();
                            // g is cleared on the copy from f() before building resolvedUrl. The
                            // host recorded is resolvedUrl.toString().
                            builder2.query(null);
                            HttpUrl resolvedUrl = builder2.build();
                            host = resolvedUrl.toString();
                        }
                    }
                    if (host != null) {
                        hosts.add(host);
                    }
                }
                // uniqueHosts is built from hosts through CollectionFunctions.I0 and then E0. It
                // is iterated twice below: once to read metadata, and once to remove old entries.
                Iterable uniqueHosts = CollectionFunctions.E0(CollectionFunctions.I0(hosts));
                EmojiCacheStore cache2 = (EmojiCacheStore) this.receiver;
                ArrayList entries = new ArrayList();
                for (String host : (Iterable<String>) uniqueHosts) {
                    String sha256;
                    try {
                        // never runs; lets the checked exception be caught below
                        if (false) {
                            throw (IOException) null;
                        }
                        // readMetadata runs outside the lock. A null result and an IOException
                        // both leave sha256 null, and such hosts get no pair.
                        ResourceMetadata metadata = cache2.index.readMetadata(host);
                        sha256 = metadata != null ? metadata.sha256 : null;
                    } catch (IOException e) {
                        sha256 = null;
                    }
                    Pair param = sha256 != null ? new Pair(host, sha256) : null;
                    if (param != null) {
                        entries.add(param);
                    }
                }
                // updates is built by MapsHelper.M from the host and hash pairs, and is merged
                // into the copy of state below with putAll.
                Map updates = MapsHelper.M(entries);
                EmojiCacheStore cache3 = (EmojiCacheStore) this.receiver;
                synchronized (cache3) {
                    // If version changed after the first read, the whole batch is skipped and
                    // state keeps its value.
                    if (version == cache3.version) {
                        Map current = (Map) cache3.state.getValue();
                        current.getClass();
                        // Works on a copy, so the map currently in state is not changed in place;
                        // only setValue publishes the new map.
                        LinkedHashMap merged = new LinkedHashMap(current);
                        for (String host : (Iterable<String>) uniqueHosts) {
                            // Every processed host is removed first, and updates then re-adds
                            // those that have a hash, at the end of the insertion order. Example:
                            // state {a:1, b:2, c:9} with hosts a and b, where only a has hash 3,
                            // becomes {c:9, a:3}.
                            merged.remove(host);
                        }
                        merged.putAll(updates);
                        MutableStateFlow state = cache3.state;
                        // limited is taken from merged's entries in that insertion order, with
                        // 10000 passed to CollectionFunctions.z0 as the bound.
                        Iterable limited = CollectionFunctions.z0(10000, CollectionFunctions.E0(merged.entrySet()));
                        int capacity = MapsHelper.G(IterableHelpers.H(limited, 10));
                        // The initial capacity is at least 16: a computed 5 becomes 16, while 40
                        // stays 40.
                        int initialCapacity = capacity < 16 ? 16 : capacity;
                        Map trimmed = new LinkedHashMap(initialCapacity);
                        // Copies the entries in limited's order into a LinkedHashMap, so the
                        // published map keeps that insertion order.
                        for (Map.Entry entry : (Iterable<Map.Entry>) limited) {
                            trimmed.put(entry.getKey(), entry.getValue());
                        }
                        // setValue runs inside the synchronized block, so the version check and
                        // the publish happen under one lock.
                        state.setValue(trimmed);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                ResultKt.throwOnFailure(result);
                Map defaults = EmojiResolver.defaults;
                ShortcodeNormalizer normalizer = EmojiShortcodes.normalizer;
                EmojiKeyboard keyboard = (EmojiKeyboard) this.receiver;
                // The keyboard's context selects the normalizer; getClass() throws
                // NullPointerException if the context is null.
                Context context = keyboard.getContext();
                context.getClass();
                // Looks up the captured String, then resolves the match against the keyboard's
                // target from EmojiKeyboard.getTarget. The resolved value goes back through invoke
                // to its caller.
                return EmojiResolver.resolve(normalizer.forContext(context).lookup((String) this.captured), EmojiKeyboard.getTarget(keyboard));
            }
        }
    }
}
