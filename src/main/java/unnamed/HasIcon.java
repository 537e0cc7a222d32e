package unnamed;

import com.mikepenz.materialdrawer.holder.ImageHolder;

/**
 * Implemented by items that can supply an IconSource (the drawer's ImageHolder) for display.
 */
public interface HasIcon {
    ImageHolder getIcon();
}
