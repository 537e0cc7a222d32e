package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Orientation 0 measures left and right edges; any other value measures top and bottom.
 */
public final class OrientationHelper {
    public final byte orientation;
    public final androidx.recyclerview.widget.a layoutManager;

    public OrientationHelper(androidx.recyclerview.widget.a layoutManager, byte orientation) {
        this.orientation = orientation;
        this.layoutManager = layoutManager;
    }

    /**
     * Child layout params must be MarginParams or the cast fails. Example: decorated end 100 and
     * margin 8 give 108.
     */
    public final int getDecoratedEndWithMargin(View child) {
        int decorated;
        int margin;
        switch(this.orientation) {
            case 0:{
                ViewGroup.MarginLayoutParams lp = (MarginParams) child.getLayoutParams();
                decorated = androidx.recyclerview.widget.a.E(child);
                margin = lp.rightMargin;
                break;
            }
            default:{
                ViewGroup.MarginLayoutParams lp2 = (MarginParams) child.getLayoutParams();
                decorated = androidx.recyclerview.widget.a.z(child);
                margin = lp2.bottomMargin;
                break;
            }
        }
        return decorated + margin;
    }

    /**
     * Margin is subtracted so the start lies outside it. Example: decorated start 20 and margin 4
     * give 16.
     */
    public final int getDecoratedStartWithMargin(View child) {
        int decorated;
        int margin;
        switch(this.orientation) {
            case 0:{
                ViewGroup.MarginLayoutParams lp = (MarginParams) child.getLayoutParams();
                decorated = androidx.recyclerview.widget.a.B(child);
                margin = lp.leftMargin;
                break;
            }
            default:{
                ViewGroup.MarginLayoutParams lp2 = (MarginParams) child.getLayoutParams();
                decorated = androidx.recyclerview.widget.a.F(child);
                margin = lp2.topMargin;
                break;
            }
        }
        return decorated - margin;
    }

    /**
     * Layout manager size minus padding. Example: 1080 minus 32 gives 1048.
     */
    public final int getTotalSpace() {
        byte orientation = this.orientation;
        androidx.recyclerview.widget.a layoutManager = this.layoutManager;
        switch(orientation) {
            case 0:{
                int size = layoutManager.n;
                int padding = layoutManager.J();
                return size - padding;
            }
            default:{
                int size2 = layoutManager.o;
                int padding2 = layoutManager.H();
                return size2 - padding2;
            }
        }
    }

    /**
     * Orientation 0 and all other values read different layout manager values.
     */
    public final int getStartAfterPadding() {
        byte orientation = this.orientation;
        androidx.recyclerview.widget.a layoutManager = this.layoutManager;
        switch(orientation) {
            case 0:{
                return layoutManager.I();
            }
            default:{
                return layoutManager.K();
            }
        }
    }
}
