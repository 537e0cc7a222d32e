/*
 * Runs the post composer screen. onCreate works out which account to post as and builds the helper
 * controllers around one lazily created binding, view model and preferences. It then wires their
 * listeners and flow collectors and either applies a draft at once through setupDraft or, when
 * restoring before the model finished setup, hands that work to a RestoreStateCoroutine while the
 * inputs stay disabled. setupDraft seeds the view model from a ComposeDraft only while
 * setupComplete is false, then sets up the workspace, editor field and shared intent content, and
 * sets setupComplete and initialized. Sending, stickers, emoji paste, scheduling and received
 * content all go through controllers that onCreate creates, so onCreate must have run first.
 * Drafts are saved on pause and autosaved from resume, and onSaveInstanceState rebuilds a
 * ComposeDraft snapshot that a recreated activity feeds back into setupDraft.
 */
package com.fenbevex.tusky.components.compose;

import kotlin.coroutines.Continuation;
import android.app.TimePickerDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.emoji2.widget.EmojiTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fenbevex.tusky.components.compose.view.ComposeScheduleView;
import com.fenbevex.tusky.components.compose.view.ComposeSplitLayout;
import com.fenbevex.tusky.components.compose.view.EditTextTyped;
import com.fenbevex.tusky.db.DraftAttachment;
import com.fenbevex.tusky.entity.Attachment;
import com.fenbevex.tusky.entity.Status;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import unnamed.AccountApi;
import unnamed.Account;
import unnamed.AccountManager;
import unnamed.ActivityCoroutine;
import unnamed.ActivityMethodReference;
import unnamed.AttachmentStateCombiner;
import unnamed.AutoCompleteCollector;
import unnamed.AutocompleteProvider;
import unnamed.BaseActivity;
import unnamed.BaseComposeViewModel;
import unnamed.CaptionResultListener;
import unnamed.ComposeAutoCompleteAdapter;
import unnamed.ComposeBinding;
import unnamed.ContentWarningHolder;
import unnamed.ComposeCallback;
import unnamed.ComposeClickListener;
import unnamed.ComposeControls;
import unnamed.ComposeTextHelper;
import unnamed.ComposeEventCollector;
import unnamed.ComposeFlagCollector;
import unnamed.ComposeLazyInitializer;
import unnamed.ComposeDraft;
import unnamed.ComposeOptionsListener;
import unnamed.ComposeStateCollector;
import unnamed.ComposeUpdateLambda;
import unnamed.ComposeTextWatcher;
import unnamed.ComposeToggleCollector;
import unnamed.ComposeTokenizer;
import unnamed.ComposeViewModel;
import unnamed.ComposeWorkspace;
import unnamed.ContentWarningWatcher;
import unnamed.Capability;
import unnamed.ChannelFlows;
import unnamed.DraftOpenCoroutine;
import unnamed.CustomEmoji2;
import android.os.Parcelable;
import unnamed.SnackbarReporter;
import unnamed.AvatarLoader;
import unnamed.DraftAttachmentTypes;
import unnamed.DraftController;
import unnamed.EditorControlClickListener;
import unnamed.EmojiBlocklist;
import unnamed.EmojiController;
import unnamed.EmojiImportCoroutine;
import unnamed.EmojiResultHandler;
import unnamed.EmojiResultListener;
import unnamed.EmojiServerTag;
import unnamed.EmojiTexts;
import unnamed.LinkHighlighter;
import unnamed.MediaController;
import unnamed.MediaSettings;
import unnamed.MediaSettingsStore;
import unnamed.MethodReference;
import unnamed.DraftPoll;
import unnamed.OrientationChangedCallback;
import unnamed.PolicyMatcher;
import unnamed.PollClickListener;
import unnamed.PollControls;
import unnamed.PollResultListener;
import unnamed.PostSettingsController;
import unnamed.QuotePolicyDialogController;
import unnamed.QueuedMedia;
import unnamed.ReplySelectionCallback;
import unnamed.RestoreStateCoroutine;
import unnamed.ScheduleClickListener;
import unnamed.ScheduleLongClickListener;
import unnamed.SendKeyListener;
import unnamed.SensitivityCombiner;
import unnamed.SheetController;
import unnamed.SplitChangedCallback;
import unnamed.StickerPackLoader;
import unnamed.StickerSelectionListener;
import unnamed.StickerTarget;
import unnamed.SuspendMethodReference;
import unnamed.VisibilityCollector;
import unnamed.VisibilityOptionsCollector;
import unnamed.WorkspaceClickListener;
import unnamed.WorkspaceLayoutListener;
import unnamed.HashFold;
import unnamed.KotlinEmptyList;
import unnamed.jl3;
import unnamed.StringConcatHelper;
import unnamed.ListOfHelpers;
import unnamed.os7;
import com.google.android.material.snackbar.Snackbar;
import unnamed.CollectionFunctions;
import unnamed.IterableHelpers;
import unnamed.ug5;
import unnamed.StringMatchUtils;
import unnamed.ArrayFunctions;
import androidx.core.content.IntentCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.core.view.ViewCompat;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.ActionBar;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.os.BundleCompat;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentListener;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.FragmentManager;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Compose screen. onCreate builds the controllers and setupDraft applies ComposeDraft to the
 * model once. Drafts are saved on pause, and the draft is snapshotted into the saved state for
 * recreation.
 */
public final class ComposeActivity
    extends BaseActivity
    implements StickerSelectionListener, AutocompleteProvider, OnReceiveContentListener, TimePickerDialog.OnTimeSetListener, ComposeOptionsListener {
    public static final int $stable;
    /**
     * Reports messages in a snackbar anchored to the coordinator layout. It is assigned in
     * onCreate before any controller that takes it; every use checks for null and ends in a throw
     * if it was never set.
     */
    public SnackbarReporter errors;
    /**
     * Text access for the compose and content warning fields. onSendClicked reads the processed
     * text, the warning text and the character count from it, and onSaveInstanceState reads the
     * raw field text through its binding.
     */
    public ComposeTextHelper editor;
    /**
     * onPause and onSendClicked cancel its autosaveJob and then call saveNow, and onResume calls
     * startAutosave. Its backCallback is the first one registered with the back dispatcher, and
     * the home button calls its onCloseRequested.
     */
    public DraftController drafts;
    /**
     * Owns the split between the reply preview and the editor. setupDraft configures it and calls
     * finishSetup last, and onSaveInstanceState stores its previewVisible under
     * composePreviewVisible.
     */
    public ComposeWorkspace workspace;
    /**
     * onReceiveContent uses it to insert pasted custom emoji, and onCreate routes
     * emoji_dialog_result fragment results to it.
     */
    public EmojiController emojis;
    /**
     * Bottom sheets built with the stickers flag. onStickerSelected hides its current sheet, and
     * the media, poll, settings and schedule controls all share this one instance.
     */
    public SheetController sheets;
    /**
     * Adds media from shared intents, stickers and received images. onSaveInstanceState writes the
     * photo URI and the preview flag only when this is non-null, which it is not when onCreate
     * returned before building the controllers.
     */
    public MediaController media;
    /**
     * setupDraft uses it to size the add-option button and attach its click listener.
     */
    public PollControls pollControls;
    /** The content-warning input and whether it shows (ContentWarningToggleJob). */
    public ContentWarningHolder contentWarning;
    /**
     * onSendClicked opens it when the post policy does not allow the chosen visibility.
     */
    public PostSettingsController postSettings;
    /**
     * A second SheetController built with the active account. setupDraft writes the chosen content
     * type into its current field before doing anything else.
     */
    public SheetController formatting;
    /**
     * Holds the ComposeControls whose collaborator is the editor and whose click listeners sit on
     * formatOptionsButton and formatButton.
     */
    public ComposeControls photoControls;
    /**
     * ComposeControls whose collaborator is the sheets controller. onSendClicked and onTimeSet ask
     * it whether the scheduled time is valid and open the schedule sheet when it is not.
     */
    public ComposeControls scheduling;
    /**
     * Set to true only at the end of setupDraft. Until then onSendClicked ignores taps and
     * onSaveInstanceState writes no snapshot.
     */
    public boolean initialized;
    /**
     * Holds the saved bundle while a restore runs in the background. onSaveInstanceState copies it
     * forward, so a second recreation before setup ends keeps it. setupDraft re-enables the inputs
     * and clears it.
     */
    public Bundle savedState;
    public final Lazy binding;
    public final Lazy viewModel;
    public final Lazy preferences;

    static {
        $stable = 0;
    }

    /**
     * Each lazy picks its value by the kind byte passed to ComposeLazyInitializer. The binding and
     * view model lazies use LazyThreadSafetyMode.NONE and are not synchronized, so they must be
     * first read on one thread. The preferences lazy is synchronized.
     */
    public ComposeActivity() {
        this.binding = kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, new ComposeLazyInitializer(this, (byte)1));
        this.viewModel = kotlin.LazyKt.lazy(LazyThreadSafetyMode.NONE, new ComposeLazyInitializer(this, (byte)2));
        this.preferences = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ComposeLazyInitializer(this, (byte)0));
    }

    /**
     * Each call goes through the lazy, so the first call anywhere creates the model and later
     * calls return that same instance.
     */
    public final ComposeViewModel getViewModel() {
        return (ComposeViewModel)this.viewModel.getValue();
    }

    /**
     * Applies options (the intent draft or a restored snapshot, possibly null) for the given
     * account. The model seeding block runs only while setupComplete is false, so a view model
     * that survived recreation keeps its state; the view wiring after that block runs on every
     * call. A null savedInstanceState marks a fresh start, and only then are shared media and text
     * read from the intent.
     */
    public final void setupDraft(ComposeDraft options, Account account, Bundle savedInstanceState) {
        // Starts as the empty list and serves twice: as the default for policy items inside the
        // seeding block, and later as the list of shared stream URIs read from the intent.
        Iterable sharedUris = KotlinEmptyList.n;
        SheetController formatting = this.formatting;
        if(formatting == null) {
            jl3.L("formatting");
            throw null;
        }
        String optionsContentType;
        if(options != null) {
            optionsContentType = options.contentType;
        }
        else {
            optionsContentType = null;
        }
        String formattingContentType;
        // Formatting syntax: a non-empty options.contentType wins, otherwise the account's
        // defaultFormattingSyntax. An empty string falls back too, unlike the contentType flow set
        // further down.
        if(optionsContentType != null && optionsContentType.length() != 0) {
            formattingContentType = options.contentType;
        }
        else {
            formattingContentType = account.defaultFormattingSyntax;
        }
        formatting.current = formattingContentType;
        ComposeViewModel model = this.getViewModel();
        // Seeding happens once per view model. Once setupComplete is true, a recreated activity
        // skips straight to the view wiring below.
        if(!(Boolean)model.setupComplete.getValue()) {
            model.selectedAccount = account;
            Account activeAccount = model.accountManager.activeAccount;
            // When posting as an account other than the active one, or when there is no active
            // account, the model gets a new AccountApi. Its cached instance and account state are
            // cleared before refreshInstance, so no value from the other account is left behind.
            if(activeAccount == null || account.id != activeAccount.id) {
                AccountApi accountApi = model.accountApiFactory.create(account);
                model.currentAccount = account;
                model.accountApi = accountApi;
                model.instanceState.setValue(null);
                model.accountState.setValue(null);
                model.refreshInstance();
            }
            // Sticker packs load only when onCreate copied a true stickers preference into the
            // model before this call.
            if(model.stickersEnabled) {
                ug5.v(ViewModelKt.getViewModelScope(model), null, null, new StickerPackLoader((byte)1, null, model), 3);
            }
            // Sensitivity first takes the account default; an explicit options.sensitive further
            // down replaces it.
            MutableStateFlow sensitiveState = model.markMediaSensitive;
            Boolean defaultSensitive = model.getAccount().defaultMediaSensitivity;
            sensitiveState.setValue(defaultSensitive);
            MutableStateFlow expiryState = model.postExpiry;
            Integer optionsExpiry;
            int expiry;
            // Expiry comes from options.expiresIn, else the account's postExpiresIn, else 0.
            // Anything at or below 0 is stored as null, so an options value of 0 means no expiry
            // even when the account default is, say, 3600.
            if(options != null && (optionsExpiry = options.expiresIn) != null) {
                expiry = optionsExpiry;
            }
            else {
                Integer defaultExpiry = model.getAccount().postExpiresIn;
                expiry = defaultExpiry != null ? defaultExpiry : 0;
            }
            Integer boxedExpiry = expiry;
            expiryState.setValue(expiry <= 0 ? null : boxedExpiry);
            model.policyName = options != null ? options.policyName : null;
            model.postPolicy = options != null ? options.postPolicy : null;
            MutableStateFlow policyItemsState = model.policyItems;
            Object optionsPolicyItems;
            if(options != null) {
                optionsPolicyItems = options.policyItems;
            }
            else {
                optionsPolicyItems = null;
            }
            // With no policy items in the options, the still empty sharedUris list is stored as
            // the empty default.
            Object policyItems = optionsPolicyItems == null ? sharedUris : optionsPolicyItems;
            policyItemsState.setValue(policyItems);
            model.quotedStatusId = options != null ? options.quotedStatusId : null;
            MutableStateFlow languageState = model.language;
            String language;
            // Language comes from options, then the account's defaultPostLanguage, then the device
            // locale. A value flagged by the os7.f0 check is set to null at each step and so falls
            // through to the next source.
            resolveLanguage: {
                if(options != null) {
                    language = options.language;
                    if(language != null) {
                        if(os7.f0(language)) {
                            language = null;
                        }
                        if(language != null) {
                            break resolveLanguage;
                        }
                    }
                }
                language = model.getAccount().defaultPostLanguage;
                if(os7.f0(language)) {
                    language = null;
                }
                if(language == null) {
                    // Fall back to the language part of the device locale
                    Locale locale = Locale.getDefault();
                    String languageTag = locale.toLanguageTag();
                    String baseLanguage = os7.y0(languageTag, '-');
                    // Lowercasing with Locale.ROOT keeps the result free of locale-specific case
                    // rules, such as the Turkish dotted and dotless i.
                    Locale rootLocale = Locale.ROOT;
                    language = baseLanguage.toLowerCase(rootLocale);
                }
            }
            languageState.setValue(language);
            model.inReplyToId = options != null ? options.inReplyToId : null;
            Status.Visibility replyVisibility;
            if(options != null) {
                replyVisibility = options.replyVisibility;
            }
            else {
                replyVisibility = null;
            }
            // A reply visibility is stored as a Pair with the comparison of the replying account
            // id against this account's accountId. With no reply visibility the pair is null.
            model.replyVisibility = replyVisibility != null ? new Pair(replyVisibility, jl3.c(options.replyingAccountId, model.getAccount().accountId)) : null;
            Status.Visibility visibility;
            // An UNKNOWN visibility in the options counts as none, so the account's
            // defaultPostPrivacy becomes the starting visibility. Only in that case is the reply's
            // visibility kept as inheritedVisibility.
            if(options == null || (visibility = options.visibility) == null || visibility == Status.Visibility.UNKNOWN) {
                visibility = null;
            }
            model.startingVisibility = visibility == null ? model.getAccount().defaultPostPrivacy : visibility;
            model.inheritedVisibility = visibility != null ? null : replyVisibility;
            model.modifiedInitialState = options != null ? jl3.c(options.modifiedInitialState, Boolean.TRUE) : false;
            String contentWarning;
            if(options != null) {
                contentWarning = options.contentWarning;
            }
            else {
                contentWarning = null;
            }
            // A content warning in the options replaces startingContentWarning; a null one leaves
            // the previous value.
            if(contentWarning != null) {
                model.startingContentWarning = contentWarning;
            }
            // Unless contentWarningChanged is already set, whether the warning shows follows
            // whether the options carried a warning that passes the os7.f0 check.
            if(!model.contentWarningChanged) {
                MutableStateFlow showContentWarning = model.showContentWarning;
                Boolean hasContentWarning = !(contentWarning == null || os7.f0(contentWarning));
                showContentWarning.setValue(hasContentWarning);
            }
            Iterable draftAttachments;
            if(options != null) {
                draftAttachments = options.draftAttachments;
            }
            else {
                draftAttachments = null;
            }
            // Draft attachments take precedence. A status's mediaAttachments are read only when
            // draftAttachments is null, so even an empty draftAttachments list suppresses them.
            if(draftAttachments != null) {
                for(DraftAttachment attachment : (Iterable<DraftAttachment>)draftAttachments) {
                    model.addDraftAttachment(attachment);
                }
            }
            else if(options != null) {
                Iterable mediaAttachments = options.mediaAttachments;
                if(mediaAttachments != null) {
                    for(Attachment attachment : (Iterable<Attachment>)mediaAttachments) {
                        Attachment.Type type = attachment.getType();
                        int mediaType;
                        // Maps the attachment type to the media type code passed to
                        // addUploadedMedia: IMAGE 0, VIDEO and GIFV 1, AUDIO 2, UNKNOWN 3. Any
                        // other type throws NoWhenBranchMatchedException.
                        switch(type) {
                            case VIDEO:
                            case GIFV:
                                mediaType = 1;
                                break;
                            case IMAGE:
                                mediaType = 0;
                                break;
                            case UNKNOWN:
                                mediaType = 3;
                                break;
                            case AUDIO:
                                mediaType = 2;
                                break;
                            default:
                                throw new NoWhenBranchMatchedException();
                        }
                        // Uploaded media keep their server id and description. The URL string is
                        // parsed into a Uri for addUploadedMedia.
                        String attachmentId = attachment.getId();
                        Uri uri = Uri.parse(attachment.getUrl());
                        // The first commit passes ci2.q0(null, uri) as the focus, a helper no file shows; no focus is given.
                        model.addUploadedMedia(attachmentId, mediaType, uri, attachment.getDescription(), null);
                    }
                }
            }
            Integer optionsDraftId;
            int draftId;
            // A missing draftId becomes 0, and the code below treats 0 as having no stored draft.
            if(options != null && (optionsDraftId = options.draftId) != null) {
                draftId = optionsDraftId;
            }
            else {
                draftId = 0;
            }
            model.draftId = draftId;
            // The stored draft is opened in the background only when nothing is loaded yet and the
            // id is non-zero. restoringDraftId records which draft is being opened, and
            // DraftOpenCoroutine receives it along with the account id.
            if(model.loadedDraft == null && draftId != 0) {
                model.restoringDraftId = draftId;
                long accountId = model.getAccount().id;
                ug5.v(model.ioScope, null, null, new DraftOpenCoroutine(model, draftId, accountId, null), 3);
            }
            model.scheduledId = options != null ? options.scheduledId : null;
            model.startingText = options != null ? options.content : null;
            model.editedStatusId = options != null ? options.statusId : null;
            if(model.isEditing()) {
                // Ids of media that is already uploaded; the list is not used further
                Iterable queuedMedia = (Iterable)model.media.getValue();
                ArrayList mediaIds = new ArrayList<>();
                for(QueuedMedia item : (Iterable<QueuedMedia>)queuedMedia) {
                    String id = item.id;
                    if(id != null) {
                        mediaIds.add(id);
                    }
                }
            }
            // When editing an existing status, the visibility flow is set to the options
            // visibility, or to UNKNOWN when there is none, instead of taking the defaults.
            if(model.isEditing()) {
                MutableStateFlow visibilityState = model.statusVisibility;
                Status.Visibility editVisibility;
                if(options == null || (editVisibility = options.visibility) == null) {
                    editVisibility = Status.Visibility.UNKNOWN;
                }
                visibilityState.setValue(editVisibility);
            }
            Set mentions;
            if(options != null) {
                mentions = options.mentionedUsernames;
            }
            else {
                mentions = null;
            }
            // Mentions replace startingText entirely with one "@name " per username. For a set
            // {"a", "b"} this gives "@a @b " in the set's iteration order, and any options.content
            // stored above is dropped from startingText.
            if(mentions != null) {
                StringBuilder builder = new StringBuilder();
                for(String username : (Set<String>)mentions) {
                    builder.append('@');
                    builder.append(username);
                    builder.append(' ');
                }
                model.startingText = builder.toString();
            }
            model.scheduledAt.setValue(options != null ? options.scheduledAt : null);
            if(options != null) {
                Boolean sensitive = options.sensitive;
                if(sensitive != null) {
                    MutableStateFlow optionsSensitiveState = model.markMediaSensitive;
                    optionsSensitiveState.setValue(sensitive);
                }
            }
            DraftPoll poll;
            if(options != null) {
                poll = options.poll;
            }
            else {
                poll = null;
            }
            // A poll is applied only when the options carry a null or empty mediaAttachments list.
            if(poll != null) {
                Collection attachments = options.mediaAttachments;
                if(attachments == null || attachments.isEmpty()) {
                    MutableStateFlow pollState = model.poll;
                    pollState.setValue(poll);
                }
            }
            model.replyingStatusContent = options != null ? options.replyingStatusContent : null;
            model.replyingStatusAuthor = options != null ? options.replyingStatusAuthor : null;
            MutableStateFlow contentTypeState = model.contentType;
            String contentType;
            // Only a null contentType falls back to the account default here; an empty string is
            // kept as is.
            if(options == null || (contentType = options.contentType) == null) {
                contentType = model.getAccount().defaultFormattingSyntax;
            }
            contentTypeState.setValue(contentType);
            model.groupName = options != null ? options.groupName : null;
            String groupId;
            // Group posting is dropped for replies and edits. groupId stays null when inReplyToId
            // is set or the model is editing, and the group visibility block is then skipped.
            if(options == null || (groupId = options.groupId) == null || model.inReplyToId != null || model.isEditing()) {
                groupId = null;
            }
            model.groupId = groupId;
            // A group post starts at the options visibility, or at GROUP when none was given,
            // replacing the starting visibility chosen above.
            if(groupId != null) {
                Status.Visibility groupVisibility;
                if(options == null || (groupVisibility = options.visibility) == null) {
                    groupVisibility = Status.Visibility.GROUP;
                }
                model.startingVisibility = groupVisibility;
            }
            // The flags and derived state are settled before createSnapshot, so the initial
            // snapshot holds every value set above.
            model.optionsApplied = true;
            model.refreshDerivedState();
            model.initialSnapshot = model.createSnapshot();
        }
        View root = this.getBinding().root;
        Account tagAccount = this.getViewModel().getAccount();
        // Tags the root view with the posting account's domain and id under the
        // emoji_actions_server key.
        root.setTag(social.ree.chudsky.R.id.emoji_actions_server, new EmojiServerTag(tagAccount.domain, Long.valueOf(tagAccount.id)));
        ComposeWorkspace workspace = this.workspace;
        if(workspace == null) {
            jl3.L("workspace");
            throw null;
        }
        SharedPreferences workspacePreferences = workspace.preferences;
        ComposeBinding workspaceBinding = workspace.binding;
        // Reply mode follows the inReplyToId in the options passed to this call, not the one kept
        // in the model.
        workspace.isReply = (options != null ? options.inReplyToId : null) != null;
        ComposeSplitLayout splitLayout = workspaceBinding.splitLayout;
        View splitToggle = workspaceBinding.splitToggle;
        EmojiTextView replyContent = workspaceBinding.replyContent;
        // Split fractions and order come from preferences, defaulting to 0.38 in portrait, 0.46 in
        // landscape and not reversed.
        splitLayout.setPortraitFraction(workspacePreferences.getFloat("composePortraitSplit", 0.38f));
        splitLayout.setLandscapeFraction(workspacePreferences.getFloat("composeLandscapeSplit", 0.46f));
        splitLayout.setReversed(workspacePreferences.getBoolean("composeReversed", false));
        splitLayout.setOnSplitChanged(new SplitChangedCallback(workspace, splitLayout, (byte)29));
        splitLayout.setOnOrientationChanged(new OrientationChangedCallback(workspace, (byte)27));
        // The toggle is VISIBLE (0) only when the split layout reports toggleVisible, otherwise
        // GONE (8).
        splitToggle.setVisibility(workspaceBinding.splitLayout.toggleVisible ? 0 : 8);
        splitToggle.setOnClickListener(new WorkspaceClickListener(workspace, (byte)1));
        workspaceBinding.coordinatorLayout.addOnLayoutChangeListener(new WorkspaceLayoutListener(workspace, (byte)0));
        workspaceBinding.editorContainer.addOnLayoutChangeListener(new WorkspaceLayoutListener(workspace, (byte)1));
        workspaceBinding.bottomBar.addOnLayoutChangeListener(new WorkspaceLayoutListener(workspace, (byte)2));
        workspaceBinding.composeLabel.setText(workspace.isReply ? social.ree.chudsky.R.string.compose_your_reply
                : social.ree.chudsky.R.string.compose_your_post);
        String replyText;
        // Without the replied-to text, the reply view shows a loading string. It becomes
        // selectable only when real text is present, so the placeholder cannot be selected.
        if(options == null || (replyText = options.replyingStatusContent) == null) {
            replyText = workspace.activity.getString(social.ree.chudsky.R.string.compose_loading_original);
        }
        replyContent.setText(replyText);
        String originalText;
        if(options != null) {
            originalText = options.replyingStatusContent;
        }
        else {
            originalText = null;
        }
        // Example: a null replyingStatusContent leaves the loading text in place and selection
        // disabled.
        replyContent.setTextIsSelectable(!(originalText == null || os7.f0(originalText)));
        ComposeTextHelper workspaceEditor = workspace.editor;
        replyContent.setCustomSelectionActionModeCallback(new ReplySelectionCallback(replyContent, workspaceEditor));
        workspaceBinding.previewToggle.setOnClickListener(new WorkspaceClickListener(workspace, (byte)2));
        // The preview shows for posts that are not replies. For replies it shows only when the
        // saved state recorded it as visible, so a fresh reply starts with it hidden.
        workspace.setPreviewVisible(!workspace.isReply || savedInstanceState != null && savedInstanceState.getBoolean("composePreviewVisible"));
        // Error and status event collection starts only here, after the model is seeded. The
        // status collector also receives the options passed in.
        this.collectFlow(this.getViewModel().errorEvents, new ComposeStateCollector(this, null, (byte)0));
        this.collectFlow(this.getViewModel().statusEvents, new ComposeEventCollector((byte)14, null, this, options));
        this.getViewModel().startObserving();
        String content;
        if(options != null) {
            content = options.content;
        }
        else {
            content = null;
        }
        // Non-empty draft content goes into the field first, but startingText replaces it below
        // once the adapter and tokenizer are attached.
        if(content != null && content.length() != 0) {
            this.getBinding().composeEditField.setText(content);
        }
        MutableStateFlow zwspState = this.getViewModel().composingZwspChar;
        Boolean composingZwsp = this.getPreferences().getBoolean("composingZwspChar", false);
        zwspState.setValue(composingZwsp);
        // quotedStatusId is set again outside the seeding block, so after recreation the options
        // passed in override the value the model kept.
        this.getViewModel().quotedStatusId = options != null ? options.quotedStatusId : null;
        String startingText = this.getViewModel().startingText;
        // Image content and the custom emoji MIME type received by the compose field are routed to
        // onReceiveContent.
        ViewCompat.setOnReceiveContentListener(this.getBinding().composeEditField, new String[]{"image/*", "application/vnd.social.ree.chudsky.emoji"}, this);
        View editField = this.getBinding().composeEditField;
        // The key listener is given a reference to onSendClicked, so the send path it triggers
        // runs through the same checks as the button.
        ActivityMethodReference sendReference = new ActivityMethodReference(0, this, ComposeActivity.class, "onSendClicked", "onSendClicked()V", 0, (byte)3);
        editField.setOnKeyListener(new SendKeyListener(sendReference));
        EmojiBlocklist blocklist = EmojiBlocklist.Companion.get(this);
        // The adapter receives this activity as its AutocompleteProvider, which answers through
        // searchAutocomplete.
        ComposeAutoCompleteAdapter adapter = new ComposeAutoCompleteAdapter(blocklist, new ComposeCallback(this, (byte)2), this);
        this.getBinding().composeEditField.setAdapter(adapter);
        // The adapter's view of blocked emoji is kept current by collecting
        // blocklist.blockedEmojis in the lifecycle scope.
        this.collectFlow(blocklist.blockedEmojis, new AutoCompleteCollector(adapter, null, (byte)1));
        this.getBinding().composeEditField.setTokenizer(new ComposeTokenizer());
        this.getBinding().composeEditField.setText(startingText);
        // The cursor is placed at the end of the starting text.
        this.getBinding().composeEditField.setSelection(this.getBinding().composeEditField.length());
        int linkColor = this.getBinding().composeEditField.getLinkTextColors().getDefaultColor();
        Editable editable = this.getBinding().composeEditField.getText();
        // Existing links are highlighted once with the field's default link color, and the text
        // watcher added next is given the same color.
        LinkHighlighter.highlight(editable, linkColor);
        this.getBinding().composeEditField.addTextChangedListener(new ComposeTextWatcher(linkColor, this, (byte)1));
        int sdkVersion = Build.VERSION.SDK_INT;
        // Only on API 26 and 27 is the field switched to a software layer (layer type 1 is
        // LAYER_TYPE_SOFTWARE).
        if(sdkVersion == 26 || sdkVersion == 27) {
            this.getBinding().composeEditField.setLayerType(1, null);
        }
        String startingContentWarning;
        if(options != null) {
            startingContentWarning = options.contentWarning;
        }
        else {
            startingContentWarning = null;
        }
        // The content warning field is filled before its watcher is attached, so the initial text
        // never reaches ContentWarningWatcher.
        if(startingContentWarning != null) {
            this.getBinding().contentWarningField.setText(startingContentWarning);
        }
        this.getBinding().contentWarningField.addTextChangedListener(new ContentWarningWatcher(this, (byte)1));
        PollControls pollControls = this.pollControls;
        if(pollControls == null) {
            jl3.L("pollControls");
            throw null;
        }
        // Margins are dimension resources in pixels. The add-option button wraps its content (-2
        // is WRAP_CONTENT) and uses a separate bottom margin.
        Context pollContext = (ComposeActivity)pollControls.activity;
        int margin = pollContext.getResources()
                .getDimensionPixelSize(social.ree.chudsky.R.dimen.compose_media_preview_margin);
        int marginBottom = pollContext.getResources()
                .getDimensionPixelSize(social.ree.chudsky.R.dimen.compose_media_preview_margin_bottom);
        ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.setMargins(margin, margin, margin, marginBottom);
        ComposeBinding pollBinding = (ComposeBinding)pollControls.binding;
        pollBinding.addPollOptionButton.setLayoutParams(layoutParams);
        pollBinding.addPollOptionButton.setOnClickListener(new PollClickListener(pollControls, (byte)1));
        this.getBinding().emojiButton.setOnClickListener(new ComposeClickListener(this, (byte)0));
        // Editing retitles the bar, makes the send button save the edit, and hides the visibility
        // and all scheduling controls. A group post instead hides only the visibility button.
        if(this.getViewModel().isEditing()) {
            ActionBar actionBar = this.getSupportActionBar();
            if(actionBar != null) {
                actionBar.setTitle(social.ree.chudsky.R.string.title_edit_post);
            }
            this.getBinding().sendButton.setSavesEdit(true);
            this.getBinding().visibilityButton.setVisibility(8);
            this.getBinding().scheduleButton.setVisibility(8);
            this.getBinding().scheduleMenuButton.setVisibility(8);
        }
        else if(this.getViewModel().groupId != null) {
            String groupName;
            if(options != null) {
                groupName = options.groupName;
            }
            else {
                groupName = null;
            }
            ActionBar actionBar = this.getSupportActionBar();
            if(actionBar != null) {
                String title;
                // getString with a format argument does not return null, so the generic title is
                // used only when groupName is null.
                if(groupName == null || (title = this.getString(social.ree.chudsky.R.string.title_post_to_group, groupName)) == null) {
                    title = this.getString(social.ree.chudsky.R.string.title_post_to_a_group);
                }
                actionBar.setTitle(title);
            }
            this.getBinding().visibilityButton.setVisibility(8);
        }
        Intent intent = this.getIntent();
        // Shared content is read only on a fresh start, so recreation never adds the shared items
        // a second time.
        if(savedInstanceState == null) {
            MediaController media = this.media;
            if(media == null) {
                jl3.L("media");
                throw null;
            }
            String type = intent.getType();
            // Streams are read only for image, video or audio intent types. SEND takes the single
            // EXTRA_STREAM value, and SEND_MULTIPLE takes the stream list when it is present; any
            // other action leaves the list empty.
            if(type != null && (StringMatchUtils.S(type, false, "image/") || StringMatchUtils.S(type, false, "video/") || StringMatchUtils.S(type, false, "audio/"))) {
                String action = intent.getAction();
                if(action != null) {
                    switch(action) {
                        case "android.intent.action.SEND": {
                            sharedUris = ListOfHelpers.o(IntentCompat.getParcelableExtra(intent, "android.intent.extra.STREAM", Uri.class));
                            break;
                        }
                        case "android.intent.action.SEND_MULTIPLE": {
                            Iterable streams = IntentCompat.getParcelableArrayListExtra(intent, "android.intent.extra.STREAM", Uri.class);
                            if(streams != null) {
                                sharedUris = streams;
                            }
                            break;
                        }
                    }
                }
            }
            // Each URI is added only when media.canAdd accepts it.
            for(Uri uri : (Iterable<Uri>)sharedUris) {
                if(media.canAdd(uri)) {
                    MediaController.addMedia(media, uri, null, null, 6);
                }
            }
            String sharedText;
            // A plain-text SEND builds the shared text from EXTRA_TEXT, or "" when absent. The
            // subject is prefixed with a newline when it passes the checks below, so subject
            // "Title" and text "Body" give "Title\nBody".
            if(jl3.c(intent.getType(), "text/plain") && jl3.c(intent.getAction(), "android.intent.action.SEND")) {
                CharSequence subjectExtra = intent.getCharSequenceExtra("android.intent.extra.SUBJECT");
                String subject;
                if(subjectExtra != null) {
                    subject = subjectExtra.toString();
                }
                else {
                    subject = null;
                }
                CharSequence textExtra = intent.getCharSequenceExtra("android.intent.extra.TEXT");
                if(textExtra != null) {
                    sharedText = textExtra.toString();
                }
                else {
                    sharedText = null;
                }
                if(sharedText == null) {
                    sharedText = "";
                }
                if(subject != null && !os7.f0(subject) && !os7.T(sharedText, subject, false)) {
                    sharedText = StringConcatHelper.n(subject, "\n", sharedText);
                }
            }
            else {
                sharedText = null;
            }
            if(sharedText != null) {
                ComposeTextHelper composeEditor = this.editor;
                if(composeEditor == null) {
                    jl3.L("editor");
                    throw null;
                }
                ComposeBinding editorBinding = composeEditor.binding;
                if(!os7.f0(sharedText)) {
                    EditTextTyped editText = editorBinding.composeEditField;
                    int selectionStart = editText.getSelectionStart();
                    // Negative selection ends are clamped to 0 and put in order, so the shared
                    // text replaces the current selection or goes in at the cursor.
                    if(selectionStart < 0) {
                        selectionStart = 0;
                    }
                    int selectionEnd = editText.getSelectionEnd();
                    if(selectionEnd < 0) {
                        selectionEnd = 0;
                    }
                    int start = Math.min(selectionStart, selectionEnd);
                    int end = Math.max(selectionStart, selectionEnd);
                    editText.getText().replace(start, end, sharedText, 0, sharedText.length());
                    // A newline is then inserted at position 0 and the cursor moved there, leaving
                    // an empty first line above the shared text.
                    editText.getText().insert(0, "\n");
                    editText.setSelection(0);
                }
            }
        }
        // Marks setup as done on the model. A recreated activity reads this flag in onCreate to
        // skip both the restore coroutine and the seeding block.
        MutableStateFlow setupState = this.getViewModel().setupComplete;
        Boolean complete = Boolean.TRUE;
        setupState.setValue(complete);
        this.initialized = true;
        // After a background restore, the inputs disabled in onCreate are enabled again and the
        // held bundle is dropped.
        if(this.savedState != null) {
            this.getBinding().composeEditField.setEnabled(true);
            this.getBinding().contentWarningField.setEnabled(true);
            this.setControlsClickable(true);
            this.savedState = null;
        }
        ComposeWorkspace setupWorkspace = this.workspace;
        if(setupWorkspace == null) {
            jl3.L("workspace");
            throw null;
        }
        // The workspace finishes its own setup last, after the text, preview state and shared
        // content are in place.
        setupWorkspace.finishSetup();
    }

    /**
     * Acts only once setup is done. With a valid schedule time it checks, in order, that the post
     * policy allows the visibility, that a quote carries no media or poll, and that the post is
     * non-empty and within maxLength; the first failure reports and returns. Passing all three
     * flushes the draft and starts the send coroutine. An invalid schedule time opens the schedule
     * sheet instead.
     */
    public final void onSendClicked() {
        if(this.initialized) {
            ComposeControls scheduling = this.scheduling;
            if(scheduling == null) {
                jl3.L("scheduling");
                throw null;
            }
            boolean scheduleValid = scheduling.isScheduleTimeValid();
            int index = 0;
            if(scheduleValid) {
                ComposeViewModel model = this.getViewModel();
                // A set post policy that does not allow the current visibility shows a message and
                // opens the post settings instead of sending.
                if(model.hasPostPolicy() && !PolicyMatcher.allows(model.postPolicy, (Status.Visibility)model.statusVisibility.getValue())) {
                    SnackbarReporter errors = this.errors;
                    if(errors == null) {
                        jl3.L("errors");
                        throw null;
                    }
                    errors.showMessage(social.ree.chudsky.R.string.post_policy_visibility_mismatch);
                    PostSettingsController postSettings = this.postSettings;
                    if(postSettings == null) {
                        jl3.L("postSettings");
                        throw null;
                    }
                    postSettings.show();
                    return;
                }
                ComposeViewModel quoteModel = this.getViewModel();
                // When the server reports the quote policy capability, a quote cannot be sent
                // together with media or a poll.
                if(quoteModel.getServerInfo().supports(Capability.MASTODON_QUOTE_POLICY) && quoteModel.quotedStatusId != null
                        && (!((Collection)this.getViewModel().media.getValue()).isEmpty() || this.getViewModel().poll.getValue() != null)) {
                    SnackbarReporter errors = this.errors;
                    if(errors == null) {
                        jl3.L("errors");
                        throw null;
                    }
                    errors.showMessage(social.ree.chudsky.R.string.post_policy_quote_media);
                    return;
                }
                // Controls become unclickable before the text checks. Each failing branch below
                // turns them back on, while the success path leaves them off here.
                this.setControlsClickable(false);
                ComposeTextHelper textEditor = this.editor;
                if(textEditor == null) {
                    jl3.L("editor");
                    throw null;
                }
                String text = textEditor.getProcessedText();
                ComposeTextHelper spoilerEditor = this.editor;
                if(spoilerEditor == null) {
                    jl3.L("editor");
                    throw null;
                }
                String spoilerText = spoilerEditor.getContentWarningText();
                ComposeTextHelper countingEditor = this.editor;
                if(countingEditor == null) {
                    jl3.L("editor");
                    throw null;
                }
                int characterCount = countingEditor.getCharacterCount();
                // The post passes when it has characters and text that passes the os7.f0 check, or
                // when there is any media. An image with an empty field therefore still goes on to
                // the length check.
                if(characterCount > 0 && !os7.f0(text) || !((List)this.getViewModel().media.getValue()).isEmpty()) {
                    ComposeTextHelper limitEditor = this.editor;
                    if(limitEditor == null) {
                        jl3.L("editor");
                        throw null;
                    }
                    // A characterCount equal to maxLength is allowed; one more puts the limit
                    // error on the field.
                    if(characterCount <= limitEditor.maxLength) {
                        DraftController drafts = this.drafts;
                        if(drafts == null) {
                            jl3.L("drafts");
                            throw null;
                        }
                        // Any pending autosave is cancelled and the draft saved at once before the
                        // send starts, so no autosave is left scheduled during the send.
                        Job autosaveJob = drafts.autosaveJob;
                        if(autosaveJob != null) {
                            autosaveJob.cancel(null);
                        }
                        drafts.saveNow();
                        ug5.v(LifecycleOwnerKt.getLifecycleScope(this), null, null, new ActivityCoroutine(this, text, spoilerText, null, (byte)13), 3);
                        return;
                    }
                    this.getBinding().composeEditField.setError(this.getString(social.ree.chudsky.R.string.error_compose_character_limit));
                    this.setControlsClickable(true);
                    return;
                }
                this.getBinding().composeEditField.setError(this.getString(social.ree.chudsky.R.string.error_empty));
                this.setControlsClickable(true);
                return;
            }
            ComposeControls schedulingControls = this.scheduling;
            if(schedulingControls == null) {
                jl3.L("scheduling");
                throw null;
            }
            // Show the schedule sheet and hide the others
            BottomSheetBehavior[] behaviors = new BottomSheetBehavior[3];
            SheetController sheetController = (SheetController)schedulingControls.collaborator;
            BottomSheetBehavior scheduleSheet = (BottomSheetBehavior)sheetController.scheduleSheet;
            behaviors[0] = (BottomSheetBehavior)sheetController.mediaSheet;
            behaviors[1] = (BottomSheetBehavior)sheetController.emojiSheet;
            behaviors[2] = (BottomSheetBehavior)sheetController.current;
            // The schedule sheet is set to STATE_EXPANDED (3). The media, emoji and current sheets
            // are set to STATE_HIDDEN (5), and any that are null are skipped.
            scheduleSheet.setState(3);
            for(; index < 3; index++) {
                BottomSheetBehavior behavior = behaviors[index];
                if(behavior != null) {
                    behavior.setState(5);
                }
            }
        }
    }

    /**
     * Loads the sticker URL as a bitmap with Glide into a StickerTarget bound to the media
     * controller. The current sheet is hidden (STATE_HIDDEN) right away, without waiting for the
     * load to finish.
     */
    @Override
    public final void onStickerSelected(String shortcode, String url) {
        MediaController media = this.media;
        if(media == null) {
            jl3.L("media");
            throw null;
        }
        ComposeActivity activity = media.activity;
        RequestBuilder request = Glide.with(activity).asBitmap().load(url);
        request.into(new StickerTarget(media, url, (byte)1));
        SheetController sheetController = this.sheets;
        if(sheetController == null) {
            jl3.L("sheets");
            throw null;
        }
        BottomSheetBehavior stickerSheet = (BottomSheetBehavior)sheetController.current;
        if(stickerSheet != null) {
            stickerSheet.setState(5);
        }
    }

    /**
     * Delegates to the view model's findAutocompleteResults with the query unchanged.
     */
    @Override
    public final List searchAutocomplete(String query) {
        return this.getViewModel().findAutocompleteResults(query);
    }

    @Override
    public final void finish() {
        super.finish();
    }

    /**
     * Finds the account, builds every controller, registers listeners and collectors, then applies
     * the draft. The account is the notification sender if found, else the ACCOUNT_ID extra, else
     * the account saved under composeAccount, else the active account. A notification whose sender
     * is gone finishes the activity, and with no active account the method returns with nothing
     * built.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // A COMPOSE_ACTION intent carries notification tag and id extras. The notification is
        // cancelled and the extras are turned into a COMPOSE_OPTIONS draft before super.onCreate,
        // so the lookup near the end finds it like any other draft.
        boolean fromNotification = jl3.c(this.getIntent().getAction(), "COMPOSE_ACTION");
        Account senderAccount;
        if(fromNotification) {
            long senderAccountId = this.getIntent().getLongExtra("KEY_SENDER_ACCOUNT_ID", -1L);
            senderAccount = ((AccountManager)this.accountModel.getValue()).getAccountById(senderAccountId);
            if(senderAccount != null) {
                NotificationManagerCompat notifications = NotificationManagerCompat.from(this);
                String notificationTag = this.getIntent().getStringExtra("KEY_NOTIFICATION_TAG");
                notifications.cancel(notificationTag, this.getIntent().getIntExtra("KEY_NOTIFICATION_ID", -1));
                Intent intent = this.getIntent();
                Intent extrasIntent = this.getIntent();
                String citedStatusId = extrasIntent.getStringExtra("KEY_CITED_STATUS_ID");
                Status.Visibility visibility = (Status.Visibility)IntentCompat.getSerializableExtra(extrasIntent, "KEY_VISIBILITY", Status.Visibility.class);
                String spoiler = extrasIntent.getStringExtra("KEY_SPOILER");
                String[] mentionArray = extrasIntent.getStringArrayExtra("KEY_MENTIONS");
                Set mentions = mentionArray != null ? ArrayFunctions.a0(mentionArray) : null;
                String citedAuthor = extrasIntent.getStringExtra("KEY_CITED_AUTHOR_LOCAL");
                String citedText = extrasIntent.getStringExtra("KEY_CITED_TEXT");
                intent.putExtra("COMPOSE_OPTIONS",
                        new ComposeDraft(null, null, null, mentions, citedStatusId, visibility, null, spoiler, citedAuthor,
                        citedText, null, null, null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, 134216775));
            }
            else {
                senderAccount = null;
            }
        }
        else {
            senderAccount = null;
        }
        super.onCreate(savedInstanceState);
        // super.onCreate has already run, as the platform requires. A notification intent without
        // a known sender then closes before any layout is set.
        if(fromNotification && senderAccount == null) {
            super.finish();
            return;
        }
        this.setContentView(this.getBinding().root);
        this.setSupportActionBar(this.getBinding().toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if(actionBar != null) {
            actionBar.setTitle(null);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // The first commit also calls actionBar.q0(), an ActionBar call without arguments
            // that no file tells; it is left out.
        }
        // Without an active account the method returns after the toolbar setup and leaves every
        // controller field null. onPause, onResume and onSaveInstanceState check drafts or media
        // for null to cope with this.
        Account activeAccount = ((AccountManager)this.accountModel.getValue()).activeAccount;
        if(activeAccount == null) {
            return;
        }
        Account restoredAccount;
        if(savedInstanceState != null) {
            // A stored id of 0 means no saved account was written.
            long restoredAccountId = savedInstanceState.getLong("composeAccount");
            Number restoredId = restoredAccountId;
            if(restoredAccountId == 0L) {
                restoredId = null;
            }
            if(restoredId != null) {
                restoredAccount = ((AccountManager)this.accountModel.getValue()).getAccountById(restoredId.longValue());
            }
            else {
                restoredAccount = null;
            }
        }
        else {
            restoredAccount = null;
        }
        // When no notification sender was found, the ACCOUNT_ID extra is tried, then the restored
        // account. The first non-null one replaces the active account for this screen.
        if(senderAccount == null) {
            if(!this.getIntent().hasExtra("ACCOUNT_ID")) {
                senderAccount = null;
            }
            else {
                senderAccount = ((AccountManager)this.accountModel.getValue()).getAccountById(this.getIntent().getLongExtra("ACCOUNT_ID", -1L));
            }
            if(senderAccount == null) {
                senderAccount = restoredAccount;
            }
        }
        if(senderAccount != null) {
            activeAccount = senderAccount;
        }
        Object errorReporterCompanion = SnackbarReporter.Companion;
        CoordinatorLayout coordinatorLayout = this.getBinding().coordinatorLayout;
        // Controllers are built in dependency order. errors and editor come first, then drafts,
        // workspace and emojis that take them, then sheets, which media, poll, settings and
        // scheduling need.
        this.errors = new SnackbarReporter(this, coordinatorLayout, (byte)17);
        this.editor = new ComposeTextHelper(this, this.getBinding(), this.getViewModel());
        ComposeViewModel draftsModel = this.getViewModel();
        SharedPreferences draftsPreferences = this.getPreferences();
        ComposeTextHelper draftsEditor = this.editor;
        if(draftsEditor == null) {
            jl3.L("editor");
            throw null;
        }
        this.drafts = new DraftController(this, draftsModel, draftsPreferences, draftsEditor, new ComposeCallback(this, (byte)0));
        ComposeBinding workspaceBinding = this.getBinding();
        ComposeViewModel workspaceModel = this.getViewModel();
        SharedPreferences workspacePreferences = this.getPreferences();
        ComposeTextHelper workspaceEditor = this.editor;
        if(workspaceEditor == null) {
            jl3.L("editor");
            throw null;
        }
        DraftController workspaceDrafts = this.drafts;
        if(workspaceDrafts == null) {
            jl3.L("drafts");
            throw null;
        }
        this.workspace = new ComposeWorkspace(this, workspaceBinding, workspaceModel, workspacePreferences, workspaceEditor, workspaceDrafts, new ComposeCallback(this, (byte)1));
        this.contentWarning = new ContentWarningHolder(workspaceBinding, this, workspaceModel, workspaceEditor);
        ComposeBinding emojiBinding = this.getBinding();
        ComposeViewModel emojiModel = this.getViewModel();
        ComposeTextHelper emojiEditor = this.editor;
        if(emojiEditor == null) {
            jl3.L("editor");
            throw null;
        }
        SnackbarReporter emojiErrors = this.errors;
        if(emojiErrors == null) {
            jl3.L("errors");
            throw null;
        }
        this.emojis = new EmojiController(this, emojiBinding, emojiModel, emojiEditor, emojiErrors);
        ComposeViewModel captionModel = this.getViewModel();
        // Caption dialog results go to the suspending updateDescription through a method
        // reference, and poll dialog results go to updatePoll.
        SuspendMethodReference updateDescription = new SuspendMethodReference(3, captionModel, ComposeViewModel.class, "updateDescription",
                "updateDescription(JLjava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, (byte)2);
        this.getSupportFragmentManager().setFragmentResultListener("captionDialog", this, new CaptionResultListener(this, updateDescription, (byte)4));
        ComposeViewModel pollModel = this.getViewModel();
        MethodReference updatePoll = new MethodReference(1, pollModel, ComposeViewModel.class, "updatePoll", "updatePoll(Lcom/fenbevex/tusky/entity/NewPoll;)V", 0,
                (byte)23);
        this.getSupportFragmentManager().setFragmentResultListener("addPollDialog", this, new PollResultListener(updatePoll, (byte)3));
        EmojiController emojiController = this.emojis;
        if(emojiController == null) {
            jl3.L("emojis");
            throw null;
        }
        ComposeActivity emojiHost = emojiController.activity;
        FragmentManager fragmentManager = emojiHost.getSupportFragmentManager();
        EmojiResultHandler emojiResultHandler = new EmojiResultHandler(emojiController, (byte)23);
        // Emoji dialog results are routed to the emoji controller, registered with its host
        // activity as the lifecycle owner.
        fragmentManager.setFragmentResultListener("emoji_dialog_result", emojiHost, new EmojiResultListener(emojiResultHandler, (byte)2));
        // The sticker and filename preferences are copied to the model before setupDraft, which
        // reads stickersEnabled to decide whether to load sticker packs.
        this.getViewModel().stickersEnabled = this.getPreferences().getBoolean("stickers", false);
        this.getViewModel().anonymizeFilenames = this.getPreferences().getBoolean("anonymizeFilenames", false);
        BaseComposeViewModel baseModel = this.getViewModel();
        List mediaSettingsEntries = MediaSettingsStore.ENTRIES;
        MediaSettings mediaSettings = MediaSettingsStore.fromPreferences(this.getPreferences());
        baseModel.mediaSettings = mediaSettings;
        SharedPreferences avatarPreferences = this.getPreferences();
        // loadAvatar receives an eighth of the theme's actionBarSize in pixels, with 1 as the
        // fallback size. For example, 168 px gives 21, and the fallback gives 0. The TypedArray is
        // recycled right after the read.
        TypedArray typedArray = this.obtainStyledAttributes(null, new int[]{social.ree.chudsky.R.attr.actionBarSize});
        int actionBarSize = typedArray.getDimensionPixelSize(0, 1);
        typedArray.recycle();
        boolean animateAvatars = avatarPreferences.getBoolean("animateGifAvatars", false);
        AvatarLoader.loadAvatar(activeAccount.profilePictureUrl, this.getBinding().avatarImage, actionBarSize / 8, animateAvatars);
        this.getBinding().avatarImage.setContentDescription(this.getString(social.ree.chudsky.R.string.compose_active_account_description, activeAccount.getFullName()));
        ComposeBinding sheetsBinding = this.getBinding();
        boolean stickersEnabled = this.getViewModel().stickersEnabled;
        // The stickers flag read just above is passed in, so this must follow that read.
        this.sheets = new SheetController(sheetsBinding, stickersEnabled);
        ComposeBinding mediaBinding = this.getBinding();
        ComposeViewModel mediaModel = this.getViewModel();
        SheetController mediaSheets = this.sheets;
        if(mediaSheets == null) {
            jl3.L("sheets");
            throw null;
        }
        SnackbarReporter mediaErrors = this.errors;
        if(mediaErrors == null) {
            jl3.L("errors");
            throw null;
        }
        this.media = new MediaController(this, mediaBinding, mediaModel, mediaSheets, mediaErrors, savedInstanceState);
        ComposeBinding pollBinding = this.getBinding();
        ComposeViewModel pollControlsModel = this.getViewModel();
        SheetController pollSheets = this.sheets;
        if(pollSheets == null) {
            jl3.L("sheets");
            throw null;
        }
        SnackbarReporter pollErrors = this.errors;
        if(pollErrors == null) {
            jl3.L("errors");
            throw null;
        }
        this.pollControls = new PollControls(this, pollBinding, pollControlsModel, pollSheets, pollErrors);
        ComposeBinding settingsBinding = this.getBinding();
        ComposeViewModel settingsModel = this.getViewModel();
        SheetController settingsSheets = this.sheets;
        if(settingsSheets == null) {
            jl3.L("sheets");
            throw null;
        }
        DraftController settingsDrafts = this.drafts;
        if(settingsDrafts == null) {
            jl3.L("drafts");
            throw null;
        }
        this.postSettings = new PostSettingsController(this, settingsBinding, settingsModel, settingsSheets, settingsDrafts);
        // The language button's picker (LanguageClickListener kind 0).
        new QuotePolicyDialogController(this, settingsBinding, settingsModel, this.getPreferences(), settingsDrafts);
        ComposeBinding formattingBinding = this.getBinding();
        ComposeViewModel formattingModel = this.getViewModel();
        this.formatting = new SheetController(this, formattingBinding, formattingModel, activeAccount);
        Object controlsCompanion = ComposeControls.Companion;
        ComposeBinding editorControlsBinding = this.getBinding();
        ComposeViewModel editorControlsModel = this.getViewModel();
        ComposeTextHelper controlsEditor = this.editor;
        if(controlsEditor == null) {
            jl3.L("editor");
            throw null;
        }
        // ComposeControls is filled field by field, and its click listeners are attached only
        // after all four fields are set.
        ComposeControls editorControls = new ComposeControls();
        editorControls.activity = this;
        editorControls.binding = editorControlsBinding;
        editorControls.viewModel = editorControlsModel;
        editorControls.collaborator = controlsEditor;
        editorControlsBinding.formatOptionsButton.setOnClickListener(new EditorControlClickListener(editorControls, (byte)0));
        editorControlsBinding.formatButton.setOnClickListener(new EditorControlClickListener(editorControls, (byte)1));
        this.photoControls = editorControls;
        ComposeBinding scheduleBinding = this.getBinding();
        ComposeViewModel scheduleModel = this.getViewModel();
        SheetController scheduleSheets = this.sheets;
        if(scheduleSheets == null) {
            jl3.L("sheets");
            throw null;
        }
        ComposeControls scheduleControls = new ComposeControls();
        scheduleControls.activity = this;
        scheduleControls.binding = scheduleBinding;
        scheduleControls.viewModel = scheduleModel;
        scheduleControls.collaborator = scheduleSheets;
        scheduleBinding.scheduleButton.setOnClickListener(new ScheduleClickListener(scheduleControls, (byte)0));
        scheduleBinding.scheduleView.setResetOnClickListener(new ScheduleClickListener(scheduleControls, (byte)1));
        View rescheduleButton = scheduleBinding.rescheduleButton;
        rescheduleButton.setOnClickListener(new ScheduleClickListener(scheduleControls, (byte)2));
        // Relabels the reschedule button's click action for accessibility with the
        // discovery_reschedule string.
        ViewCompat.replaceAccessibilityAction(rescheduleButton, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK, this.getString(social.ree.chudsky.R.string.discovery_reschedule), null);
        scheduleBinding.scheduleConfirmButton.setOnClickListener(new ScheduleClickListener(scheduleControls, (byte)3));
        View scheduleMenuButton = scheduleBinding.scheduleMenuButton;
        scheduleMenuButton.setOnClickListener(new ScheduleClickListener(scheduleControls, (byte)4));
        scheduleMenuButton.setOnLongClickListener(new ScheduleLongClickListener(scheduleControls, (byte)2));
        this.scheduling = scheduleControls;
        OnBackPressedDispatcher draftsDispatcher = this.getOnBackPressedDispatcher();
        DraftController backDrafts = this.drafts;
        if(backDrafts == null) {
            jl3.L("drafts");
            throw null;
        }
        // Back callbacks are added for drafts, then workspace, then sheets. The dispatcher runs
        // the most recently added enabled callback first, so the sheets handle back before the
        // workspace, and both before the drafts callback.
        draftsDispatcher.addCallback(this, (OnBackPressedCallback)backDrafts.backCallback);
        OnBackPressedDispatcher workspaceDispatcher = this.getOnBackPressedDispatcher();
        ComposeWorkspace backWorkspace = this.workspace;
        if(backWorkspace == null) {
            jl3.L("workspace");
            throw null;
        }
        workspaceDispatcher.addCallback(this, backWorkspace.backCallback);
        OnBackPressedDispatcher sheetsDispatcher = this.getOnBackPressedDispatcher();
        SheetController backSheets = this.sheets;
        if(backSheets == null) {
            jl3.L("sheets");
            throw null;
        }
        sheetsDispatcher.addCallback(this, (OnBackPressedCallback)backSheets.backCallback);
        // All collectors run in the lifecycle scope. instanceLimits feeds two separate collectors.
        this.collectFlow(this.getViewModel().instanceLimits, new ComposeStateCollector(this, null, (byte)8));
        this.collectFlow(this.getViewModel().instanceLimits, new ComposeStateCollector(this, null, (byte)11));
        this.collectFlow(this.getViewModel().uploadErrors, new ComposeToggleCollector(this, null, (byte)0));
        this.collectFlow(this.getViewModel().stickerState, new ComposeStateCollector(this, null, (byte)12));
        this.collectFlow(this.getViewModel().customEmojis, new ComposeStateCollector(this, null, (byte)13));
        this.collectFlow(this.getViewModel().policyItems, new ComposeFlagCollector(this, null, (byte)1));
        MutableStateFlow sensitiveState = this.getViewModel().markMediaSensitive;
        MutableStateFlow contentWarningState = this.getViewModel().showContentWarning;
        SensitivityCombiner sensitivityCombiner = SensitivityCombiner.INSTANCE;
        // Sensitivity is combined with the content warning toggle, so a change to either value
        // reaches one collector.
        this.collectFlow(FlowKt.combine(sensitiveState, contentWarningState, sensitivityCombiner), new ComposeUpdateLambda(this, null, (byte)14));
        this.collectFlow(this.getViewModel().contentWarningMode, new ComposeUpdateLambda(this, null, (byte)1));
        this.collectFlow(this.getViewModel().showContentWarning, new ComposeToggleCollector(this, null, (byte)1));
        this.collectFlow(this.getViewModel().allowedVisibilities, new VisibilityOptionsCollector(this, null));
        this.collectFlow(this.getViewModel().statusVisibility, new VisibilityCollector(this, null));
        this.collectFlow(this.getViewModel().draftState, new ComposeStateCollector(this, null, (byte)1));
        this.collectFlow(this.getViewModel().languageOptions, new ComposeStateCollector(this, null, (byte)2));
        this.collectFlow(this.getViewModel().language, new ComposeStateCollector(this, null, (byte)3));
        this.collectFlow(this.getViewModel().media, new ComposeStateCollector(this, null, (byte)4));
        this.collectFlow(this.getViewModel().poll, new ComposeStateCollector(this, null, (byte)5));
        this.collectFlow(this.getViewModel().scheduledAt, new ComposeStateCollector(this, null, (byte)6));
        // media, poll and instanceLimits are combined, so a change to any one of them re-emits to
        // a single collector.
        this.collectFlow(FlowKt.combine(this.getViewModel().media, this.getViewModel().poll, this.getViewModel().instanceLimits, AttachmentStateCombiner.INSTANCE), new ComposeStateCollector(this, null, (byte)7));
        // setupComplete is collected too, so its change at the end of setupDraft reaches this
        // collector.
        this.collectFlow(this.getViewModel().setupComplete, new ComposeFlagCollector(this, null, (byte)0));
        this.collectFlow(this.getViewModel().contentType, new ComposeStateCollector(this, null, (byte)9));
        this.collectFlow(this.getViewModel().postExpiry, new ComposeStateCollector(this, null, (byte)10));
        this.getBinding().optionsView.setListener(this);
        // Undo and redo start disabled with the disabled tint.
        this.enableButton(this.getBinding().undoButton, false, false);
        this.enableButton(this.getBinding().redoButton, false, false);
        this.getBinding().sendButton.setOnClickListener(new ComposeClickListener(this, (byte)1));
        // A snapshot from saved state takes precedence over the intent draft.
        ComposeDraft intentOptions = (ComposeDraft)IntentCompat.getParcelableExtra(this.getIntent(), "COMPOSE_OPTIONS", ComposeDraft.class);
        ComposeDraft snapshot;
        if(savedInstanceState != null) {
            snapshot = (ComposeDraft)BundleCompat.getParcelable(savedInstanceState, "composeSnapshot", ComposeDraft.class);
        }
        else {
            snapshot = null;
        }
        // If the model had not finished setup before recreation, the inputs and controls are
        // disabled and a RestoreStateCoroutine is given the bundle, account, snapshot and intent
        // draft. The method returns without calling setupDraft, and savedState holds the bundle
        // until then.
        if(savedInstanceState != null && !(Boolean)this.getViewModel().setupComplete.getValue()) {
            this.savedState = savedInstanceState;
            this.getBinding().composeEditField.setEnabled(false);
            this.getBinding().contentWarningField.setEnabled(false);
            this.setControlsClickable(false);
            ug5.v(LifecycleOwnerKt.getLifecycleScope(this), null, null, new RestoreStateCoroutine(this, savedInstanceState, activeAccount, snapshot, intentOptions, null), 3);
            return;
        }
        // Otherwise setup runs now. When the model survived recreation, setupDraft skips the
        // seeding and only redoes the view wiring.
        this.setupDraft(snapshot != null ? snapshot : intentOptions, activeAccount, savedInstanceState);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home (up) button goes through the draft controller's onCloseRequested instead of
        // finishing directly.
        if(menuItem.getItemId() == android.R.id.home) {
            DraftController drafts = this.drafts;
            if(drafts == null) {
                jl3.L("drafts");
                throw null;
            }
            drafts.onCloseRequested();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Saves the draft at once on pause, cancelling any pending autosave first. drafts is null when
     * onCreate returned early, and then nothing is saved.
     */
    @Override
    public final void onPause() {
        DraftController drafts = this.drafts;
        if(drafts != null) {
            Job autosaveJob = drafts.autosaveJob;
            if(autosaveJob != null) {
                autosaveJob.cancel(null);
            }
            drafts.saveNow();
        }
        super.onPause();
    }

    /**
     * Autosave restarts after super.onResume, pairing with the cancel in onPause.
     */
    @Override
    public final void onResume() {
        super.onResume();
        DraftController drafts = this.drafts;
        if(drafts != null) {
            drafts.startAutosave();
        }
    }

    /**
     * Carries over a bundle still held during a background restore. After setup, it adds a
     * ComposeDraft snapshot of the current state plus the draft and account ids. The photo URI and
     * preview flag are written whenever the media controller exists.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Bundle pendingState = this.savedState;
        if(pendingState != null) {
            bundle.putAll(pendingState);
        }
        if(this.initialized) {
            ComposeDraft intentOptions = (ComposeDraft)IntentCompat.getParcelableExtra(this.getIntent(), "COMPOSE_OPTIONS", ComposeDraft.class);
            ComposeViewModel model = this.getViewModel();
            ComposeTextHelper textEditor = this.editor;
            if(textEditor == null) {
                jl3.L("editor");
                throw null;
            }
            String text = textEditor.binding.composeEditField.getText().toString();
            ComposeTextHelper spoilerEditor = this.editor;
            if(spoilerEditor == null) {
                jl3.L("editor");
                throw null;
            }
            String spoilerText = spoilerEditor.getContentWarningText();
            // Without intent options, a blank ComposeDraft is the base for copy, so any field the
            // copy leaves alone comes from the intent draft or stays empty.
            ComposeDraft baseOptions = intentOptions == null
                    ? new ComposeDraft(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, 134217727) : intentOptions;
            int draftId = model.draftId;
            String scheduledId = model.scheduledId;
            String inReplyToId = model.inReplyToId;
            String replyingStatusAuthor = model.replyingStatusAuthor;
            String replyingStatusContent = model.replyingStatusContent;
            String editedStatusId = model.editedStatusId;
            String groupId = model.groupId;
            String groupName = model.groupName;
            boolean modifiedInitialState = model.modifiedInitialState;
            int noExpiry = 0;
            // modified is true when the draft started modified or when the model reports the text
            // or warning as changed.
            boolean modified = modifiedInitialState || model.isModified(text, spoilerText);
            Status.Visibility visibility = (Status.Visibility)model.statusVisibility.getValue();
            Boolean sensitive = (Boolean)model.markMediaSensitive.getValue();
            Iterable queuedMedia = (Iterable)model.media.getValue();
            // Each queued item becomes a DraftAttachment with its URI string, description, type,
            // server id and focus, so uploaded items keep their id across recreation.
            ArrayList attachments = new ArrayList<>(IterableHelpers.H(queuedMedia, 10));
            for(QueuedMedia item : (Iterable<QueuedMedia>)queuedMedia) {
                attachments.add(new DraftAttachment(Objects.requireNonNull(item.uri.toString()), item.description, DraftAttachmentTypes.typeOf(item), item.id, item.focus, 16));
            }
            DraftPoll poll = (DraftPoll)model.poll.getValue();
            String contentType = (String)model.contentType.getValue();
            String language = (String)model.language.getValue();
            String scheduledAt = (String)model.scheduledAt.getValue();
            Integer expiry = (Integer)model.postExpiry.getValue();
            // A null expiry is written as 0, which setupDraft turns back into null.
            int expiresIn = expiry != null ? expiry.intValue() : noExpiry;
            String quotedStatusId = model.quotedStatusId;
            String policyName = model.policyName;
            Parcelable postPolicy = model.postPolicy;
            List policyItems = (List)model.policyItems.getValue();
            bundle.putParcelable("composeSnapshot",
                    ComposeDraft.copy(baseOptions, scheduledId, draftId, text, inReplyToId, visibility, spoilerText, replyingStatusAuthor, replyingStatusContent,
                    attachments, scheduledAt, expiresIn, sensitive, poll, contentType, modified, quotedStatusId, groupId, groupName,
                    editedStatusId, language, policyName, postPolicy, policyItems, 8388640));
            // onCreate reads composeAccount back and treats 0 as no account.
            bundle.putInt("autosavedDraftId", this.getViewModel().draftId);
            bundle.putLong("composeAccount", this.getViewModel().getAccount().id);
        }
        MediaController media = this.media;
        if(media != null) {
            bundle.putParcelable("PHOTO_UPLOAD_URI", media.photoUploadUri);
            ComposeWorkspace workspace = this.workspace;
            if(workspace == null) {
                jl3.L("workspace");
                throw null;
            }
            bundle.putBoolean("composePreviewVisible", workspace.previewVisible);
        }
        super.onSaveInstanceState(bundle);
    }

    /**
     * Applies a picked time to the schedule view's calendar and stores the formatted time in
     * scheduledAt. A valid time hides the schedule sheet; an invalid one keeps it expanded and
     * hides the media, emoji and current sheets.
     */
    @Override
    public final void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
        ComposeControls scheduling = this.scheduling;
        if(scheduling == null) {
            jl3.L("scheduling");
            throw null;
        }
        ComposeBinding scheduleBinding = (ComposeBinding)scheduling.binding;
        ComposeScheduleView scheduleView = scheduleBinding.scheduleView;
        Calendar calendar = scheduleView.getCalendar();
        // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE, and the date already in
        // the calendar is kept.
        calendar.set(11, hourOfDay);
        calendar.set(12, minute);
        // On the minute: the date step starts from the current time, its seconds too.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The views are refreshed before getTime is read, and getTime supplies the string stored
        // in scheduledAt.
        scheduleView.updateTimeViews();
        ComposeViewModel model = (ComposeViewModel)scheduling.viewModel;
        String time = scheduleBinding.scheduleView.getTime();
        model.scheduledAt.setValue(time);
        boolean scheduleValid = scheduling.isScheduleTimeValid();
        SheetController sheetController = (SheetController)scheduling.collaborator;
        if(scheduleValid) {
            ((BottomSheetBehavior)sheetController.scheduleSheet).setState(5);
            return;
        }
        BottomSheetBehavior scheduleSheet = (BottomSheetBehavior)sheetController.scheduleSheet;
        BottomSheetBehavior[] behaviors = {(BottomSheetBehavior)sheetController.mediaSheet, (BottomSheetBehavior)sheetController.emojiSheet,
                (BottomSheetBehavior)sheetController.current};
        scheduleSheet.setState(3);
        for(int index = 0; index < 3; index++) {
            BottomSheetBehavior behavior = behaviors[index];
            if(behavior != null) {
                behavior.setState(5);
            }
        }
    }

    /**
     * Each collector is paired with its flow in an ActivityCoroutine created against the
     * activity's lifecycleScope, which is cancelled when the activity is destroyed.
     */
    public final void collectFlow(Flow flow, Function2 collector) {
        ug5.v(LifecycleOwnerKt.getLifecycleScope(this), null, null, new ActivityCoroutine(flow, this, collector, null, (byte)12), 3);
    }

    /**
     * Handles content for the compose field. A custom emoji pasted as plain text is inserted as a
     * shortcode, and an image from the input method is added as media. Returning null consumes the
     * content, while returning payload leaves it to the platform.
     */
    @Override
    public final ContentInfoCompat onReceiveContent(View view, ContentInfoCompat payload) {
        ContentInfoCompat content = payload;
        if(view == this.getBinding().composeEditField) {
            EmojiController emojis = this.emojis;
            if(emojis == null) {
                jl3.L("emojis");
                throw null;
            }
            // Source 1 is SOURCE_CLIPBOARD and flag 1 is FLAG_CONVERT_TO_PLAIN_TEXT, so a paste
            // requested as plain text skips emoji parsing.
            if(content.getSource() == 1 && (content.getFlags() & 1) == 0) {
                ClipData clip = content.getClip();
                // A custom emoji is accepted only as a single plain-text item with valid emoji extras
                CustomEmoji2 droppedEmoji;
                parsed: {
                    invalid: {
                        if(clip.getItemCount() == 1
                                && clip.getDescription().hasMimeType("application/vnd.social.ree.chudsky.emoji")) {
                            BaseBundle extras = clip.getDescription().getExtras();
                            // Only version 1 of the emoji extras is accepted.
                            if(extras != null && extras.getInt("emoji_version") == 1) {
                                String rawShortcode = extras.getString("emoji_shortcode");
                                if(rawShortcode != null) {
                                    String shortcode = EmojiTexts.normalizeShortcode(rawShortcode);
                                    if(shortcode != null) {
                                        ClipData.Item item = clip.getItemAt(0);
                                        // The item must carry no URI or intent, so only a text
                                        // item can stand for an emoji.
                                        if(item.getUri() == null && item.getIntent() == null) {
                                            CharSequence itemText = item.getText();
                                            // The item text must equal ":" + os7.y0 of the
                                            // shortcode with '@' + ":", which ties the visible
                                            // text to the shortcode in the extras.
                                            if(jl3.c(itemText != null ? itemText.toString() : null, ":" + os7.y0(shortcode, '@') + ":")) {
                                                String rawImage = extras.getString("emoji_image");
                                                if(rawImage != null) {
                                                    String imageUrl = EmojiTexts.normalizeUrl(rawImage, null);
                                                    if(imageUrl != null) {
                                                        String rawStaticImage = extras.getString("emoji_static_image");
                                                        String staticImageUrl;
                                                        if(rawStaticImage != null) {
                                                            staticImageUrl = EmojiTexts.normalizeUrl(rawStaticImage, null);
                                                            // A static image that is present but fails
                                                            // normalization rejects the whole emoji, while a
                                                            // missing one is allowed.
                                                            if(staticImageUrl == null) {
                                                                break invalid;
                                                            }
                                                        }
                                                        else {
                                                            staticImageUrl = null;
                                                        }
                                                        String rawCategory = extras.getString("emoji_category");
                                                        // A category over 256 characters is dropped instead
                                                        // of rejecting the emoji.
                                                        String category = rawCategory != null && rawCategory.length() <= 256 ? rawCategory
                                                                : null;
                                                        Boolean visible = Boolean.TRUE;
                                                        droppedEmoji = new CustomEmoji2(category, shortcode, imageUrl, staticImageUrl, visible);
                                                        break parsed;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    droppedEmoji = null;
                }
                if(droppedEmoji != null) {
                    ComposeActivity activity = emojis.activity;
                    SnackbarReporter reporter = emojis.errors;
                    ComposeViewModel model = emojis.viewModel;
                    // Until the server's emoji list has loaded, the paste is consumed and a
                    // loading message is shown.
                    if(model.customEmojis.getValue() == null) {
                        reporter.showMessage(social.ree.chudsky.R.string.loading_custom_emojis);
                        return null;
                    }
                    EmojiBlocklist blocklist = EmojiBlocklist.Companion.get(activity);
                    if(blocklist.isBlocked(droppedEmoji)) {
                        String message = activity.getString(social.ree.chudsky.R.string.emoji_blocked_description, droppedEmoji.getShortcode());
                        // A blocked emoji is reported with a long snackbar (duration 0 is
                        // LENGTH_LONG) raised to the compose snackbar elevation, and the paste is
                        // consumed.
                        Snackbar snackbar = Snackbar.make((View)reporter.anchorView, message, 0);
                        snackbar.getView().setElevation(((ComposeActivity)reporter.activity).getResources()
                                .getDimension(social.ree.chudsky.R.dimen.compose_activity_snackbar_elevation));
                        snackbar.show();
                        return null;
                    }
                    EditTextTyped editField = emojis.binding.composeEditField;
                    Editable text = editField.getText();
                    // Selection ends are ordered and clamped, so start is at least 0 and end is at
                    // least start.
                    int start = Math.min(editField.getSelectionStart(), editField.getSelectionEnd());
                    if(start < 0) {
                        start = 0;
                    }
                    int end = Math.max(editField.getSelectionStart(), editField.getSelectionEnd());
                    if(end < start) {
                        end = start;
                    }
                    // The first commit takes a copy (Account.copyOf); the account store keeps one Account per account.
                    Account account = model.getAccount();
                    // The dropped emoji's image and static URLs form the set that a local emoji
                    // has to match.
                    Set droppedUrls = CollectionFunctions.J0(ArrayFunctions.S(new String[]{droppedEmoji.getUrl(), droppedEmoji.getStaticUrl()}));
                    Iterable knownEmojis = (List)model.customEmojis.getValue();
                    Iterable emptyList = KotlinEmptyList.n;
                    Iterator iterator = (knownEmojis == null ? emptyList : knownEmojis).iterator();
                    // Look for a non-blocked local emoji with the same image
                    Object match;
                    // Takes the first local emoji that has a URL, normalized against the account
                    // domain, in the dropped set and that is not blocked; a blocked match keeps
                    // the search going. A local emoji whose static URL equals the dropped image
                    // URL therefore matches.
                    search: while(true) {
                        if(!iterator.hasNext()) {
                            match = null;
                            break;
                        }
                        String[] urls = new String[2];
                        match = iterator.next();
                        CustomEmoji2 candidate = (CustomEmoji2)match;
                        urls[0] = candidate.getUrl();
                        urls[1] = candidate.getStaticUrl();
                        ArrayList candidateUrls = (ArrayList)ArrayFunctions.S(urls);
                        if(!candidateUrls.isEmpty()) {
                            int size = candidateUrls.size();
                            int index = 0;
                            String url;
                            do {
                                // When no URL of the candidate matched, control continues with the
                                // next candidate.
                                if(index >= size) {
                                    continue search;
                                }
                                Object candidateUrl = candidateUrls.get(index);
                                index++;
                                url = (String)candidateUrl;
                            } while(!CollectionFunctions.T(droppedUrls, EmojiTexts.normalizeUrl(url, account.domain)));
                            if(!blocklist.isBlocked(candidate)) {
                                break;
                            }
                        }
                    }
                    CustomEmoji2 knownEmoji = (CustomEmoji2)match;
                    String before = text.subSequence(0, start).toString();
                    String after = text.subSequence(end, text.length()).toString();
                    String spoilerText = emojis.editor.getContentWarningText();
                    DraftPoll poll = (DraftPoll)model.poll.getValue();
                    List pollOptions;
                    if(poll != null) {
                        pollOptions = poll.getOptions();
                    }
                    else {
                        pollOptions = null;
                    }
                    // Context for the server lookup: the text before and after the selection, then
                    // the warning, then the poll options, joined by newlines.
                    String statusText = before + after + "\n" + spoilerText + "\n" + CollectionFunctions.g0(pollOptions == null ? emptyList : pollOptions, "\n", null, null, null, 62);
                    String shortcode;
                    if(knownEmoji == null || (shortcode = knownEmoji.getShortcode()) == null) {
                        // With no local match, the model is asked to find the emoji on the server
                        // for this account, given the dropped emoji and that context.
                        shortcode = model.findEmojiOnServer(account.id, droppedEmoji, statusText);
                        // No shortcode from the server means a message is shown and the paste is
                        // consumed without changing the text.
                        if(shortcode == null) {
                            reporter.showMessage(social.ree.chudsky.R.string.emoji_federated_post_unavailable);
                            return null;
                        }
                    }
                    String emojiToken = StringConcatHelper.n(":", shortcode, ":");
                    text.replace(start, end, emojiToken);
                    int cursor = emojiToken.length() + start;
                    int length = text.length();
                    // The cursor goes after the inserted ":shortcode:", capped at the text length,
                    // so start 5 with ":blob:" puts it at 11.
                    editField.setSelection(cursor > length ? length : cursor);
                    // A local match needs nothing more. An emoji found on the server is then
                    // imported in the background with EmojiImportCoroutine.
                    if(knownEmoji != null) {
                        return null;
                    }
                    ug5.v(LifecycleOwnerKt.getLifecycleScope(activity), null, null, new EmojiImportCoroutine(emojis, account, editField, shortcode, null, (byte)11), 3);
                    return null;
                }
            }
        }
        MediaController media = this.media;
        if(media == null) {
            jl3.L("media");
            throw null;
        }
        // Source 2 is SOURCE_INPUT_METHOD. A keyboard-committed image is added as media when
        // canAdd allows, and only the first clip item is read.
        if(content.getSource() == 2 && content.getClip().getDescription().hasMimeType("image/*")) {
            Uri uri = content.getClip().getItemAt(0).getUri();
            if(uri != null && media.canAdd(uri)) {
                MediaController.addMedia(media, uri, null, payload, 2);
                return null;
            }
        }
        // Content not handled above is returned unchanged, so the platform's default handling
        // applies to it.
        return payload;
    }

    /** Like enableButton for any view: shown while visible, clickable while enabled. */
    public final void setViewVisible(View view, boolean visible, boolean enabled) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        view.setEnabled(enabled);
    }

    /**
     * enabled only controls clicks; the tint follows active, using textColorTertiary when true and
     * textColorDisabled otherwise, so a button can be enabled yet tinted as disabled.
     */
    public final void enableButton(ImageButton button, boolean enabled, boolean active) {
        button.setEnabled(enabled);
        Drawable drawable = button.getDrawable();
        ChannelFlows.tintDrawable(this, drawable, active ? android.R.attr.textColorTertiary : social.ree.chudsky.R.attr.textColorDisabled);
    }

    /** The text and content warning back in their fields; a warning shows its field. */
    @Override
    public void applyText(String text, String spoilerText) {
        this.getBinding().composeEditField.setText(text);
        if (spoilerText != null && !spoilerText.isEmpty()) {
            this.getViewModel().showContentWarning.setValue(true);
            this.getBinding().contentWarningField.setText(spoilerText);
        }
    }

    /** Busy while a send runs: sending disables the send button until it ends (setControlsClickable). */
    @Override
    public boolean isBusy() {
        return !this.getBinding().sendButton.isEnabled();
    }

    /**
     * Most buttons change clickability, but reschedule, confirm, send and language change enabled
     * state. isBusy reads the send button's enabled state, so it follows this method.
     */
    public final void setControlsClickable(boolean clickable) {
        this.getBinding().addMediaButton.setClickable(clickable);
        this.getBinding().visibilityButton.setClickable(clickable);
        this.getBinding().hideMediaButton.setClickable(clickable);
        this.getBinding().emojiButton.setClickable(clickable);
        this.getBinding().undoButton.setClickable(clickable);
        this.getBinding().formatButton.setClickable(clickable);
        this.getBinding().scheduleButton.setClickable(clickable);
        this.getBinding().rescheduleButton.setEnabled(clickable);
        this.getBinding().scheduleConfirmButton.setEnabled(clickable);
        this.getBinding().contentWarningButton.setClickable(clickable);
        this.getBinding().sendButton.setEnabled(clickable);
        this.getBinding().languageButton.setEnabled(clickable);
        this.getBinding().redoButton.setClickable(clickable);
    }

    /**
     * Every view access goes through this lazy, which creates the binding on first use; onCreate
     * reads it before setContentView.
     */
    public final ComposeBinding getBinding() {
        return (ComposeBinding)this.binding.getValue();
    }

    public final SharedPreferences getPreferences() {
        return (SharedPreferences)this.preferences.getValue();
    }
}
