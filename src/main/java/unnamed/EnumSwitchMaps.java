package unnamed;

/**
 * The access-blocks add button's switch over the tab shown (NavigationClickListener2's kind 2):
 * 1 email domains, 2 IPs, 3 emails, 4 headers; 0 for any other.
 */
public final class EnumSwitchMaps {
    public static final int[] $SwitchMap$unnamed$z93;

    static {
        int[] map = new int[AccessRuleType.values().length];
        $SwitchMap$unnamed$z93 = map;
        map[AccessRuleType.EMAIL_DOMAINS.ordinal()] = 1;
        map[AccessRuleType.IPS.ordinal()] = 2;
        map[AccessRuleType.EMAILS.ordinal()] = 3;
        map[AccessRuleType.HEADERS.ordinal()] = 4;
    }

    private EnumSwitchMaps() {
    }
}
