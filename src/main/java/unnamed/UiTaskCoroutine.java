/*
 * Runs one of twenty-four small coroutine bodies for several screens, picked by caseIndex, and
 * acts as a two-argument suspend lambda. invoke takes a receiver and a continuation, asks create
 * for a fresh instance bound to them, and runs invokeSuspend on that instance with Unit. create
 * copies firstArg and secondArg across and usually stores the receiver in scope; for cases 2, 9,
 * 17, 18, 19 and 20 it carries the existing scope value over and drops the receiver. Each body
 * either launches child coroutines into the receiving scope, pushes data into adapters and views,
 * or computes and returns a value, and any throwable leaves unchanged.
 */
package unnamed;

import kotlin.Pair;

import androidx.fragment.app.FragmentActivity;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Size;
import android.view.View;

import com.canhub.cropper.CropImageView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.fenbevex.tusky.ChudskyApplication;
import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;
import com.fenbevex.tusky.components.admin.ui.federation.AdminInstancesActivity;
import com.fenbevex.tusky.components.admin.ui.server.announcements.AdminAnnouncementsActivity;
import com.fenbevex.tusky.components.admin.ui.server.log.AdminModerationLogActivity;
import com.fenbevex.tusky.components.admin.ui.server.roles.AdminRoleMembersActivity;
import com.fenbevex.tusky.components.admin.ui.server.roles.AdminRolesActivity;
import com.fenbevex.tusky.components.admin.ui.server.trends.AdminTrendsActivity;
import com.fenbevex.tusky.components.chat.ChatActivity;
import com.fenbevex.tusky.components.profile.ui.view.ImageCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import social.ree.chudsky.R;
import kotlinx.coroutines.flow.StateFlow;
import unnamed.Outcome.Success;
import kotlin.coroutines.Continuation;
import kotlin.enums.EnumEntries;
import kotlin.sequences.FilteringSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.TransformingSequence;
import timber.log.Timber;

/** Coroutine body shared by several screens; {@code caseIndex} selects which body runs. */
public final class UiTaskCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the body that invoke, create and invokeSuspend run. Values 0 through 22 have their
     * own branch; every other value falls to the default branch, which create rebuilds with index
     * 23.
     */
    public final byte caseIndex;

    /**
     * First captured value. Its type depends on caseIndex (an activity, fragment, repository,
     * view-model, list, Uri or state object), and create casts it to that type when it copies it
     * to a new instance.
     */
    public final Object firstArg;

    /**
     * Not final because create writes the receiver into it after construction. In cases 2, 9, 17,
     * 18, 19 and 20 it instead holds a captured value that create passes through unchanged.
     * invokeSuspend reads it in every branch, so it must be set before the body runs.
     */
    public Object scope;

    /**
     * Second captured value, cast per caseIndex like firstArg. Case 19 also writes its result file
     * back through it when it is a CursorRef.
     */
    public final Object secondArg;

    /**
     * Leaves scope null. create sets scope straight after calling this constructor, so on the path
     * through invoke a body never sees it unset.
     */
    public UiTaskCoroutine(byte b, Continuation continuation, Object obj, Object obj2) {
        // Arity 2 matches the Function2 contract: a receiver plus a continuation.
        super(2, continuation);
        this.caseIndex = b;
        this.firstArg = obj;
        this.secondArg = obj2;
    }

    /**
     * Used for bodies whose scope field is a captured value rather than the coroutine receiver.
     * The parameter order differs from the other constructor, so check which one create calls
     * before you change a case.
     */
    public UiTaskCoroutine(Object scope, Object firstArg, Object secondArg, Continuation continuation, byte caseIndex) {
        super(2, continuation);
        this.caseIndex = caseIndex;
        this.scope = scope;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * Builds a fresh instance through create, so each call gets its own scope field, then runs it
     * at once. Cases 2, 9, 17, 19 and 21 return what invokeSuspend produced: a line count, a store
     * result, a filtered list, a crop source or a merged search result. Every other case discards
     * that result and returns Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unit is both the placeholder result passed into invokeSuspend and the return value of
        // the fire-and-forget cases.
        Unit unit = Unit.INSTANCE;
        switch (this.caseIndex) {
            // Each receiver is cast here only to check its type; create is what stores it.
            case 0:
                CoroutineScope scope0 = (CoroutineScope) obj;
                ((UiTaskCoroutine) create(scope0, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 1:
                // Case 1 receives the submitted preferences entity as its receiver instead of a
                // coroutine scope.
                PreferencesEntity entity = (PreferencesEntity) obj;
                ((UiTaskCoroutine) create(entity, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 2:
                CoroutineScope scope2 = (CoroutineScope) obj;
                return ((UiTaskCoroutine) create(scope2, (Continuation) obj2)).invokeSuspend(unit);
            case 3:
                CoroutineScope scope3 = (CoroutineScope) obj;
                ((UiTaskCoroutine) create(scope3, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            // Cases 4 and 10 receive a Pair of a loaded page and a set of pending keys, which
            // invokeSuspend unpacks.
            case 4:
                Pair announcementsParam = (Pair) obj;
                ((UiTaskCoroutine) create(announcementsParam, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 5:
                CoroutineScope scope5 = (CoroutineScope) obj;
                ((UiTaskCoroutine) create(scope5, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 6:
                LogFeatures features = (LogFeatures) obj;
                ((UiTaskCoroutine) create(features, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 7:
                Account2 member = (Account2) obj;
                ((UiTaskCoroutine) create(member, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 8:
                PagedDataHolder roles = (PagedDataHolder) obj;
                ((UiTaskCoroutine) create(roles, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 9:
                CoroutineScope scope9 = (CoroutineScope) obj;
                return ((UiTaskCoroutine) create(scope9, (Continuation) obj2)).invokeSuspend(unit);
            case 10:
                Pair trendsParam = (Pair) obj;
                ((UiTaskCoroutine) create(trendsParam, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 11:
                ReviewType reviewType = (ReviewType) obj;
                ((UiTaskCoroutine) create(reviewType, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 12:
                CoroutineScope scope12 = (CoroutineScope) obj;
                ((UiTaskCoroutine) create(scope12, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 13:
                CoroutineScope scope13 = (CoroutineScope) obj;
                ((UiTaskCoroutine) create(scope13, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 14:
                CoroutineScope scope14 = (CoroutineScope) obj;
                ((UiTaskCoroutine) create(scope14, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 15:
                CoroutineScope scope15 = (CoroutineScope) obj;
                ((UiTaskCoroutine) create(scope15, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 16:
                CoroutineScope scope16 = (CoroutineScope) obj;
                ((UiTaskCoroutine) create(scope16, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 17:
                CoroutineScope scope17 = (CoroutineScope) obj;
                return ((UiTaskCoroutine) create(scope17, (Continuation) obj2)).invokeSuspend(unit);
            case 18:
                CoroutineScope scope18 = (CoroutineScope) obj;
                ((UiTaskCoroutine) create(scope18, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 19:
                CoroutineScope scope19 = (CoroutineScope) obj;
                return ((UiTaskCoroutine) create(scope19, (Continuation) obj2)).invokeSuspend(unit);
            case 20:
                CoroutineScope scope20 = (CoroutineScope) obj;
                ((UiTaskCoroutine) create(scope20, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 21:
                Pair queryParam = (Pair) obj;
                return ((UiTaskCoroutine) create(queryParam, (Continuation) obj2)).invokeSuspend(unit);
            case 22:
                CoroutineScope scope22 = (CoroutineScope) obj;
                ((UiTaskCoroutine) create(scope22, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            // Any caseIndex outside 0 to 22 runs the thread-screen body.
            default:
                CoroutineScope scope23 = (CoroutineScope) obj;
                ((UiTaskCoroutine) create(scope23, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
        }
    }

    /**
     * Copies the captured pair into a new instance with the same caseIndex, so one template
     * instance can be started many times without the starts sharing a scope field. The casts make
     * an argument of the wrong type fail here with ClassCastException, not deep inside
     * invokeSuspend.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.caseIndex) {
            case 0:
                UiTaskCoroutine task = new UiTaskCoroutine((byte) 0, continuation, (AccountBlockHandler) this.firstArg, (QueryStateHolder) this.secondArg);
                task.scope = obj;
                return task;
            case 1:
                UiTaskCoroutine task2 = new UiTaskCoroutine((byte) 1, continuation, (BookmarkRepository) this.firstArg, (String) this.secondArg);
                task2.scope = obj;
                return task2;
            case 2:
                // Built with the second constructor: this.scope (a PagingReader) is kept and obj
                // is ignored, so the receiver is not available to this body.
                return new UiTaskCoroutine((PagingReader) this.scope, (Uri) this.firstArg, (Success) this.secondArg, continuation, (byte) 2);
            case 3:
                UiTaskCoroutine task3 = new UiTaskCoroutine((byte) 3, continuation, (MediaFragment) this.firstArg, (QueryStateHolder) this.secondArg);
                task3.scope = obj;
                return task3;
            case 4:
                UiTaskCoroutine task4 = new UiTaskCoroutine((byte) 4, continuation, (AdminAnnouncementsActivity) this.firstArg, (AdminListLayout) this.secondArg);
                task4.scope = obj;
                return task4;
            case 5:
                UiTaskCoroutine task5 = new UiTaskCoroutine((byte) 5, continuation, (AdminInstancesActivity) this.firstArg, (AdminListLayout) this.secondArg);
                task5.scope = obj;
                return task5;
            case 6:
                UiTaskCoroutine task6 = new UiTaskCoroutine((byte) 6, continuation, (AdminModerationLogActivity) this.firstArg, (AdminListLayout) this.secondArg);
                task6.scope = obj;
                return task6;
            case 7:
                UiTaskCoroutine task7 = new UiTaskCoroutine((byte) 7, continuation, (AdminRoleMembersActivity) this.firstArg, (ServerRole) this.secondArg);
                task7.scope = obj;
                return task7;
            case 8:
                UiTaskCoroutine task8 = new UiTaskCoroutine((byte) 8, continuation, (AdminRolesActivity) this.firstArg, (AdminListLayout) this.secondArg);
                task8.scope = obj;
                return task8;
            case 9:
                // Keeps the captured account in scope; the receiver is dropped as in case 2.
                return new UiTaskCoroutine((Account3) this.scope, (ReadyState) this.firstArg, (StatsRepository) this.secondArg, continuation, (byte) 9);
            case 10:
                UiTaskCoroutine task9 = new UiTaskCoroutine((byte) 10, continuation, (AdminTrendsActivity) this.firstArg, (ReviewType) this.secondArg);
                task9.scope = obj;
                return task9;
            case 11:
                UiTaskCoroutine task10 = new UiTaskCoroutine((byte) 11, continuation, (AdminTrendsActivity) this.firstArg, (TrendsTabKey) this.secondArg);
                task10.scope = obj;
                return task10;
            case 12:
                UiTaskCoroutine task11 = new UiTaskCoroutine((byte) 12, continuation, (Link) this.firstArg, (View) this.secondArg);
                task11.scope = obj;
                return task11;
            case 13:
                UiTaskCoroutine task12 = new UiTaskCoroutine((byte) 13, continuation, (CropState) this.firstArg, (CropResult) this.secondArg);
                task12.scope = obj;
                return task12;
            case 14:
                UiTaskCoroutine task13 = new UiTaskCoroutine((byte) 14, continuation, (CropState2) this.firstArg, (CropResult2) this.secondArg);
                task13.scope = obj;
                return task13;
            case 15:
                UiTaskCoroutine task14 = new UiTaskCoroutine((byte) 15, continuation, (ChatActivity) this.firstArg, (Account) this.secondArg);
                task14.scope = obj;
                return task14;
            case 16:
                UiTaskCoroutine task15 = new UiTaskCoroutine((byte) 16, continuation, (EmojiPickerFragment) this.firstArg, (EmojiPickerAdapter) this.secondArg);
                task15.scope = obj;
                return task15;
            case 17:
                // Keeps the captured query string in scope; the body filters firstArg against it.
                return new UiTaskCoroutine((String) this.scope, (List) this.firstArg, (EmojiPickerFragment) this.secondArg, continuation, (byte) 17);
            case 18:
                // Keeps the application instance in scope; the body needs it to move the font
                // files.
                return new UiTaskCoroutine((ChudskyApplication) this.scope, (SharedPreferences) this.firstArg, (CountDownLatch) this.secondArg, continuation, (byte) 18);
            case 19:
                // Keeps the crop activity in scope because the body uses it as the Context for its
                // content resolver and cache directory.
                return new UiTaskCoroutine((ImageCropActivity) this.scope, (Uri) this.firstArg, (CursorRef) this.secondArg, continuation, (byte) 19);
            case 20:
                // Keeps the delete function in scope; the body applies it to each cache directory.
                return new UiTaskCoroutine((Function1) this.scope, (SharedPreferences) this.firstArg, (File) this.secondArg, continuation, (byte) 20);
            case 21:
                UiTaskCoroutine task16 = new UiTaskCoroutine((byte) 21, continuation, (SearchViewModel) this.firstArg, (Map) this.secondArg);
                task16.scope = obj;
                return task16;
            case 22:
                UiTaskCoroutine task17 = new UiTaskCoroutine((byte) 22, continuation, (FederatedInstancesLoader) this.firstArg, (View) this.secondArg);
                task17.scope = obj;
                return task17;
            default:
                // Index 23 is written explicitly, so a template with any unknown index still
                // yields an instance that reaches the default body.
                UiTaskCoroutine task18 = new UiTaskCoroutine((byte) 23, continuation, (ThreadFragment) this.firstArg, (ViewThreadBinding) this.secondArg);
                task18.scope = obj;
                return task18;
        }
    }

    /**
     * Runs the body chosen by caseIndex with the result delivered to this continuation. Each
     * branch calls throwOnFailure on obj early, so a failure result is rethrown before any UI,
     * file or adapter work. The locals declared first serve several branches: emptyList as a
     * fallback list, list for case 17, and pendingCount and reviewable for case 10.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        // Wraps every branch so that any throwable, including the checked IOException thrown in
        // case 19, leaves through sneakyThrow unchanged.
        try {
            List emptyList = EmptyList.INSTANCE;
            List list = null;
            int pendingCount = 0;
            boolean reviewable = false;
            Unit unit = Unit.INSTANCE;
            Object second = this.secondArg;
            Object first = this.firstArg;
            switch (this.caseIndex) {
                // Starts three event-handler coroutines over the same query state and one deferred
                // action. A fourth collector starts only when the footer adapter supports it. All
                // are children of blockScope and are cancelled with it.
                case 0:
                    CoroutineScope blockScope = (CoroutineScope) this.scope;
                    ResultKt.throwOnFailure(obj);
                    QueryStateHolder queryState = (QueryStateHolder) second;
                    AccountBlockHandler handler = (AccountBlockHandler) first;
                    CoroutineLauncher.launch(blockScope, null, null, new EventHandlerCoroutine(queryState, handler, null, (byte) 0), 3);
                    CoroutineLauncher.launch(blockScope, null, null, new EventHandlerCoroutine(queryState, handler, null, (byte) 1), 3);
                    CoroutineLauncher.launch(blockScope, null, null, new EventHandlerCoroutine(queryState, handler, null, (byte) 2), 3);
                    CoroutineLauncher.launch(blockScope, null, null, new DeferredAction((byte) 0, null, handler), 3);
                    // adapter must be set before this body runs; if it is null, throwUninitialized
                    // raises an error that names the field.
                    FooterItemsAdapter footerAdapter = handler.adapter;
                    if (footerAdapter == null) {
                        Objects2.throwUninitialized("adapter");
                        throw null;
                    }
                    // Only an adapter that is also a DispatchContinuation gets the extra
                    // collector. Any other adapter type ends the body without an error.
                    DispatchContinuation dispatchContinuation = footerAdapter instanceof DispatchContinuation ? (DispatchContinuation) footerAdapter : null;
                    if (dispatchContinuation == null) {
                        return unit;
                    }
                    CoroutineLauncher.launch(blockScope, null, null, new AdminCoroutineLambda((byte) 0, null, handler, dispatchContinuation), 3);
                    return unit;
                // Submits the entity, then refreshes the list only if the given account id is not
                // among the leading account items of the first loaded page.
                case 1:
                    PreferencesEntity entity = (PreferencesEntity) this.scope;
                    ResultKt.throwOnFailure(obj);
                    BookmarkRepository repository = (BookmarkRepository) first;
                    repository.submit(CollectionUtils.listOf(entity));
                    QueryStateHolder state = repository.queryState;
                    if (state == null) {
                        return unit;
                    }
                    // No query state, or no loaded page, means the body ends without a refresh.
                    FilterState firstPage = (FilterState) CollectionUtils2.firstOrNull(state.snapshot.pages());
                    if (firstPage == null) {
                        return unit;
                    }
                    ArrayList pageItems = firstPage.items;
                    ArrayList accounts = new ArrayList(pageItems.size());
                    // Collects accounts only from the leading run of AccountPageItem entries; the
                    // first item of another type stops the scan. Example: items [account A,
                    // header, account B] give [A], so B is never compared.
                    for (Object item : pageItems) {
                        if (!(item instanceof AccountPageItem)) {
                            break;
                        }
                        accounts.add(((AccountPageItem) item).account);
                    }
                    String accountId = (String) second;
                    // If accountId matches a collected account, the body returns without a
                    // refresh. Example: with accounts [A] and accountId B the loop runs out and
                    // the refresh below runs.
                    if (!accounts.isEmpty()) {
                        Iterator accountIterator = accounts.iterator();
                        while (true) {
                            if (!accountIterator.hasNext()) {
                                break;
                            } else if (Objects2.areEqual(((Account3) accountIterator.next()).getId(), accountId)) {
                                return unit;
                            }
                        }
                    }
                    // Reads queryState again and skips the refresh if it is null.
                    QueryStateHolder state2 = repository.queryState;
                    if (state2 == null) {
                        return unit;
                    }
                    state2.refresh();
                    return unit;
                // Writes the response body to the chosen Uri as UTF-8 and returns the number of
                // lines left after the map and filter pipeline. When the Uri cannot be opened for
                // writing, it reports an error and returns null instead.
                case 2:
                    ResultKt.throwOnFailure(obj);
                    ThumbnailQuery exporter = ((PagingReader) this.scope).exporter;
                    Uri uri = (Uri) first;
                    // The whole body is read into one String, which both the file write and the
                    // line count use.
                    String body = ((ResponseBody) ((Success) second).value).string();
                    exporter.getClass();
                    body.getClass();
                    // openOutputStream may return null; in that case the body skips to the error
                    // report below.
                    OutputStream output = exporter.contentResolver.openOutputStream(uri);
                    if (output != null) {
                        try {
                            byte[] bytes = body.getBytes(Charsets2.UTF_8);
                            bytes.getClass();
                            output.write(bytes);
                        } catch (Throwable t) {
                            try {
                                throw t;
                            } finally {
                                CloseHelper.closeFinally(output, t);
                            }
                        }
                        // Closed on the normal path only after the write has succeeded; the
                        // failure path closes the stream through closeFinally.
                        output.close();
                        // Splits the body lazily, maps it, filters it and maps it again. Only the
                        // number of resulting elements is used.
                        LineSequence lineSequence = new LineSequence(body, (byte) 5);
                        MappingFunction mapping = new MappingFunction((byte) 3);
                        TransformingSequence mapped = new TransformingSequence(lineSequence, mapping);
                        MappingFunction filter = new MappingFunction((byte) 4);
                        Sequence filtered = new FilteringSequence(mapped, true, filter);
                        MappingFunction mapping2 = new MappingFunction((byte) 5);
                        Iterator filteredIterator = filtered.iterator();
                        Iterator lines = new MappedIterator(filteredIterator, mapping2);
                        List exported = emptyList;
                        // Drains the sequence: no lines give the shared empty list, one line a
                        // single-element list, and more lines an ArrayList. Example: three
                        // surviving lines make invoke return 3.
                        if (lines.hasNext()) {
                            Object firstLine = lines.next();
                            if (!lines.hasNext()) {
                                exported = CollectionUtils.listOf(firstLine);
                            } else {
                                ArrayList collected = new ArrayList();
                                exported = collected;
                                collected.add(firstLine);
                                while (lines.hasNext()) {
                                    collected.add(lines.next());
                                }
                            }
                        }
                        return new Integer(exported.size());
                    }
                    // Reached only when openOutputStream gave null. invoke then returns null to
                    // its caller instead of a count.
                    ErrorReporter.report(ApiErrorFactory.withPrefix(uri, "Cannot write to "));
                    return null;
                case 3:
                    CoroutineScope mediaScope = (CoroutineScope) this.scope;
                    ResultKt.throwOnFailure(obj);
                    QueryStateHolder mediaState = (QueryStateHolder) second;
                    MediaFragment fragment = (MediaFragment) first;
                    CoroutineLauncher.launch(mediaScope, null, null, new MediaCoroutine(mediaState, fragment, null, (byte) 0), 3);
                    CoroutineLauncher.launch(mediaScope, null, null, new MediaCoroutine(mediaState, fragment, null, (byte) 1), 3);
                    CoroutineLauncher.launch(mediaScope, null, null, new MediaCoroutine(mediaState, fragment, null, (byte) 2), 3);
                    HostFragment parent = fragment.parentFragment;
                    MediaFragmentHost host = parent instanceof MediaFragmentHost ? (MediaFragmentHost) parent : null;
                    if (host == null) {
                        FragmentActivity hostActivity = fragment.hostActivity();
                        host = hostActivity instanceof MediaFragmentHost ? (MediaFragmentHost) hostActivity : null;
                        if (host == null) {
                            return unit;
                        }
                    }
                    CoroutineLauncher.launch(mediaScope, null, null, new AdminCoroutineLambda((byte) 3, null, host, fragment), 3);
                    return unit;
                // Groups announcements into status sections, sorts each section, drops empty
                // sections and submits a list of headers and rows to the announcements adapter.
                case 4:
                    Pair loaded = (Pair) this.scope;
                    ResultKt.throwOnFailure(obj);
                    AnnouncementItem page = (AnnouncementItem) loaded.getFirst();
                    Set pendingActions = (Set) loaded.getSecond();
                    Iterable announcements = page.items;
                    // One timestamp serves the whole pass, so every announcement is classified
                    // against the same instant.
                    Date now = new Date();
                    announcements.getClass();
                    pendingActions.getClass();
                    List listItems = CollectionUtils.createListBuilder();
                    AnnouncementStatusCompanion statusCompanion = AnnouncementStatus.Companion;
                    statusCompanion.getClass();
                    LinkedHashMap byStatus = new LinkedHashMap();
                    for (Object announcementObj : announcements) {
                        AnnouncementItem2 announcement = (AnnouncementItem2) announcementObj;
                        statusCompanion.getClass();
                        announcement.getClass();
                        Date startsAt = announcement.startsAt;
                        Date endsAt = announcement.endsAt;
                        boolean published = announcement.published;
                        // Unpublished, or with endsAt at or before now, is ENDED. Otherwise it is
                        // ACTIVE when startsAt is null or not after now, and SCHEDULED when
                        // startsAt is later. Example: published, with no end and a start tomorrow,
                        // gives SCHEDULED.
                        AnnouncementStatus status = AnnouncementStatus.ENDED;
                        if (published && (endsAt == null || endsAt.after(now))) {
                            status = (startsAt == null || !startsAt.after(now)) ? AnnouncementStatus.ACTIVE : AnnouncementStatus.SCHEDULED;
                        }
                        // Grouping order does not matter: the sections are rebuilt below in enum
                        // entry order, so on screen they follow AnnouncementStatus, not the input.
                        Object group = byStatus.get(status);
                        if (group == null) {
                            group = new ArrayList();
                            byStatus.put(status, group);
                        }
                        ((List) group).add(announcementObj);
                    }
                    EnumEntries statuses = AnnouncementStatus.entries;
                    // Sizes the map for the number of statuses, with a floor of 16.
                    int capacity = MapUtils.mapCapacity(CollectionSizes.collectionSizeOrDefault(statuses, 10));
                    if (capacity < 16) {
                        capacity = 16;
                    }
                    LinkedHashMap sortedByStatus = new LinkedHashMap(capacity);
                    Iterator statusIterator = statuses.iterator();
                    while (true) {
                        Iterator enumIterator = (Iterator) statusIterator;
                        if (!enumIterator.hasNext()) {
                            break;
                        }
                        Object next = enumIterator.next();
                        AnnouncementStatus status2 = (AnnouncementStatus) next;
                        List group2 = (List) byStatus.get(status2);
                        if (group2 == null) {
                            group2 = emptyList;
                        }
                        List sorted = null;
                        // Each ordinal is sorted with its own comparator. An ordinal above 2
                        // reaches noWhenBranchMatched, and the body ends with null.
                        switch (status2.ordinal()) {
                            case 0:
                                sorted = CollectionUtils2.sortedWith(group2, new SortComparator((byte) 9));
                                break;
                            case 1:
                                sorted = CollectionUtils2.sortedWith(group2, new SortComparator((byte) 8));
                                break;
                            case 2:
                                sorted = CollectionUtils2.sortedWith(group2, new SortComparator((byte) 10));
                                break;
                            default:
                                Assertions.noWhenBranchMatched();
                                return null;
                        }
                        sortedByStatus.put(next, sorted);
                    }
                    // Empty sections are dropped, so a header never appears without rows.
                    LinkedHashMap nonEmpty = new LinkedHashMap();
                    for (Map.Entry entry : (Set<Map.Entry>) sortedByStatus.entrySet()) {
                        if (!((List) entry.getValue()).isEmpty()) {
                            nonEmpty.put(entry.getKey(), entry.getValue());
                        }
                    }
                    Iterator nonEmptyIterator = nonEmpty.entrySet().iterator();
                    while (nonEmptyIterator.hasNext()) {
                        Map.Entry entry2 = (Map.Entry) nonEmptyIterator.next();
                        AnnouncementStatus status3 = (AnnouncementStatus) entry2.getKey();
                        List group3 = (List) entry2.getValue();
                        int size = group3.size();
                        // Each section header carries its row count. Example: two ACTIVE
                        // announcements give a header with 2, followed by two rows.
                        listItems.add(new HomeTimeline(status3, size));
                        Iterator groupIterator = group3.iterator();
                        while (groupIterator.hasNext()) {
                            AnnouncementItem2 announcement2 = (AnnouncementItem2) groupIterator.next();
                            announcement2.getClass();
                            // The lookup key is the literal prefix followed by the id. Example: id
                            // 42 checks for "delete announcement 42" in the pending set.
                            boolean deleting = pendingActions.contains("delete announcement " + announcement2.id);
                            listItems.add(new AnnouncementListItem(announcement2, deleting));
                        }
                    }
                    List builtItems = CollectionUtils.build(listItems);
                    AdminAnnouncementsActivity activity = (AdminAnnouncementsActivity) first;
                    PagingAdapterBase announcementsAdapter = activity.adapter;
                    // submitList gets the built rows together with a ClickHandler3 made from the
                    // activity, the page and the layout.
                    announcementsAdapter.submitList(builtItems, new ClickHandler3(activity, page, (AdminListLayout) second, (byte) 2));
                    return unit;
                // Starts one loader and two flow collectors for the instances screen, all children
                // of instancesScope.
                case 5:
                    CoroutineScope instancesScope = (CoroutineScope) this.scope;
                    ResultKt.throwOnFailure(obj);
                    AdminInstancesActivity activity2 = (AdminInstancesActivity) first;
                    AdminListLayout layout = (AdminListLayout) second;
                    CoroutineLauncher.launch(instancesScope, null, null, new InstancesLoadLambda(activity2, layout, null, (byte) 0), 3);
                    CoroutineLauncher.launch(instancesScope, null, null, new InstancesFlowCoroutine(activity2, null, (byte) 0), 3);
                    CoroutineLauncher.launch(instancesScope, null, null, new InstancesFlowCoroutine(activity2, null, (byte) 1), 3);
                    return unit;
                // Applies the loaded feature flags, redraws every row, and shows the search field
                // only when the log is searchable.
                case 6:
                    LogFeatures features = (LogFeatures) this.scope;
                    ResultKt.throwOnFailure(obj);
                    AdminModerationLogActivity activity3 = (AdminModerationLogActivity) first;
                    activity3.features = features.features;
                    AdminListAdapter logAdapter = activity3.adapter;
                    // Notifies the full range from 0 to itemCount, so rows bound before the new
                    // features arrived are bound again.
                    logAdapter.notifyRange(0, logAdapter.itemCount());
                    if (!features.searchable) {
                        return unit;
                    }
                    AdminListLayout adminListLayout = (AdminListLayout) second;
                    String string = activity3.getString(R.string.admin_server_log_search);
                    string.getClass();
                    // The search field opens with the current value of the view-model's search
                    // state flow and gets a log action bound to the activity.
                    adminListLayout.showSearch(string, (String) ((StateFlow) activity3.viewModel().searchState.state).getValue(), new AdminLogAction(activity3, (byte) 4));
                    return unit;
                // Puts the added member into the list, then shows a short snackbar that names the
                // member and the role.
                case 7:
                    Object[] formatArgs = new Object[2];
                    Object[] usernameArgs = new Object[1];
                    Account2 member = (Account2) this.scope;
                    ResultKt.throwOnFailure(obj);
                    AdminRoleMembersActivity activity4 = (AdminRoleMembersActivity) first;
                    RoleMembersKey companion = AdminRoleMembersActivity.Companion;
                    // submitAndScroll receives the recycler view, the adapter and an action task
                    // built with the member.
                    ExceptionUtils.submitAndScroll(activity4.binding().list.getRecyclerView(), activity4.adapter, new AdminActionTask(activity4, member, (byte) 22));
                    AdminListLayout memberList = activity4.binding().list;
                    usernameArgs[0] = member.username();
                    formatArgs[0] = activity4.getString(R.string.status_username_format, usernameArgs);
                    formatArgs[0].getClass();
                    formatArgs[1] = ((ServerRole) second).name;
                    // Duration -1 is Snackbar.LENGTH_SHORT. The message is formatted with the
                    // formatted username string and the role name.
                    Snackbar.make(memberList, activity4.getString(R.string.admin_server_role_member_added, formatArgs), -1).show();
                    return unit;
                // Submits the loaded role items together with an action bound to the layout and
                // the holder.
                case 8:
                    PagedDataHolder roles = (PagedDataHolder) this.scope;
                    ResultKt.throwOnFailure(obj);
                    PagingAdapterBase rolesAdapter = ((AdminRolesActivity) first).adapter;
                    List roleItems = roles.items;
                    AdminListLayout rolesLayout = (AdminListLayout) second;
                    rolesAdapter.submitList(roleItems, new AdminRoleAction(rolesLayout, roles, (byte) 5));
                    return unit;
                // Updates the stored entry only when the account id equals the target id;
                // otherwise it returns null and the store is left as it is.
                case 9:
                    ResultKt.throwOnFailure(obj);
                    Account3 account = (Account3) this.scope;
                    String id = account.getId();
                    ReadyState ready = (ReadyState) first;
                    if (Objects2.areEqual(id, ready.target.id)) {
                        // update gets the target key, the new account and the extra value; its
                        // result is what invoke returns.
                        return ((StatsRepository) second).store.update(ready.target.key, account, ready.extra);
                    }
                    return null;
                // Counts trends that need review, adds a pending header on reviewable tabs, maps
                // each trend to its row type, relabels the matching tab, then submits the rows to
                // that review type's adapter.
                case 10:
                    Pair trendsLoaded = (Pair) this.scope;
                    ResultKt.throwOnFailure(obj);
                    AnnouncementItem trendsPage = (AnnouncementItem) trendsLoaded.getFirst();
                    Set pendingKeys = (Set) trendsLoaded.getSecond();
                    AdminTrendsActivity activity5 = (AdminTrendsActivity) first;
                    ReviewType reviewType = (ReviewType) second;
                    int defaultFlags = AdminTrendsActivity.DEFAULT_FLAGS;
                    TrendsTabKey tabState = activity5.tabState;
                    // reviewable becomes true only when tabState exists and its reviewable flag is
                    // set.
                    if (tabState != null && tabState.reviewable) {
                        reviewable = true;
                    }
                    List trends = trendsPage.items;
                    if (trends == null || !trends.isEmpty()) {
                        Iterator trendIterator = trends.iterator();
                        while (trendIterator.hasNext()) {
                            Object trend = trendIterator.next();
                            boolean isPost = trend instanceof AnnouncementItem3;
                            // Each of the four trend types carries its own requiresReview; any
                            // other type counts as not pending. Example: three trends, two of
                            // which need review, give pendingCount 2.
                            pendingCount = (isPost ? ((AnnouncementItem3) trend).requiresReview : trend instanceof TrendingPost ? ((TrendingPost) trend).requiresReview : trend instanceof AdminTrendItem ? ((AdminTrendItem) trend).requiresReview : trend instanceof AnnouncementsResponse ? ((AnnouncementsResponse) trend).requiresReview : false) ? pendingCount + 1 : pendingCount;
                            // A negative count can only come from int overflow, and it is raised
                            // as an error.
                            if (pendingCount < 0) {
                                CollectionUtils.throwIndexOverflow();
                                throw null;
                            }
                        }
                    }
                    List trendItems = CollectionUtils.createListBuilder();
                    if (reviewable && !trends.isEmpty()) {
                        // With pendingCount 0 the header uses the none-pending string. Otherwise
                        // the quantity string picks the plural form for the count.
                        String header = pendingCount > 0 ? activity5.getResources().getQuantityString(R.plurals.admin_server_trend_pending, pendingCount, Integer.valueOf(pendingCount)) : activity5.getString(R.string.admin_server_trend_none_pending);
                        header.getClass();
                        trendItems.add(new AdminTrendHeader(header));
                    }
                    for (Object trend2 : trends) {
                        // A row is marked pending when its review key is in the key set taken from
                        // the Pair.
                        boolean pending = pendingKeys.contains(ReviewTypes.keyOf(trend2));
                        // Trends of any other type are skipped and get no row.
                        if (trend2 instanceof AnnouncementItem3) {
                            trendItems.add(new TrendingPostItem((AnnouncementItem3) trend2, pending));
                        } else if (trend2 instanceof TrendingPost) {
                            trendItems.add(new TrendingPostItem2((TrendingPost) trend2, pending));
                        } else if (trend2 instanceof AdminTrendItem) {
                            trendItems.add(new TagItemState((AdminTrendItem) trend2, pending));
                        } else if (trend2 instanceof AnnouncementsResponse) {
                            trendItems.add(new TrendItemState((AnnouncementsResponse) trend2, pending));
                        }
                    }
                    List builtTrends = CollectionUtils.build(trendItems);
                    TabLayout tabLayout = activity5.binding().tabs;
                    TrendsTabKey tabState2 = activity5.tabState;
                    // indexOf gives -1 for a type that is not listed, and getTabAt(-1) returns
                    // null, so the tab updates below are skipped.
                    TabLayout.Tab tab = tabLayout.getTabAt(tabState2 != null ? tabState2.types.indexOf(reviewType) : -1);
                    // With no pending reviews the tab shows its plain title. With pending reviews
                    // it shows a badge label and a content description that includes the pending
                    // count.
                    if (!reviewable || pendingCount <= 0) {
                        if (tab != null) {
                            tab.setText(AdminTrendsActivity.titleRes(reviewType));
                        }
                        if (tab != null) {
                            tab.setContentDescription(activity5.getString(AdminTrendsActivity.titleRes(reviewType)));
                        }
                    } else {
                        if (tab != null) {
                            String title = activity5.getString(AdminTrendsActivity.titleRes(reviewType));
                            title.getClass();
                            tab.setText(AppHelpers.badgeLabel(pendingCount, activity5, title));
                        }
                        if (tab != null) {
                            tab.setContentDescription(activity5.getString(R.string.admin_server_tab_pending_description, activity5.getString(AdminTrendsActivity.titleRes(reviewType)), activity5.getResources().getQuantityString(R.plurals.admin_server_trend_pending, pendingCount, Integer.valueOf(pendingCount))));
                        }
                    }
                    // A review type with no adapter ends the body before anything is submitted.
                    PagingAdapterBase trendsAdapter = (AdminTrendsAdapter) activity5.adapters.get(reviewType);
                    if (trendsAdapter == null) {
                        return unit;
                    }
                    trendsAdapter.submitList(builtTrends, new ClickHandler3(activity5, reviewType, trendsPage, (byte) 5));
                    return unit;
                // Shows only the layout for the selected review type and selects its tab if
                // another tab is selected. A null selection does nothing.
                case 11:
                    AdminTrendsActivity activity6 = (AdminTrendsActivity) first;
                    ReviewType selectedType = (ReviewType) this.scope;
                    ResultKt.throwOnFailure(obj);
                    if (selectedType == null) {
                        return unit;
                    }
                    for (Map.Entry entry3 : (Set<Map.Entry>) activity6.layouts.entrySet()) {
                        // setVisibility gets 0 (View.VISIBLE) for the selected key and 8
                        // (View.GONE) for every other key.
                        ReviewType key = (ReviewType) entry3.getKey();
                        ((AdminListLayout) entry3.getValue()).setVisibility(key == selectedType ? 0 : 8);
                    }
                    int tabIndex = ((TrendsTabKey) second).types.indexOf(selectedType);
                    // Compares first, so select is called only when the selected tab differs from
                    // the wanted one.
                    if (activity6.binding().tabs.getSelectedTabPosition() != tabIndex) {
                        TabLayout.Tab tabItem = activity6.binding().tabs.getTabAt(tabIndex);
                        if (tabItem != null) {
                            tabItem.select();
                        }
                    }
                    return unit;
                // Starts a deferred action for the link and a notification collector bound to the
                // view, both children of linkScope.
                case 12:
                    CoroutineScope linkScope = (CoroutineScope) this.scope;
                    ResultKt.throwOnFailure(obj);
                    Link link = (Link) first;
                    CoroutineLauncher.launch(linkScope, null, null, new DeferredAction((byte) 19, null, link), 3);
                    CoroutineLauncher.launch(linkScope, null, null, new NotificationFlowCoroutine(link, (View) second, null, (byte) 0), 3);
                    return unit;
                // Delivers a finished crop. If the scope is no longer active or the view is gone,
                // it recycles the bitmap and stops. Otherwise it returns the output Uri as the
                // activity result and finishes the activity.
                case 13:
                    CropResult cropResult = (CropResult) second;
                    ResultKt.throwOnFailure(obj);
                    // An inactive scope means the job was cancelled while cropping, so the result
                    // is dropped and its bitmap memory freed at once.
                    if (!CoroutinesKt.isActive((CoroutineScope) this.scope)) {
                        Bitmap bitmap = cropResult.bitmap;
                        if (bitmap == null) {
                            return unit;
                        }
                        bitmap.recycle();
                        return unit;
                    }
                    CropState cropState = (CropState) first;
                    // viewRef.get may return null; with no view there is nothing to deliver to, so
                    // only the bitmap is recycled.
                    CropImageView cropImageView = (CropImageView) cropState.viewRef.get();
                    if (cropImageView == null) {
                        Bitmap unusedBitmap = cropResult.bitmap;
                        if (unusedBitmap != null) {
                            unusedBitmap.recycle();
                        }
                        return unit;
                    }
                    cropImageView.b0 = null;
                    cropImageView.h();
                    CropCompleteListener cropListener = cropImageView.O;
                    if (cropListener == null) {
                        return unit;
                    }
                    Uri resultUri = cropResult.uri;
                    Exception cropError = cropResult.error;
                    float[] cropPoints = cropImageView.getCropPoints();
                    cropImageView.getCropRect();
                    cropImageView.getWholeImageRect();
                    cropImageView.getRotatedDegrees();
                    cropPoints.getClass();
                    // The listener is cast to ImageCropListener to reach its activity; a listener
                    // of another type would throw ClassCastException.
                    ImageCropActivity imageCropActivity = ((ImageCropListener) cropListener).activity;
                    int cropFlags = ImageCropActivity.DEFAULT_FLAGS;
                    // -1 is Activity.RESULT_OK, and the output Uri goes in the result intent's
                    // data. On error no result is set, so the activity finishes with the default
                    // cancelled result.
                    if (cropError == null) {
                        imageCropActivity.setResult(-1, new Intent().setData(resultUri));
                    } else {
                        Logging.sink.getClass();
                    }
                    imageCropActivity.finish();
                    return unit;
                // Applies a loaded image to the view, with the same cancellation and missing-view
                // handling as case 13. On success it copies rotation, flips and sample size to the
                // view and passes the bitmap on. On failure it may close the activity.
                case 14:
                    CropResult2 loadResult = (CropResult2) second;
                    Uri loadedUri = loadResult.uri;
                    ResultKt.throwOnFailure(obj);
                    if (!CoroutinesKt.isActive((CoroutineScope) this.scope)) {
                        Bitmap bitmap2 = loadResult.bitmap;
                        if (bitmap2 == null) {
                            return unit;
                        }
                        bitmap2.recycle();
                        return unit;
                    }
                    CropState2 loadState = (CropState2) first;
                    CropImageView cropImageView2 = (CropImageView) loadState.viewRef.get();
                    if (cropImageView2 == null) {
                        Bitmap unusedBitmap2 = loadResult.bitmap;
                        if (unusedBitmap2 != null) {
                            unusedBitmap2.recycle();
                        }
                        return unit;
                    }
                    cropImageView2.a0 = null;
                    cropImageView2.h();
                    Exception loadError = loadResult.error;
                    if (loadError == null) {
                        int degreesRotated = loadResult.degreesRotated;
                        cropImageView2.w = degreesRotated;
                        cropImageView2.y = loadResult.flipHorizontally;
                        cropImageView2.z = loadResult.flipVertically;
                        cropImageView2.f(loadResult.bitmap, 0, loadedUri, loadResult.sampleSize, degreesRotated);
                    }
                    ImageLoadListener loadListener = cropImageView2.N;
                    if (loadListener == null) {
                        return unit;
                    }
                    ImageCropActivity imageCropActivity2 = ((ImageCropListener) loadListener).activity;
                    int loadFlags = ImageCropActivity.DEFAULT_FLAGS;
                    // The activity finishes only when the failed Uri is its own source and no
                    // other image has been set. A failed load of any other Uri leaves the activity
                    // open.
                    if (loadError != null && !imageCropActivity2.imageChanged && loadedUri.equals(imageCropActivity2.sourceUri)) {
                        Timber.Forest hostLogSink = Logging.sink;
                        loadedUri.toString();
                        hostLogSink.getClass();
                        imageCropActivity2.finish();
                    }
                    return unit;
                // Starts one state collector for the chat account as a child of chatScope.
                case 15:
                    CoroutineScope chatScope = (CoroutineScope) this.scope;
                    ResultKt.throwOnFailure(obj);
                    ChatActivity activity7 = (ChatActivity) first;
                    Account chatAccount = (Account) second;
                    CoroutineLauncher.launch(chatScope, null, null, new ChatStateCollector(activity7, chatAccount, null, (byte) 0), 3);
                    return unit;
                // Starts a deferred action and two view-state collectors for the emoji picker, all
                // children of emojiScope.
                case 16:
                    CoroutineScope emojiScope = (CoroutineScope) this.scope;
                    ResultKt.throwOnFailure(obj);
                    EmojiPickerFragment picker = (EmojiPickerFragment) first;
                    CoroutineLauncher.launch(emojiScope, null, null, new DeferredAction((byte) 26, null, picker), 3);
                    EmojiPickerAdapter pickerAdapter = (EmojiPickerAdapter) second;
                    CoroutineLauncher.launch(emojiScope, null, null, new ViewStateCollector(picker, pickerAdapter, null, (byte) 0), 3);
                    CoroutineLauncher.launch(emojiScope, null, null, new ViewStateCollector(picker, pickerAdapter, null, (byte) 1), 3);
                    return unit;
                // Filters the emoji names by the query. A blank query returns the list unchanged.
                // Otherwise only names whose raw or normalised form is among the shortcode search
                // results are kept, in their original order.
                case 17:
                    Iterable emojis = (List) first;
                    ResultKt.throwOnFailure(obj);
                    String query = (String) this.scope;
                    if (!StringUtils.isBlank(query)) {
                        EmojiShortcodes emojiShortcodes = ((EmojiPickerFragment) second).shortcodes;
                        if (emojiShortcodes != null) {
                            // With no shortcodes object, or a null search result, list stays null
                            // and falls back to the empty list, so no name matches.
                            list = emojiShortcodes.search(query);
                        }
                        if (list == null) {
                            list = emptyList;
                        }
                        // Example: the search yields {smile}; names [smile, frown] return [smile].
                        Set matches = CollectionUtils2.toSet(list);
                        ArrayList matching = new ArrayList();
                        for (Object emoji : emojis) {
                            String name = (String) emoji;
                            if (matches.contains(name) || matches.contains(StringUtils2.normalize(name))) {
                                matching.add(emoji);
                            }
                        }
                        return matching;
                    }
                    return emojis;
                // Moves emoji fonts and records success in preferences. The latch is counted down
                // in finally, so a thread waiting on it is released even when the move throws.
                case 18:
                    CountDownLatch countDownLatch = (CountDownLatch) second;
                    ResultKt.throwOnFailure(obj);
                    try {
                        Set fonts = EmojiFontsHolder.fonts;
                        // The flag is written only when moveEmojiFonts returns true; apply commits
                        // the edit asynchronously.
                        if (BaseFragment.moveEmojiFonts((ChudskyApplication) this.scope)) {
                            ((SharedPreferences) first).edit().putBoolean("emojiFontsMovedToInternalStorage", true).apply();
                        }
                    } catch (Exception moveError) {
                        // The exception is not rethrown, so the body still returns Unit.
                        Logging.sink.getClass();
                    } finally {
                        countDownLatch.countDown();
                    }
                    return unit;
                // Prepares an image for cropping. Input that is not JPEG XL is passed through by
                // its Uri. JPEG XL is decoded at a reduced sample size and written to a temporary
                // PNG in the cache, and the chosen file is stored in the CursorRef.
                case 19:
                    ResultKt.throwOnFailure(obj);
                    Context context = (ImageCropActivity) this.scope;
                    Uri imageUri = (Uri) first;
                    WindowMetricsHelper imageHelper = WindowMetricsHelper.INSTANCE;
                    ContentResolver contentResolver = context.getContentResolver();
                    // A null stream leaves format null, which takes the pass-through path.
                    InputStream input = contentResolver.openInputStream(imageUri);
                    ImageFormat format = null;
                    if (input != null) {
                        try {
                            format = ImageFormatDetector.detect(input);
                        } catch (Throwable t) {
                            try {
                                throw t;
                            } finally {
                                CloseHelper.closeFinally(input, t);
                            }
                        }
                        input.close();
                    }
                    // Input detected as another format, or not detected at all, is passed through
                    // with plainSource.file as the stored file.
                    if (format != ImageFormat.JXL) {
                        CropSource plainSource = new CropSource(imageUri, null);
                        ((CursorRef) second).value = plainSource.file;
                        return plainSource;
                    }
                    // Dimensions are needed first, to choose the starting sample size and the
                    // upper limit for retries.
                    Size imageSize = imageHelper.readImageSize(contentResolver, imageUri);
                    if (imageSize == null) {
                        ErrorReporter.report("Could not read JPEG XL dimensions");
                        return null;
                    }
                    // Start with a sample size that keeps the decoded image at most 8 megapixels.
                    int sampleSize = 1;
                    // Example: a 6000x4000 image gives 24,000,000 pixels at size 1 and 6,000,000
                    // at size 2, so sampling starts at 2. The long cast keeps the product from
                    // overflowing int.
                    while ((long) Math.max(1, imageSize.getWidth() / sampleSize) * Math.max(1, imageSize.getHeight() / sampleSize) > 8000000L) {
                        sampleSize *= 2;
                    }
                    Bitmap decoded;
                    // An OutOfMemoryError doubles sampleSize and restarts the inner loop with
                    // decoded reset. A null decode throws IOException, which is not caught here
                    // and ends the body.
                    decodeLoop:
                    while (true) {
                        decoded = null;
                        while (decoded == null && sampleSize <= Math.max(imageSize.getWidth(), imageSize.getHeight())) {
                            try {
                                decoded = imageHelper.decodeSampled(imageUri, contentResolver, sampleSize);
                                if (decoded == null) {
                                    throw new IOException("Could not decode JPEG XL");
                                }
                            } catch (OutOfMemoryError oom) {
                                // Gives up once sampleSize is above half the larger side, because
                                // the next doubling would pass that side. Example: for 6000x4000,
                                // an out-of-memory error at size 4096 fails instead of trying
                                // 8192.
                                if (sampleSize > Math.max(imageSize.getWidth(), imageSize.getHeight()) / 2) {
                                    throw new IOException("Not enough memory to prepare JPEG XL", oom);
                                }
                                sampleSize *= 2;
                                continue decodeLoop;
                            }
                        }
                        break;
                    }
                    // Reached with null only when sampleSize already exceeded the larger side
                    // before any decode was tried.
                    if (decoded == null) {
                        ErrorReporter.report("Not enough memory to prepare JPEG XL");
                        return null;
                    }
                    CropSource cropSource;
                    try {
                        File cacheDir = context.getCacheDir();
                        cacheDir.getClass();
                        File pickedDir = new File(cacheDir, "picked");
                        pickedDir.mkdirs();
                        // createTempFile adds a unique part between prefix and suffix, so files
                        // from several crops do not clash in the picked directory.
                        File cropFile = File.createTempFile("profile_crop_", ".png", pickedDir);
                        try {
                            FileOutputStream fileOutput = new FileOutputStream(Objects.requireNonNull(cropFile));
                            try {
                                // PNG is lossless, so the quality of 100 has no effect. A false
                                // return from compress becomes an exception, which deletes the
                                // temporary file below.
                                if (!decoded.compress(Bitmap.CompressFormat.PNG, 100, fileOutput)) {
                                    throw new IllegalStateException("Could not write crop image");
                                }
                            } catch (Throwable t) {
                                try {
                                    throw t;
                                } finally {
                                    CloseHelper.closeFinally(fileOutput, t);
                                }
                            }
                            fileOutput.close();
                            Uri cropUri = Uri.fromFile(cropFile);
                            cropSource = new CropSource(Objects.requireNonNull(cropUri), cropFile);
                        } catch (Exception writeError) {
                            cropFile.delete();
                            throw writeError;
                        }
                    } finally {
                        // The decoded bitmap is recycled on every path, whether the write
                        // succeeded or failed, because only the file is kept.
                        decoded.recycle();
                    }
                    ((CursorRef) second).value = cropSource.file;
                    return cropSource;
                // Deletes each listed cache directory under cacheRoot with the given function.
                // Only when every deletion returns true does it set the done flag and remove the
                // older key; otherwise preferences are left unchanged.
                case 20:
                    ResultKt.throwOnFailure(obj);
                    Iterable cacheNames = ContentFilterPolicy.removedCaches;
                    Function1 deleteCache = (Function1) this.scope;
                    File cacheRoot = (File) second;
                    int dirCount = CollectionSizes.collectionSizeOrDefault(cacheNames, 10);
                    ArrayList cacheDirs = new ArrayList(dirCount);
                    Iterator nameIterator = cacheNames.iterator();
                    while (nameIterator.hasNext()) {
                        cacheDirs.add(new File(cacheRoot, (String) nameIterator.next()));
                    }
                    Iterable cacheDirList = cacheDirs;
                    ArrayList failed = new ArrayList();
                    for (Object cacheDir2 : cacheDirList) {
                        // deleteCache must return a Boolean; false marks that directory as failed.
                        if (!((Boolean) deleteCache.invoke(cacheDir2)).booleanValue()) {
                            failed.add(cacheDir2);
                        }
                    }
                    if (failed.isEmpty()) {
                        SharedPreferences.Editor editor = ((SharedPreferences) first).edit();
                        editor.getClass();
                        editor.putBoolean("removedCachesDeleted", true);
                        editor.remove("httpCacheEmptiedOfAdminAnswers");
                        editor.apply();
                    } else {
                        // On the failure path the names of the directories that could not be
                        // deleted are collected into a list.
                        Timber.Forest hostLogSink2 = Logging.sink;
                        Iterable failedList = failed;
                        int nameCount = CollectionSizes.collectionSizeOrDefault(failedList, 10);
                        ArrayList failedNames = new ArrayList(nameCount);
                        Iterator failedIterator = failedList.iterator();
                        while (failedIterator.hasNext()) {
                            failedNames.add(((File) failedIterator.next()).getName());
                        }
                        hostLogSink2.getClass();
                    }
                    return unit;
                case 21:
                    Pair searchParam = (Pair) this.scope;
                    ResultKt.throwOnFailure(obj);
                    // merge gets the search Pair and the Map, and its result goes straight back to
                    // invoke.
                    return ((SearchViewModel) first).merge(searchParam, (Map) second);
                // Starts a filter coroutine and a view-bound coroutine for the instances loader,
                // both children of instancesScope2.
                case 22:
                    CoroutineScope instancesScope2 = (CoroutineScope) this.scope;
                    ResultKt.throwOnFailure(obj);
                    FederatedInstancesLoader loader = (FederatedInstancesLoader) first;
                    CoroutineLauncher.launch(instancesScope2, null, null, new FilterCoroutine((byte) 9, null, loader), 3);
                    CoroutineLauncher.launch(instancesScope2, null, null, new ThreadCoroutine(loader, (View) second, null, (byte) 0), 3);
                    return unit;
                // Starts one event collector and two banner loaders for the thread screen, all
                // children of threadScope.
                default:
                    CoroutineScope threadScope = (CoroutineScope) this.scope;
                    ResultKt.throwOnFailure(obj);
                    ThreadFragment threadFragment = (ThreadFragment) first;
                    CoroutineLauncher.launch(threadScope, null, null, new EventFlowCoroutine(threadFragment, null, (byte) 0), 3);
                    ViewThreadBinding threadBinding = (ViewThreadBinding) second;
                    CoroutineLauncher.launch(threadScope, null, null, new StoredContentBannerLoader(threadFragment, threadBinding, null, (byte) 0), 3);
                    CoroutineLauncher.launch(threadScope, null, null, new StoredContentBannerLoader(threadFragment, threadBinding, null, (byte) 1), 3);
                    return unit;
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets checked exceptions leave this method without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so any Throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
