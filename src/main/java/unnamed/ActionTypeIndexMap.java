/*
 * Lookup table that turns a FetchError constant's ordinal into a small case number, so code can
 * branch on a FetchError by indexing this array. The static initializer fills the table once.
 */
package unnamed;

public abstract class ActionTypeIndexMap {
    /**
     * Indexed by FetchError ordinal. Values are case numbers from 1, and unlisted slots stay 0.
     * Ordinal 7 maps to 11, after ordinals 8 to 10.
     */
    public static final int[] $SwitchMap$unnamed$FetchError;

    static {
        // Sized by the current count of FetchError constants, so every ordinal has a slot and any
        // ordinal not assigned below reads 0.
        int[] map = new int[FetchError.values().length];
        // Each store sits in its own try, so a NoSuchFieldError there leaves only that slot at 0
        // and the other slots are still filled.
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[8] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[9] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[10] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[7] = 11;
        } catch (NoSuchFieldError e) {}
        // The field is set only after every slot has been written.
        $SwitchMap$unnamed$FetchError = map;
    }
}
