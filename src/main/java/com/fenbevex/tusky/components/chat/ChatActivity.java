package com.fenbevex.tusky.components.chat;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import unnamed.ChatMessage;
import unnamed.ChatMessageDraft;
import unnamed.RecyclerHolder;
import unnamed.ThemedBaseActivity;
import unnamed.TuskyHelpers;

/**
 * One chat (layout activity_chat). AppHelpers2.createChatIntent gives the stored account under
 * "account_id", the chat under "id", the partner's "avatar_url", "display_name", "username", their
 * custom "emojis" (only when there are any) and "partner_id" (only when known). The toolbar shows
 * the partner's display name. The pane lists the chat's messages, oldest at the top, from Pleroma's
 * GET api/v1/pleroma/chats/{id}/messages (through the app's Retrofit client, which sends it to the
 * active account's instance); the send button hands the field's text to SendTootService
 * (TuskyHelpers.createSendMessageIntent), which posts it to the chat. The views are activity_chat's,
 * inflated by ChatDependencyProvider kind 4; while the messages load the progress bar shows, and a
 * failed load shows the error view, whose retry loads them again.
 */
public final class ChatActivity extends ThemedBaseActivity {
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
        RecyclerView recycler = views.recyclerView;
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        EditText input = views.messageInput;
        views.sendButton.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (text.trim().isEmpty()) return;
            startService(TuskyHelpers.createSendMessageIntent(this, new ChatMessageDraft(chatId, text, null)));
            input.getText().clear();
        });
        loadMessages();
    }

    public final Lazy binding = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ChatDependencyProvider(this, (byte) 4));

    public String chatId;

    /** The chat's messages, oldest first: a row each with the message's text. */
    public final List<ChatMessage> messages = new ArrayList<>();

    public final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(messages.get(position).getText());
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    };

    /** Reads the chat's messages (the server gives them newest first) and shows them. */
    public final void loadMessages() {
        RecyclerHolder views = (RecyclerHolder) binding.getValue();
        views.emptyView.setVisibility(View.GONE);
        views.loadingView.setVisibility(View.VISIBLE);
        Retrofit retrofit = (Retrofit) GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(Retrofit.class), null, null);
        Gson gson = (Gson) GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(Gson.class), null, null);
        Request request = new Request.Builder().url(retrofit.baseUrl().resolve("api/v1/pleroma/chats/" + chatId + "/messages")).build();
        retrofit.callFactory().newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (response) {
                    if (!response.isSuccessful()) {
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    List<ChatMessage> loaded = new ArrayList<>(Arrays.asList(gson.fromJson(response.body().string(), ChatMessage[].class)));
                    Collections.reverse(loaded);
                    runOnUiThread(() -> {
                        views.loadingView.setVisibility(View.GONE);
                        messages.clear();
                        messages.addAll(loaded);
                        adapter.notifyDataSetChanged();
                    });
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Log.w("ChatActivity", "loading the messages failed", e);
                runOnUiThread(() -> {
                    views.loadingView.setVisibility(View.GONE);
                    views.emptyView.setVisibility(View.VISIBLE);
                    views.emptyView.setup(R.drawable.elephant_error, R.string.error_generic, v -> loadMessages());
                });
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
