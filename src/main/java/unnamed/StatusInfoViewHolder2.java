/*
 * Binds a status row that adds a boosted-by line and a mute button on top of the superclass's
 * binding. The constructor finds the info TextView and wraps the mute button in a StatusRequest.
 * bind first prepares the data with StatusDataPreparer and redraws the info line and button only
 * on a full bind. It always ends with super.bind on the prepared data.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import social.ree.chudsky.R;

public final class StatusInfoViewHolder2 extends ContentDescriptionSource {
    public final TextView statusInfo;
    public final StatusRequest muteButton;

    public StatusInfoViewHolder2(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.status_info);
        // Fails at construction if the layout has no status_info view.
        findViewById.getClass();
        this.statusInfo = (TextView) findViewById;
        muteButton = new StatusRequest(view, R.id.status_toggle_mute, ImageButton.class, ViewTypeMatcher.VIEW_CONSUMER_10);
    }

    @Override
    public final void bind(StatusViewData statusData, ListenerSink statusActionListener, StatusDisplayOptions statusDisplayOptions, Object obj) {
        statusData.getClass();
        statusActionListener.getClass();
        statusDisplayOptions.getClass();

        Context context = itemView.getContext();
        context.getClass();
        // The prepared copy, not statusData, is what the superclass binds.
        StatusViewData viewData = StatusDataPreparer.prepare(statusData, context);
        // A non-null payload means only a partial rebind in the superclass
        if (obj == null) {
            bindContent(viewData.status(), viewData.expanded, viewData.showingContent, viewData.content(), statusDisplayOptions, statusActionListener);
            if (viewData.rebloggedBy == null) {
                // 8 is View.GONE; a recycled holder must clear a boost line left from an earlier
                // status.
                statusInfo.setVisibility(8);
            } else {
                TextView textView = statusInfo;
                String string = textView.getContext().getString(R.string.status_boosted_format, DiffCallback2.wrapName(viewData.rebloggedBy));
                string.getClass();
                statusInfo.setText(EmojiUtils.replaceEmojisInternal(string, viewData.rebloggedByEmojis, textView, false));
                statusInfo.setVisibility(0);
                statusInfo.setOnClickListener(new StatusInfoClickListener(this, statusActionListener, (byte) 0));
            }

            View view;
            // An already muted status keeps the button even when canMute is false.
            if (viewData.muted || viewData.canMute) {
                view = muteButton.getInflatedView();
            } else {
                view = null;
            }

            ImageButton imageButton = (ImageButton) view;
            if (imageButton != null) {
                imageButton.setVisibility(0);
                imageButton.setOnClickListener(new StatusInfoClickListener(this, statusActionListener, (byte) 1));
            } else {
                // Otherwise only an already present button is hidden; a null result means there is
                // none to hide.
                ImageButton imageButton2 = (ImageButton) muteButton.getViewIfInflated();
                if (imageButton2 != null) {
                    imageButton2.setVisibility(8);
                }
            }
        }

        super.bind(viewData, statusActionListener, statusDisplayOptions, obj);
    }

    @Override
    public final int getPreviewHeight(Context context) {
        // Media preview height comes from the dimension resource, converted to pixels.
        return context.getResources().getDimensionPixelSize(R.dimen.status_media_preview_height);
    }
}
