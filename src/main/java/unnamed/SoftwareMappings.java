package unnamed;

/**
 * The restriction editor's switch over the server's admin API family (AdminApiScope): 1 GoToSocial, 2 Misskey,
 * 3 Pleroma, 4 Mastodon; 0 for any other, which takes the generic wording.
 */
public final class SoftwareMappings {
    public static final int[] $SwitchMap$unnamed$uo;

    static {
        int[] map = new int[AdminApiScope.values().length];
        map[AdminApiScope.GOTOSOCIAL.ordinal()] = 1;
        map[AdminApiScope.MISSKEY.ordinal()] = 2;
        map[AdminApiScope.PLEROMA.ordinal()] = 3;
        map[AdminApiScope.MASTODON.ordinal()] = 4;
        $SwitchMap$unnamed$uo = map;
    }

    private SoftwareMappings() {
    }
}
