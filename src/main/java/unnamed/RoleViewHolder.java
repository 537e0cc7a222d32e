package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import social.ree.chudsky.R;

/**
 * Holder for one tile of the account media grid. The binding's root view is cast to FrameLayout, so a root of
 * any other type throws ClassCastException here.
 */
public final class RoleViewHolder extends RecyclerView.ViewHolder {
    public final MediaAdapter roleData;
    public final MediaTileBinding holder;
    public final ColorDrawable backgroundDrawable;

    public RoleViewHolder(MediaAdapter adapter, MediaTileBinding holder) {
        super((FrameLayout) holder.rootView);
        this.roleData = adapter;
        this.holder = holder;

        Context context = ((FrameLayout) holder.rootView).getContext();
        // Resolved once per holder from the row's own context, so the accent colour follows that
        // view's theme.
        backgroundDrawable = new ColorDrawable(ThemeAttrs.resolveColor(context, R.attr.colorBackgroundAccent));

        FrameLayout editRole = ((FrameLayout) holder.rootView);
        MediaFragment fragment = adapter.fragment;

        // Both listeners go on the whole row root.
        editRole.setOnClickListener(new MediaTileClickListener(this, fragment, (byte) 1));
        editRole.setOnLongClickListener(new StatusLongClickListener(this, fragment, adapter, (byte) 0));
    }
}
