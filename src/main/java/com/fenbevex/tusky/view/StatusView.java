package com.fenbevex.tusky.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenbevex.tusky.entity.Attachment;
import com.fenbevex.tusky.entity.Status;

import social.ree.chudsky.R;
import unnamed.StatusClickListener2;
import unnamed.StatusViewData;
import unnamed.UnaryFunction;

/**
 * One status shown on its own: its author, its content warning with the button that opens or
 * closes the text under it (expanded), its text, and its media, which a sensitive status hides
 * until its button reveals them (revealed). bind shows a StatusViewData and hands it to the
 * callback; the buttons rebind the view with the change (StatusClickListener2).
 */
public class StatusView extends LinearLayout {
    public static final int STYLE_ID = 0;

    public boolean expanded;
    public boolean revealed;

    private final TextView displayName;
    private final TextView contentWarning;
    private final Button contentWarningButton;
    private final TextView content;
    private final Button sensitiveButton;
    private final LinearLayout media;

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_status, this);
        displayName = findViewById(R.id.status_display_name);
        contentWarning = findViewById(R.id.status_content_warning_description);
        contentWarningButton = findViewById(R.id.status_content_warning_button);
        content = findViewById(R.id.status_content);
        sensitiveButton = findViewById(R.id.status_sensitive_media_button);
        media = findViewById(R.id.status_media_preview_container);
    }

    /**
     * Shows a status outside a list (the compose screen's quoted status and its preview): the
     * author, the warning and the text, with no actions. selectionCallback, when given, makes the
     * text's selection actions (it is handed the text view and returns the ActionMode callback).
     */
    public final void setStatus(Status status, boolean preview, kotlin.jvm.functions.Function1 selectionCallback) {
        Status shown = status.getActionableStatus();
        displayName.setText(shown.getAccount().getName());
        boolean hasWarning = !shown.getSpoilerText().isEmpty();
        contentWarning.setVisibility(hasWarning ? VISIBLE : GONE);
        contentWarning.setText(shown.getSpoilerText());
        contentWarningButton.setVisibility(GONE);
        sensitiveButton.setVisibility(GONE);
        media.setVisibility(GONE);
        content.setVisibility(VISIBLE);
        content.setText(shown.getContent());
        if (selectionCallback != null) {
            content.setTextIsSelectable(true);
            content.setCustomSelectionActionModeCallback((android.view.ActionMode.Callback) selectionCallback.invoke(content));
        }
    }

    public final void bind(StatusViewData data, UnaryFunction callback) {
        expanded = data.expanded;
        revealed = data.revealed;
        Status status = data.status.getActionableStatus();
        displayName.setText(status.getAccount().getName());

        boolean hasWarning = !status.getSpoilerText().isEmpty();
        contentWarning.setVisibility(hasWarning ? VISIBLE : GONE);
        contentWarningButton.setVisibility(hasWarning ? VISIBLE : GONE);
        contentWarning.setText(status.getSpoilerText());
        contentWarningButton.setText(expanded ? R.string.status_content_warning_show_less : R.string.status_content_warning_show_more);
        contentWarningButton.setOnClickListener(new StatusClickListener2(this, data, callback, (byte) 0));
        content.setVisibility(!hasWarning || expanded ? VISIBLE : GONE);
        content.setText(data.content);

        boolean hasMedia = !status.getAttachments().isEmpty();
        boolean hidden = status.isSensitive() && !revealed;
        sensitiveButton.setVisibility(hasMedia && status.isSensitive() ? VISIBLE : GONE);
        sensitiveButton.setText(hidden ? R.string.status_sensitive_media_title : R.string.action_hide_media);
        sensitiveButton.setOnClickListener(new StatusClickListener2(this, data, callback, hidden ? (byte) 1 : (byte) 2));
        media.removeAllViews();
        media.setVisibility(hasMedia && !hidden ? VISIBLE : GONE);
        if (hasMedia && !hidden) {
            for (Attachment attachment : status.getAttachments()) {
                ImageView preview = new ImageView(getContext());
                preview.setAdjustViewBounds(true);
                preview.setContentDescription(attachment.getDescription());
                media.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                Glide.with(preview).load(attachment.getPreviewUrl()).into(preview);
            }
        }
        if (callback != null) {
            callback.invoke(data);
        }
    }
}
