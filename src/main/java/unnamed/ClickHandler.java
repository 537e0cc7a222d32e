/*
 * A single View.OnClickListener serving several screens: the kind byte chosen at construction
 * picks the action, and target must be the type that case casts to. Kinds 0 to 6 start the compose
 * screen, go back through the main activity's navigator, open the drawer, refresh the current
 * pager page with TabReselection.TOP, handle a material drawer item click, run a Provider2
 * callback, and open a link string. Any other kind runs a StoredContentBanner's retry callback
 * when one is set.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import android.content.Intent;
import android.view.View;

import com.fenbevex.tusky.MainActivity;
import com.fenbevex.tusky.components.compose.ComposeActivity;
import com.fenbevex.tusky.fragment.MainDetailFragment;
import com.fenbevex.tusky.view.MentionAvatarsView;
import com.fenbevex.tusky.view.StoredContentBanner;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;

import social.ree.chudsky.R;

public final class ClickHandler implements View.OnClickListener {

    public final byte kind;
    public final Object target;

    public ClickHandler(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        byte kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                final MainActivity mainActivity = (MainActivity) obj;
                int i = MainActivity.REQUEST_CODE;
                mainActivity.startActivity(
                        new Intent(
                                mainActivity.getApplicationContext(), ComposeActivity.class));
                return;
            case 1:
                FragmentActivity activity = ((MainDetailFragment) obj).getHostActivity();
                // Nothing happens when the fragment's host is not a MainActivity.
                MainActivity mainActivity2 = activity instanceof MainActivity ? (MainActivity) activity : null;
                if (mainActivity2 != null) {
                    mainActivity2.getNavigator().goBack();
                    return;
                }
                return;
            case 2:
                ((DrawerMenu) obj).drawer.drawerLayout.open();
                return;
            case 3:
                final MainNavController mainNavController = (MainNavController) obj;
                mainNavController.refreshPage(
                        mainNavController.binding.viewPager.getCurrentItem(),
                        TabReselection.TOP);
                return;
            case 4:
                final MaterialDrawerSliderView materialDrawerSliderView = (MaterialDrawerSliderView) obj;
                // int i3 = MaterialDrawerSliderView.w0; (an unused read of the library's static)
                final Object tag = view.getTag(R.id.material_drawer_item);
                // The clicked view must carry its IDrawerItem under the material_drawer_item tag;
                // a missing tag fails this null check.
                tag.getClass();
                DrawerUtils.handleItemClick(
                        materialDrawerSliderView, (IDrawerItem) tag, view, Boolean.TRUE);
                return;
            case 5:
                Provider2 callback = (Provider2) obj;
                int i4 = MentionAvatarsView.DEFAULT_INDEX;
                callback.invoke();
                return;
            case 6:
                String url = (String) obj;
                LinkHelper.openLink(view.getContext(), url);
                return;
            default:
                final StoredContentBanner storedContentBanner = (StoredContentBanner) obj;
                final Provider2 onRetry = storedContentBanner.getOnRetry();
                // A banner without a retry callback ignores the click.
                if (onRetry != null) {
                    onRetry.invoke();
                    return;
                }
                return;
        }
    }
}
