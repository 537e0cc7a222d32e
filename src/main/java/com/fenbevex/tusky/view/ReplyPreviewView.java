/*
 * Shows a compact preview of the post being replied to: an author line, text clipped to a
 * configurable number of lines, an expand toggle, a media summary and, when expanded, a grid of
 * media tiles. bindReply decides visibility from the status id, the "showReplyPreviews" preference
 * and the active account, seeds the display from the status LRU cache, and starts a coroutine load
 * while attached. applyState turns a resolved state into either a message or the post's content,
 * and updateExpansion and buildMediaViews switch between clipped text and full text plus media.
 * onMeasure decides the toggle's visibility and writes an accessibility description of only the
 * visible text, and onLayout widens the toggle's touch area. The attach and detach callbacks
 * replay the last bind, cancel the running load and image requests, and bump loadGeneration.
 */
package com.fenbevex.tusky.view;

import unnamed.CoroutineLauncher;
import org.koin.core.component.KoinComponent;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import com.bumptech.glide.request.BaseRequestOptions;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenbevex.tusky.entity.Attachment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AttachmentClickListener;
import unnamed.Account;
import unnamed.ReplyPreviewLoader2;
import unnamed.LazyServiceFactory;
import kotlinx.coroutines.Job;
import unnamed.EmptyList;
import unnamed.SliderTabHelpers;
import unnamed.DrawerUtils;
import unnamed.CoroutineUtils;
import unnamed.ConnectionPool;
import unnamed.StatusCodes;
import unnamed.LazyFactory;
import unnamed.ErrorReporter;
import unnamed.StatusCacheKey;
import unnamed.StringUtils;
import unnamed.MainDispatcherLoader;
import unnamed.Coroutines;
import unnamed.HiddenItem;
import unnamed.AppUtils;
import unnamed.StringUtils2;
import unnamed.LoadedPostState;
import unnamed.EmojiUtils;
import unnamed.PreferenceHelper;
import unnamed.KindMarker;
import unnamed.DiffableItem;
import unnamed.CollectionUtils;
import com.bumptech.glide.RequestBuilder;
import kotlin.collections.CollectionsKt;
import unnamed.TranslationManager;
import unnamed.LazyMode;
import unnamed.PreferenceChangeListener4;
import unnamed.StatusCache;
import unnamed.AccountManager;
import unnamed.ReplyClickListener;
import org.koin.core.Koin;
import kotlin.Lazy;

public final class ReplyPreviewView extends LinearLayout implements KoinComponent {
    public static final int DEFAULT_KIND;
    /**
     * Copied from the loaded post; while true, buildMediaViews shows a reveal button instead of
     * tiles unless the account always shows sensitive media or sensitiveRevealed is set.
     */
    public boolean sensitive;
    /**
     * Cleared by reset and by showMessage for every message except the loading one, so a reload
     * keeps the reveal.
     */
    public boolean sensitiveRevealed;
    /**
     * Optional outside view, made visible only when there is a reply target but this preview is
     * hidden.
     */
    public TextView replyInfoView;
    /**
     * statusId, loadPending and forceRefresh hold the last bind's arguments; bindReply compares
     * against them to spot an unchanged bind, and onAttachedToWindow replays them.
     */
    public String statusId;
    public boolean loadPending;
    public boolean forceRefresh;
    /**
     * Stored on every bind, including the early hide path, and passed back to bindReply on attach.
     */
    public Runnable pendingAction;
    /**
     * Copy of the active account taken at bind time, or null when the preview is disabled or no
     * account is active.
     */
    public Account currentReply;
    /**
     * The running load coroutine; it is cancelled and set to null on every full rebind and on
     * detach.
     */
    public Job loadJob;
    /**
     * Incremented on every full rebind and on detach, and handed to each ReplyPreviewLoader2 when
     * a load starts.
     */
    public int loadGeneration;
    /**
     * Set back to false when the post or account changes, and by showMessage for any message other
     * than loading.
     */
    public boolean expanded;
    /**
     * True after a bind with a null status id, which lets the next null bind take the short hide
     * path.
     */
    public boolean noReply;
    /**
     * True only while a LoadedPostState is displayed; onMeasure does toggle and description work
     * only in that case.
     */
    public boolean loaded;
    /**
     * Set by applyState, including for message states; detach resets the view only while this is
     * false.
     */
    public boolean resolved;
    /**
     * Last state passed to applyState; bindReply checks isSameItem against it to avoid reapplying
     * the same cached state.
     */
    public DiffableItem previewState;
    /**
     * Holds the raw width measure spec, not a pixel width.
     */
    public int lastMeasuredWidth;
    /**
     * lastLayout, lastEllipsisOffset and lastEllipsized record the inputs of the last
     * accessibility description, so onMeasure rebuilds it only when one of them changes.
     */
    public Layout lastLayout;
    public boolean lastEllipsized;
    /**
     * Set to true when the post has no spoiler text or the account always opens spoilers; media
     * tiles are built only while this is true and the view is expanded.
     */
    public boolean textHidden;
    /**
     * These three services are resolved on first use through SYNCHRONIZED lazies.
     */
    public final Lazy repositoryLazy;
    public final Lazy accountManagerLazy;
    public final Lazy translatorLazy;
    public final SharedPreferences preferences;
    /**
     * Line limit while collapsed, read from the "replyPreviewLines" preference with a default of 3
     * and re-read by updateLineLimit.
     */
    public int replyPreviewLines;
    /**
     * Maps each thumbnail ImageView built by buildMediaViews to the URL it loads, in insertion
     * order; the keys are also the views whose Glide requests get cleared.
     */
    public final LinkedHashMap mediaImageUrls;
    /**
     * Attachments of the loaded post, or EmptyList when none are shown.
     */
    public List mediaAttachments;
    /**
     * Runs on the main dispatcher's immediate variant, so work already on the main thread
     * continues without an extra post.
     */
    public final CoroutineScope coroutineScope;
    // Set when the accessibility description has to be rebuilt on the next measure.
    public boolean descriptionDirty;
    /**
     * Starts at -1, so the first description check sees a change.
     */
    public int lastEllipsisOffset;
    /**
     * Scratch rectangle reused by every onLayout pass.
     */
    public final Rect toggleRect;
    /**
     * Rectangle the current TouchDelegate was built with, used to skip reinstalling an identical
     * delegate.
     */
    public final Rect touchDelegateRect;
    /**
     * Registered only between attach and detach.
     */
    public final PreferenceChangeListener4 preferenceListener;
    public final CustomEmojiTextView authorView;
    public final CustomEmojiTextView textView;
    public final ImageButton toggleButton;
    public final TextView mediaSummaryView;
    public final LinearLayout mediaContainer;

    static {
        DEFAULT_KIND = 0;
    }

    public ReplyPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.repositoryLazy = LazyFactory.lazy(LazyMode.SYNCHRONIZED, new LazyServiceFactory(this, (byte) 0));
        this.accountManagerLazy = LazyFactory.lazy(LazyMode.SYNCHRONIZED, new LazyServiceFactory(this, (byte) 1));
        this.translatorLazy = LazyFactory.lazy(LazyMode.SYNCHRONIZED, new LazyServiceFactory(this, (byte) 2));
        this.preferences = context.getSharedPreferences(PreferenceHelper.getDefaultPrefsName(context), 0);
        this.replyPreviewLines = CoroutineUtils.readIntOption(this.preferences, "replyPreviewLines", StatusCodes.validStatusCodes, 3);
        this.mediaImageUrls = new LinkedHashMap<>();
        this.mediaAttachments = EmptyList.INSTANCE;
        this.coroutineScope = Coroutines.createScope(AppUtils.newEmptyInstance().plus(MainDispatcherLoader.mainDispatcher.getImmediate()));
        // True at start so the first measure after content loads builds the description.
        this.descriptionDirty = true;
        this.lastEllipsisOffset = -1;
        this.toggleRect = new Rect();
        this.touchDelegateRect = new Rect();
        this.preferenceListener = new PreferenceChangeListener4(this, (byte) 1);
        this.setOrientation(1);
        // 8dp converted to pixels through the display density; the top padding is 4dp.
        int padding = (int) (8.0F * this.getResources().getDisplayMetrics().density);
        this.setPadding(padding, (int) (4.0F * this.getResources().getDisplayMetrics().density), padding, padding);
        this.setBackgroundResource(social.ree.chudsky.R.drawable.reply_preview_background);
        // Uses the theme's selectableItemBackground as the foreground for press feedback; the
        // TypedArray is recycled right after use.
        TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.selectableItemBackground});
        this.setForeground(attributes.getDrawable(0));
        attributes.recycle();
        this.setImportantForAccessibility(1);
        // Inflated with attachToRoot true, so the layout's children become children of this view
        // and can be found by id below.
        LayoutInflater.from(context).inflate(social.ree.chudsky.R.layout.view_reply_preview, this, true);
        this.authorView = (CustomEmojiTextView) this.findViewById(social.ree.chudsky.R.id.reply_preview_author);
        this.textView = (CustomEmojiTextView) this.findViewById(social.ree.chudsky.R.id.reply_preview_text);
        this.toggleButton = (ImageButton) this.findViewById(social.ree.chudsky.R.id.reply_preview_toggle);
        this.mediaSummaryView = (TextView) this.findViewById(social.ree.chudsky.R.id.reply_preview_media_summary);
        this.mediaContainer = (LinearLayout) this.findViewById(social.ree.chudsky.R.id.reply_preview_media);
        this.toggleButton.setOnClickListener(new ReplyClickListener(this, (byte) 1));
    }

    public ReplyPreviewView(Context context) {
        this(context, null);
    }

    /**
     * Static accessors that let other classes reach the private lazy getters.
     */
    public static final StatusCache access$getRepository(ReplyPreviewView view) {
        return view.getRepository();
    }

    public static final TranslationManager access$getTranslator(ReplyPreviewView view) {
        return view.getTranslator();
    }

    /** The status cache the preview loads through (ReplyPreviewLoader). */
    public static StatusCache repositoryOf(ReplyPreviewView view) {
        return view.getRepository();
    }

    private final AccountManager getAccountManager() {
        return (AccountManager) this.accountManagerLazy.getValue();
    }

    /**
     * Each getter forces its lazy on first call; the value is kept for later calls.
     */
    private final StatusCache getRepository() {
        return (StatusCache) this.repositoryLazy.getValue();
    }

    private final TranslationManager getTranslator() {
        return (TranslationManager) this.translatorLazy.getValue();
    }

    /**
     * Applies the expanded flag: unlimited lines and no ellipsis when expanded, otherwise
     * replyPreviewLines with an end ellipsis. It also swaps the toggle icon and description, marks
     * the accessibility text dirty and rebuilds the media grid, because media tiles are shown only
     * when expanded.
     */
    public final void updateExpansion() {
        this.descriptionDirty = true;
        int maxLines = this.expanded ? Integer.MAX_VALUE : this.replyPreviewLines;
        CustomEmojiTextView text = this.textView;
        text.setMaxLines(maxLines);
        text.setEllipsize(this.expanded ? null : TextUtils.TruncateAt.END);
        int icon = this.expanded ? social.ree.chudsky.R.drawable.ic_expand_less_24dp
                : social.ree.chudsky.R.drawable.ic_expand_more_24dp;
        ImageButton toggle = this.toggleButton;
        toggle.setImageResource(icon);
        toggle.setContentDescription(this.getContext()
                .getString(this.expanded ? social.ree.chudsky.R.string.status_content_show_less
                : social.ree.chudsky.R.string.status_content_show_more));
        this.buildMediaViews();
    }

    /**
     * Rebinds the preview to a status id and returns early when nothing relevant changed. A full
     * rebind cancels the running load, clears the view, shows a loading or unavailable message,
     * applies any cached state and starts loading when attached. When pending is false the preview
     * only says the post is unavailable and never loads.
     */
    public final void bindReply(String targetStatusId, boolean pending, Runnable blockAction, boolean forceRefresh) {
        // Short hide path: a second null bind only stores the arguments and does not reset the
        // view.
        if (targetStatusId == null && this.noReply) {
            this.setVisibility(8);
            View infoView = this.replyInfoView;
            if (infoView != null) {
                infoView.setVisibility(8);
            }
            this.loadPending = pending;
            this.pendingAction = blockAction;
            this.forceRefresh = forceRefresh;
            return;
        }
        // A preview is shown only with a target id, the "showReplyPreviews" preference on (default
        // true) and an active account.
        boolean enabled = targetStatusId != null && this.preferences.getBoolean("showReplyPreviews", true);
        Account active;
        Account account;
        if (enabled && (active = this.getAccountManager().activeAccount) != null) {
            account = Account.copyOf(active);
        } else {
            account = null;
        }
        boolean visible = enabled && account != null;
        this.setVisibility(visible ? 0 : 8);
        View infoView = this.replyInfoView;
        if (infoView != null) {
            // The info view appears exactly when there is a target but the preview itself is
            // hidden.
            infoView.setVisibility(targetStatusId != null && !visible ? 0 : 8);
        }
        this.pendingAction = blockAction;
        DiffableItem cached;
        // The cache is read only for a visible, pending bind, keyed by the account's id, domain
        // and accountId plus the status id.
        if (visible && pending) {
            StatusCache repository = this.getRepository();
            cached = (DiffableItem) repository.statusLruCache.get(
                    new StatusCacheKey(account.id, account.domain, account.accountId, targetStatusId));
        } else {
            cached = null;
        }
        // Same post, account and settings as the last bind: only refresh the cached state.
        unchanged: {
            if (enabled && account != null) {
                Account current = this.currentReply;
                if (current != null && current.id == account.id
                        && DrawerUtils.equalsNullSafe(current.domain, account.domain)
                        && DrawerUtils.equalsNullSafe(current.accountId, account.accountId)
                        && DrawerUtils.equalsNullSafe(current.username, account.username)
                        && current.alwaysOpenSpoiler == account.alwaysOpenSpoiler
                        && current.alwaysShowSensitiveMedia == account.alwaysShowSensitiveMedia
                        && current.mediaPreviewEnabled == account.mediaPreviewEnabled
                        && DrawerUtils.equalsNullSafe(this.statusId, targetStatusId)
                        && this.loadPending == pending && this.forceRefresh == forceRefresh) {
                    // Falls through to a full rebind only when no content is both loaded and
                    // loading, no job is active, and there is either no resolved state or no
                    // cached entry. For example, loaded=false, no job and resolved=false always
                    // rebinds fully, while loaded=true with a job present returns at once.
                    if (!this.loaded || this.loadJob == null) {
                        Job runningJob = this.loadJob;
                        if ((runningJob == null || !runningJob.isActive()) && (!this.resolved || cached == null)) {
                            break unchanged;
                        }
                    }
                    if (this.loadJob == null) {
                        // A cached state is applied unless forceRefresh is set and the cached
                        // entry is a loaded post, so a forced refresh never shows stale content,
                        // though message states still apply.
                        if (cached != null && (!forceRefresh || !(cached instanceof LoadedPostState))) {
                            DiffableItem state = this.previewState;
                            if (state == null || !state.isSameItem(cached)) {
                                this.applyState(cached, account);
                            }
                        }
                        // Restarts loading only when no job exists; if detached,
                        // onAttachedToWindow will replay the bind.
                        if (this.isAttachedToWindow()) {
                            this.startLoading();
                            return;
                        }
                    }
                    return;
                }
            }
        }
        // The generation is bumped before the old job is cancelled.
        ++this.loadGeneration;
        Job previousJob = this.loadJob;
        if (previousJob != null) {
            previousJob.cancel(null);
        }
        this.loadJob = null;
        // Collapse again when the post or the account changes.
        Account previous = this.currentReply;
        if (!DrawerUtils.equalsNullSafe(this.statusId, targetStatusId)
                || !DrawerUtils.equalsNullSafe(previous != null ? Long.valueOf(previous.id) : null,
                        account != null ? Long.valueOf(account.id) : null)
                || !DrawerUtils.equalsNullSafe(previous != null ? previous.domain : null,
                        account != null ? account.domain : null)
                || !DrawerUtils.equalsNullSafe(previous != null ? previous.accountId : null,
                        account != null ? account.accountId : null)) {
            this.expanded = false;
        }
        this.statusId = targetStatusId;
        this.loadPending = pending;
        this.forceRefresh = forceRefresh;
        this.currentReply = account;
        // reset also drops click and focus; they come back only for a visible, pending bind.
        this.reset();
        this.setOnClickListener(null);
        this.setClickable(false);
        this.setFocusable(false);
        this.noReply = targetStatusId == null;
        if (visible) {
            if (pending) {
                this.setOnClickListener(new ReplyClickListener(this, (byte) 0));
                this.setFocusable(true);
            }
            // A message is shown first so the view has content before any cached state or load
            // result arrives.
            this.showMessage(pending ? social.ree.chudsky.R.string.reply_preview_loading
                    : social.ree.chudsky.R.string.reply_preview_unavailable);
            if (cached != null && (!forceRefresh || !(cached instanceof LoadedPostState))) {
                this.applyState(cached, account);
            }
            if (this.isAttachedToWindow()) {
                this.startLoading();
            }
        }
    }

    /**
     * Image requests are cancelled before the map is cleared, because its keys are the views whose
     * requests must be cleared.
     */
    public final void clearMedia() {
        this.cancelImageLoads();
        this.mediaImageUrls.clear();
        LinearLayout container = this.mediaContainer;
        container.removeAllViews();
        container.setVisibility(8);
    }

    /**
     * Clears each tracked thumbnail's Glide request through the application context; the map
     * itself is left unchanged.
     */
    public final void cancelImageLoads() {
        for (ImageView view : (Set<ImageView>) this.mediaImageUrls.keySet()) {
            Glide.with(this.getContext().getApplicationContext()).clear(view);
        }
    }

    /**
     * Returns the view to a blank state: media, summary, toggle, touch delegate, text, emoji loads
     * and all resolved flags are cleared. Emoji loads are cancelled before the text is cleared.
     */
    public final void reset() {
        this.clearMedia();
        this.mediaAttachments = EmptyList.INSTANCE;
        this.textHidden = false;
        this.sensitiveRevealed = false;
        TextView summaryView = this.mediaSummaryView;
        summaryView.setText(null);
        summaryView.setVisibility(8);
        this.descriptionDirty = true;
        this.lastLayout = null;
        this.resolved = false;
        this.loaded = false;
        this.previewState = null;
        this.setTouchDelegate(null);
        this.toggleButton.setVisibility(8);
        TextView author = this.authorView;
        EmojiUtils.cancelEmojiLoads(author);
        TextView text = this.textView;
        EmojiUtils.cancelEmojiLoads(text);
        author.setText(null);
        text.setText(null);
        this.setContentDescription(null);
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.super.getKoin();
    }

    /**
     * Compares only id, domain and accountId, not the per-account display flags.
     */
    public final boolean isCurrentAccount() {
        Account active = this.getAccountManager().activeAccount;
        if (active == null) {
            return false;
        }
        Account current = this.currentReply;
        if (current == null) {
            return false;
        }
        return active.id == current.id && DrawerUtils.equalsNullSafe(active.domain, current.domain)
                && DrawerUtils.equalsNullSafe(active.accountId, current.accountId);
    }

    /**
     * Starts a load only for a bound account and id, a pending bind, a VISIBLE view and an account
     * that still matches the active one. CoroutineStart.UNDISPATCHED runs the loader's body at
     * once on the calling thread until its first suspension, before loadJob is assigned.
     */
    public final void startLoading() {
        Account current = this.currentReply;
        if (current != null) {
            String id = this.statusId;
            if (id != null && this.loadPending && this.getVisibility() == 0 && this.isCurrentAccount()) {
                int generation = this.loadGeneration;
                boolean refresh = this.forceRefresh;
                ReplyPreviewLoader2 loader = new ReplyPreviewLoader2(generation, current, null, this, id, refresh);
                this.loadJob = CoroutineLauncher.launch(this.coroutineScope, null, CoroutineStart.UNDISPATCHED, loader, 1);
            }
        }
    }

    /**
     * Issues one Glide request per tracked thumbnail with a photo placeholder, center crop and no
     * animation, wrapped by CoroutineUtils.withImageRetry. It is called from buildMediaViews when
     * attached and from onAttachedToWindow otherwise.
     */
    public final void loadMediaImages() {
        for (Map.Entry entry : (Set<Map.Entry>) this.mediaImageUrls.entrySet()) {
            ImageView view = (ImageView) entry.getKey();
            String url = (String) entry.getValue();
            BaseRequestOptions request = ((RequestBuilder) ((RequestBuilder) Glide.with(view).asDrawable().load(url)
                    .placeholder(social.ree.chudsky.R.drawable.ic_photo_24dp)).centerCrop()).dontAnimate();
            CoroutineUtils.withImageRetry((RequestBuilder) request, view, true).into(view);
        }
    }

    /**
     * Shows a state. HiddenItem reasons and other non-post states become a message, and a
     * LoadedPostState fills the author, summary and text. resolved and previewState are set first,
     * even for states that end up as messages.
     */
    public final void applyState(DiffableItem state, Account reply) {
        this.resolved = true;
        this.previewState = state;
        if (!(state instanceof LoadedPostState)) {
            int message;
            if (state instanceof HiddenItem) {
                // HiddenItem reason ordinals 0 to 4 each pick a message; any other ordinal goes to
                // ErrorReporter.report() and returns without changing what is displayed.
                switch (((HiddenItem) state).getReason().ordinal()) {
                    case 0:
                        message = social.ree.chudsky.R.string.reply_preview_muted_account;
                        break;
                    case 1:
                        message = social.ree.chudsky.R.string.reply_preview_blocked_account;
                        break;
                    case 2:
                        message = social.ree.chudsky.R.string.reply_preview_muted_server;
                        break;
                    case 3:
                        message = social.ree.chudsky.R.string.reply_preview_muted_conversation;
                        break;
                    case 4:
                        message = social.ree.chudsky.R.string.reply_preview_muted_post;
                        break;
                    default:
                        ErrorReporter.report();
                        return;
                }
            } else {
                // KindMarker.ZERO shows the loading message; every other non-post state shows
                // unavailable.
                message = DrawerUtils.equalsNullSafe(state, KindMarker.ZERO) ? social.ree.chudsky.R.string.reply_preview_loading
                        : social.ree.chudsky.R.string.reply_preview_unavailable;
            }
            this.showMessage(message);
            return;
        }
        LoadedPostState post = (LoadedPostState) state;
        Spanned content = post.content;
        String spoilerText = post.spoilerText;
        String title = this.getContext().getString(social.ree.chudsky.R.string.status_replied_to_format,
                StringUtils.concat("@", post.username));
        CustomEmojiTextView author = this.authorView;
        author.setText(EmojiUtils.replaceEmojisInternal(title, post.authorEmojis, author, true));
        author.setVisibility(0);
        this.mediaAttachments = post.attachments;
        this.sensitive = post.sensitive;
        this.textHidden = spoilerText.length() == 0 || reply.alwaysOpenSpoiler;
        // The resulting map has plural resource ids as keys and counts as values; for example, two
        // entries with counts 2 and 1 give two quantity strings joined by a middle dot.
        Map counts = SliderTabHelpers.countOccurrences(new ConnectionPool(this.mediaAttachments, (byte) 1));
        ArrayList summaries = new ArrayList<>(counts.size());
        Iterator iterator = ((LinkedHashMap) counts).entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            int labelRes = ((Number) entry.getKey()).intValue();
            int count = ((Number) entry.getValue()).intValue();
            Resources resources = this.getResources();
            summaries.add(resources.getQuantityString(labelRes, count, count));
        }
        String summary = CollectionUtils.joinToString(summaries, " \u00b7 ", null, null, null, 62);
        TextView summaryView = this.mediaSummaryView;
        summaryView.setText(summary);
        // The summary appears only when the post has attachments.
        summaryView.setVisibility(this.mediaAttachments.isEmpty() ? 8 : 0);
        SpannableStringBuilder textBuilder = new SpannableStringBuilder();
        // The text is a content-warning line when there is spoiler text, then either a prompt to
        // open it (spoiler present and not always opened), the content if not blank, or a "no
        // text" note only when there are no attachments.
        if (spoilerText.length() > 0) {
            textBuilder.append(this.getContext().getString(social.ree.chudsky.R.string.reply_preview_content_warning, spoilerText));
            textBuilder.append("\n");
        }
        if (spoilerText.length() > 0 && !reply.alwaysOpenSpoiler) {
            textBuilder.append(this.getContext().getString(social.ree.chudsky.R.string.reply_preview_open_warning));
        } else if (!StringUtils2.isBlank(content)) {
            textBuilder.append(content);
        } else if (this.mediaAttachments.isEmpty()) {
            textBuilder.append(this.getContext().getString(social.ree.chudsky.R.string.reply_preview_no_text));
        }
        CustomEmojiTextView text = this.textView;
        text.setText(EmojiUtils.replaceEmojisInternal(textBuilder, post.emojis, text, true));
        // The text can end up empty, for example with no spoiler, blank content and attachments
        // present; the text view is then hidden.
        text.setVisibility(textBuilder.length() == 0 ? 8 : 0);
        // loaded must be true before updateExpansion, whose media rebuild and the next measure
        // depend on it.
        this.loaded = true;
        this.updateExpansion();
        // A placeholder description; updateExpansion marked it dirty, so the next measure replaces
        // it with the visible text.
        this.setContentDescription(title);
    }

    /**
     * Puts the view in message mode: media and summary are cleared, the toggle is hidden and the
     * text is clipped to replyPreviewLines. resolved and previewState are left unchanged.
     */
    public final void showMessage(int message) {
        this.clearMedia();
        this.mediaAttachments = EmptyList.INSTANCE;
        this.textHidden = false;
        TextView summaryView = this.mediaSummaryView;
        summaryView.setText(null);
        summaryView.setVisibility(8);
        CustomEmojiTextView text = this.textView;
        text.setVisibility(0);
        this.loaded = false;
        this.toggleButton.setVisibility(8);
        text.setMaxLines(this.replyPreviewLines);
        text.setEllipsize(TextUtils.TruncateAt.END);
        CustomEmojiTextView author = this.authorView;
        author.setText(null);
        // INVISIBLE rather than GONE, so the author row keeps its height while a message is shown.
        author.setVisibility(4);
        // The loading message keeps expanded and sensitiveRevealed, so a reload does not collapse
        // the preview or hide revealed media.
        if (message != social.ree.chudsky.R.string.reply_preview_loading) {
            this.sensitiveRevealed = false;
            this.expanded = false;
        }
        text.setText(message);
        // Set directly, because onMeasure rebuilds the description only for loaded content.
        this.setContentDescription(text.getText());
    }

    /**
     * Re-reads the line limit; a collapsed view applies it now, while an expanded view picks it up
     * when updateExpansion collapses it.
     */
    public final void updateLineLimit() {
        int newLines = CoroutineUtils.readIntOption(this.preferences, "replyPreviewLines", StatusCodes.validStatusCodes, 3);
        if (newLines != this.replyPreviewLines) {
            this.replyPreviewLines = newLines;
            if (!this.expanded) {
                this.textView.setMaxLines(newLines);
                this.descriptionDirty = true;
            }
        }
    }

    /**
     * Rebuilds the media grid from scratch. Tiles are built only when the view is expanded, the
     * text is visible and there are attachments. Sensitive media gets a single reveal button
     * instead, unless it was revealed or the account always shows it.
     */
    public final void buildMediaViews() {
        this.clearMedia();
        if (this.expanded && this.textHidden && !this.mediaAttachments.isEmpty()) {
            LinearLayout container = this.mediaContainer;
            container.setVisibility(0);
            if (this.sensitive) {
                Account current = this.currentReply;
                if ((current == null || !current.alwaysShowSensitiveMedia) && !this.sensitiveRevealed) {
                    Button button = new Button(this.getContext());
                    button.setText(social.ree.chudsky.R.string.status_sensitive_media_title);
                    button.setOnClickListener(new ReplyClickListener(this, (byte) 2));
                    container.addView(button);
                    return;
                }
            }
            int spacing = (int) (4.0F * this.getResources().getDisplayMetrics().density);
            // Two tiles per row: five attachments give rows of 2, 2 and 1, and the lone last tile
            // fills its row because each tile has width 0 and weight 1.
            ArrayList rows = CollectionUtils.chunked(this.mediaAttachments, 2);
            int size = rows.size();
            int index = 0;
            int rowIndex = 0;
            while (index < size) {
                List row = (List) rows.get(index);
                index++;
                LinearLayout rowLayout = new LinearLayout(this.getContext());
                rowLayout.setOrientation(0);
                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
                // 4dp of spacing goes above every row but the first and before every tile but the
                // first in a row.
                rowParams.topMargin = rowIndex == 0 ? 0 : spacing;
                rowLayout.setLayoutParams(rowParams);
                int column = 0;
                for (Object item : row) {
                    Attachment attachment = (Attachment) item;
                    LinearLayout media = new LinearLayout(this.getContext());
                    media.setOrientation(1);
                    ViewGroup.MarginLayoutParams mediaParams = new LinearLayout.LayoutParams(0, -2, 1.0F);
                    if (column > 0) {
                        mediaParams.setMarginStart(spacing);
                    }
                    media.setLayoutParams(mediaParams);
                    media.setFocusable(true);
                    // The description is the type label, with the alt text after ": " when it is
                    // not blank.
                    String desc = media.getContext().getString(attachment.getDescriptionRes());
                    String altText = attachment.getDescription();
                    if (altText != null && !StringUtils2.isBlank(altText)) {
                        desc = StringUtils.joinThree(desc, ": ", altText);
                    }
                    media.setContentDescription(desc);
                    media.setOnClickListener(new AttachmentClickListener(this, attachment, media, rowIndex, column));
                    String imageUrl = attachment.getPreviewUrl();
                    // Without a preview URL, the full URL is used only for IMAGE attachments;
                    // other types get no thumbnail.
                    if (imageUrl == null || StringUtils2.isBlank(imageUrl)) {
                        imageUrl = attachment.getUrl();
                        if (attachment.getType() != Attachment.Type.IMAGE) {
                            imageUrl = null;
                        }
                    }
                    Account current = this.currentReply;
                    // Thumbnails are added only when the account has media previews on; they are
                    // 120dp high and hidden from accessibility, since the tile carries the
                    // description.
                    if (current != null && current.mediaPreviewEnabled && imageUrl != null) {
                        ImageView image = new ImageView(this.getContext());
                        image.setLayoutParams(new LinearLayout.LayoutParams(-1,
                                (int) (image.getResources().getDisplayMetrics().density * 120.0F)));
                        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        image.setImportantForAccessibility(2);
                        image.setBackgroundResource(social.ree.chudsky.R.drawable.media_preview_outline);
                        image.setClipToOutline(true);
                        media.addView(image);
                        this.mediaImageUrls.put(image, imageUrl);
                    }
                    // The type label copies the summary's color and pixel text size, is centered,
                    // and has a 48dp minimum height.
                    TextView label = new TextView(this.getContext());
                    label.setText(attachment.getDescriptionRes());
                    TextView summaryView = this.mediaSummaryView;
                    label.setTextColor(summaryView.getTextColors());
                    label.setTextSize(0, summaryView.getTextSize());
                    label.setGravity(17);
                    label.setMinHeight((int) (48.0F * label.getResources().getDisplayMetrics().density));
                    label.setImportantForAccessibility(2);
                    media.addView(label);
                    rowLayout.addView(media);
                    column++;
                }
                container.addView(rowLayout);
                rowIndex++;
            }
            // When detached, images are loaded later by onAttachedToWindow.
            if (this.isAttachedToWindow()) {
                this.loadMediaImages();
            }
        }
    }

    /**
     * Re-registers the preference listener, refreshes the line limit and replays the last bind,
     * which may take bindReply's unchanged path and restart loading. Loaded content without any
     * media children gets its grid rebuilt, and that rebuild loads images itself; otherwise images
     * are reloaded into existing tiles, since detach cancelled them.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.preferences.registerOnSharedPreferenceChangeListener(this.preferenceListener);
        this.updateLineLimit();
        this.bindReply(this.statusId, this.loadPending, this.pendingAction, this.forceRefresh);
        if (this.loaded && this.mediaContainer.getChildCount() == 0) {
            this.buildMediaViews();
            return;
        }
        this.loadMediaImages();
    }

    @Override
    public final void onDetachedFromWindow() {
        this.preferences.unregisterOnSharedPreferenceChangeListener(this.preferenceListener);
        ++this.loadGeneration;
        Job job = this.loadJob;
        if (job != null) {
            job.cancel(null);
        }
        this.loadJob = null;
        this.cancelImageLoads();
        if (!this.resolved) {
            this.reset();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View child = this.toggleButton;
        if (child.getVisibility() == 0) {
            int width = child.getWidth();
            int height = child.getHeight();
            Rect rect = this.toggleRect;
            rect.set(0, 0, width, height);
            this.offsetDescendantRectToMyCoords(child, rect);
            // Grow the toggle's touch area to the minimum touch target size, kept inside this view.
            int minSize = (int) (48.0F * this.getResources().getDisplayMetrics().density);
            // Insets by half the difference on each side, so the rectangle ends up about minSize
            // square: a 24px toggle with minSize 48 is grown by 12px per side, and a 60px one is
            // shrunk by 6px.
            rect.inset(-(minSize - rect.width()) / 2, -(minSize - rect.height()) / 2);
            int left = rect.left;
            // The rectangle is shifted, not clipped, back inside this view; if the view is smaller
            // than the rectangle, the right and bottom shifts win.
            if (left < 0) {
                rect.offset(-left, 0);
            }
            if (rect.right > this.getWidth()) {
                rect.offset(this.getWidth() - rect.right, 0);
            }
            int top = rect.top;
            if (top < 0) {
                rect.offset(0, -top);
            }
            if (rect.bottom > this.getHeight()) {
                rect.offset(0, this.getHeight() - rect.bottom);
            }
            TouchDelegate touchDelegate = this.getTouchDelegate();
            Rect delegateRect = this.touchDelegateRect;
            // An identical rectangle keeps the installed delegate.
            if (touchDelegate != null && DrawerUtils.equalsNullSafe(delegateRect, rect)) {
                return;
            }
            delegateRect.set(rect);
            // A copy is passed because toggleRect is reused on the next layout.
            this.setTouchDelegate(new TouchDelegate(new Rect(rect), child));
            return;
        }
        // Without a visible toggle there is no enlarged touch area.
        this.setTouchDelegate(null);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CustomEmojiTextView text = this.textView;
        // A new width spec forces the text view to lay out again so its ellipsis is recomputed.
        if (widthMeasureSpec != this.lastMeasuredWidth) {
            text.forceLayout();
            this.lastMeasuredWidth = widthMeasureSpec;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.loaded) {
            Layout layout = text.getLayout();
            // Index of the last line that the collapsed limit allows; for example, with a limit of
            // 3 and a 5-line expanded layout, lastLine is 2 and truncated is true because the text
            // has more lines than the limit.
            int lastLine = Math.min(layout != null ? layout.getLineCount() : 0, this.replyPreviewLines) - 1;
            boolean truncated = layout != null && lastLine >= 0
                    && (layout.getLineCount() > this.replyPreviewLines || layout.getEllipsisCount(lastLine) > 0);
            int toggleVisibility;
            // The toggle is hidden only when collapsed, not truncated, and with no hidden media to
            // show; visible text with attachments keeps it, because expanding reveals the grid.
            if (!this.expanded && !truncated && (!this.textHidden || this.mediaAttachments.isEmpty())) {
                toggleVisibility = 8;
            } else {
                toggleVisibility = 0;
            }
            View toggle = this.toggleButton;
            if (toggle.getVisibility() != toggleVisibility) {
                toggle.setVisibility(toggleVisibility);
                // Measures again because changing the toggle's visibility changes the layout.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
            boolean ellipsized = !this.expanded && truncated;
            int ellipsisOffset;
            if (ellipsized) {
                // Absolute character offset where the visible text ends: an ellipsis starting 30
                // characters into a line that begins at 120 gives 150; without an ellipsis, the
                // line's visible end is used.
                if (layout.getEllipsisCount(lastLine) > 0) {
                    int lineStart = layout.getLineStart(lastLine);
                    ellipsisOffset = layout.getEllipsisStart(lastLine) + lineStart;
                } else {
                    ellipsisOffset = layout.getLineVisibleEnd(lastLine);
                }
            } else {
                ellipsisOffset = text.getText().length();
            }
            // The description is rebuilt only when it was marked dirty or the layout, offset or
            // ellipsis flag changed.
            if (this.descriptionDirty || this.lastLayout != layout || this.lastEllipsisOffset != ellipsisOffset
                    || this.lastEllipsized != ellipsized) {
                // Describe only the visible part of the text to accessibility services.
                String line = ellipsized ? StringUtils2.trimEnd(text.getText().subSequence(0, ellipsisOffset)) + "\u2026"
                        : text.getText().toString();
                // Author, visible text and media summary are joined with newlines, and empty parts
                // are skipped.
                Iterable parts = AppUtils.listOf(new CharSequence[]{this.authorView.getText(), line, this.mediaSummaryView.getText()});
                ArrayList nonEmptyParts = new ArrayList<>();
                for (Object part : parts) {
                    if (((CharSequence) part).length() > 0) {
                        nonEmptyParts.add(part);
                    }
                }
                this.setContentDescription(CollectionUtils.joinToString(nonEmptyParts, "\n", null, null, null, 62));
                this.descriptionDirty = false;
                this.lastLayout = layout;
                this.lastEllipsisOffset = ellipsisOffset;
                this.lastEllipsized = ellipsized;
            }
        }
    }

    /**
     * Registers the outside view whose visibility bindReply controls; it is applied on the next
     * bind.
     */
    public final void setReplyInfoView(TextView view) {
        this.replyInfoView = view;
    }
}
