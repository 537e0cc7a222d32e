/*
 * Builds ResolveInfoFlags for package queries; ResolveInfoFlags exists from API level 33.
 */
package unnamed;

import android.content.pm.PackageManager;

public abstract class PackageQueries {
   public static PackageManager.ResolveInfoFlags resolveInfoFlags() {
      // GET_SIGNATURES | GET_META_DATA
      return PackageManager.ResolveInfoFlags.of(192L);
   }
}
