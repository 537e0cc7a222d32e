/*
 * Turns EntryKind ordinals into switch case numbers: ordinal 1 gives case 1, ordinal 0 gives case
 * 2, and any other ordinal gives 0.
 */
package unnamed;

public abstract class EntryKindSwitchMap {
    public static final int[] $SwitchMap$unnamed$jp;

    static {
        int[] map = new int[EntryKind.values().length];
        try {
            map[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[0] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$jp = map;
    }
}
