/*
 * Bundles many small deferred UI and data actions behind one Provider2, so a single class can be
 * handed around as a callback. The constructor stores two untyped operands and a kind byte. invoke
 * switches on kind, casts first and second to the types that case expects, and runs the action.
 * Most cases return UnitObject.instance. A few return a computed value, such as a stream, a mapped
 * list, a regex match, a pager or the result of a removal. Any kind above 18 falls to the default
 * branch. The caller must pair each kind with operands of the matching types, or the cast throws
 * ClassCastException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.text.Regex;

import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.fenbevex.tusky.AccountActivity;
import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.ViewMediaActivity;
import com.fenbevex.tusky.ViewTagActivity;
import com.fenbevex.tusky.ViewThreadActivity;
import com.fenbevex.tusky.components.conversation.direct.DirectConversationActivity;
import com.fenbevex.tusky.components.discovery.DiscoveryActivity;
import com.fenbevex.tusky.components.drafts.DraftsActivity;
import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.view.BackgroundMessageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;

import social.ree.chudsky.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class DeferredAction4 implements Provider2 {
    public final byte kind;
    public final Object first;
    public final Object second;

    /**
     * The operand order differs between cases: case 4 expects the link first and the activity
     * second, while cases 1 to 3 and 5 expect the activity first.
     */
    public DeferredAction4(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        // Every Throwable from any case goes through rethrow, which throws the same object again.
        // Checked exceptions therefore reach the caller unwrapped, even though invoke declares
        // none.
        try {
            UnitObject unitObject = UnitObject.instance;
            switch (this.kind) {
                case 0:
                    DirectConversationActivity directConversationActivity = (DirectConversationActivity) this.first;
                    QueryStateHolder findFromStatus = (QueryStateHolder) this.second;
                    int stateFlags = DirectConversationActivity.STATE_FLAGS;
                    // The status view is hidden (GONE, 8) before the retry starts, so it is
                    // already gone while the query reloads.
                    directConversationActivity.getBinding().statusView.setVisibility(8);
                    findFromStatus.retry();
                    return unitObject;
                case 1:
                    DiscoveryActivity discoveryActivity = (DiscoveryActivity) this.first;
                    TagValue tagValue = (TagValue) this.second;
                    int flags = ViewTagActivity.STATE_FLAGS;
                    // Opens the hashtag screen for the tag's name. The local flags value is read
                    // but plays no part in the intent.
                    discoveryActivity.startActivity(AppUtils3.createHashtagIntent(discoveryActivity, tagValue.tag.getName()));
                    return unitObject;
                case 2:
                    DiscoveryActivity discoveryActivity2 = (DiscoveryActivity) this.first;
                    AccountEntry accountValue = (AccountEntry) this.second;
                    int accountFlags = AccountActivity.STATE_FLAGS;
                    discoveryActivity2.startActivity(AccountActivity.getIntent(discoveryActivity2, accountValue.account.getId()));
                    return unitObject;
                case 3:
                    DiscoveryActivity discoveryActivity3 = (DiscoveryActivity) this.first;
                    Status status = ((StatusEntry) this.second).status;
                    int threadFlags = ViewThreadActivity.STATE_FLAGS;
                    // The thread screen gets both the status id and its URL.
                    discoveryActivity3.startActivity(ViewThreadActivity.getIntent(discoveryActivity3, status.getId(), status.getUrl()));
                    return unitObject;
                case 4:
                    LinkWrapper linkWrapper = (LinkWrapper) this.first;
                    DiscoveryActivity discoveryActivity4 = (DiscoveryActivity) this.second;
                    // The link's URL string is parsed into a Uri at call time. A malformed string
                    // reaches openInBrowser as whatever Uri.parse produces.
                    LinkHelper.openInBrowser(discoveryActivity4, Uri.parse(linkWrapper.link.getUrl()));
                    return unitObject;
                case 5:
                    final DiscoveryActivity discoveryActivity5 = (DiscoveryActivity) this.first;
                    final StatusRevision revision = ((RevisionWrapper) this.second).revision;
                    ItemCallback activityCompanion = DiscoveryActivity.DEFAULT_HELPER;
                    final LinearLayout linearLayout = new LinearLayout(discoveryActivity5);
                    // Orientation 1 is LinearLayout.VERTICAL, so the spoiler, the button or the
                    // revision views stack top to bottom.
                    linearLayout.setOrientation(1);
                    float f = linearLayout.getResources().getDisplayMetrics().density;
                    // The padding is 16 dp converted to pixels and truncated. For example, density
                    // 2.75 gives 44 px on every side.
                    int padding = (int) (16 * f);
                    linearLayout.setPadding(padding, padding, padding, padding);
                    String spoilerText = revision.getSpoilerText();
                    if (spoilerText != null) {
                        // A blank spoiler is treated like a missing one, so whitespace-only text
                        // neither shows a TextView nor forces the show-more button.
                        if (StringChecks.isBlank(spoilerText)) {
                            spoilerText = null;
                        }
                        if (spoilerText != null) {
                            TextView textView = new TextView(discoveryActivity5);
                            textView.setText(spoilerText);
                            textView.setTextIsSelectable(true);
                            linearLayout.addView(textView);
                        }
                    }
                    // If there is a non-blank spoiler or the revision is sensitive, only a
                    // show-more button is added and the revision views wait behind its click
                    // action. Otherwise addRevisionViews fills the layout immediately.
                    if (spoilerText != null || revision.isSensitive()) {
                        MaterialButton materialButton = new MaterialButton(discoveryActivity5);
                        materialButton.setText(R.string.status_content_warning_show_more);
                        materialButton.setOnClickListener(new ViewClickAction(materialButton, discoveryActivity5, revision, linearLayout, (byte) 3));
                        linearLayout.addView(materialButton);
                    } else {
                        DiscoveryActivity.addRevisionViews(discoveryActivity5, revision, linearLayout);
                    }
                    // The dialog title is the revision's creation time, formatted with the
                    // activity's dateFormat.
                    MaterialAlertDialogBuilder title = new MaterialAlertDialogBuilder(discoveryActivity5).setTitle(discoveryActivity5.dateFormat.format(revision.getCreatedAt()));
                    ScrollView scrollView = new ScrollView(discoveryActivity5);
                    scrollView.addView(linearLayout);
                    // The layout is wrapped in a ScrollView so long revisions can scroll. The OK
                    // button has no listener and only dismisses the dialog.
                    title.setView(scrollView).setPositiveButton(android.R.string.ok, null).show();
                    return unitObject;
                case 6:
                    DraftsAdapter draftsAdapter = (DraftsAdapter) this.first;
                    DraftsActivity draftsActivity = (DraftsActivity) this.second;
                    int options = DraftsActivity.DEFAULT_OPTIONS;
                    // The item count decides which view is shown: the list when there are drafts,
                    // the error view when there are none.
                    int itemCount = draftsAdapter.itemCount();
                    RowBinding rowBinding2 = draftsActivity.binding;
                    if (rowBinding2 == null) {
                        // Reading binding before it is set fails here. The throw null after it
                        // runs only if throwUninitialized returns.
                        DrawerUtils.throwUninitialized("binding");
                        throw null;
                    }
                    if (itemCount == 0) {
                        ((RecyclerView) rowBinding2.recyclerView).setVisibility(8);
                        // The binding field is read again before each use, and every read goes
                        // through the same uninitialized check.
                        RowBinding rowBinding22 = draftsActivity.binding;
                        if (rowBinding22 == null) {
                            DrawerUtils.throwUninitialized("binding");
                            throw null;
                        }
                        ((BackgroundMessageView) rowBinding22.errorView).setVisibility(0);
                    } else {
                        ((RecyclerView) rowBinding2.recyclerView).setVisibility(0);
                        RowBinding rowBinding23 = draftsActivity.binding;
                        if (rowBinding23 == null) {
                            DrawerUtils.throwUninitialized("binding");
                            throw null;
                        }
                        ((BackgroundMessageView) rowBinding23.errorView).setVisibility(8);
                    }
                    return unitObject;
                case 7:
                    ViewHolderWrapper viewHolderWrapper = (ViewHolderWrapper) this.first;
                    DraftsAdapter draftsAdapter2 = (DraftsAdapter) this.second;
                    int position = viewHolderWrapper.position();
                    // A position of -1 means the holder is not bound to an adapter position, so
                    // nothing opens. A null item at a valid position is ignored too.
                    if (position != -1) {
                        DraftEntity draftEntity = (DraftEntity) draftsAdapter2.itemAt(position);
                        if (draftEntity != null) {
                            draftsAdapter2.listener.openDraft(draftEntity);
                            return unitObject;
                        }
                    }
                    return unitObject;
                case 8:
                    VisibleTextScrollListener visibleTextScrollListener = (VisibleTextScrollListener) this.first;
                    RecyclerView recyclerView = (RecyclerView) this.second;
                    // If the listener already holds this exact RecyclerView, the field is cleared
                    // first. setRecyclerView then always starts from a field that differs from its
                    // argument.
                    if (visibleTextScrollListener.recyclerView == recyclerView) {
                        visibleTextScrollListener.recyclerView = null;
                    }
                    visibleTextScrollListener.setRecyclerView(recyclerView);
                    return unitObject;
                case 9:
                    fz2 function = (fz2) this.first;
                    // The function's return value is discarded, and this case always returns
                    // UnitObject.instance.
                    function.a((CustomEmoji2) this.second);
                    return unitObject;
                case 10:
                    MainActivity.applyBundle((MainActivity) this.first, (Bundle) this.second);
                    return unitObject;
                case 11:
                    ResolverHolder resolverHolder = (ResolverHolder) this.first;
                    // Returns the opened stream for the queued media's uri without closing it, so
                    // the caller owns the stream and must close it.
                    return resolverHolder.resolver.openInputStream(((QueuedMedia) this.second).uri);
                case 12:
                    Iterable<MkUser> iterable = (List) this.first;
                    EntityMapper entityMapper = ((MastodonClient) this.second).getDb();
                    // The initial capacity comes from sizeOrDefault, with 10 passed as the
                    // fallback. Each user is then mapped in order by the client's EntityMapper.
                    ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(iterable, 10));
                    for (MkUser mkUser : iterable) {
                        arrayList.add(entityMapper.toAccount(mkUser));
                    }
                    return arrayList;
                case 13:
                    Ref.ObjectRef client = (Ref.ObjectRef) this.first;
                    NotificationRequest notificationRequest = (NotificationRequest) this.second;
                    // The row store is read from the shared Ref at invoke time, not when this
                    // action was built, so it may be set after construction but must be set before
                    // invoke.
                    RowStore rowStore = (RowStore) client.element;
                    if (rowStore == null) {
                        DrawerUtils.throwUninitialized("rows");
                        throw null;
                    }
                    // The request id is null-checked before the search starts.
                    String id = notificationRequest.getId();
                    id.getClass();
                    ArrayList arrayList2 = rowStore.items;
                    Iterator it = arrayList2.iterator();
                    int index = 0;
                    // Linear search for the first row whose key equals the request id. index ends
                    // at -1 when no row matches, and then nothing is removed or notified.
                    while (true) {
                        if (it.hasNext()) {
                            if (DrawerUtils.equalsNullSafe(rowStore.keys.keyOf(it.next()), id)) {
                                break;
                            }
                            index++;
                        } else {
                            index = -1;
                            break;
                        }
                    }
                    if (index >= 0) {
                        arrayList2.remove(index);
                        // Removing the last row triggers a full change notification instead of a
                        // single removal. For example, with rows [a, b] and id matching b, index 1
                        // is removed and notifyRemoved(1) fires. With only [b], the list empties
                        // and notifyAllChanged fires.
                        if (arrayList2.isEmpty()) {
                            rowStore.adapter.notifyAllChanged();
                            return unitObject;
                        }
                        rowStore.adapter.notifyRemoved(index);
                    }
                    return unitObject;
                case 14:
                    ActionSink actionSink = (ActionSink) this.first;
                    Account account = (Account) this.second;
                    ActionSink.Companion activityCompanion2 = ActionSink.Companion;
                    // The list refresh is requested before the NotificationsChangedEvent for the
                    // account id is posted, with true as its second argument.
                    actionSink.getListAdapter().refresh();
                    EventHub eventHub = (EventHub) actionSink.eventHub.getValue();
                    NotificationsChangedEvent event = new NotificationsChangedEvent(account.id, true);
                    eventHub.post(event);
                    return unitObject;
                case 15:
                    ((StatusActionCallback) this.first).onStatusClick((Status) this.second);
                    return unitObject;
                case 16:
                    PaneBackController paneBackController = (PaneBackController) this.first;
                    Provider2 dispatchTask = (Provider2) this.second;
                    // The controller is finished before the dispatched task runs, so the task runs
                    // after finish has returned.
                    paneBackController.finish();
                    dispatchTask.run();
                    return unitObject;
                case 17:
                    Regex regex = (Regex) this.first;
                    CharSequence charSequence = (CharSequence) this.second;
                    // Both operands are null-checked, and the regex is then run through its
                    // java.util.regex Pattern.
                    regex.getClass();
                    charSequence.getClass();
                    Matcher matcher = regex.toPattern().matcher(charSequence);
                    matcher.getClass();
                    // The search starts at index 0 of the input.
                    return CommonUtils2.findMatch(matcher, 0, charSequence);
                case 18:
                    return new StatusPager((String) this.first, ((PagerRequest) this.second).config);
                default:
                    // Any kind outside 0 to 18 lands here. It removes the callback from the
                    // activity's pending set and returns whatever remove returns.
                    return ((ViewMediaActivity) this.first).pendingCallbacks.remove((Function1) this.second);
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The unchecked cast to T is erased at runtime, so the original Throwable is thrown unchanged.
     * The declared RuntimeException return type only lets callers write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
