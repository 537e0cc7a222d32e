/*
 * Builds the settings hub screen in code: a search entry; then, when an account is active, an
 * account entry, a tabs entry and, for admins on a server with a known software family, an
 * administration entry; then every SettingsItem that names a hub group, laid out group by group
 * with a spacer before each. Clicks open the search pane, launch an activity, or go through
 * handleItemClick, which opens an item's screen in PreferencesActivity or otherwise shows the
 * about page. When selectedItem is set, onViewCreated passes its name to the card decoration as
 * the selected key.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.fenbevex.tusky.AboutActivity;
import com.fenbevex.tusky.TabPreferenceActivity;
import com.fenbevex.tusky.components.preference.PreferencesActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.utils.IconicsConvertersKt;
import kotlin.Lazy;

public final class SettingsFragment2 extends BasePreferenceFragment {

    /**
     * Resolved lazily and only once under synchronization; its value is used as a
     * ServerInfoRepository to look up the account server's capabilities.
     */
    public final Lazy accountLazy = LazyFactory.lazy(LazyMode.SYNCHRONIZED, new ActivityFactory(this, (byte) 22));
    /**
     * Item whose name the card decoration receives as the selected key; it is read only in
     * onViewCreated.
     */
    public SettingsItem selectedItem;

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        Context context = requireContext();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        // Every preference below is added through this wrapper in the order it is built.
        PreferenceWrapper wrapper = new PreferenceWrapper(screen, (byte) 2);
        setPreferenceScreen(screen);
        {
            CustomPreference searchPreference = new CustomPreference(context, null);
            searchPreference.setLayoutResource(social.ree.chudsky.R.layout.settings_search_bar);
            // Not persistent: the entry only acts on click and stores no value.
            searchPreference.setPersistent(false);
            IconicsDrawable searchIcon = new IconicsDrawable(context, GoogleMaterial.Icon.gmd_search);
            // Resize without redrawing, then redraw once
            searchIcon.setInvalidationEnabled(false);
            IconicsConvertersKt.setSizeDp(searchIcon, 24);
            searchIcon.setInvalidationEnabled(true);
            searchIcon.invalidateSelf();
            searchPreference.setIcon(searchIcon);
            // Fixed key for the search entry; hub items below use their enum name instead, which
            // matches the name given to selectedKey in onViewCreated.
            searchPreference.setKey("settingsSearch");
            searchPreference.setTitle(social.ree.chudsky.R.string.settings_search_hint);
            // SettingsClickListener's kind 0, written out here: the search pane (SettingsSearch).
            searchPreference.setOnPreferenceClickListener(clicked -> {
                // When no PreferencesActivity is found, the click is still reported as handled but
                // nothing opens.
                PreferencesActivity activity = getPreferencesActivity();
                if (activity != null) {
                    SettingsSearch.show(activity);
                }
                return true;
            });
            wrapper.add(searchPreference);
        }

            // With no active account, the account, tabs and administration entries are all
            // skipped.
            Account account = getAccountManager().activeAccount;
            if (account != null) {
                Preference preference = new AccountPreference(account, context);
                preference.setKey("ACCOUNT");
                // SettingsClickListener's kind 1, written out here: the account page.
                preference.setOnPreferenceClickListener(clicked -> {
                    handleItemClick(SettingsItem.ACCOUNT);
                    return true;
                });
                wrapper.add(preference);

                // The account's main-screen tabs: TabPreferenceListener's click role, written out
                // while that class waits on ExecutorTask, TaskCompleter and ActionBus.
                Preference tabs = new SettingsEntryPreference(context, getString(social.ree.chudsky.R.string.settings_tabs_title),
                        getString(social.ree.chudsky.R.string.settings_tabs_summary), GoogleMaterial.Icon.gmd_tab,
                        social.ree.chudsky.R.color.settings_domain_appearance);
                tabs.setKey("tabPreferences");
                tabs.setOnPreferenceClickListener(clicked -> {
                    launchIntent(new Intent(clicked.getContext(), TabPreferenceActivity.class));
                    return true;
                });
                wrapper.add(tabs);

                // Capabilities are looked up by the account's domain; a null result or an unknown
                // software family hides the administration entry.
                ServerCapabilities capabilities = ((ServerInfoRepository)accountLazy.getValue()).getCapabilities(account.domain);
                // Permissions are read from the app's private shared preferences file named by
                // PreferenceHelper.
                PermissionStore permissionStore = new PermissionStore(
                        context
                                .getSharedPreferences(PreferenceHelper.getPreferencesName(context), Context.MODE_PRIVATE)
                );
                if (capabilities != null && capabilities.getSoftwareFamily() != null) {
                    // The administration entry appears only when the stored permissions for this
                    // account grant access.
                    boolean isAdmin = permissionStore.loadPermissions(account).hasAccess();
                    if (isAdmin) {
                        String title = getString(social.ree.chudsky.R.string.admin_title);
                        String summary = getString(social.ree.chudsky.R.string.settings_administration_summary, account.domain);
                        Preference p = new SettingsEntryPreference(
                                context,
                                title,
                                summary,
                                GoogleMaterial.Icon.gmd_admin_panel_settings,
                                social.ree.chudsky.R.color.settings_domain_administration
                        );
                        p.setKey("settingsAdministration");
                        // AliasClickListener's kind 27, written out here: the admin console
                        // for the account, as the drawer's admin entry opens it.
                        p.setOnPreferenceClickListener(clicked -> {
                            // requireContext() is called at click time, and account.id selects
                            // which account's console opens.
                            launchIntent(BadgeFactory.createIntent(requireContext(), account.id));
                            return true;
                        });
                        wrapper.add(p);
                    }
                }
            }

            // First pass: keep only items whose hubGroup is set, in enum declaration order.
            EnumEntries entries = SettingsItem.ENTRIES;
            ArrayList<SettingsItem> list = new ArrayList<>();
            Iterator iterator = entries.iterator();
            while (iterator.hasNext()) {
                SettingsItem item;
                if ((item = (SettingsItem) iterator.next()).hubGroup != null) {
                    list.add(item);
                }
            }
            // Second pass: bucket the items by hubGroup. LinkedHashMap keeps groups in order of
            // first appearance, so items with groups 2, 1, 2 in enum order show group 2 with both
            // its items first, then group 1.
            LinkedHashMap<Integer, List<SettingsItem>> group = new LinkedHashMap<>();
            int i = 0;
            int len;
            for (len = list.size(); i < len; ++i) {
                Object element = list.get(i);
                Integer key = ((SettingsItem)element).hubGroup;
                // Creates the group's list the first time its key is seen.
                if (!group.containsKey(key)) {
                    group.put(key, new ArrayList<>());
                }
                List<SettingsItem> groupElements = group.get(key);
                groupElements.add((SettingsItem)element);
            }

            for (List<SettingsItem> hubItems : group.values()) {
                // Each group, the first included, starts with a spacer that cannot be selected and
                // stores nothing.
                CustomPreference spacerCategory = new CustomPreference(context, null);
                spacerCategory.setLayoutResource(social.ree.chudsky.R.layout.settings_hub_spacer);
                spacerCategory.setSelectable(false);
                spacerCategory.setPersistent(false);
                wrapper.add(spacerCategory);
                for (SettingsItem item : hubItems) {
                    // Title and summary are resolved from the item's string resources while the
                    // screen is built.
                    String title = context.getString(item.titleRes);
                    String summary = context.getString(item.summaryRes);
                    GoogleMaterial.Icon icon = item.icon;
                    int color = item.color;
                    Preference p = new SettingsEntryPreference(context, title, summary, icon, color);
                    p.setKey(item.name());
                    // AliasClickListener's kind 28, written out here.
                    p.setOnPreferenceClickListener(clicked -> {
                        // The lambda captures this loop's item, so each entry opens its own item.
                        handleItemClick(item);
                        return true;
                    });
                    wrapper.add(p);
                }
            }
    }

    public final void handleItemClick(SettingsItem item) {
        // Items with a screen open it inside PreferencesActivity; any item without one opens
        // AboutActivity instead.
        if (item.screen != null) {
            PreferencesActivity activity = getPreferencesActivity();
            if (activity != null) {
                PreferencesActivity.openScreen(activity, item, null, 6);
            }
        } else {
            Intent intent = new Intent(requireContext(), AboutActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // getClass() throws on a null view before anything else runs.
        view.getClass();
        super.onViewCreated(view, savedInstanceState);
        // Skipped when the inherited decoration adapter is null.
        CardDecorationView decorationAdapter = this.decorationAdapter;
        if (decorationAdapter != null) {
            SettingsItem item = selectedItem;
            // A null selectedItem clears the selected key.
            decorationAdapter.selectedKey = (item != null) ? item.name() : null;
        }
    }

}
