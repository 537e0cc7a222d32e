package unnamed;

/**
 * The restriction editor's switch over the server's admin API family (AdminApiScope): 1 GoToSocial, 2 Misskey,
 * 3 Pleroma, 4 Mastodon; 0 for any other, which takes the generic wording.
 */
public final class SoftwareMappings {
    public static final int[] $SwitchMap$unnamed$uo;
    /** Over why a server's restrictions are read-only (ConfigSourceState): 1 in files, 2 not in the database, 3 admins only. */
    public static final int[] $SwitchMap$unnamed$t32;

    static {
        int[] map = new int[AdminApiScope.values().length];
        map[AdminApiScope.GOTOSOCIAL.ordinal()] = 1;
        map[AdminApiScope.MISSKEY.ordinal()] = 2;
        map[AdminApiScope.PLEROMA.ordinal()] = 3;
        map[AdminApiScope.MASTODON.ordinal()] = 4;
        $SwitchMap$unnamed$uo = map;
        int[] sources = new int[ConfigSourceState.values().length];
        sources[ConfigSourceState.CONFIGURED_IN_FILES.ordinal()] = 1;
        sources[ConfigSourceState.NOT_IN_DATABASE.ordinal()] = 2;
        sources[ConfigSourceState.ADMINS_ONLY.ordinal()] = 3;
        $SwitchMap$unnamed$t32 = sources;
    }

    private SoftwareMappings() {
    }
}
