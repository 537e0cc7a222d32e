/*
 * Handles each value passed to invoke for AdminActivity2, with kind, fixed at construction,
 * choosing the handler. Both handlers run synchronously and return unit.
 */
package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Collector for {@link AdminActivity2}: kind 0 passes a boolean on, any other kind passes a non-null item on.
 */
public final class SettingsCollector implements SuspendFunction2 {
    public final byte kind;
    public final AdminActivity2 target;

    public SettingsCollector(final AdminActivity2 target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(final Object p1, final Continuation p2) {
        final byte i = this.kind;
        final UnitObject unit = UnitObject.instance;
        final AdminActivity2 target = this.target;
        switch (i) {
            case 0: {
                // Kind 0 needs Boolean input; a null here throws NullPointerException, and any
                // other type throws ClassCastException.
                final boolean booleanValue = (Boolean) p1;
                target.flag.set(booleanValue);
                return unit;
            }
            default: {
                final ActivityItem item = (ActivityItem) p1;
                // Null items are dropped without touching the activity.
                if (item != null) {
                    target.showItem(item);
                }
                return unit;
            }
        }
    }
}
