/*
 * Value object holding a list of URLs and a ban flag, which the only constructor fixes at false.
 * equals compares urls null-safely and then ban, hashCode computes urls.hashCode() * 31 plus the
 * flag's hash, and toString prints both fields.
 */
package unnamed;

import java.util.List;

public final class PleromaMediaProxyPurge {

    private final List<String> urls;
    private final boolean ban;

    public PleromaMediaProxyPurge(List<String> urls) {
        this.urls = urls;
        this.ban = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PleromaMediaProxyPurge)) {
            return false;
        }
        PleromaMediaProxyPurge purge = (PleromaMediaProxyPurge) obj;
        if (!Objects2.equalsNullSafe(urls, purge.urls)) {
            return false;
        }
        return ban == purge.ban;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(ban) + (urls.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "PleromaMediaProxyPurge(urls=" + urls + ", ban=" + ban + ")";
    }
}
