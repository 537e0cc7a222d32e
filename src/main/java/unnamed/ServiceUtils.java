package unnamed;

import java.util.HashMap;

/** The owner of isServiceEnabled (IsServiceEnabledReference): its cache of the manifest's answer per service component. */
public final class ServiceUtils {
    public static final HashMap enabledCache = new HashMap();
}
