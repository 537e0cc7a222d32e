/*
 * An immutable on/off setting value. Equality and hashing use only on, so any two instances with
 * the same state are equal, and toString prints Toggle(on=...).
 */
package unnamed;

/**
 * Toggle.
 */
public final class ToggleState implements SettingValue {
    public final boolean on;

    public ToggleState(final boolean on) {
        this.on = on;
    }

    public final boolean getOn() {
        return on;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof ToggleState)) {
            return false;
        }

        final var state = (ToggleState) other;
        if (on != state.on) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(on);
    }

    @Override
    public final String toString() {
        return "Toggle(on=" + on + ')';
    }
}
