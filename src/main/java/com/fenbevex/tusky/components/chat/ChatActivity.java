package com.fenbevex.tusky.components.chat;

import unnamed.DispatchingLambda;
import unnamed.AvatarLoader;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.JvmClassMappingKt;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import org.koin.core.context.GlobalContext;
import retrofit2.Retrofit;
import social.ree.chudsky.R;
import unnamed.Account;
import unnamed.AccountManager;
import unnamed.ChatDependencyProvider;
import unnamed.ChatTimeline;
import unnamed.ViewEventListener;
import unnamed.AttachmentClickListener2;
import unnamed.ChatMediaClickListener;
import unnamed.ChatActivityTask;
import unnamed.ViewModelCreator;
import kotlinx.coroutines.flow.FlowKt;
import unnamed.ChatMessageDeliveredEvent;
import unnamed.EventHub;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Unit;
import unnamed.ChatMediaComposer;
import unnamed.ChatPresenter;
import unnamed.ComposeAutoCompleteAdapter;
import unnamed.ComposeTextWatcher;
import unnamed.ComposeTokenizer;
import unnamed.AccountViewModel;
import unnamed.DefinitionParameters;
import unnamed.EmojiBlocklist;
import unnamed.ThemeUtils;
import com.fenbevex.tusky.components.compose.view.EditTextTyped;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import androidx.core.view.ViewCompat;
import androidx.preference.PreferenceManager;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.viewmodel.GetViewModelKt;
import unnamed.RecyclerHolder;
import unnamed.ThemedBaseActivity;
import com.fenbevex.tusky.db.AppDatabase;
import unnamed.ChatDraftRead;
import unnamed.ChatStateCollector;
import unnamed.ChatAttachmentsSuspendLambda;
import unnamed.Coroutines;
import unnamed.DatabaseHolder3;
import unnamed.DraftHelper;

/**
 * One chat (layout activity_chat). AppHelpers2.createChatIntent gives the stored account under
 * "account_id", the chat under "id", the partner's "avatar_url", "display_name", "username", their
 * custom "emojis" (only when there are any) and "partner_id" (only when known). The toolbar shows
 * the partner's display name. The pane is the chat's messages, ChatTimeline's list: the newest page first from
 * Pleroma's GET api/v1/pleroma/chats/{id}/messages through ChatRepository (as the chat's account: its instance in the
 * "domain" header and its token), older pages as the list scrolls to its end, a gap's messages on its row's tap; each
 * load is stored as the chat's messages. The compose bar is ChatPresenter's (the send, its button's state, the
 * field's emoji suggestions) and ChatMediaComposer's (a file picked, taken or inserted by the keyboard
 * is queued and previewed); the send hands the text and file to SendTootService, which posts them to
 * the chat. A message delivered to the chat loads the messages again. The views are activity_chat's,
 * inflated by ChatDependencyProvider kind 4; while the messages load the progress bar shows, and a
 * failed load with nothing shown shows the error view, whose retry loads them again. The field's text and queued files are kept as the
 * chat's draft (ChatPresenter.pendingReply), whose text and files come back when the chat opens again.
 */
public final class ChatActivity extends ThemedBaseActivity implements ViewEventListener {
    public static final int stateKey = 0;
    public static final int DEFAULT_INDEX = 0;

    /** The stored account the chat belongs to, the one the "account_id" extra names. */
    public final Account getActiveAccount() {
        return ((AccountManager) accountModel.getValue()).getAccountById(getIntent().getLongExtra("account_id", -1L));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerHolder views = (RecyclerHolder) binding.getValue();
        setContentView(views.getRoot());
        setSupportActionBar(views.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getIntent().getStringExtra("display_name"));
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        chatId = getIntent().getStringExtra("id");
        messages = new ChatTimeline(this, views, PreferenceManager.getDefaultSharedPreferences(this), this, getActiveAccount(), chatId,
                getIntent().getStringExtra("display_name"));
        AccountViewModel model = (AccountViewModel) viewModel.getValue();
        model.startObserving();
        mediaComposer = new ChatMediaComposer(this, views, model, new ChatActivityTask(this, (byte) 0));
        composer = new ChatPresenter(this, views, model, mediaComposer, chatId, String.valueOf(getActiveAccount().id));
        // The chat's draft (a DraftEntity row with the chat's id, under the partner's name): the one the drafts screen
        // opened ("draft_id"), else the chat's own; its text and files come back, and then the field's changes save it.
        int draftId = getIntent().getIntExtra("draft_id", 0);
        AppDatabase database = (AppDatabase) GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(AppDatabase.class), null, null);
        DatabaseHolder3 draft = new DatabaseHolder3(new DraftHelper(this, database), database, getActiveAccount().id, chatId,
                getIntent().getStringExtra("display_name"), draftId, true);
        Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new ChatDraftRead(this, draft, draftId), 3);
        EditTextTyped input = views.messageInput;
        ViewCompat.setOnReceiveContentListener(input, new String[]{"image/*"}, mediaComposer);
        input.setAdapter(new ComposeAutoCompleteAdapter(EmojiBlocklist.Companion.get(this),
                () -> PreferenceManager.getDefaultSharedPreferences(this).getBoolean("animateCustomEmojis", false), composer));
        input.setTokenizer(new ComposeTokenizer());
        input.addTextChangedListener(new ComposeTextWatcher(input.getLinkTextColors().getDefaultColor(), composer, (byte) 0));
        views.sendButton.setOnClickListener(v -> composer.send());
        mediaComposer.mediaSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        mediaComposer.optionsSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        views.attachButton.setOnClickListener(v -> mediaComposer.mediaSheet.setState(BottomSheetBehavior.STATE_EXPANDED));
        views.actionPhotoPick.setOnClickListener(new AttachmentClickListener2(mediaComposer, (byte) 0));
        views.actionPhotoTake.setOnClickListener(new AttachmentClickListener2(mediaComposer, (byte) 1));
        views.actionFilePick.setOnClickListener(new AttachmentClickListener2(mediaComposer, (byte) 2));
        // A tap on the queued file's preview: an image opens in the media viewer, any other file offers its menu
        // (AttachmentClickListener2's default kind).
        ChatMediaClickListener previewClick = new ChatMediaClickListener(mediaComposer, new AttachmentClickListener2(mediaComposer, (byte) 3), (byte) 0);
        views.previewImage.setOnClickListener(previewClick);
        views.previewText.setOnClickListener(previewClick);
        // ChatAttachmentsSuspendLambda kind 3: the queued files save the draft, redraw the compose bar's buttons and
        // show the first one's preview.
        FlowKt.launchIn(FlowKt.onEach(model.media, new ChatAttachmentsSuspendLambda(this, null, (byte) 3)), LifecycleOwnerKt.getLifecycleScope(this));
        Account account = getActiveAccount();
        // A message delivered to or added in this chat of this account (the stream's chat update) loads the messages again,
        // now if the screen is started, else when it starts; an outbox message of the chat that failed is told
        // (DispatchingLambda's kind 22).
        AvatarLoader.observeIn((EventHub) GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(EventHub.class), null, null),
                LifecycleOwnerKt.getLifecycleScope(this), new DispatchingLambda(this, account, (byte) 22));
        loadMessages();
        // While the screen is started, the chat account's state comes into the compose bar (ChatStateCollector's variant 1:
        // its server's chat length limit as the send button's limit).
        Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, new ChatStateCollector(this, account, null, (byte) 1), 3);
    }

    public final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ChatDependencyProvider(this, (byte) 4));

    /**
     * The compose bar's view model, AccountViewModel: the compose screen's for the chat's account (ViewModelCreator kind 10;
     * ChatActivityTask kind 3 gives its parameters).
     */
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelCreator(this, new ChatActivityTask(this, (byte) 3), (byte) 10));

    /** The compose bar: the send button's state and the send (ChatPresenter), the files picked (ChatMediaComposer). */
    public ChatPresenter composer;
    public ChatMediaComposer mediaComposer;

    /** The view model's parameter: the chat's account. */
    public final Account getParameter() {
        return getActiveAccount();
    }

    public String chatId;

    /** Removes the posted notifications kept under the key (as their tag or their group), e.g. the open chat's "chat:" and its id. */
    public final void clearNotification(String key) {
        android.app.NotificationManager manager = (android.app.NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        for (android.service.notification.StatusBarNotification posted : manager.getActiveNotifications()) {
            if (key.equals(posted.getTag()) || key.equals(posted.getNotification().getGroup())) {
                manager.cancel(posted.getTag(), posted.getId());
            }
        }
    }

    /** A delivered message came while the screen was stopped: the messages load when it starts. */
    public boolean refreshPending;

    @Override
    public void onStart() {
        super.onStart();
        if (refreshPending) {
            refreshPending = false;
            loadMessages();
        }
    }

    /** The chat's messages (ChatTimeline: its list, its loads and its stored copy). */
    public ChatTimeline messages;

    /** A gap's load-more row tapped: its messages load. */
    @Override
    public void onLoadMore(int position) {
        messages.fillGapAt(position, false, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        messages.active = true;
    }

    @Override
    public void onPause() {
        messages.active = false;
        super.onPause();
    }

    /** Loads the chat's newest messages, the loading view showing until they come. */
    public final void loadMessages() {
        RecyclerHolder views = (RecyclerHolder) binding.getValue();
        views.loadingView.setVisibility(View.VISIBLE);
        messages.onRefresh();
    }

    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
