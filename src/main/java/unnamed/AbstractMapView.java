/*
 * Holds a lazily built map and makes equality, hashing and the text form follow that map.
 * Subclasses supply the map through createMap.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class AbstractMapView {
   public transient Set keySet;
   public transient Collection values;
   public transient Map mapCache;

   public AbstractMapView() {
   }

   public AbstractMapView(int unused) {
   }

   /**
    * Builds the map on the first call and reuses mapCache after that, so createMap runs only while
    * the cache is null.
    */
   public Map getMap() {
      Map map = this.mapCache;
      if (map == null) {
         map = this.createMap();
         this.mapCache = map;
      }

      return map;
   }

   @Override
   public boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         // Any two views whose built maps are equal count as equal, whatever their subclasses.
         return other instanceof AbstractMapView ? this.getMap().equals(((AbstractMapView)other).getMap()) : false;
      }
   }

   @Override
   public final int hashCode() {
      return this.getMap().hashCode();
   }

   @Override
   public final String toString() {
      return this.getMap().toString();
   }

   public abstract Map createMap();

   public abstract Set createSet();
}
