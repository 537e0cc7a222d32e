package unnamed;

import java.util.Map;

/** A fixed map of request headers, handed out by getMap. */
public final class MapHolder implements MapProvider {
    public final Map map;

    public MapHolder(Map map) {
        this.map = map;
    }

    @Override
    public Map getMap() {
        return this.map;
    }
}
