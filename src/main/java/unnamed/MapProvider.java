/*
 * Exposes a map; DEFAULT wraps DefaultMaps.defaults in a MapHolder once, when the interface
 * initialises.
 */
package unnamed;

import java.util.Map;

public interface MapProvider {
    MapHolder DEFAULT = createDefault();

    static MapHolder createDefault() {
      Object object = DefaultMaps.defaults;
      Map map = DefaultMaps.defaults;
      return new MapHolder(map);
   }

   Map getMap();
}
