/*
 * Glide supplier that hands out the platform ConnectivityManager from a stored context.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

import com.bumptech.glide.util.GlideSuppliers;

public final class ConnectivityManagerProvider implements GlideSuppliers.GlideSupplier {
   public final Context context;

   public ConnectivityManagerProvider(Context context) {
      this.context = context;
   }

   @Override
   public Object get() {
      // Looked up again on each get; the name is the value of Context.CONNECTIVITY_SERVICE.
      return (ConnectivityManager) this.context.getSystemService("connectivity");
   }
}
