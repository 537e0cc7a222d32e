package unnamed;

public abstract class EnumSwitchMapHolder {
    // Case labels indexed by enum ordinal.
    public static final int[] $SwitchMap$unnamed$MappedEnum;

    static {
        int[] mappedEnumCases = new int[ApiType.values().length];
        try {
            mappedEnumCases[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mappedEnumCases[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mappedEnumCases[2] = 3;
        } catch (NoSuchFieldError e) {}
        // The server family (ApiType) indexes both tables.
        // This table, not mappedEnumCases, is the one stored in the field. Only ordinal 3 maps to
        // case 1; every other ordinal reads 0.
        int[] optionCases = new int[ApiType.values().length];
        try {
            optionCases[3] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$MappedEnum = optionCases;
    }
}
