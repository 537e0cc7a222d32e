package unnamed;

/**
 * The instance pane's switch map over AdminApiScope for its allow and disallow confirmations:
 * GoToSocial 1, Misskey 2, Pleroma 3 and Mastodon 4; Mitra stays 0.
 */
public final class AdminApiScopeSwitchMap {
    public static final int[] $SwitchMap$unnamed$AdminApiScope;

    static {
        int[] map = new int[AdminApiScope.values().length];
        map[AdminApiScope.GOTOSOCIAL.ordinal()] = 1;
        map[AdminApiScope.MISSKEY.ordinal()] = 2;
        map[AdminApiScope.PLEROMA.ordinal()] = 3;
        map[AdminApiScope.MASTODON.ordinal()] = 4;
        $SwitchMap$unnamed$AdminApiScope = map;
    }

    private AdminApiScopeSwitchMap() {
    }
}
