/*
 * Function reference implementing ServiceUtils.isServiceEnabled inline: given a PackageManager and
 * a ComponentName, it returns a Boolean. An explicit enabled setting gives true. The default
 * setting falls back to the manifest's enabled flag, cached in ServiceUtils.enabledCache. Every
 * other setting gives false.
 */
package unnamed;

import android.content.ComponentName;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class IsServiceEnabledReference extends FunctionReferenceImpl implements Function2 {
    public static final IsServiceEnabledReference INSTANCE = new IsServiceEnabledReference(2, ServiceUtils.class, "isServiceEnabled", "isServiceEnabled(Landroid/content/pm/PackageManager;Landroid/content/ComponentName;)Z", 1);

    public IsServiceEnabledReference(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        boolean isEnabled = false;
        PackageManager packageManager = (PackageManager) first;
        ComponentName componentName = (ComponentName) second;
        // Fails with NullPointerException on a null component before any lookup.
        componentName.getClass();
        HashMap cache = ServiceUtils.enabledCache;
        int componentEnabledSetting = packageManager.getComponentEnabledSetting(componentName);
        // Android's default state (0) means the manifest decides, so the cache and then the
        // service info are consulted.
        if (componentEnabledSetting == 0) {
            HashMap lookupCache = ServiceUtils.enabledCache;
            Boolean bool;
            synchronized (lookupCache) {
                // Reads and writes lock the shared map separately, so the lookup itself runs
                // unlocked.
                bool = (Boolean) lookupCache.get(componentName);
            }
            if (bool != null) {
                isEnabled = bool.booleanValue();
            } else {
                try {
                    // Flag 512 lets getServiceInfo also return components that are disabled.
                    ComponentInfo serviceInfo = packageManager.getServiceInfo(componentName, 512);
                    if (serviceInfo != null) {
                        isEnabled = serviceInfo.enabled;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    FilterUtils instance = FilterUtils.getInstance();
                    componentName.getClassName();
                    instance.getClass();
                }
                HashMap storeCache = ServiceUtils.enabledCache;
                synchronized (storeCache) {
                    storeCache.put(componentName, Boolean.valueOf(isEnabled));
                }
            }
        } else if (componentEnabledSetting == 1) {
            isEnabled = true;
        }
        return Boolean.valueOf(isEnabled);
    }
}
