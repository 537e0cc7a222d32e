/*
 * Click handler for an admin settings screen whose action is picked by type. Type 0 records which
 * category is being picked in the view model's saved state and launches an image-only media
 * picker. Any other type looks up the category's settings item and, if it exists and is enabled,
 * removes the category from filtersState and resets its setting. Both branches act only through
 * the activity's view model and launcher.
 */
package unnamed;

import android.view.View;

import com.fenbevex.tusky.components.admin.ui.server.settings.AdminSettingsActivity;

import java.util.Iterator;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import java.util.Map;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class AdminSettingsClickListener implements android.view.View.OnClickListener {
    public final AdminCategory category;
    public final AdminSettingsActivity activity;
    public final byte type;
    public AdminSettingsClickListener(AdminSettingsActivity activity, AdminCategory category, byte type) {
        this.type = type;
        this.activity = activity;
        this.category = category;
    }
    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AdminSettingsActivity this_settingsImage = this.activity;
                AdminCategory it = this.category;
                int settingsMarker = AdminSettingsActivity.$stable;
                // Stores the category's name under settingsPicking before the picker opens, so the
                // value is already in place when the picker returns; a null category stores null.
                this_settingsImage.getViewModel().savedState.set("settingsPicking", it != null ? it.name() : null);
                // Preconditions.createRequest is androidx's request for a picked image.
                this_settingsImage.imagePickerLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                return;
            default:
                AdminSettingsActivity this_defaultPicker = this.activity;
                AdminCategory it2 = this.category;
                int settingsMarker2 = AdminSettingsActivity.$stable;
                SettingsViewModel viewModel2 = this_defaultPicker.getViewModel();
                viewModel2.getClass();
                // Unlike type 0, this branch requires a category and throws NullPointerException
                // when it is null.
                it2.getClass();
                // A null item list ends the click without any change.
                Iterable items = ((SettingsState) ((StateFlow) viewModel2.uiState).getValue()).items;
                if (items != null) {
                    // Linear search for the first item whose key is this exact category, compared
                    // by identity; if none matches, match ends as null.
                    Iterator iterator = items.iterator();
                    Object match;
                    do {
                        if (!iterator.hasNext()) {
                            match = null;
                            break;
                        }
                        match = iterator.next();
                    } while (((SettingsItem2) match).key != it2);
                    SettingsItem2 item = (SettingsItem2) match;
                    // A missing or disabled item leaves both the filters and the setting
                    // untouched.
                    if (item == null || !item.isEnabled()) {
                        return;
                    }
                    MutableStateFlow stateFlowHolder = viewModel2.filtersState;
                    Object value;
                    // Compare-and-set retry: it re-reads filtersState and tries again whenever
                    // another writer changed it in between, so the category is removed without
                    // losing a concurrent update.
                    while (!stateFlowHolder.compareAndSet(value = stateFlowHolder.getValue(), MapUtils.without((Map) value, it2))) {
                    }
                    // After the filter entry is gone, the setting is reset to an
                    // AdminSettingsState with both fields null.
                    viewModel2.updateSetting(it2, new AdminSettingsState(null, null));
                    return;
                }
                return;
        }
    }
}
