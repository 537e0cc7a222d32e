/*
 * Updates a ComposeActivity's compose screen from incoming values. One class holds fifteen
 * handlers, chosen by caseIndex: 0 to 13, plus a default. combine is the entry point: it calls
 * create, which copies activity and caseIndex into a new instance and stores the incoming value as
 * its argument, then runs invokeSuspend on that instance straight away. invokeSuspend reads the
 * controller it needs off the activity (workspace, media, contentWarning, pollControls,
 * scheduling, formatting, sheets, drafts, editor or postSettings), stops with
 * DrawerUtils.throwUninitialized if that controller is null, and pushes the value into views.
 * Several handlers call workspace.refresh or drafts.update. Some keep state on those controllers
 * between calls, such as the lazily inflated quote and preview views, media.lastCount and
 * formatting.current.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.InputFilter;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.components.compose.view.ComposeScheduleView;
import com.fenbevex.tusky.entity.Status;
import com.fenbevex.tusky.util.PostFormat;
import com.fenbevex.tusky.view.EmojiKeyboard;
import com.fenbevex.tusky.view.StatusView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import social.ree.chudsky.R;
import kotlin.coroutines.Continuation;

/**
 * Each instance is bound to one activity and one handler index. create sets argument on a fresh
 * instance, so each incoming value gets its own object.
 */
public final class ComposeUpdateLambda extends ArityFunctionBase implements BinaryOperation {
    /**
     * Source of every controller the handlers touch; create passes it unchanged to each instance
     * it builds.
     */
    public final ComposeActivity activity;
    /**
     * Handler selector: 0 to 13 pick their own case. create maps any other byte, including
     * negatives, to 14, which invokeSuspend and combine handle in their default branch.
     */
    public final byte caseIndex;
    /**
     * The value the handler works on, with a type that depends on caseIndex: a Status for 0, a
     * ContentWarningMode for 1, a kotlin Pair of Booleans for the default. The constructor leaves
     * it null and create fills it in.
     */
    public Object argument;

    /**
     * Builds a new instance from this one's activity and caseIndex, tied to completion, and stores
     * argument on it; the receiver's own argument is not changed. Any index above 13 or below 0
     * falls to default, so caseIndex 20 yields an instance with caseIndex 14.
     */
    @Override
    public final Continuation create(Continuation completion, Object argument) {
        byte caseIndex = this.caseIndex;
        ComposeActivity activity = this.activity;
        switch (caseIndex) {
            case 0: {
                ComposeUpdateLambda lambda = new ComposeUpdateLambda(activity, completion, (byte) 0);
                lambda.argument = argument;
                return lambda;
            }
            case 1: {
                ComposeUpdateLambda lambda = new ComposeUpdateLambda(activity, completion, (byte) 1);
                lambda.argument = argument;
                return lambda;
            }
            case 2: {
                ComposeUpdateLambda lambda = new ComposeUpdateLambda(activity, completion, (byte) 2);
                lambda.argument = argument;
                return lambda;
            }
            case 3: {
                ComposeUpdateLambda lambda = new ComposeUpdateLambda(activity, completion, (byte) 3);
                lambda.argument = argument;
                return lambda;
            }
            case 4: {
                ComposeUpdateLambda lambda = new ComposeUpdateLambda(activity, completion, (byte) 4);
                lambda.argument = argument;
                return lambda;
            }
            case 5: {
                ComposeUpdateLambda lambda = new ComposeUpdateLambda(activity, completion, (byte) 5);
                lambda.argument = argument;
                return lambda;
            }
            case 6: {
                ComposeUpdateLambda lambda = new ComposeUpdateLambda(activity, completion, (byte) 6);
                lambda.argument = argument;
                return lambda;
            }
            case 7: {
                ComposeUpdateLambda lambda = new ComposeUpdateLambda(activity, completion, (byte) 7);
                lambda.argument = argument;
                return lambda;
            }
            case 8: {
                ComposeUpdateLambda lambda = new ComposeUpdateLambda(activity, completion, (byte) 8);
                lambda.argument = argument;
                return lambda;
            }
            case 9: {
                ComposeUpdateLambda lambda = new ComposeUpdateLambda(activity, completion, (byte) 9);
                lambda.argument = argument;
                return lambda;
            }
            case 10: {
                ComposeUpdateLambda lambda = new ComposeUpdateLambda(activity, completion, (byte) 10);
                lambda.argument = argument;
                return lambda;
            }
            case 11: {
                ComposeUpdateLambda lambda = new ComposeUpdateLambda(activity, completion, (byte) 11);
                lambda.argument = argument;
                return lambda;
            }
            case 12: {
                ComposeUpdateLambda lambda = new ComposeUpdateLambda(activity, completion, (byte) 12);
                lambda.argument = argument;
                return lambda;
            }
            case 13: {
                ComposeUpdateLambda lambda = new ComposeUpdateLambda(activity, completion, (byte) 13);
                lambda.argument = argument;
                return lambda;
            }
            default: {
                ComposeUpdateLambda lambda = new ComposeUpdateLambda(activity, completion, (byte) 14);
                lambda.argument = argument;
                return lambda;
            }
        }
    }

    /**
     * Runs the handler for caseIndex on this.argument, not on the parameter. The parameter is the
     * resume value, which each case passes to CommonUtils3.throwIfFailure before touching any
     * view. A missing controller ends in DrawerUtils.throwUninitialized followed by throw null, so
     * a branch cannot go on with a null controller.
     */
    @Override
    public final Object invokeSuspend(Object argument) {
        byte caseIndex = this.caseIndex;
        // Theme attribute for the normal tint; cases 7 and 10 swap it for a disabled or primary
        // attribute when the state calls for it.
        int tertiaryColorAttr = android.R.attr.textColorTertiary;
        // 8 is View.GONE, used wherever a case hides a view; 0, View.VISIBLE, is written out
        // literally.
        int visibility = 8;
        // Starts true and some cases clear it: in case 1 it ends up meaning title mode, and in
        // case 7 it decides whether the poll button is enabled. Cases 8 and 13 read it as a plain
        // true.
        boolean makeVisible = true;
        UnitObject unit = UnitObject.instance;
        ComposeActivity activity = this.activity;
        // Only case 11 assigns this, when a preferred format is found among the supported ones.
        Object matchedFormat = null;
        Object arg = this.argument;
        switch (caseIndex) {
            // Shows a quoted status. A null status does nothing and leaves any earlier quote view
            // as it was.
            case 0: {
                Status status = (Status) arg;
                CommonUtils3.throwIfFailure(argument);
                if (status != null) {
                    ComposeWorkspace workspace = activity.workspace;
                    if (workspace != null) {
                        ComposeBinding binding = workspace.binding;
                        StatusView quoteView = workspace.quoteView;
                        // The quote view is inflated from quoteStub for the first non-null status
                        // and cached in workspace.quoteView, so later statuses reuse the same
                        // view.
                        if (quoteView == null) {
                            View inflated = binding.quoteStub.inflate();
                            quoteView = (StatusView) inflated;
                            workspace.quoteView = quoteView;
                        }
                        // The status is bound with false, where the preview in case 2 uses true.
                        // The selection callback refers to quoteSelectionCallback on
                        // workspace.quoteCallbackTarget.
                        quoteView.setStatus(status, false, new QuoteSelectionFunction(1, workspace.quoteCallbackTarget, ComposeTextHelper.class, "quoteSelectionCallback", "quoteSelectionCallback(Landroid/widget/TextView;)Landroid/view/ActionMode$Callback;", 0));
                        // Showing the quote view also hides the quoteContainer and quoteFooter
                        // rows.
                        quoteView.setVisibility(0);
                        binding.quoteContainer.setVisibility(8);
                        binding.quoteFooter.setVisibility(8);
                    } else {
                        DrawerUtils.throwUninitialized("workspace");
                        throw null;
                    }
                }
                return unit;
            }
            // Adapts the content-warning button and field to the mode. NONE hides the button.
            // TITLE switches the icon, description, hint and length limit to the title variants,
            // and any other mode uses the content-warning variants.
            case 1: {
                ContentWarningMode mode = (ContentWarningMode) arg;
                CommonUtils3.throwIfFailure(argument);
                ContentWarningHolder contentWarning = activity.contentWarning;
                if (contentWarning != null) {
                    ComposeBinding binding = (ComposeBinding) contentWarning.binding;
                    ComposeViewModel host = (ComposeViewModel) contentWarning.host;
                    // From here on, makeVisible means title mode.
                    if (mode != ContentWarningMode.TITLE) {
                        makeVisible = false;
                    }
                    ImageButton title = binding.contentWarningButton;
                    MiscUtils.setVisibleOrGone(title, mode != ContentWarningMode.NONE);
                    title.setImageResource(makeVisible ? R.drawable.ic_title_24dp : R.drawable.ic_cw_24dp);
                    ComposeActivity composeActivity = (ComposeActivity) contentWarning.activity;
                    String description = composeActivity.getString(makeVisible ? R.string.action_title : R.string.action_content_warning);
                    title.setContentDescription(description);
                    CoreUtils.setTooltip(title, description);
                    // Re-applies the enabled state from the view model's current
                    // showContentWarning value before the field is reconfigured.
                    contentWarning.setContentWarningEnabled(((Boolean) host.showContentWarning.getValue()).booleanValue());
                    TextView input = binding.contentWarningField;
                    input.setHint(makeVisible ? R.string.hint_title : R.string.hint_content_warning);
                    InputFilter[] filters = input.getFilters();
                    // Drop any existing length limit before applying the one for the current mode
                    ArrayList<InputFilter> selected = new ArrayList<>();
                    for (InputFilter filter : filters) {
                        if (!(filter instanceof InputFilter.LengthFilter)) {
                            selected.add(filter);
                        }
                    }
                    // Title mode appends a 300-character LengthFilter; other modes keep only the
                    // filters that are not length filters. For example, filters [A,
                    // LengthFilter(500)] become [A, LengthFilter(300)] in title mode and [A]
                    // otherwise.
                    input.setFilters(makeVisible
                            ? (InputFilter[]) CollectionUtils.plusElement(selected, new InputFilter.LengthFilter(300)).toArray(new InputFilter[0])
                            : selected.toArray(new InputFilter[0]));
                    ((ComposeTextHelper) contentWarning.editor).updateCounter();
                    // After the counter is recounted under the new limit, the content-warning
                    // state is recomputed, passing markMediaSensitive first and showContentWarning
                    // second.
                    contentWarning.updateContentWarning(((Boolean) host.markMediaSensitive.getValue()).booleanValue(), ((Boolean) host.showContentWarning.getValue()).booleanValue());
                } else {
                    DrawerUtils.throwUninitialized("contentWarning");
                    throw null;
                }
                return unit;
            }
            // Handles a preview result. On success the status is bound to the preview view when
            // workspace.showPreview is set, and on failure errors shows error_preview_post. A null
            // result does nothing, and any other ApiResult2 type goes to
            // Assertions.throwUnsupported.
            case 2: {
                ApiResult2 apiResult = (ApiResult2) arg;
                CommonUtils3.throwIfFailure(argument);
                if (apiResult instanceof ApiSuccess) {
                    ComposeWorkspace workspace = activity.workspace;
                    if (workspace != null) {
                        Status status = (Status) ((ApiSuccess) apiResult).value;
                        ComposeBinding binding = workspace.binding;
                        // When showPreview is false, a successful result is dropped without
                        // inflating anything.
                        if (workspace.showPreview) {
                            StatusView previewView = workspace.previewView;
                            if (previewView == null) {
                                View inflated = binding.previewStub.inflate();
                                previewView = (StatusView) inflated;
                                // This runs only on first inflation. The preview starts visible
                                // when statusContainer is not visible (0) and GONE when it is;
                                // later results keep whatever visibility it already has.
                                previewView.setVisibility(binding.statusContainer.getVisibility() != 0 ? 0 : visibility);
                                workspace.previewView = previewView;
                            }
                            // Bound with true, where the quote in case 0 uses false, and with no
                            // selection callback.
                            previewView.setStatus(status, true, null);
                        }
                    } else {
                        DrawerUtils.throwUninitialized("workspace");
                        throw null;
                    }
                } else if (apiResult instanceof ApiFailure) {
                    SnackbarReporter errors = activity.errors;
                    if (errors != null) {
                        errors.showError(R.string.error_preview_post);
                    } else {
                        DrawerUtils.throwUninitialized("errors");
                        throw null;
                    }
                } else if (apiResult != null) {
                    Assertions.throwUnsupported();
                    return null;
                }
                return unit;
            }
            // Handles a post-language tag. The tag itself becomes the visible text, while the
            // accessible description uses its display name in the default locale.
            case 3: {
                String identifier = (String) arg;
                CommonUtils3.throwIfFailure(argument);
                ComposeWorkspace workspace = activity.workspace;
                if (workspace != null) {
                    workspace.refresh();
                    PostSettingsController postSettings = activity.postSettings;
                    if (postSettings != null) {
                        ComposeBinding binding = postSettings.binding;
                        binding.languageView.setText(identifier);
                        View languageView = binding.languageView;
                        Context context = postSettings.activity;
                        // For example, with an English default locale the tag "de" gives "German",
                        // which goes into the description. If the display name is blank or equals
                        // the tag ignoring case, the raw tag is used instead.
                        String language = Locale.forLanguageTag(identifier).getDisplayLanguage(Locale.getDefault());
                        if (!StringUtils2.isBlank(language) && !language.equalsIgnoreCase(identifier)) {
                            // Title-cases only the first character using the default locale, so
                            // "français" becomes "Français"; the rest of the name is kept as
                            // returned.
                            if (language.length() > 0) {
                                char first = language.charAt(0);
                                Locale locale = Locale.getDefault();
                                identifier = CoroutineUtils.toTitleCase(first, locale) + language.substring(1);
                            } else {
                                identifier = language;
                            }
                        }
                        languageView.setContentDescription(context.getString(R.string.description_post_language, identifier));
                    } else {
                        DrawerUtils.throwUninitialized("postSettings");
                        throw null;
                    }
                } else {
                    DrawerUtils.throwUninitialized("workspace");
                    throw null;
                }
                return unit;
            }
            // Handles the media list. It feeds the list to the adapter and refreshes the
            // workspace, then updates the layout only when the number of items changed.
            case 4: {
                List it = (List) arg;
                CommonUtils3.throwIfFailure(argument);
                MediaController media = activity.media;
                if (media != null) {
                    media.adapter.updateItems(it);
                    ComposeWorkspace workspace = activity.workspace;
                    if (workspace != null) {
                        workspace.refresh();
                        // Re-reads activity.media after the refresh and checks it for null again
                        // before using it.
                        MediaController currentMedia = activity.media;
                        if (currentMedia != null) {
                            int mediaCount = it.size();
                            ComposeBinding binding = currentMedia.binding;
                            // lastCount stops repeated work when the list changes but its size
                            // does not. For example, going from 0 to 2 items shows mediaContainer
                            // and mediaHint and recomputes the content warning. A later 2-item
                            // list skips all of this, and dropping to 1 item hides only the hint.
                            if (mediaCount != currentMedia.lastCount) {
                                currentMedia.lastCount = mediaCount;
                                MiscUtils.setVisibleOrGone(binding.mediaContainer, mediaCount > 0);
                                MiscUtils.setVisibleOrGone(binding.mediaHint, mediaCount > 1);
                                ContentWarningHolder contentWarning = activity.contentWarning;
                                if (contentWarning != null) {
                                    contentWarning.updateContentWarning(((Boolean) activity.getViewModel().markMediaSensitive.getValue()).booleanValue(), ((Boolean) activity.getViewModel().showContentWarning.getValue()).booleanValue());
                                } else {
                                    DrawerUtils.throwUninitialized("contentWarning");
                                    throw null;
                                }
                            }
                        } else {
                            DrawerUtils.throwUninitialized("media");
                            throw null;
                        }
                    } else {
                        DrawerUtils.throwUninitialized("workspace");
                        throw null;
                    }
                } else {
                    DrawerUtils.throwUninitialized("media");
                    throw null;
                }
                return unit;
            }
            // A null poll hides pollView; a non-null poll shows pollView and is bound to it. The
            // workspace refresh runs in both cases.
            case 5: {
                DraftPoll poll = (DraftPoll) arg;
                CommonUtils3.throwIfFailure(argument);
                PollControls pollControls = activity.pollControls;
                if (pollControls != null) {
                    ComposeBinding binding = (ComposeBinding) pollControls.binding;
                    MiscUtils.setVisibleOrGone(binding.pollView, poll != null);
                    if (poll != null) {
                        binding.pollView.setPoll(poll);
                    }
                    ComposeWorkspace workspace = activity.workspace;
                    if (workspace != null) {
                        workspace.refresh();
                    } else {
                        DrawerUtils.throwUninitialized("workspace");
                        throw null;
                    }
                } else {
                    DrawerUtils.throwUninitialized("pollControls");
                    throw null;
                }
                return unit;
            }
            // Handles the scheduled time. Null clears pickedTime and resets the view; otherwise
            // the schedule view receives the string. Everything after that follows what getTime
            // reports, not the raw argument.
            case 6: {
                String time = (String) arg;
                CommonUtils3.throwIfFailure(argument);
                ComposeControls scheduling = activity.scheduling;
                if (scheduling != null) {
                    ComposeBinding binding = (ComposeBinding) scheduling.binding;
                    if (time == null) {
                        ComposeScheduleView scheduleView = binding.scheduleView;
                        scheduleView.pickedTime = null;
                        scheduleView.reset();
                    } else {
                        binding.scheduleView.setDateTime(time);
                    }
                    Context composeActivity = (ComposeActivity) scheduling.activity;
                    String shownTime = binding.scheduleView.getTime();
                    String description = shownTime != null ? composeActivity.getString(R.string.compose_scheduled_for, shownTime) : null;
                    // Uses the tertiary text color when nothing is scheduled and the theme accent
                    // when something is. SRC_IN makes the icon take the flat tint.
                    int tint = description == null ? ChannelFlows.resolveThemeColor(composeActivity, android.R.attr.textColorTertiary) : composeActivity.getColor(R.color.theme_accent);
                    ImageButton scheduleButton = binding.scheduleButton;
                    scheduleButton.getDrawable().setColorFilter(new PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN));
                    scheduleButton.setActivated(description != null);
                    String contentDescription = description != null ? description : composeActivity.getString(R.string.action_schedule_toot);
                    scheduleButton.setContentDescription(contentDescription);
                    // The row, its text and scheduledFor all follow shownTime. When getTime
                    // returns null, the row is GONE, its text is null and the button falls back to
                    // action_schedule_toot.
                    binding.scheduledRow.setVisibility(description != null ? 0 : visibility);
                    binding.scheduledText.setText(description);
                    binding.scheduledFor.setScheduledFor(shownTime);
                    // Drafts are updated last, after every schedule view shows the new time.
                    DraftController drafts = activity.drafts;
                    if (drafts != null) {
                        drafts.update();
                    } else {
                        DrawerUtils.throwUninitialized("drafts");
                        throw null;
                    }
                } else {
                    DrawerUtils.throwUninitialized("scheduling");
                    throw null;
                }
                return unit;
            }
            // Handles a triple of media list, poll and draft state. It decides whether the post
            // can be submitted, via ComposeStateBuilder.buildState, and whether a poll may be
            // added.
            case 7: {
                kotlin.Triple triple = (kotlin.Triple) arg;
                CommonUtils3.throwIfFailure(argument);
                List mediaItems = (List) triple.getFirst();
                DraftPoll poll = (DraftPoll) triple.getSecond();
                ComposeDraftState draftState = (ComposeDraftState) triple.getThird();
                boolean canPost = ComposeStateBuilder.buildState(mediaItems, poll, draftState).canPost;
                // canPost is passed as both flags of setViewVisible.
                activity.setViewVisible(activity.getBinding().submitRow, canPost, canPost);
                PollControls pollControls = activity.pollControls;
                if (pollControls != null) {
                    // A poll is allowed when hasPoll is set or no media is attached, and never
                    // while editing. For example, one attached image with hasPoll false disables
                    // the button and tints it with textColorDisabled.
                    boolean pollAllowed = draftState.hasPoll || mediaItems.isEmpty();
                    ComposeBinding composeBinding = (ComposeBinding) pollControls.binding;
                    if (!pollAllowed || pollControls.viewModel.isEditing()) {
                        makeVisible = false;
                    }
                    TextView pollButton = (TextView) composeBinding.addPollOptionButton;
                    pollButton.setEnabled(makeVisible);
                    // The same resolved color tints both the text and the start compound drawable,
                    // which is index 0 of getCompoundDrawablesRelative.
                    int textColor = ChannelFlows.resolveThemeColor((ComposeActivity) pollControls.activity, !makeVisible ? R.attr.textColorDisabled : tertiaryColorAttr);
                    pollButton.setTextColor(textColor);
                    pollButton.getCompoundDrawablesRelative()[0]
                            .setColorFilter(new PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_IN));
                } else {
                    DrawerUtils.throwUninitialized("pollControls");
                    throw null;
                }
                return unit;
            }
            // Applies the limits from the draft state. quoteRow shows when the server supports
            // MASTODON_QUOTE_POLICY or the view model has a post policy.
            case 8: {
                ComposeDraftState draftState = (ComposeDraftState) arg;
                CommonUtils3.throwIfFailure(argument);
                activity.getBinding().quoteRow.setVisibility(activity.getViewModel().getServerInfo().supports(Capability.MASTODON_QUOTE_POLICY) || activity.getViewModel().hasPostPolicy() ? 0 : visibility);
                ComposeTextHelper editor = activity.editor;
                if (editor != null) {
                    // The editor's maximum length becomes draftState.content, and the counter is
                    // recounted against it right away.
                    editor.maxLength = draftState.content;
                    editor.updateCounter();
                    // The schedule and visibility buttons stay hidden while an existing post is
                    // being edited, whatever the draft state allows.
                    MiscUtils.setVisibleOrGone(activity.getBinding().scheduleButton, draftState.schedulingAllowed && !activity.getViewModel().isEditing());
                    MiscUtils.setVisibleOrGone(activity.getBinding().visibilityButton, draftState.visibilityEditable && !activity.getViewModel().isEditing() ? makeVisible : false);
                    ComposeWorkspace workspace = activity.workspace;
                    if (workspace != null) {
                        workspace.refresh();
                    } else {
                        DrawerUtils.throwUninitialized("workspace");
                        throw null;
                    }
                } else {
                    DrawerUtils.throwUninitialized("editor");
                    throw null;
                }
                return unit;
            }
            // Handles a format string. An empty string re-applies the current format with false. A
            // non-empty one is applied with a flag saying whether it equals the current format:
            // with current "markdown", the value "markdown" gives applyText("markdown", true) and
            // "html" gives false.
            case 9: {
                String value = (String) arg;
                CommonUtils3.throwIfFailure(argument);
                ComposeWorkspace workspace = activity.workspace;
                if (workspace != null) {
                    workspace.refresh();
                    SheetController formatting = activity.formatting;
                    if (formatting != null) {
                        int length = value.length();
                        String selectedFormat = (String) formatting.current;
                        if (length == 0) {
                            formatting.applyText(selectedFormat, false);
                            formatting.applyTextState((String) formatting.current, false);
                        } else {
                            boolean bl = value.equals(selectedFormat);
                            formatting.applyText(value, bl);
                            formatting.applyTextState(value, bl);
                        }
                    } else {
                        DrawerUtils.throwUninitialized("formatting");
                        throw null;
                    }
                } else {
                    DrawerUtils.throwUninitialized("workspace");
                    throw null;
                }
                return unit;
            }
            // A non-null Integer tints the visibility button with colorPrimary and marks it
            // activated; null brings back the tertiary tint and clears activated. Drafts are
            // updated afterwards.
            case 10: {
                Integer draft = (Integer) arg;
                CommonUtils3.throwIfFailure(argument);
                ComposeControls scheduling = activity.scheduling;
                if (scheduling != null) {
                    ComposeBinding binding = (ComposeBinding) scheduling.binding;
                    int tint = ChannelFlows.resolveThemeColor((ComposeActivity) scheduling.activity, draft != null ? R.attr.colorPrimary : tertiaryColorAttr);
                    binding.visibilityButton.getDrawable().setColorFilter(new PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN));
                    binding.visibilityButton.setActivated(draft != null);
                    DraftController drafts = activity.drafts;
                    if (drafts != null) {
                        drafts.update();
                    } else {
                        DrawerUtils.throwUninitialized("drafts");
                        throw null;
                    }
                } else {
                    DrawerUtils.throwUninitialized("scheduling");
                    throw null;
                }
                return unit;
            }
            // Rebuilds the list of format values from the draft state's PostFormat list and keeps
            // formatting.current within it.
            case 11: {
                ComposeDraftState draftState = (ComposeDraftState) arg;
                CommonUtils3.throwIfFailure(argument);
                SheetController formatting = activity.formatting;
                if (formatting != null) {
                    List formats = draftState.formats;
                    ComposeBinding binding = (ComposeBinding) formatting.binding;
                    // An empty list disables formatBar and still replaces formatting.formats with
                    // an empty list. current is left unchanged, and the bar's visibility is not
                    // touched.
                    binding.formatBar.setEnabled(!formats.isEmpty());
                    ArrayList<String> formatValues = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(formats, 10));
                    for (Object format : formats) {
                        formatValues.add(((PostFormat) format).getFormatValue());
                    }
                    ArrayList<String> available = new ArrayList<>(formatValues);
                    formatting.formats = available;
                    if (available.size() != 0) {
                        MiscUtils.setVisibleOrGone(binding.formatBar, true);
                        // Runs only when the current format is missing from the new list; a
                        // current value that is still supported is kept. For example, with
                        // supported values [html, markdown] and an account default not among them,
                        // markdown is picked. With [html] alone, the fallback at index 0 picks
                        // html.
                        if (!((ArrayList) formatting.formats).contains((String) formatting.current)) {
                            // Prefer the account's format, then Markdown, then the first supported one
                            Iterator candidates = AppUtils.listOf(new String[]{((Account) formatting.attached).defaultFormattingSyntax, PostFormat.MARKDOWN.getFormatValue()})
                                    .iterator();
                            while (candidates.hasNext()) {
                                Object candidate = candidates.next();
                                if (((ArrayList) formatting.formats).contains((String) candidate)) {
                                    matchedFormat = candidate;
                                    break;
                                }
                            }
                            String didChange = (String) matchedFormat;
                            if (didChange == null) {
                                didChange = (String) ((ArrayList) formatting.formats).get(0);
                            }
                            formatting.current = didChange;
                            return unit;
                        }
                    }
                } else {
                    DrawerUtils.throwUninitialized("formatting");
                    throw null;
                }
                return unit;
            }
            // An empty sticker-pack array changes nothing. Otherwise stickerRow is shown and the
            // packs go to the EmojiKeyboard held by sheets, if one is attached.
            case 12: {
                StickerPack[] stickerPacks = (StickerPack[]) arg;
                CommonUtils3.throwIfFailure(argument);
                if (stickerPacks.length != 0) {
                    // setVisibility(0) and setViewVisible both make the row visible, one straight
                    // after the other.
                    activity.getBinding().stickerRow.setVisibility(0);
                    activity.setViewVisible(activity.getBinding().stickerRow, true, true);
                    SheetController sheets = activity.sheets;
                    if (sheets != null) {
                        EmojiKeyboard emojiKeyboard = (EmojiKeyboard) sheets.attached;
                        if (emojiKeyboard != null) {
                            emojiKeyboard.showStickers(activity, stickerPacks);
                        }
                    } else {
                        DrawerUtils.throwUninitialized("sheets");
                        throw null;
                    }
                }
                return unit;
            }
            // Refreshes the workspace first. Then mentionsRow is shown when the list is non-null,
            // even an empty one, and hidden when it is null.
            case 13: {
                List mentions = (List) arg;
                CommonUtils3.throwIfFailure(argument);
                ComposeWorkspace workspace = activity.workspace;
                if (workspace != null) {
                    workspace.refresh();
                    activity.setViewVisible(activity.getBinding().mentionsRow, mentions != null, mentions != null ? makeVisible : false);
                } else {
                    DrawerUtils.throwUninitialized("workspace");
                    throw null;
                }
                return unit;
            }
            // Handles a Pair of Booleans passed to updateContentWarning in the pair's order, then
            // refreshes the workspace. Cases 1 and 4 call the same method with markMediaSensitive
            // first and showContentWarning second.
            default: {
                kotlin.Pair pair = (kotlin.Pair) arg;
                CommonUtils3.throwIfFailure(argument);
                boolean enabled = (Boolean) pair.getFirst();
                boolean enabled2 = (Boolean) pair.getSecond();
                ContentWarningHolder contentWarning = activity.contentWarning;
                if (contentWarning != null) {
                    contentWarning.updateContentWarning(enabled, enabled2);
                    ComposeWorkspace workspace = activity.workspace;
                    if (workspace != null) {
                        workspace.refresh();
                    } else {
                        DrawerUtils.throwUninitialized("workspace");
                        throw null;
                    }
                } else {
                    DrawerUtils.throwUninitialized("contentWarning");
                    throw null;
                }
                return unit;
            }
        }
    }

    /**
     * Runs a handler synchronously. It builds a fresh instance with create and calls invokeSuspend
     * with unit as the resume value, so throwIfFailure receives unit. The cast in each case checks
     * the value's type before it is stored, so a mismatched value throws ClassCastException here.
     * Every branch returns unit, and completion is only handed on to the new instance.
     */
    @Override
    public final Object combine(Object value, Object completion) {
        byte caseIndex = this.caseIndex;
        UnitObject unit = UnitObject.instance;
        switch (caseIndex) {
            case 0: {
                Status status = (Status) value;
                ((ComposeUpdateLambda) create((Continuation) completion, status)).invokeSuspend(unit);
                return unit;
            }
            case 1: {
                ContentWarningMode mode = (ContentWarningMode) value;
                ((ComposeUpdateLambda) create((Continuation) completion, mode)).invokeSuspend(unit);
                return unit;
            }
            case 2: {
                ApiResult2 result = (ApiResult2) value;
                ((ComposeUpdateLambda) create((Continuation) completion, result)).invokeSuspend(unit);
                return unit;
            }
            case 3: {
                String text = (String) value;
                ((ComposeUpdateLambda) create((Continuation) completion, text)).invokeSuspend(unit);
                return unit;
            }
            case 4: {
                List it = (List) value;
                ((ComposeUpdateLambda) create((Continuation) completion, it)).invokeSuspend(unit);
                return unit;
            }
            case 5: {
                DraftPoll poll = (DraftPoll) value;
                ((ComposeUpdateLambda) create((Continuation) completion, poll)).invokeSuspend(unit);
                return unit;
            }
            case 6: {
                String text = (String) value;
                ((ComposeUpdateLambda) create((Continuation) completion, text)).invokeSuspend(unit);
                return unit;
            }
            case 7: {
                kotlin.Triple triple = (kotlin.Triple) value;
                ((ComposeUpdateLambda) create((Continuation) completion, triple)).invokeSuspend(unit);
                return unit;
            }
            case 8: {
                ComposeDraftState draftState = (ComposeDraftState) value;
                ((ComposeUpdateLambda) create((Continuation) completion, draftState)).invokeSuspend(unit);
                return unit;
            }
            case 9: {
                String text = (String) value;
                ((ComposeUpdateLambda) create((Continuation) completion, text)).invokeSuspend(unit);
                return unit;
            }
            case 10: {
                Integer language = (Integer) value;
                ((ComposeUpdateLambda) create((Continuation) completion, language)).invokeSuspend(unit);
                return unit;
            }
            case 11: {
                ComposeDraftState loaded = (ComposeDraftState) value;
                ((ComposeUpdateLambda) create((Continuation) completion, loaded)).invokeSuspend(unit);
                return unit;
            }
            case 12: {
                StickerPack[] stickerPacks = (StickerPack[]) value;
                ((ComposeUpdateLambda) create((Continuation) completion, stickerPacks)).invokeSuspend(unit);
                return unit;
            }
            case 13: {
                List list = (List) value;
                ((ComposeUpdateLambda) create((Continuation) completion, list)).invokeSuspend(unit);
                return unit;
            }
            default: {
                kotlin.Pair pair = (kotlin.Pair) value;
                ((ComposeUpdateLambda) create((Continuation) completion, pair)).invokeSuspend(unit);
                return unit;
            }
        }
    }

    /**
     * argument starts null and create fills it in. The 2 and completion go to ArityFunctionBase; 2
     * matches the two parameters that combine takes.
     */
    public ComposeUpdateLambda(ComposeActivity activity, Continuation completion, byte caseIndex) {
        super(2, completion);
        this.caseIndex = caseIndex;
        this.activity = activity;
    }
}
