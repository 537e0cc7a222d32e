package unnamed;

import java.util.List;

/**
 * Key for a toggle item.
 */
public final class ToggleSettingKey implements KeyedList {
    public final String toggleId;

    public final boolean enabled;

    public final FunctionAdapter callback;

    public ToggleSettingKey(final String toggleId, final boolean enabled, final FunctionAdapter callback) {
        this.toggleId = toggleId;
        this.enabled = enabled;
        this.callback = callback;
    }

    @Override
    public final List getKey() {
        // The key holds a type tag, the id and the state. Flipping enabled yields a different key,
        // and callback is not part of it.
        return AppUtils.listOf("toggle", toggleId.toString(), enabled);
    }
}
