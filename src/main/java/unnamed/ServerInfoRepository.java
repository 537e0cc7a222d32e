package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * What is known about each server's capabilities, by domain (the app keeps one, through Koin).
 */
public final class ServerInfoRepository {
    private final ConcurrentHashMap<String, ServerCapabilities> capabilities = new ConcurrentHashMap<>();

    /** The capabilities known for this domain, or null while they are not known. */
    public final ServerCapabilities getCachedCapabilities(String domain) {
        return capabilities.get(domain);
    }

    /** The capabilities known for this domain, or those of an unidentified server. */
    public final ServerCapabilities getCapabilities(String domain) {
        ServerCapabilities known = capabilities.get(domain);
        return known != null ? known : ServerCapabilities.UNKNOWN;
    }

    /** Keeps the capabilities InstanceInfoRepository has loaded for this domain. */
    public final void setCapabilities(String domain, ServerCapabilities serverCapabilities) {
        capabilities.put(domain, serverCapabilities);
    }

    /** The capabilities known for this domain (PageFetcher's name for getCapabilities). */
    public final ServerCapabilities forDomain(String domain) {
        return getCapabilities(domain);
    }

    /** The capabilities known for this domain (PostRepository's name for getCapabilities). */
    public final ServerCapabilities fetch(String domain) {
        return getCapabilities(domain);
    }

    /** The capabilities loaded so far for this domain (an unidentified server's until then). */
    public final ServerCapabilities getLoadedCapabilities(String domain) {
        return getCapabilities(domain);
    }
}
