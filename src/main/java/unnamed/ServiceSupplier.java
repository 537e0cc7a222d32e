/*
 * No-argument supplier whose invoke picks its result by the kind byte fixed at construction.
 * Results include a random int, Boolean.TRUE, the unit object, monotonic milliseconds, reflective
 * SQLite method lookups, the GoogleMaterial icon font or its characters, and a window layout
 * backend. Kind 2 instead terminates the process. The lookup kinds catch every Throwable and
 * return null instead of throwing.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;

import androidx.window.core.ConsumerAdapter;
import androidx.window.core.ExtensionsUtil;
import androidx.window.extensions.layout.WindowLayoutComponent;
import androidx.window.layout.SafeWindowLayoutComponentProvider;
import androidx.window.layout.WindowInfoTracker;
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi0;
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi1;
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi2;
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi6;
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi9;

import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial;

import java.lang.reflect.Method;

public final class ServiceSupplier implements Provider2 {
  public final byte kind;

  public ServiceSupplier(byte kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    Object result = null;
    UnitObject unit = UnitObject.instance;
    switch (kind) {
      case 0:
        // A bound of 2147418112 plus an offset of 65536 gives 65536 through Integer.MAX_VALUE
        // inclusive, since nextInt excludes its bound: 2147418111 + 65536 = 2147483647.
        return (kotlin.random.Random.Default.nextInt(2147418112) + 65536);
      case 1:
        return Boolean.TRUE;
      case 2:
        // Kills the current process, then exits with status 10; the throw only runs if exit
        // returns.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(10);
        throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
      // This is monotonic time, not wall-clock time: 5,000,000,000 ns becomes 5000 as a boxed
      // Long. Kinds 10 to 12 return the same.
      case 3:
        // milli from nano
        return (System.nanoTime() / 1000000);
      case 4:
        // SQLiteDatabase.getThreadSession, made accessible
        try {
          // getDeclaredMethod throws if the hidden method is absent, and setAccessible may also
          // throw; the catch turns either into a null result.
          Method m = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
          m.setAccessible(true);
          result = m;
        } catch (Throwable t) {
          // pass
        }
        return result;
      case 5:
        // return beginTransaction
        try {
          // The lookup uses the return type of the stored session method, not SQLiteDatabase. The
          // result is null when that stored value is null or when its return type lacks
          // beginTransaction(int, SQLiteTransactionListener, int, CancellationSignal).
          Method m = (Method) SqliteReflection.threadSessionMethod.getValue();
          if (m != null) {
            Class returnType = m.getReturnType();
            if (returnType != null) {
              Class[] arr = new Class[4];
              arr[0] = int.class;
              arr[1] = SQLiteTransactionListener.class;
              arr[2] = int.class;
              arr[3] = CancellationSignal.class;
              Method result2 = returnType.getDeclaredMethod("beginTransaction", arr);
              result = result2;
            }
          }
        } catch (Throwable t) {
          result = null;
        }
        return result;
      case 6:
        return GoogleMaterial.INSTANCE.getCharacters();
      case 7:
        // return inst
        return GoogleMaterial.INSTANCE;
      case 8:
      case 9:
        // return unit
        return unit;
      case 10:
        // milli from nano
        return (System.nanoTime() / 1000000);
      case 11:
        // milli from nano
        return (System.nanoTime() / 1000000);
      case 12:
        // milli from nano
        return (System.nanoTime() / 1000000);
      case 13:
      case 14:
        // return unit
        return unit;
      case 15:
        return Boolean.TRUE;
      default:
        // Window layout adapter matching the extensions level
        try {
          // A null class loader, a missing layout component or any thrown error all give null.
          ClassLoader loader = WindowInfoTracker.class.getClassLoader();

          SafeWindowLayoutComponentProvider ex = null;
          if (loader != null) {
            ConsumerAdapter consumerAdapter = new ConsumerAdapter(loader);
            SafeWindowLayoutComponentProvider created = new SafeWindowLayoutComponentProvider(loader, consumerAdapter);
            ex = created;
          }
          if (ex != null) {
            WindowLayoutComponent component = ex.getWindowLayoutComponent();
            if (component != null) {
              ConsumerAdapter consumerAdapter2 = new ConsumerAdapter(loader);

              // Picks the newest backend the vendor level reaches: 9 and up uses Api9, 6 to 8
              // Api6, 2 to 5 Api2, 1 Api1, and anything lower Api0. Level 7, for example, gets
              // Api6.
              int apiLevel = ExtensionsUtil.INSTANCE.getSafeVendorApiLevel();
              if (apiLevel >= 9) {
                result = new ExtensionWindowBackendApi9(component, consumerAdapter2);
              } else if (apiLevel >= 6) {
                result = new ExtensionWindowBackendApi6(component, consumerAdapter2);
              } else if (apiLevel >= 2) {
                result = new ExtensionWindowBackendApi2(component, consumerAdapter2);
              } else if (apiLevel == 1) {
                result = new ExtensionWindowBackendApi1(component, consumerAdapter2);
              } else {
                result = new ExtensionWindowBackendApi0();
              }
            }
          }
        } catch (Throwable t) {
          result = null;
        }
        return result;
    }
  }

  /**
   * Keeps only the kind; host is not stored.
   */
  public ServiceSupplier(Object host, byte kind) {
    this.kind = kind;
  }
}
