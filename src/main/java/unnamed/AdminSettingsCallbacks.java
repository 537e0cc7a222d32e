package unnamed;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenbevex.tusky.components.admin.ui.server.settings.AdminSettingsActivity;

/**
 * The server settings screen's pull to refresh (loads the settings again) and image picker's
 * result: the picked image becomes the pending image of the setting being picked for (its
 * category's name kept in the saved state as "settingsPicking").
 */
public final class AdminSettingsCallbacks implements ActivityResultCallback<Uri>, SwipeRefreshLayout.OnRefreshListener {
    public final AdminSettingsActivity activity;

    public AdminSettingsCallbacks(AdminSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.getViewModel().refresh();
    }

    @Override
    public void onActivityResult(Uri uri) {
        SettingsViewModel viewModel = activity.getViewModel();
        String picking = viewModel.savedState.get("settingsPicking");
        if (uri == null || picking == null) {
            return;
        }
        AdminCategory category = AdminCategory.valueOf(picking);
        // The picked image is read at once (Emoji.kt's ImageData: name, bytes and type).
        byte[] bytes;
        try (java.io.InputStream in = activity.getContentResolver().openInputStream(uri)) {
            bytes = kotlin.io.ByteStreamsKt.readBytes(in); // InputStream.readAllBytes is API 33
        } catch (java.io.IOException | NullPointerException e) {
            return;
        }
        String type = activity.getContentResolver().getType(uri);
        viewModel.updateSetting(category, new AdminSettingsState(null, new ImageData(String.valueOf(uri.getLastPathSegment()), bytes,
                type != null ? type : "image/*")));
        activity.updateImagePreview(category);
    }
}
