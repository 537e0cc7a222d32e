package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.preference.Preference;

import com.fenbevex.tusky.components.profile.ui.view.EditProfileActivity;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.List;

import social.ree.chudsky.R;

/**
 * Kind 1 (an admin list's filter chips): checking a chip selects the filter at the chip's index
 * (its tag) in the list of filters. Kind 0 (the account settings page's profile row) opens the
 * profile editor. Kind 2 (a declared alias's row on the aliases page) asks to remove the alias
 * (AliasRemoveListener). Kind 3 (the cache page's timeline days row) stores the chosen days and refreshes
 * the page's usage. The other kinds (preference listeners) come with their callers.
 */
public final class AliasClickListener implements ChipGroup.OnCheckedStateChangeListener, Preference.OnPreferenceClickListener,
        Preference.OnPreferenceChangeListener {
    public final Object first;
    public final Object second;
    public final byte kind;

    public AliasClickListener(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(ChipGroup group, List<Integer> checkedIds) {
        if (this.kind != 1) {
            throw new IllegalArgumentException("AliasClickListener kind " + this.kind);
        }
        if (checkedIds.isEmpty()) {
            return;
        }
        View chip = group.findViewById(checkedIds.get(0));
        if (chip == null) {
            return;
        }
        int index = (Integer) chip.getTag();
        ((Function1) this.first).invoke(((List) this.second).get(index));
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (this.kind == 2) {
            new MaterialAlertDialogBuilder(((AliasSource) this.first).requireContext()).setTitle(preference.getTitle())
                    .setPositiveButton(R.string.action_remove, new AliasRemoveListener(this.first, this.second))
                    .setNegativeButton(android.R.string.cancel, null).show();
            return true;
        }
        if (this.kind != 0) {
            throw new IllegalArgumentException("AliasClickListener kind " + this.kind);
        }
        AccountSettingsFragment fragment = (AccountSettingsFragment) this.first;
        fragment.launchIntent(new Intent(fragment.requireContext(), EditProfileActivity.class));
        return true;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (this.kind != 3) {
            throw new IllegalArgumentException("AliasClickListener kind " + this.kind);
        }
        ((CacheSettingsFragment) this.second).putSettingAndRefreshStats(((Preference) this.first).getKey(), (String) newValue);
        return true;
    }
}
