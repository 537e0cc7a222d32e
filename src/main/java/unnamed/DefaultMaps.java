package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The headers every request carries unless told otherwise: the platform's user agent, when it has one. */
public final class DefaultMaps {
    public static final Map defaults;

    static {
        Map map = new HashMap();
        String agent = System.getProperty("http.agent");
        if (agent != null && !agent.isEmpty()) {
            map.put("User-Agent", agent);
        }
        defaults = Collections.unmodifiableMap(map);
    }

    private DefaultMaps() {
    }
}
