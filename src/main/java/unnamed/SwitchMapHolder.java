/*
 * Maps ItemMode ordinals to switch case numbers: ordinal 1 maps to case 1, and every other ordinal
 * stays 0.
 */
package unnamed;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$unnamed$ItemMode;

    static {
        int[] is = new int[ItemMode.values().length];
        try {
            is[1] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$ItemMode = is;
    }
}
