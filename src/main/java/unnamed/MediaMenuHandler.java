package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.view.MenuItem;

import androidx.preference.Preference;

import com.google.android.material.snackbar.Snackbar;

import com.fenbevex.tusky.ViewMediaActivity;
import com.fenbevex.tusky.ViewThreadActivity;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import social.ree.chudsky.R;

// Shared callback: each entry point casts the host to the type it was created with.
public final class MediaMenuHandler implements OnMenuItemClick, Preference.OnPreferenceChangeListener {
    public final Object host;

    public MediaMenuHandler(Object obj) {
        this.host = obj;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object obj) {
        BasePreferenceFragment fragment = (NotificationPreferencesFragment) host;
        Set<String> set = NotificationPreferencesFragment.TOGGLED_TYPES;
        for (Account account : (CopyOnWriteArrayList<Account>) fragment.getAccountManager().accounts) {
            Set types = CollectionUtils.toMutableSet(NotificationTypeJson.parseNotificationTypes(account.notificationTypes));
            if (DrawerUtils.equalsNullSafe(obj, Boolean.TRUE)) {
                types.addAll(set);
            } else {
                types.removeAll(set);
            }
            account.notificationTypes = NotificationTypeJson.toJson(types);
            fragment.getAccountManager().saveAccount(account);
        }
        return true;
    }

    // reads what media3 keeps private: SeiReader's private outputs (PesContext.outputs)
    // @Override
    // public void onItemEvent(long timestamp, ParsableByteArray buffer) {
    //     PesContext context = (PesContext) host;
    //     BadgeFactory.consume(timestamp, buffer, context.outputs);
    // }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        ViewMediaActivity activity = (ViewMediaActivity) host;
        int i = ViewMediaActivity.COMPANION_FLAG;
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_open_in_external_app) {
            activity.shareMedia(true);
            return true;
        } else if (itemId != R.id.action_download) {
            if (itemId == R.id.action_open_status) {
                ArrayList list = activity.attachments;
                if (list != null) {
                    Object item = list.get(activity.getBinding().viewPager.getCurrentItem());
                    item.getClass();
                    Draft draft = (Draft) item;
                    String str = draft.statusId;
                    String str2 = draft.statusUrl;
                    Intent putExtra = new Intent(activity, ViewThreadActivity.class).putExtra("id", str).putExtra("url", str2);
                    activity.startActivityWithTransition(putExtra);
                } else {
                    Snackbar.make(activity.getBinding().root, "You're viewing an image without status.", -1).show();
                }
                return true;
            } else if (itemId == R.id.action_share_media) {
                activity.shareMedia(false);
                return true;
            } else if (itemId != R.id.action_copy_media_link) {
                return true;
            } else {
                Object systemService = activity.getSystemService("clipboard");
                systemService.getClass();
                ((ClipboardManager) systemService).setPrimaryClip(ClipData.newPlainText(null, (CharSequence) activity.getCurrentMedia().url));
                return true;
            }
        } else if (Build.VERSION.SDK_INT >= 29) {
            activity.downloadMedia();
            return true;
        } else {
            activity.requestPermissionsWithCallback(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new DownloadPermissionCallback(activity));
            return true;
        }
    }
}
