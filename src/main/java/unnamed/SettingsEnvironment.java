package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.Pair;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The settings transfer screen's view model (SettingsTransferActivity; the files also call it
 * SettingsTransferViewModel): the app's preferences, accounts and content resolver, and the
 * screen's state (null at first and after reset, then TransferLoading, PreviewState,
 * ImportFinished or TransferFailed). An export or a read runs as SettingsTransferTask (kinds 0
 * and 1, from SettingsUriCallback); a read file waits in pendingFile until it is applied (kind 2)
 * or dropped.
 */
public final class SettingsEnvironment extends ViewModel {
    public final ThumbnailQuery thumbnailQuery;
    public final SharedPreferences preferences;
    public final AccountManager accountStore;
    public final Context context;
    public final MutableStateFlow<Object> state = StateFlowKt.MutableStateFlow(null);
    public final ReadOnlyState uiState = new ReadOnlyState(state);
    /** The failure behind the last TransferFailed, cleared when a transfer starts. */
    public Throwable lastError;
    /** The file read and previewed, until it is applied or dropped. */
    public SettingsFile pendingFile;

    public SettingsEnvironment(Context context, SharedPreferences preferences, AccountManager accountStore) {
        this.context = context;
        this.thumbnailQuery = new ThumbnailQuery(context.getContentResolver(), (byte) 0);
        this.preferences = preferences;
        this.accountStore = accountStore;
    }

    /** Drops a previewed file and returns to the screen's first state. */
    public final void reset() {
        pendingFile = null;
        lastError = null;
        state.setValue(null);
    }

    /** Applies the previewed file, unless another transfer is under way. */
    public final void apply() {
        if (pendingFile == null || state.getValue() == TransferLoading.INSTANCE) {
            return;
        }
        lastError = null;
        state.setValue(TransferLoading.INSTANCE);
        Coroutines.launch(ViewModelKt.getViewModelScope(this), null, null, new SettingsTransferTask(this, null, null, (byte) 2), 3);
    }

    /**
     * Writes the file's app-wide preferences and, for each account of the file that is one of the
     * app's (by domain and account id), its preferences and tabs.
     */
    public final void applyFile(SettingsFile file) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Object item : file.preferences.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else {
                editor.putString(key, (String) value);
            }
        }
        editor.commit();
        for (Account account : accountStore.getAllAccounts()) {
            Pair key = SettingsUtils.toAccountKey(account);
            if (key == null) {
                continue;
            }
            Iterator iterator = file.accounts.iterator();
            while (iterator.hasNext()) {
                SettingsAccountEntry entry = (SettingsAccountEntry) iterator.next();
                if (key.getFirst().equals(entry.identity.domain) && key.getSecond().equals(entry.identity.accountId)) {
                    PreferenceKeys2.applyToAccount(account, entry.preferences);
                    if (entry.tabs != null) {
                        ArrayList tabs = new ArrayList();
                        for (Object tab : entry.tabs) {
                            tabs.add(SliderTabHelpers.createTab(((SettingsTab) tab).id, ((SettingsTab) tab).arguments));
                        }
                        account.tabPreferences = tabs;
                    }
                    accountStore.updateAccount(account);
                }
            }
        }
    }
}
