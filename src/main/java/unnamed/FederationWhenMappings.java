package unnamed;

/**
 * The federation screen's switch map over AdminApiScope for a severity's label: Pleroma 1
 * (limited) and Misskey 2 (media silenced); the other server types stay 0.
 */
public final class FederationWhenMappings {
    public static final int[] $SwitchMap$unnamed$AdminApiScope;

    static {
        int[] map = new int[AdminApiScope.values().length];
        map[AdminApiScope.PLEROMA.ordinal()] = 1;
        map[AdminApiScope.MISSKEY.ordinal()] = 2;
        $SwitchMap$unnamed$AdminApiScope = map;
    }

    private FederationWhenMappings() {
    }
}
