package unnamed;

import com.fenbevex.tusky.components.admin.ui.hub.AdminActivity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.activity.result.ActivityResultCallback;

import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainImportActivity;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

/**
 * Small listeners chosen by kind, each acting on its owner.
 *
 * Kind 2 (the profile media page's pull-to-refresh) refreshes the page. Kind 4 (the admin hub's pull-to-refresh): loads the hub again. Kind 11 (an admin list's pull-to-refresh): runs the list's refresh action.
 * Kind 7 (the domain import's file picker): reads the picked file (its name, then its text) into the import. The other kinds
 * (and the listener interfaces they need) come with their callers.
 */
public final class ClickListener implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {
    public final Object owner;
    public final byte kind;

    public ClickListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onRefresh() {
        switch (this.kind) {
            case 4:
                // The admin hub's pull-to-refresh: loads the hub again.
                ((NotificationsViewModel) ((AdminActivity) this.owner).viewModel.getValue()).reload(true);
                return;
            case 11:
                ((AdminListLayout) this.owner).getOnRefresh().invoke();
                return;
            case 2:
                // The profile's media page's pull-to-refresh.
                ((MediaFragment) this.owner).refresh();
                return;
            default:
                throw new IllegalArgumentException("ClickListener kind " + this.kind);
        }
    }

    @Override
    public void onActivityResult(Object result) {
        if (this.kind != 7) {
            throw new IllegalArgumentException("ClickListener kind " + this.kind);
        }
        // No file picked: nothing changes.
        if (result == null) {
            return;
        }
        AdminDomainImportActivity activity = (AdminDomainImportActivity) this.owner;
        Uri uri = (Uri) result;
        String name = uri.getLastPathSegment();
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // A provider that gives no name leaves the path's last segment.
        }
        activity.getViewModel().readFile(name, () -> {
            try (InputStream stream = activity.getContentResolver().openInputStream(uri)) {
                return new String(StreamUtils.readAll(stream), StandardCharsets.UTF_8);
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        });
    }
}
