/*
 * A toggle setting item holding an id, an on/off state and a callback. Its key lists "toggle", the
 * id and the enabled flag, so flipping enabled gives a different key.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Key for a toggle item.
 */
public final class ToggleSettingKey implements KeyedList {
    public final String toggleId;

    public final boolean enabled;

    public final Function1 callback;

    public ToggleSettingKey(final String toggleId, final boolean enabled, final Function1 callback) {
        this.toggleId = toggleId;
        this.enabled = enabled;
        this.callback = callback;
    }

    @Override
    public final List getKey() {
        // A null toggleId throws NullPointerException here. The callback is never part of the key.
        return AppUtils.listOf("toggle", toggleId.toString(), enabled);
    }
}
