package unnamed;

import com.fenbevex.tusky.entity.Notification;

import java.util.Set;

/** The notifications settings page; its admin switch hides {@link #TOGGLED_TYPES} from every account's notifications tab (MediaMenuHandler). */
public abstract class NotificationPreferencesFragment extends BasePreferenceFragment {
    public static final Set<String> TOGGLED_TYPES = (Set) java.util.EnumSet.of(
            Notification.Type.ADMIN_SIGN_UP, Notification.Type.ADMIN_REPORT, Notification.Type.PLEROMA_REPORT);
}
