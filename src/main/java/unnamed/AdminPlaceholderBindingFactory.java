/*
 * Supplies one of two objects for the admin placeholder screen, chosen by the variant byte. Byte 0
 * fetches the server-info repository from the activity's Koin scope; any other byte inflates the
 * screen's layout and builds its view binding from the toolbar and the message view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

import com.fenbevex.tusky.components.admin.ui.AdminPlaceholderActivity;
import com.fenbevex.tusky.view.AdaptiveContentLayout;
import com.fenbevex.tusky.view.BackgroundMessageView;

import social.ree.chudsky.R;
import kotlin.jvm.internal.Reflection;

public final class AdminPlaceholderBindingFactory implements Provider2 {
    public final byte $$delegationDriver;
    public final AdminPlaceholderActivity activity;

    public AdminPlaceholderBindingFactory(AdminPlaceholderActivity adminPlaceholderActivity, byte variant) {
        this.$$delegationDriver = variant;
        this.activity = adminPlaceholderActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.$$delegationDriver) {
            case 0:
                return AvatarLoader.getKoinScope(this.activity).get(Reflection.getOrCreateKotlinClass(ServerInfoRepository.class), null, null);
            default:
                LayoutInflater layoutInflater = this.activity.getLayoutInflater();
                // With a null parent and false, the inflated view is attached to nothing and
                // becomes the binding's root.
                View inflate = layoutInflater.inflate(R.layout.activity_admin_placeholder, null, false);
                // i starts on the toolbar id and moves to the message view id only after the
                // toolbar is found, so the report names the first required view that is missing.
                int i = R.id.includedToolbar;
                View childView = DrawerUtils.findChildView(inflate, R.id.includedToolbar);
                if (childView != null) {
                    ToolbarBinding bind = ToolbarBinding.bind(childView);
                    BackgroundMessageView backgroundMessageView = (BackgroundMessageView) DrawerUtils.findChildView(inflate, R.id.messageView);
                    if (backgroundMessageView != null) {
                        return new AdminPlaceholderBinding((AdaptiveContentLayout) inflate, bind, backgroundMessageView);
                    }
                    i = R.id.messageView;
                }
                // The report gives the full resource name of the missing id rather than its
                // number.
                ErrorReporter.raise("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
                return null;
        }
    }
}
