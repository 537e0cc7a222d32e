/*
 * Shared-preferences listener whose byte type selects one of three owners and refreshes that
 * owner's state when a matching key changes. Type 0 treats the owner as an emoji picker fragment
 * and reacts to emoji keys, type 1 as an instance store reacting to "rules", and any other value
 * as emoji gossip preferences reacting to the gossip policy key. A null key, which Android passes
 * when preferences are cleared, counts as a match in every branch.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.List;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class PreferenceChangeListener3 implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final byte type;
    public final Object owner;

    /**
     * The owner must be of the class that the type selects, or the cast in the listener throws
     * ClassCastException.
     */
    public PreferenceChangeListener3(Object owner, byte type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        switch (this.type) {
            case 0:
                EmojiPickerFragment emojiPickerFragment = (EmojiPickerFragment) this.owner;
                // Only keys starting with CUSTOM_EMOJI_ or UNICODE_ affect the picker; for example
                // "UNICODE_x" matches and "theme" is ignored.
                if (str == null || StringExtensions.startsWith(str, false, "CUSTOM_EMOJI_") || StringExtensions.startsWith(str, false, "UNICODE_")) {
                    // If a binding exists, the adapters are rebuilt directly; otherwise the view
                    // model's recents flow gets a new state built from the filtered favorites, the
                    // emoji server and the search setting.
                    if (emojiPickerFragment.binding != null) {
                        emojiPickerFragment.updateAdapters();
                        return;
                    }
                    SearchViewModel2 viewModel = emojiPickerFragment.getViewModel();
                    List emojisOrEmpty = emojiPickerFragment.getFavorites();
                    boolean isSearchAllowed = emojiPickerFragment.isSearchAllowed();
                    String emojiServer = emojiPickerFragment.getEmojiServer();
                    MutableStateFlow stateFlowHolder = viewModel.recents;
                    List filtered = Logger2.filterEmojis(emojiServer, emojisOrEmpty);
                    EmojiSearchState emojiPickerState = new EmojiSearchState(emojiServer, filtered, isSearchAllowed);
                    stateFlowHolder.getClass();
                    stateFlowHolder.setValue(emojiPickerState);
                    return;
                }
                return;
            case 1:
                InstanceStore instanceStore = (InstanceStore) this.owner;
                // The hash comparison is only a quick filter; equals decides whether the key is
                // exactly "rules".
                if (str == null || str.hashCode() == 108873975 && str.equals("rules")) {
                    MutableStateFlow stateFlowHolder2 = instanceStore.state.flow;
                    EmojiBlockState rules = instanceStore.currentRules();
                    stateFlowHolder2.getClass();
                    stateFlowHolder2.setValue(rules);
                    return;
                }
                return;
            default:
                EmojiGossipPrefs emojiGossipPrefs = (EmojiGossipPrefs) this.owner;
                if (str == null || str.hashCode() == -1702139837 && str.equals("federatedEmojiGossipPolicy")) {
                    MutableStateFlow stateFlowHolder3 = emojiGossipPrefs.policyState;
                    // The policy is read again from preferences instead of being taken from the
                    // event, so an absent key passes null into findVisibilityByName.
                    String string = emojiGossipPrefs.preferences.getString("federatedEmojiGossipPolicy", null);
                    GossipPolicy.DEFAULT.getClass();
                    GossipPolicy policy = ApiUtils.findVisibilityByName(string);
                    stateFlowHolder3.getClass();
                    stateFlowHolder3.setValue(policy);
                    return;
                }
                return;
        }
    }
}
