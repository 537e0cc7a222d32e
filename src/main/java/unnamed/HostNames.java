package unnamed;

import okhttp3.internal._HostnamesCommonKt;

/** OkHttp's host canonicalisation (toCanonicalHost), which ResolvedHost and ServerAddress call. */
public final class HostNames {
    private HostNames() {
    }

    public static String canonicalize(String host) {
        return _HostnamesCommonKt.toCanonicalHost(host);
    }
}
