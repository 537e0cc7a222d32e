/*
 * One class that implements many callback interfaces. Each method casts the stored target to the
 * type that method expects and then acts on it, so an instance works only through the interfaces
 * that match its target's runtime type. invoke and onLongPress also branch on tag, so for those
 * methods the tag must match the target type as well. The methods cover player listener dispatch,
 * media upload actions, search tab labels, corner scaling, preference summaries, window insets,
 * keyboard content commits, text insertion and fragment teardown.
 */
package unnamed;

import com.google.android.material.shape.CornerSize;
import kotlinx.coroutines.Job;
import androidx.media3.common.util.ParsableByteArray;
import android.content.ClipData;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.fenbevex.tusky.components.chat.shoutbox.ShoutboxActivity;
import com.fenbevex.tusky.components.search.SearchActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import social.ree.chudsky.R;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class TaggedCallback implements ViewActionListener, Accepter, ActionHandler, ValueConsumer, ResultListener, ValueProvider, MappingContext, Transformer3, OnMenuItemClick, EventSink, LifecycleHook, PageListener, PreferenceSummaryProvider, SettingsObserver, Refreshable, Parcelable2, InsetsApplyListener, ScrollListener, Transformer4, ColorProvider {
    /**
     * Branch selector that only invoke and onLongPress read. All other methods ignore it.
     */
    public final byte tag;
    /**
     * Receiver of each callback. A type that does not match the cast in the called method throws
     * ClassCastException.
     */
    public final Object target;

    public TaggedCallback(Object target, byte tag) {
        this.tag = tag;
        this.target = target;
    }

    /**
     * The result reaches the parent fragment only when it is an EmojiPickerDialog. Otherwise it is
     * dropped without error.
     */
    @Override
    public void onEmojiResult(String requestKey, String result) {
        FragmentHolder fragment = (FragmentHolder) target;
        EmojiPickerDialog dialog = (fragment.parentFragment instanceof EmojiPickerDialog) ? (EmojiPickerDialog) fragment.parentFragment : null;
        if (dialog != null) {
            dialog.sendResult(result, false);
        }
    }

    /**
     * listener must be a PlayerListener2. Tags 1 to 4 pick a specific callback and its argument
     * type. Any other tag, including 0, treats target as a PlayerState.
     */
    @Override
    public void invoke(Object listener) {
        byte tag = this.tag;
        final Object thisObj = target;
        switch (tag) {
            case 1: {
                final MetadataValue metadata = (MetadataValue) thisObj;
                ((PlayerListener2) listener).onMediaMetadataChanged(metadata);
                return;
            }
            case 2: {
                final ImageSettings settings = (ImageSettings) thisObj;
                ((PlayerListener2) listener).onPlaybackParametersChanged(settings);
                return;
            }
            case 3: {
                final DefaultSettings defaultSettings = (DefaultSettings) thisObj;
                ((PlayerListener2) listener).onCuesChanged(defaultSettings);
                return;
            }
            // Tag 4 reads the metadata from the host when the call is made, so it sends whatever
            // metadata the host holds at that moment.
            case 4: {
                final SurfaceCallbacks _this = (SurfaceCallbacks) thisObj;
                ((PlayerListener2) listener).onMediaMetadataChanged(_this.host.metadata);
                return;
            }
            default: {
                final PlayerState state = (PlayerState) thisObj;
                ((PlayerListener2) listener).onPlayerStateChanged(state);
                return;
            }
        }
    }

    /**
     * value must be a ComposeRequest, and it is submitted to the ComposeSource target.
     */
    @Override
    public void accept(Object value) {
        ((ComposeSource) target).submit((ComposeRequest) value);
    }

    /**
     * Filters a Candidate: null stays null. When bit 0x400 of the list's flags is set, any
     * candidate whose kind CodecsHelper.isSupported accepts becomes null. Every other candidate is
     * returned unchanged.
     */
    @Override
    public Object apply(Object o) {
        final ListState _this = (ListState) target;
        Candidate value = (Candidate) o;
        if (value == null) {
            return null;
        }

        if ((_this.flags & 0x400) != 0 && CodecsHelper.isSupported(value.kind)) {
            return null;
        }
        return value;
    }

    /**
     * Converts microseconds to a frame index by multiplying by timeScale before dividing by one
     * million, so precision is kept. Example: 2_500_000 µs at timeScale 30 gives 75. The index is
     * then passed to CacheUtil.clamp with the bounds 0 and frameCount - 1.
     */
    @Override
    public long clampFrame(long frameOffsetUs) {
        final PlaybackInfo _this = (PlaybackInfo) target;
        return CacheUtil.clamp(frameOffsetUs * _this.timeScale / 1_000_000L, 0L, _this.frameCount - 1L);
    }

    /**
     * Labels search tabs 0 to 2 as statuses, accounts and hashtags, then gives each tab the
     * search_type_tab layout as its custom view.
     */
    @Override
    public void configureTab(TabItem tab, int position) {
        final SearchActivity _this = (SearchActivity) target;
        String text;
        switch (position) {
            case 0: {
                text = _this.getString(R.string.title_statuses);
                break;
            }
            case 1: {
                text = _this.getString(R.string.title_accounts);
                break;
            }
            case 2: {
                text = _this.getString(R.string.title_hashtags_dialog);
                break;
            }
            default:
                // Any other position builds an "Unknown page index" message through
                // StringFormatter.format. The return after it means the tab is never changed.
                CollectionFactory.throwIllegalArgumentMessage(StringFormatter.format(position, "Unknown page index: "));
                return;
        }
        tab.setText(text);
        // The view is inflated against tab.view so it gets layout params, but it is not attached.
        // The tab adopts it through customView, and updateView then applies it.
        View root = LayoutInflater.from(tab.view.getContext())
                .inflate(R.layout.search_type_tab, tab.view, false);
        tab.customView = root;
        tab.updateView();
    }

    /**
     * A spec that is already a CornerSize is returned as it is. Any other spec is resolved against
     * the RectF and divided by the shorter side, giving a size relative to the bounds. Example: a
     * resolved value of 12 on a 100×48 rect gives 0.25. A rect with zero width or height makes the
     * float division produce Infinity or NaN.
     */
    @Override
    public CornerSpec scaleFor(final CornerSpec spec) {
        final RectF coordinates = (RectF) target;
        if (spec instanceof CornerSize) {
            return (CornerSize) spec;
        }
        final float shapeCornerSize = spec.resolve(coordinates);
        return new CornerSize(shapeCornerSize / Math.min(coordinates.width(), coordinates.height()));
    }

    /**
     * Joins the ListPreference entry, read through T(), with the stored summary. When both are
     * present the result is the entry, a newline, then the summary. When only one is present, that
     * one is returned. When neither is present, the result is null.
     */
    @Override
    public CharSequence provideSummary(Preference actualPreference) {
        CharSequence summary = (CharSequence) target;
        CharSequence entry = ((ListPreference) actualPreference).T();
        if (summary == null || entry == null) {
            return (entry == null) ? summary : entry;
        }
        return TextUtils.concat(entry, "\n", summary);
    }

    /**
     * Passes the toggle, the hint and the toggle's current content description to
     * ImageViewModel.applyButtonState.
     */
    @Override
    public void updateIcon() {
        final InputEndIcon _this = (InputEndIcon) target;
        ImageViewModel.applyButtonState(_this.toggle, _this.hint, _this.toggle.getContentDescription());
    }

    /**
     * Tag 0 hands the view to an ActionHandlerHolder and any other tag hands it to a BranchRunner.
     * Both branches consume the long press by returning true.
     */
    @Override
    public boolean onLongPress(View v) {
        byte tag = this.tag;
        final Object thisObj = target;
        switch (tag) {
            case 0: {
                final ActionHandlerHolder _this = (ActionHandlerHolder) thisObj;
                // Calling getClass dereferences v, so a null view fails here with
                // NullPointerException before the handler runs.
                v.getClass();
                _this.handle(v);
                return true;
            }
            default: {
                final BranchRunner _this = (BranchRunner) thisObj;
                v.getClass();
                _this.invoke(v);
                return true;
            }
        }
    }

    /**
     * Passes the timestamp and payload, together with the PesContext's outputs, to
     * BadgeFactory.attach.
     */
    @Override
    public void onTimedEvent(long timeUs, ParsableByteArray data) {
        BadgeFactory.attach(timeUs, data, ((PesContext) target).outputs);
    }

    /**
     * The new level is stored and notified with false only when it differs, so an unchanged scale
     * causes no notification. applyVolume with pendingVolume runs on every call either way.
     */
    @Override
    public void onScaleChanged(float scale) {
        final PlayerControls _this = (PlayerControls) target;
        VolumeState volumeState = _this.volumeHolder.state;
        if (volumeState.level != scale) {
            volumeState.level = scale;
            volumeState.notifyChanged(false);
        }
        _this.applyVolume(_this.pendingVolume);
    }

    /**
     * Handles the media actions attach, options, remove and retry, read from the "action" extra.
     * Each recognised action returns from inside its case. Because only attach replaces mediaIds,
     * the reset after the switch always publishes EmptyValues.LIST.
     */
    @Override
    public void onCustomAction(Bundle extras, String action) {
        final Fetcher _this = (Fetcher) target;
        // A missing "mediaId" reads as 0. Options, remove and retry use this id, while attach uses
        // the "mediaIds" array instead.
        long mediaId = extras.getLong("mediaId");
        String string = extras.getString("action");
        Iterable mediaIds = EmptyValues.LIST;
        if (string != null) {
            // The case labels are String hash codes, and each case checks equals again. A string
            // whose hash collides with one of them breaks out to the reset instead.
            switch (string.hashCode()) {
                case -1407259067: {
                    if (!string.equals("attach")) {
                        break;
                    }
                    // A null array leaves the default empty list in place. One id becomes a
                    // single-element list, and several ids are boxed into an ArrayList in their
                    // original order.
                    long[] longArray = extras.getLongArray("mediaIds");
                    Iterable targets;
                    if (longArray != null) {
                        if (longArray.length == 0) {
                            targets = mediaIds;
                        } else if (longArray.length == 1) {
                            targets = ListFactory.listOf(longArray[0]);
                        } else {
                            ArrayList idList = new ArrayList(longArray.length);
                            for (long id : longArray) {
                                idList.add(Long.valueOf(id));
                            }
                            targets = idList;
                        }
                    } else {
                        targets = null;
                    }
                    if (targets != null) {
                        mediaIds = targets;
                    }
                    MutableStateFlow mediaManager = _this.entries;
                    ArrayList mediaEntries = new ArrayList(AppUtils.sizeOrDefault(mediaIds, 10));
                    // Every id must exist in entries. One missing id ends the whole attach with
                    // nothing changed.
                    for (Number targetId : (Iterable<Number>) mediaIds) {
                        MediaEntry entry = (MediaEntry) ((Map) mediaManager.getValue()).get(targetId.longValue());
                        if (entry == null) {
                            return;
                        }
                        mediaEntries.add(entry);
                    }
                    // Attach continues only when every entry has a non-null error and none is
                    // marked failed. Any other entry ends it with nothing changed.
                    if (!mediaEntries.isEmpty()) {
                        for (Object candidate : mediaEntries) {
                            MediaEntry entry1 = (MediaEntry) candidate;
                            if (entry1.error == null || entry1.failed) {
                                return;
                            }
                        }
                    }
                    // For each entry, the first item with the same id and active set is looked up.
                    // Entries with no such item are left untouched.
                    for (Object statusInfo : mediaEntries) {
                        MediaEntry _entry = (MediaEntry) statusInfo;
                        long entryId = _entry.id;
                        UploadStatus uploadStatus = _entry.toStatus();
                        MutableStateFlow currentPending = _this.items;
                        Object found = null;
                        for (Object pendingItem : (Iterable) currentPending.getValue()) {
                            ActionItem actionItem = (ActionItem) pendingItem;
                            if (actionItem.id == entryId && actionItem.active) {
                                found = pendingItem;
                                break;
                            }
                        }
                        ActionItem activeItem = (ActionItem) found;
                        if (activeItem != null) {
                            // The entry's running job, if any, is cancelled and the entry is
                            // removed from entries before the items are rewritten.
                            final Job job = (Job) _this.jobs.remove(Long.valueOf(entryId));
                            if (job != null) {
                                job.cancel(null);
                            }
                            mediaManager.setValue((Object) null, (Object) MapUtils.minus((Map) mediaManager.getValue(), entryId));
                            ActionItem updatedItem = ActionItem.copy(activeItem, null, 0, 0L, null, null, false, uploadStatus, 767);
                            final MutableStateFlow stateFlow = currentPending;
                            Iterable oldItems = (Iterable) stateFlow.getValue();
                            ArrayList newItems = new ArrayList(AppUtils.sizeOrDefault(oldItems, 10));
                            for (Object oldItem : oldItems) {
                                // Every item with this id is replaced by the updated copy, not
                                // only the active one found above.
                                newItems.add((((ActionItem) oldItem).id != entryId) ? oldItem : updatedItem);
                            }
                            stateFlow.setValue((Object) null, (Object) newItems);
                            _this.markUpdated(entryId);
                        }
                    }
                    return;
                }
                case -1249474914: {
                    if (!string.equals("options")) {
                        break;
                    }
                    // A missing "size" reads as 0 and a missing "quality" becomes "". Both must
                    // then appear in the UploadPrefs lists.
                    int intExtra = extras.getInt("size");
                    String stringExtra = extras.getString("quality");
                    if (stringExtra == null) {
                        stringExtra = "";
                    }
                    boolean booleanExtra = extras.getBoolean("compress");
                    MutableStateFlow mediaEntryMap = _this.entries;
                    MediaEntry mediaEntryInfo = (MediaEntry) ((Map) mediaEntryMap.getValue()).get(mediaId);
                    // Because && binds tighter than ||, this returns when the quality is not
                    // allowed, or when size, quality and compress all already match, so an
                    // unchanged request writes nothing.
                    if (mediaEntryInfo != null && UploadPrefs.sizes.contains(intExtra)) {
                        if (!UploadPrefs.qualities.contains(stringExtra) ||
                                mediaEntryInfo.size == intExtra &&
                                        DrawerUtils.equalsNullSafe(mediaEntryInfo.quality, stringExtra) &&
                                        mediaEntryInfo.compress == booleanExtra) {
                            return;
                        }
                        Map currentEntries = (Map) mediaEntryMap.getValue();
                        Long targetEntryId = mediaId;
                        MediaEntry replacementEntry = MediaEntry.copy(mediaEntryInfo, null, intExtra, stringExtra, booleanExtra, null, false, 31);
                        Map updatedEntries;
                        // An empty map is replaced by an immutable singleton map. Otherwise a
                        // LinkedHashMap copy keeps the order, and put overwrites the existing key
                        // in its position.
                        if (currentEntries.isEmpty()) {
                            updatedEntries = Collections.singletonMap(targetEntryId, replacementEntry);
                        } else {
                            updatedEntries = new LinkedHashMap(currentEntries);
                            updatedEntries.put(targetEntryId, replacementEntry);
                        }
                        // The new map is published before refreshEntry runs, so the refresh sees
                        // the new options in entries.
                        mediaEntryMap.setValue((Object) null, (Object) updatedEntries);
                        _this.refreshEntry(mediaId);
                        return;
                    }
                    return;
                }
                case -934610812: {
                    if (!string.equals("remove")) {
                        break;
                    }
                    // Takes the first item with a matching id, whether active or not. If none
                    // matches, nothing happens.
                    Object found = null;
                    for (Object element : (Iterable) _this.items.getValue()) {
                        if (((ActionItem) element).id == mediaId) {
                            found = element;
                            break;
                        }
                    }
                    ActionItem item = (ActionItem) found;
                    if (item != null) {
                        _this.removeItem(item);
                        return;
                    }
                    return;
                }
                case 108405416: {
                    if (!string.equals("retry")) {
                        break;
                    }
                    // Only an entry that exists and is marked failed is copied and republished. A
                    // missing entry or one that has not failed leaves all state untouched.
                    MutableStateFlow mediaEntryMap = _this.entries;
                    MediaEntry entry = (MediaEntry) ((Map) mediaEntryMap.getValue()).get(mediaId);
                    if (entry != null) {
                        if (!entry.failed) {
                            entry = null;
                        }
                        if (entry == null) {
                            return;
                        }
                        Map currentEntries = (Map) mediaEntryMap.getValue();
                        Long retryId = mediaId;
                        MediaEntry retryEntry = MediaEntry.copy(entry, null, 0, null, false, null, false, 255);
                        Map updatedEntries;
                        if (currentEntries.isEmpty()) {
                            updatedEntries = Collections.singletonMap(retryId, retryEntry);
                        } else {
                            updatedEntries = new LinkedHashMap(currentEntries);
                            updatedEntries.put(retryId, retryEntry);
                        }
                        mediaEntryMap.setValue((Object) null, (Object) updatedEntries);
                        _this.refreshEntry(mediaId);
                        return;
                    }
                    return;
                }
                default:
                    break;
            }
        }
        // Missing or unknown action: reset the pending ids to the default list
        final MutableStateFlow pendingEntries = _this.pendingIds;
        pendingEntries.setValue((Object) null, (Object) mediaIds);
    }

    /**
     * Resolves the label through the repository's cache, using the repository's host.
     */
    @Override
    public String resolveLabel(String input, String placeholder) {
        final MisskeyStatusRepository _this = (MisskeyStatusRepository) target;
        return _this.cache.resolve(_this.host, input, placeholder);
    }

    /**
     * Commits keyboard-provided content to the EditText. On API 25 and later, when bit 1 of flags
     * is set, permission is requested first. If that request throws, the method returns false and
     * commits nothing.
     */
    public boolean commitInputContent(ParserContext content, int flags, Bundle bundle) {
        EditText editText = (EditText) target;

        if (Build.VERSION.SDK_INT >= 25) {
            final int permissionFlag = 1;
            if ((flags & permissionFlag) != 0) {
                try {
                    ((InputContentHolder) content.info).requestPermission();
                }
                catch (Exception unused) {
                    return false;
                }

                Parcelable keyboardInfo = (Parcelable) ((InputContentHolder) content.info).toParcelable();

                // A null bundle is replaced by a new one. A given bundle is copied, so the
                // caller's bundle is not changed when the info is added under the androidx key.
                if (bundle == null) {
                    bundle = new Bundle();
                }
                else {
                    bundle = new Bundle(bundle);
                }

                bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", keyboardInfo);
            }
        }

        // The clip holds the content's description and a single item with its URI.
        ClipData clipData = new ClipData(((InputContentHolder) content.info).getDescription(), new ClipData.Item(((InputContentHolder) content.info).getUri()));

        ClipBuilder builder;
        // API 31 and later use TypedWrapper, while older versions fill LegacyClipBuilder's fields
        // directly. Both get the source value 2 and then the same link URI and extras. The extras
        // may be null when no permission bundle was built.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new TypedWrapper(clipData, 2);
        }
        else {
            LegacyClipBuilder legacyBuilder = new LegacyClipBuilder();
            builder = legacyBuilder;
            legacyBuilder.clip = clipData;
            legacyBuilder.sourceFlags = 2;
        }

        builder.setLinkUri(((InputContentHolder) content.info).getLinkUri());
        builder.setExtras(bundle);

        // Returns true only when ContentCommitHelper.performCommit returns null.
        return ContentCommitHelper.performCommit(editText, builder.build()) == null;
    }

    /**
     * A null source clears tertiary. A non-null source is ignored here.
     */
    @Override
    public void accept2(Object assetProp) {
        final MultiRoleHolder _this = (MultiRoleHolder) target;
        DataSourceProvider sourceProp = (DataSourceProvider) assetProp;
        if (sourceProp == null) {
            _this.tertiary = null;
        }
    }

    /**
     * The result of the AccountMenuHandler is returned as the click result.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return ((AccountMenuHandler) target).onMenuItemSelected(menuItem);
    }

    /**
     * Replaces the current selection with text. If start equals end, this is a plain insert at the
     * cursor. clearFormat and htmlBefore are not used.
     */
    @Override
    public void insertText(String text, boolean clearFormat, String htmlBefore) {
        final ShoutboxActivity _this = (ShoutboxActivity) target;
        Editable text2 = _this.getBinding().editText.getText();
        int selectionStart = _this.getBinding().editText.getSelectionStart();
        // Negative selection offsets are treated as 0, so the replace always gets a valid start.
        if (selectionStart < 0) {
            selectionStart = 0;
        }
        int selectionEnd = _this.getBinding().editText.getSelectionEnd();
        if (selectionEnd < 0) {
            selectionEnd = 0;
        }
        // Using min and max orders the range, so a selection made backwards still gives start ≤
        // end.
        text2.replace(Math.min(selectionStart, selectionEnd), Math.max(selectionStart, selectionEnd), text);
    }

    /**
     * Reads the visible insets and the insets that ignore visibility for the same two type masks.
     * Both pairs are stored only when either one differs from the stored state. The insets object
     * is returned unchanged.
     */
    @Override
    public WindowInsetsData onApplyWindowInsets(View overlay, WindowInsetsData windowInsets) {
        final InsetsOverlay insetsOverlay = (InsetsOverlay) target;
        ArrayList listeners = insetsOverlay.listeners;
        WindowInsetsImpl impl = windowInsets.impl;

        Insets2 currentState = Insets2.of(impl.getInsets(519), impl.getInsets(64));

        Insets2 nextState = Insets2.of(impl.getInsetsIgnoringVisibility(519), impl.getInsetsIgnoringVisibility(64));

        if (!currentState.equals(insetsOverlay.currentState) || !nextState.equals(insetsOverlay.nextState)) {
            insetsOverlay.currentState = currentState;
            insetsOverlay.nextState = nextState;

            // Runs only after a change, and visits listeners from last to first.
            for (int i = listeners.size() - 1; i >= 0; i--) {
                ArrayList items = ((ListenerHolder) listeners.get(i)).items;
                int last = items.size() - 1;
                if (last >= 0) {
                    throw StringFormatter.elementError(last, items);
                }
            }
        }
        return windowInsets;
    }

    /**
     * Tears down paging on detach by dismissing the paging disposable with 3 and then invalidating
     * the pager's receiver.
     */
    @Override
    public void onDetach() {
        final ReportStatusesFragment _this = (ReportStatusesFragment) target;
        // Each step is skipped when its field is null, so this is safe to call before paging was
        // set up.
        Dismissable pagingDisposable = _this.pagingDisposable;
        if (pagingDisposable != null) {
            pagingDisposable.dismiss(3);
        }
        StatusPagingAdapter statusAdapter = _this.statusAdapter;
        if (statusAdapter != null) {
            PagerState pager = statusAdapter.controller.pager;
            // Debug-level logging check; its result is not used
            if (Build.ID != null) {
                Log.isLoggable("Paging", 3);
            }
            pager.receiver.invalidate();
        }
    }
}
