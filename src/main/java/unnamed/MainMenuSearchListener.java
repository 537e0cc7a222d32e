/*
 * Menu item listener that starts the search screen from the main activity.
 */
package unnamed;

import android.view.MenuItem;

import com.fenbevex.tusky.MainActivity;

public final class MainMenuSearchListener implements MenuItem.OnMenuItemClickListener {
    public final MainActivity activity;

    public MainMenuSearchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        activity.startActivity(ActivityIntents.createSearchIntent(activity));
        // Returning true marks the click as handled.
        return true;
    }
}
