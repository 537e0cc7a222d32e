/*
 * Drives a chat screen's compose bar: it decides whether the typed text and queued media can be
 * sent, enables and tints the attach, secondary and send buttons, and launches the send and
 * draft-save coroutines in the activity's lifecycle scope. The isLoading flag is shared by all of
 * these. send sets it and cancels any running draft save, resetAfterSend clears it and then
 * refreshes the buttons and starts a new save. While it is set, no second send, send-button
 * refresh or draft save starts. Media lives in the view model's media state flow, which
 * removeMessagesFrom rewrites after a send.
 */
package unnamed;

import kotlin.collections.EmptyList;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.lifecycle.LifecycleOwnerKt;
import android.graphics.drawable.Drawable;
import android.widget.ImageButton;

import com.fenbevex.tusky.components.chat.ChatActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import social.ree.chudsky.R;
import kotlin.Lazy;

public final class ChatPresenter implements AutocompleteProvider, ComposeHost {
    public final ChatActivity activity;
    public final String accountId;
    public final String chatId;
    public final ChatMediaComposer mediaComposer;
    public final RecyclerHolder binding;
    public final AccountViewModel viewModel;
    public final Lazy sendTint;
    public final Lazy attachTint;
    public final Lazy micTint;
    public final Lazy inactiveTint;

    public final LazyViewModel emptyStateText;

    /**
     * Character limit checked by isSendable; text longer than this blocks sending even if media is
     * queued.
     */
    public int maxLength;
    /**
     * True from send until resetAfterSend; it keeps a second send and any draft save from starting
     * during that time.
     */
    public boolean isLoading;
    /**
     * Read only by updateButtons here, where it is also required before the secondary button is
     * enabled.
     */
    public boolean isSending;

    /**
     * refreshJob holds the latest draft-save coroutine so the next save, or a send, can cancel it
     * first.
     */
    public Job sendJob;
    public Job refreshJob;

    /**
     * The draft saves only while this is non-null; loadSuggestions hands it to the save coroutine.
     */
    public DatabaseHolder3 pendingReply;
    public List suggestions;

    public ChatPresenter(ChatActivity activity, RecyclerHolder binding, AccountViewModel viewModel, ChatMediaComposer mediaComposer, String chatId, String accountId) {
        // These getClass calls throw NullPointerException on a null argument before any field is
        // set.
        binding.getClass();
        viewModel.getClass();
        mediaComposer.getClass();
        chatId.getClass();
        accountId.getClass();
        this.activity = activity;
        this.binding = binding;
        this.viewModel = viewModel;
        this.mediaComposer = mediaComposer;
        this.chatId = chatId;
        this.accountId = accountId;
        ChatDependencyProvider chatDependencyProvider = new ChatDependencyProvider(activity, (byte) 5);
        LazyMode lazyMode = LazyMode.SYNCHRONIZED;
        // Each tint is built lazily and synchronized on first use, so the activity's theme is read
        // only when a button is first tinted.
        this.sendTint = BaseFragment.lazyValue(lazyMode, chatDependencyProvider);
        this.attachTint = BaseFragment.lazyValue(lazyMode, new ChatDependencyProvider(activity, (byte) 6));
        this.micTint = BaseFragment.lazyValue(lazyMode, new ChatDependencyProvider(activity, (byte) 7));
        this.inactiveTint = BaseFragment.lazyValue(lazyMode, new ChatDependencyProvider(activity, (byte) 8));
        DispatchTask t = new DispatchTask(this, (byte) 8);
        this.emptyStateText = new LazyViewModel(t);
        // Default limit until other code changes maxLength; suggestions start as an empty list,
        // not null.
        this.maxLength = 500;
        this.suggestions = EmptyList.INSTANCE;
    }

    /** Closes the chat screen, the compose field's host. */
    @Override
    public void finish() {
        activity.finish();
    }

    /** The text back in the message field; a chat message has no content warning. */
    @Override
    public void applyText(String text, String spoilerText) {
        this.binding.messageInput.setText(text);
    }

    @Override
    public final List searchAutocomplete(String query) {
        // A null query throws here; otherwise the view model does the lookup.
        query.getClass();
        return this.viewModel.findAutocompleteResults(query);
    }

    public final boolean isSendable() {
        CharSequence contentDescription = this.binding.messageInput.getText();

        // Example: 600 characters with a limit of 500 fail this check at once. Blank text with one
        // queued media item passes, and so does any non-blank text within the limit.
        if (contentDescription.length() <= this.maxLength) {
            // Blank text is sendable only when media is queued, so a message always carries text
            // or at least one attachment.
            if (TextChecks.isBlank(contentDescription)) {
                Collection value = (Collection) this.viewModel.media.getValue();
                if (!value.isEmpty()) return true;
            } else return true;
        }
        return false;
    }

    public final void removeMessagesFrom(String text, Set ids) {
        RecyclerHolder binding = this.binding;
        // The field is cleared only when it still holds the sent text, so anything typed after the
        // send started is kept.
        if (Objects2.areEqual(binding.messageInput.getText().toString(), text)) binding.messageInput.getText().clear();

        MutableStateFlow state = this.viewModel.media;
        Iterable value = (Iterable) state.getValue();
        List list = new ArrayList();
        // Keeps every queued item whose localId is not among the sent ids; the filtered copy then
        // replaces the flow's value, so collectors see a new list.
        for (Object element : value) {
            QueuedMedia it = (QueuedMedia) element;
            if (!ids.contains(it.localId)) list.add(element);
        }

        state.getClass();
        state.setValue(list);
    }

    public final void updateButtons() {
        // True only when nothing is loading and no media is queued; the attach button is enabled
        // and tinted as active in exactly that case.
        boolean isEmptyInput = !this.isLoading && ((List) this.viewModel.media.getValue()).isEmpty();
        RecyclerHolder binding = this.binding;
        this.setButtonState(binding.attachButton, isEmptyInput, isEmptyInput);
        ImageButton u = binding.secondaryButton;
        // The secondary button additionally needs isSending, so it stays disabled whenever
        // attaching is disabled.
        boolean b = this.isSending && isEmptyInput;
        this.setButtonState(u, b, b);
    }

    /**
     * z sets the enabled state, and m picks the tint attribute: the theme's tertiary text colour
     * when true, the disabled colour otherwise.
     */
    public final void setButtonState(ImageButton iconButton, boolean z, boolean m) {
        iconButton.setEnabled(z);
        Drawable drawable = iconButton.getDrawable();
        drawable.getClass();
        int attrId;

        if (m) {
            attrId = android.R.attr.textColorTertiary;
        } else {
            attrId = R.attr.textColorDisabled;
        }
        ChannelFlows.tintDrawable(this.activity, drawable, attrId);
    }

    public final void updateSendButton() {
        // While a send runs, the send button keeps the disabled state that send gave it.
        if (this.isLoading) {
            return;
        }
        boolean isSendable = this.isSendable();
        this.setButtonState(this.binding.sendButton, isSendable, isSendable);
    }

    public final void send() {
        // Re-checks both conditions, so repeated taps or an over-long message start nothing.
        if (!this.isLoading && this.isSendable()) {
            this.isLoading = true;
            // A draft save still running is cancelled so it cannot overlap the send.
            Job job = this.refreshJob;
            if (job != null) {
                job.cancel(null);
            }

            // The send button is disabled before the coroutine starts, and updateButtons then sees
            // isLoading and disables attach and secondary as well.
            this.setButtonState(this.binding.sendButton, false, false);
            this.updateButtons();

            this.sendJob = Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), null, null, new SaveDraftCoroutine(this, null), 3);
        }
    }

    /**
     * Must run after a send ends: isLoading is cleared first, because the button updates and the
     * draft save below each check it.
     */
    public final void resetAfterSend() {
        this.isLoading = false;
        this.updateButtons();
        this.updateSendButton();
        this.loadSuggestions();
    }

    public final void loadSuggestions() {
        // The chat's draft is saved only while it has a holder and no send is in progress. The
        // previous save waiting is cancelled, so only one runs at a time.
        if (this.pendingReply != null && !this.isLoading) {
            Job job = this.refreshJob;
            if (job != null) {
                job.cancel(null);
            }

            // SuspendTaskContinuation kind 21 (left out) written out: ChatDraftSave
            this.refreshJob = Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), null, null, new ChatDraftSave(this, this.pendingReply), 3);
        }
    }
}
