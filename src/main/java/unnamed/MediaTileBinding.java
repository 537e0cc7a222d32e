/*
 * Holds the views of one tile of the media grid, inflated from item_media_tile: the FrameLayout
 * root and the SquareImageView with id image, which the adapter's bind loads a preview into.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.fenbevex.tusky.view.SquareImageView;

import social.ree.chudsky.R;

/** View binding of a tile of the account media grid (RoleViewHolder): its frame and its image. */
public final class MediaTileBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final SquareImageView image;

    public MediaTileBinding(FrameLayout rootView, SquareImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    /**
     * With attach false, as MediaAdapter passes, the parent only supplies layout parameters and
     * the returned view is the tile's own root, which must be a FrameLayout.
     */
    public static MediaTileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.item_media_tile, parent, attach);
        return new MediaTileBinding((FrameLayout) root, root.findViewById(R.id.image));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
