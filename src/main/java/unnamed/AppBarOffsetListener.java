/*
 * Callback interface that receives an AppBarLayout and its current vertical offset.
 */
package unnamed;

import com.google.android.material.appbar.AppBarLayout;

public interface AppBarOffsetListener {
    void onOffsetChanged(AppBarLayout appBarLayout, int offset);
}
