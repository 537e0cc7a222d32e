/*
 * Decides, from a server's Software kind, version, apiVersion, advertised feature strings,
 * nodeinfoName and IPFS flag, which API family a client should use and whether each Capability is
 * available. The constructor stores these values in final fields. The query methods read them
 * together with four static tables: the two fork-name sets, catodonVersion and
 * cherrypickVersionMap. Most answers come from supports, which switches on the Capability ordinal
 * and often on the Software ordinal. Its cases call helpers such as isVersionAtLeast,
 * isMastodonVersionAtLeast, hasFeature, getMisskeyVersion and isForkVersionAtLeast, and a few
 * cases call supports again for another capability. getMisskeyVersion turns fork versions into one
 * comparable scale, which isPlainMisskey, isMisskeyVersionAtLeast and many capability cases build
 * on.
 */
package unnamed;

import kotlin.Pair;
import kotlin.text.Regex;

import java.util.Collection;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

/**
 * Aggregates what is known about a server, such as the software family (e.g. Mastodon
 * or Misskey), its version and API version, and the feature list it advertises, and
 * tells whether a given {@link Capability} is available on that server.
 */
public final class ServerCapabilities {
    /**
     * Capabilities of a server whose software could not be identified.
     */
    public static final ServerCapabilities UNKNOWN = new ServerCapabilities(Software.OTHER, null, null, null, false, null);
    // Misskey version that Catodon 26.0 and later is treated as.
    public static final SemanticVersion catodonVersion = new SemanticVersion(2025, 4, 5);
    // Maps the minor version of cherrypick 4.x releases to the equivalent Misskey version.
    public static final TreeMap cherrypickVersionMap;

    static {
        // Each pair is (cherrypick 4.x minor, equivalent version). The TreeMap sorts by key
        // whatever the array order, so its last entry is the largest minor, 18, which maps to
        // 2025.12.2. The minors 3 to 18 are contiguous, so a missing lookup is either below 3 or
        // above 18.
        Pair[] versions = new Pair[]{
            new Pair(3, new SemanticVersion(2023, 9, 1)),
            new Pair(4, new SemanticVersion(2023, 10, 1)),
            new Pair(5, new SemanticVersion(2023, 11, 0)),
            new Pair(6, new SemanticVersion(2023, 12, 2)),
            new Pair(7, new SemanticVersion(2024, 2, 0)),
            new Pair(8, new SemanticVersion(2024, 3, 1)),
            new Pair(9, new SemanticVersion(2024, 5, 0)),
            new Pair(10, new SemanticVersion(2024, 7, 0)),
            new Pair(11, new SemanticVersion(2024, 8, 0)),
            new Pair(12, new SemanticVersion(2024, 9, 0)),
            new Pair(13, new SemanticVersion(2024, 10, 1)),
            new Pair(14, new SemanticVersion(2024, 11, 0)),
            new Pair(15, new SemanticVersion(2025, 2, 0)),
            new Pair(16, new SemanticVersion(2025, 5, 0)),
            new Pair(17, new SemanticVersion(2025, 10, 2)),
            new Pair(18, new SemanticVersion(2025, 12, 2))
        };
        // The map is filled in a local and assigned to the field once, at the end, so the static
        // final field is definitely assigned exactly once. The raw map depends on the boxed
        // Integer keys from the pairs, both for its ordering and for the get by minor in
        // getMisskeyVersion.
        TreeMap map = new TreeMap<>();
        MapUtils.putPairs(map, versions);
        cherrypickVersionMap = map;
    }

    // Matches the "(compatible; Name/version" part of a user agent.
    public static final Regex userAgentPattern = new Regex("\\(compatible;[ \\t\\n\\x0B\\f\\r]*([^ \\t\\n\\x0B\\f\\r;/)]+)[ \\t\\n\\x0B\\f\\r/]*([^;)]*)");
    /**
     * Fork names for which getMisskeyVersion returns null and isPlainMisskey returns false,
     * without any version check. catodon is not in this set, so it can follow its own 26.0 rule.
     * foundkey and meisskey appear here but not in misskeyDerivedForks.
     */
    public static final Set misskeyForks = ArrayUtils.setOf(new String[]{
        "calckey",
        "firefish",
        "iceshrimp",
        "magnetar",
        "foundkey",
        "meisskey"
    });
    /**
     * Names that some supports cases accept for MISSKEY software by membership alone, as an OR
     * beside a version test. Unlike misskeyForks, it includes catodon and leaves out foundkey and
     * meisskey.
     */
    public static final Set misskeyDerivedForks = ArrayUtils.setOf(new String[]{
        "calckey",
        "firefish",
        "iceshrimp",
        "magnetar",
        "catodon"
    });
    /**
     * The {@link Software} of the server, which is shared among forks and API-compatible software.
     */
    public final Software software;
    /** The version of the server software, if known. */
    public final SemanticVersion version;
    /**
     * The API version reported by the server, if known.
     *
     * @see #getMisskeyVersion()
     */
    public final SemanticVersion apiVersion;
    /**
     * Feature strings the server advertises, or null when they are unknown. hasFeature(String,
     * boolean) returns its fallback on null, so each call site decides whether an unknown list
     * counts as yes (pleroma_emoji_reactions passes true) or no (editing passes false).
     */
    public final Set features;
    /**
     * Name used to tell forks apart within one Software kind. It is compared against exact
     * literals such as "firefish", "sharkey" or "cherrypick". In isForkWithNewApi a null name
     * gives false, and in getMisskeyVersion it is grouped with "misskey".
     */
    public final String nodeinfoName;
    /**
     * Whether the server supports IPFS.
     */
    public final boolean ipfs;

    /**
     * Stores the six values as given. Only software must be non-null. A null version, apiVersion,
     * features or nodeinfoName means unknown, and the version tests then fail while hasFeature
     * falls back to its second argument.
     */
    public ServerCapabilities(
        Software software,
        SemanticVersion version,
        SemanticVersion apiVersion,
        Set features,
        boolean ipfs,
        String nodeinfoName) {
        super();
        
        // Every switch on software.ordinal() and hashCode dereference software, so a null is
        // rejected here at construction rather than later.
        this.software = Objects.requireNonNull(software);
        this.version = version;
        this.apiVersion = apiVersion;
        this.features = features;
        this.ipfs = ipfs;
        this.nodeinfoName = nodeinfoName;
    }

    /** The server's software, as the domain profile's load (ProfileStateLoader) reads it. */
    public final Software kind() {
        // Returns the same value as the public software field.
        return software;
    }

    /**
     * Converts {@link Software} enum to {@link ApiType} that determines the REST API
     * to be used.
     * <p>
     * Returns {@code null} for unknown software and for unsupported versions.
     */
    public final ApiType getSoftwareFamily() 
    {
        ApiType sftType;
        // Maps each Software constant to a REST API family. Version gates use isVersionAtLeast, so
        // a null version gives null for MASTODON and MITRA. Example: MASTODON 3.5.2 fails (4, 0)
        // and returns null, while 4.0.0 returns ApiType.MASTODON.
        switch (this.software)
        {
            case MASTODON:
            {
                sftType = this.isVersionAtLeast(4, 0) ? ApiType.MASTODON : null;
                break;
            }
            case PLEROMA:
            case AKKOMA:
            {
                sftType = ApiType.PLEROMA;
                break;
            }
            case MITRA:
            {
                sftType = this.isVersionAtLeast(4, 9) ? ApiType.MITRA : null;
                break;
            }
            case GOTOSOCIAL:
            {
                sftType = ApiType.GOTOSOCIAL;
                break;
            }
            case MISSKEY:
            {
                // Within MISSKEY the fork name decides. firefish and catodon have version gates,
                // and catodon needs 26.0. Any other name, including null, maps to ApiType.MISSKEY.
                var forkName = this.nodeinfoName;
                if (DrawerUtils.equalsNullSafe(forkName, "firefish"))
                {
                    var vr = this.version;
                    // Only firefish with a known version below 1.0.5 keeps ApiType.MISSKEY. For
                    // example 1.0.4 returns MISSKEY, while 1.0.5 or a null version returns null.
                    sftType = vr == null || vr.isAtLeast(1, 0, 5) ? null : ApiType.MISSKEY;
                }
                else if (DrawerUtils.equalsNullSafe(forkName, "catodon"))
                    sftType = this.isVersionAtLeast(26, 0) ? ApiType.MISSKEY : null;
                else
                    sftType = ApiType.MISSKEY;
                    
                break;
            }
            case OTHER:
            {
                sftType = null;
                break;
            }
            default:
            {
                // Handles any Software constant not named above by reporting it and treating the
                // family as unsupported.
                ErrorReporter.noWhenBranchMatched();
                sftType = null;
                break;
            }
        }
        return sftType;
    }

    /**
     * Whether this is a cherrypick server with a major version below 12 that is at least 4.18.0.
     */
    public final boolean isLegacyCherrypick() 
    {
        SemanticVersion vr = this.version;
        // Needs all of: a known version, MISSKEY software, the name cherrypick, a major below 12,
        // and at least 4.18.0. Example: 4.18.2 qualifies, 4.17.0 fails the minimum, and 12.0.0
        // fails the cap.
        return vr != null && this.software == Software.MISSKEY && DrawerUtils.equalsNullSafe(this.nodeinfoName, "cherrypick") && vr.major < 12 && vr.isAtLeast(4, 18, 0);
    }

    /**
     * Decides from nodeinfoName alone and never looks at software. supports calls it only after
     * narrowing the software: capability 0 with software ordinal 5, and capability 1 behind a
     * MISSKEY test.
     */
    public final boolean isForkWithNewApi() 
    {
        String forkName = this.nodeinfoName;
        // The null test comes first because a switch on a null String throws NullPointerException.
        if (forkName != null)
        {
            switch (forkName)
            {
                case "calckey":
                {
                    // calckey counts from 14.0 by isVersionAtLeast, so calckey 13.x or an unknown
                    // version gives false.
                    return this.isVersionAtLeast(14, 0);
                }
                case "firefish":
                case "iceshrimp":
                case "magnetar":
                {
                    return true;
                }
                case "sharkey":
                {
                    // Example: sharkey 2023.10.x gives false and 2023.11.0 gives true. A null
                    // version gives false.
                    return this.isVersionAtLeast(2023, 11);
                }
                case "catodon":
                {
                    return true;
                }
                // Names with no case, such as misskey or cherrypick, do not count.
                default:
                {
                    return false;
                }
            }
        }
        else
            return false;
    }

    /**
     * Returns whether {@link #features} contains {@code feature}, or {@code fallback}
     * when no feature list is known.
     */
    public final boolean hasFeature(String feature, boolean fallback) 
    {
        Set vals = this.features;
        // Example: with features null, hasFeature("media_proxy", true) is true and
        // hasFeature("editing", false) is false. With a known list that lacks the string, both are
        // false whatever the fallback.
        return vals != null ? vals.contains(feature) : fallback;
    }

    /** Whether the server supports {@code capability} (PostRepository's name for supports). */
    public final boolean hasFeature(Capability capability) {
        return supports(capability);
    }

    /**
     * Whether this is Misskey or a fork outside {@link #misskeyForks} that is recent
     * enough (or of unknown version) to be treated as Misskey.
     *
     * @see Software#MISSKEY
     */
    public final boolean isPlainMisskey() 
    {
        // Any software other than MISSKEY, and any name in misskeyForks, returns false without
        // looking at a version.
        if (this.software == Software.MISSKEY)
        {
            String forkName = this.nodeinfoName;
            if (!CollectionUtils.contains(ServerCapabilities.misskeyForks, forkName))
            {
                // catodon is outside misskeyForks and needs its own version of at least 26.0. For
                // example catodon 25.x is not plain and 26.0.0 is.
                if (DrawerUtils.equalsNullSafe(forkName, "catodon"))
                    return this.isVersionAtLeast(26, 0);
                // For other names the value from getMisskeyVersion decides. misskey 12.9.0 stays
                // 12.9.0 and fails 13.0.0. sharkey 2024.9.1 passes. cherrypick 4.7 maps to
                // 2024.2.0 and passes.
                SemanticVersion misskeyVersion = this.getMisskeyVersion();
                if (misskeyVersion != null)
                    return misskeyVersion.isAtLeast(13, 0, 0);
                // A null result, for example misskey with no version, counts as plain, so missing
                // data takes the plain-MISSKEY path.
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object x)
    {
        // Compares the same six fields that hashCode mixes, which keeps equal objects hashing
        // alike. The features sets compare by set equality.
        if (this == x) return true;
        if (!(x instanceof ServerCapabilities)) return false;
        ServerCapabilities rhs = (ServerCapabilities)x;
        return this.software == rhs.software &&
            DrawerUtils.equalsNullSafe(this.version, rhs.version) &&
            DrawerUtils.equalsNullSafe(this.apiVersion, rhs.apiVersion) &&
            DrawerUtils.equalsNullSafe(this.features, rhs.features) &&
            this.ipfs == rhs.ipfs &&
            DrawerUtils.equalsNullSafe(this.nodeinfoName, rhs.nodeinfoName);
    }

    /**
     * Tests version only, with patch 0, so a null version is always false. Example: 4.0.0 meets
     * (4, 0) and 3.99.9 does not. Callers pass small majors such as 3 as well as year-style ones
     * such as 2023 as the first argument.
     */
    public final boolean isVersionAtLeast(int year, int minor) 
    {
        SemanticVersion vr = this.version;
        return vr != null && vr.isAtLeast(year, minor, 0);
    }

    public final boolean isPleromaLike() 
    {
        // PLEROMA and AKKOMA share this test, which many supports cases use instead of naming
        // both.
        return this.software == Software.PLEROMA || this.software == Software.AKKOMA;
    }

    public final boolean isMastodonVersionAtLeast(int ver, int minor) 
    {
        // Unlike isVersionAtLeast, this also considers apiVersion. It returns false for any
        // software other than MASTODON.
        if (this.software == Software.MASTODON)
        {
            // Nulls are dropped before taking the maximum, so one known value is enough, and two
            // nulls give null. Example: version 3.4.0 with apiVersion 4.1.0 uses 4.1.0 and passes
            // (4, 0).
            SemanticVersion vr = (SemanticVersion) CollectionUtils.maxOrNull(ArrayUtils.listOfNotNull(new SemanticVersion[]{this.apiVersion, this.version}));
            if (vr != null && vr.isAtLeast(ver, minor, 0))
                return true;
        }
        return false;
    }

    @Override
    public final int hashCode() 
    {
        // Mixes the six fields that equals compares, in the same order, with the multiplier 31. A
        // null version, apiVersion, features or nodeinfoName adds 0. A field added to one method
        // and not the other breaks use as a hash key.
        int result = this.software.hashCode() * 31;
        result = (result + (this.version == null ? 0 : this.version.hashCode())) * 31;
        result = (result + (this.apiVersion == null ? 0 : this.apiVersion.hashCode())) * 31;
        result = StringFormatter.combineBoolean((result + (this.features == null ? 0 : this.features.hashCode())) * 31, 31, this.ipfs);
        return result + (this.nodeinfoName != null ? this.nodeinfoName.hashCode() : 0);
    }

    /**
     * Returns the Misskey version that the server corresponds to, or {@code null}
     * when it is not Misskey-compatible, is one of {@link #misskeyForks}, or the
     * equivalent version can't be determined.
     * <p>
     * cherrypick 4.x versions are mapped through {@link #cherrypickVersionMap}.
     */
    public final SemanticVersion getMisskeyVersion() 
    {
        // Only MISSKEY software outside misskeyForks can get a non-null value. Everything else
        // falls through to the final null.
        if (this.software == Software.MISSKEY)
        {
            String forkName = this.nodeinfoName;
            if (!CollectionUtils.contains(ServerCapabilities.misskeyForks, forkName))
            {
                // catodon gets the fixed catodonVersion from 26.0 on. Below that, or with no
                // version, it falls through to null.
                if (DrawerUtils.equalsNullSafe(forkName, "catodon"))
                {
                    if (this.isVersionAtLeast(26, 0))
                        return catodonVersion;
                }
                else
                {
                    // cherrypick versions are translated. A null version gives null, a major of 12
                    // or more is returned unchanged, and 4.x goes through cherrypickVersionMap.
                    boolean isCherrypick = DrawerUtils.equalsNullSafe(forkName, "cherrypick");
                    SemanticVersion vr = this.version;
                    if (isCherrypick)
                    {
                        if (vr != null)
                        {
                            int minor = vr.minor;
                            int major = vr.major;
                            if (major >= 12)
                                return vr;
                            TreeMap map = ServerCapabilities.cherrypickVersionMap;
                            // Anything between 4.x and 12 is newer than the last mapped release.
                            if (major > 4)
                            {
                                // Example: 5.0.0 and 11.2.0 both give the last value in key order,
                                // 2025.12.2.
                                Collection values = map.values();
                                return (SemanticVersion) CollectionUtils.last(values);
                            }
                            // Majors below 4, such as 3.x, skip both branches and end as null.
                            if (major >= 4)
                            {
                                // Example: 4.7.x looks up key 7 and gives 2024.2.0. The patch
                                // number plays no part.
                                SemanticVersion mapped = (SemanticVersion) map.get(minor);
                                if (mapped == null)
                                {
                                    // Minors past the last known one map to the latest entry.
                                    Collection values = map.values();
                                    Object latest = CollectionUtils.last(values);
                                    Set keys = map.keySet();
                                    // A missing minor above the largest key, 18, gives the latest
                                    // entry: 4.20 gives 2025.12.2. A missing minor below it, 0 to
                                    // 2, gives null.
                                    return (SemanticVersion) (minor > ((Number) CollectionUtils.last(keys)).intValue() ? latest : null);
                                }
                                return mapped;
                            }
                        }
                    }
                    else
                    {
                        // Plain misskey, sharkey and a null name return version as it stands, even
                        // when it is null or old.
                        if (forkName == null || forkName.equals("misskey") || forkName.equals("sharkey"))
                            return vr;
                        // Any other name outside misskeyForks needs a known major of at least 13.
                        // For example a fork at 12.1 gives null, while one at 2024.5.0 is returned
                        // as is.
                        if (vr != null && vr.major >= 13)
                            return vr;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Checks whether {@link #getMisskeyVersion()} is known and at least
     * {@code (year, month, day)}.
     *
     * @see #getMisskeyVersion()
     */
    public final boolean isMisskeyVersionAtLeast(int year, int month, int day) 
    {
        // A null value from getMisskeyVersion fails, so names in misskeyForks and unknown versions
        // never pass. Example: cherrypick 4.7 becomes 2024.2.0, so (2023, 12, 0) passes and (2024,
        // 3, 0) fails.
        SemanticVersion misskeyVersion = this.getMisskeyVersion();
        return misskeyVersion != null && misskeyVersion.isAtLeast(year, month, day);
    }

    /**
     * Checks whether the Sharkey version, or the version Catodon 26.0+ is treated as,
     * is at least {@code (year, minor, patch)}.
     */
    public final boolean isForkVersionAtLeast(int year, int minor, int patch) 
    {
        // Only sharkey, with its own version, and catodon from 26.0, with the fixed
        // catodonVersion, get a value. Any other name, misskey included, gives false. Example:
        // catodon 26.1 is compared as 2025.4.5, so (2025, 2, 2) passes and (2025, 5, 0) fails.
        if (this.software == Software.MISSKEY)
        {
            SemanticVersion cmpVer;
            if (DrawerUtils.equalsNullSafe(this.nodeinfoName, "sharkey"))
                cmpVer = this.version;
            else if (DrawerUtils.equalsNullSafe(this.nodeinfoName, "catodon") && this.isVersionAtLeast(26, 0))
                cmpVer = catodonVersion;
            else
                cmpVer = null;
            return cmpVer != null && cmpVer.isAtLeast(year, minor, patch);
        }
        else
            return false;
    }

    /**
     * Dispatches on capability.ordinal() and, inside some cases, on software.ordinal(). The
     * declaration order of both enums is therefore part of this method's behavior: inserting or
     * reordering a constant changes which branch each value reaches.
     */
    public final boolean supports(Capability capability) 
    {
        // Rejects null up front, before capability.ordinal() is called on it.
        Objects.requireNonNull(capability);
        boolean rslt;
        switch (capability.ordinal())
        {
            case 0:
            {
                // The inner switches name Software only by ordinal. An ordinal not listed reaches
                // default, which reports an error in some switches and just returns false in
                // others.
                switch (this.software.ordinal())
                {
                    case 0:
                    {
                        // Software ordinal 0 needs version 3.5 by isVersionAtLeast, which ignores
                        // apiVersion.
                        rslt = this.isVersionAtLeast(3, 5);
                        break;
                    }
                    case 1:
                    case 2:
                    case 6:
                    {
                        // Ordinals 1, 2 and 6 depend on the advertised editing string. With no
                        // feature list the answer is false.
                        rslt = this.hasFeature("editing", false);
                        break;
                    }
                    case 3:
                    {
                        rslt = true;
                        break;
                    }
                    case 4:
                    {
                        rslt = this.isVersionAtLeast(0, 18);
                        break;
                    }
                    case 5:
                    {
                        // Ordinal 5 defers to isForkWithNewApi, which reads only nodeinfoName.
                        rslt = this.isForkWithNewApi();
                        break;
                    }
                    default:
                    {
                        ErrorReporter.noWhenBranchMatched();
                        rslt = false;
                        break;
                    }
                }
                break;
            }
            case 1:
            {
                // True for every software except PLEROMA, AKKOMA and MITRA, and for MISSKEY only
                // when isForkWithNewApi holds. For example calckey 13.x is excluded and calckey
                // 14.0 is included.
                rslt = !this.isPleromaLike() && this.software != Software.MITRA && (this.software != Software.MISSKEY || this.isForkWithNewApi());
                break;
            }
            case 2:
            {
                // Calls supports for MASTODON_QUOTE_POLICY once the first two terms are false.
                // That capability's case must not lead back here, or the recursion would not end.
                rslt = this.software == Software.MISSKEY || this.hasFeature("quote_posting", false) || this.supports(Capability.MASTODON_QUOTE_POLICY);
                break;
            }
            case 3:
            {
                // isMastodonVersionAtLeast is false for any non-MASTODON software, so this needs
                // MASTODON at 4.5 by the larger of version and apiVersion.
                rslt = this.isMastodonVersionAtLeast(4, 5);
                break;
            }
            case 6:
            {
                rslt = this.software == Software.MISSKEY;
                break;
            }
            case 7:
            {
                rslt = this.software == Software.MITRA;
                break;
            }
            case 4:
            {
                // GOTOSOCIAL only: this case needs version 0.17, and the next one needs 0.20.
                rslt = this.software == Software.GOTOSOCIAL && this.isVersionAtLeast(0, 17);
                break;
            }
            case 5:
            {
                rslt = this.software == Software.GOTOSOCIAL && this.isVersionAtLeast(0, 20);
                break;
            }
            case 8:
            {
                rslt = this.software != Software.MITRA;
                break;
            }
            case 9:
            {
                rslt = this.software == Software.MITRA && this.isVersionAtLeast(5, 6);
                break;
            }
            case 10:
            {
                // Ordinal 0 goes through isMastodonVersionAtLeast, ordinal 5 needs the
                // misskey:scheduled_notes string, and ordinal 6 checks apiVersion rather than
                // version, needing 2.7.0.
                switch (this.software.ordinal())
                {
                    case 1:
                    case 2:
                    {
                        rslt = true;
                        break;
                    }
                    case 3:
                    {
                        rslt = false;
                        break;
                    }
                    case 0:
                    {
                        rslt = this.isMastodonVersionAtLeast(2, 7);
                        break;
                    }
                    case 4:
                    {
                        rslt = this.isVersionAtLeast(0, 20);
                        break;
                    }
                    case 5:
                    {
                        rslt = this.hasFeature("misskey:scheduled_notes", false);
                        break;
                    }
                    case 6:
                    {
                        rslt = this.apiVersion != null && this.apiVersion.isAtLeast(2, 7, 0);
                        break;
                    }
                    default:
                    {
                        ErrorReporter.noWhenBranchMatched();
                        rslt = false;
                        break;
                    }
                }
                break;
            }
            case 14:
            {
                rslt = this.isMastodonVersionAtLeast(4, 6);
                break;
            }
            case 15:
            {
                switch (this.software.ordinal())
                {
                    case 0:
                    case 3:
                    case 4:
                    {
                        rslt = true;
                        break;
                    }
                    // Ordinal 1 has no break and falls into the next group, which also sets false.
                    // Any change to that group therefore applies to ordinal 1 as well.
                    case 1:
                    {
                        rslt = false;
                    }
                    case 2:
                    case 5:
                    case 6:
                    {
                        rslt = false;
                        break;
                    }
                    default:
                    {
                        ErrorReporter.noWhenBranchMatched();
                        rslt = false;
                        break;
                    }
                }
                break;
            }
            case 16:
            {
                rslt = this.isPleromaLike();
                break;
            }
            case 17:
            {
                rslt = this.software == Software.AKKOMA;
                break;
            }
            case 11:
            {
                rslt = this.software == Software.GOTOSOCIAL && this.isVersionAtLeast(0, 18);
                break;
            }
            case 12:
            {
                rslt = this.isPleromaLike();
                break;
            }
            case 13:
            {
                rslt = this.software == Software.MITRA;
                break;
            }
            case 18:
            {
                rslt = this.software == Software.MITRA;
                break;
            }
            case 19:
            {
                rslt = this.software == Software.MASTODON;
                break;
            }
            case 20:
            {
                rslt = this.software == Software.AKKOMA && this.isVersionAtLeast(3, 20);
                break;
            }
            case 21:
            {
                // Needs both MITRA and the ipfs flag given to the constructor. UNKNOWN has ipfs
                // false.
                rslt = this.software == Software.MITRA && this.ipfs;
                break;
            }
            case 22:
            {
                rslt = this.software != Software.MITRA;
                break;
            }
            case 23:
            {
                rslt = this.isPleromaLike() || this.software == Software.MISSKEY;
                break;
            }
            case 24:
            {
                rslt = this.software != Software.MITRA;
                break;
            }
            case 25:
            {
                rslt = this.software != Software.MITRA && this.software != Software.MISSKEY;
                break;
            }
            case 26:
            {
                rslt = this.software == Software.MASTODON || this.software == Software.GOTOSOCIAL;
                break;
            }
            case 27:
            {
                rslt = this.software == Software.MITRA;
                break;
            }
            case 28:
            {
                rslt = this.software == Software.MITRA && this.isVersionAtLeast(5, 8);
                break;
            }
            case 29:
            case 30:
            {
                rslt = this.isPleromaLike();
                break;
            }
            case 31:
            {
                // An unknown feature list counts as yes here because hasFeature gets the fallback
                // true. Only a known list without pleroma_emoji_reactions turns a non-MISSKEY
                // server off.
                rslt = this.software == Software.MISSKEY || this.hasFeature("pleroma_emoji_reactions", true);
                break;
            }
            case 32:
            {
                // pleroma_custom_emoji_reactions falls back to true. The custom_emoji_reactions
                // test therefore matters only when a list is known and lacks the first string.
                rslt = this.software == Software.MISSKEY || this.hasFeature("pleroma_custom_emoji_reactions", true) || this.hasFeature("custom_emoji_reactions", false);
                break;
            }
            case 33:
            {
                // Both feature tests here fall back to false, so an unknown list means no. After a
                // match, the software ordinal gates: 1 always, 2 from 3.2, 3 from 3.4, and 6 only
                // with one specific nodeinfoName.
                if (this.hasFeature("pleroma_custom_emoji_reactions", false) || this.hasFeature("custom_emoji_reactions", false))
                {
                    switch (this.software.ordinal())
                    {
                        case 1:
                        {
                            rslt = true;
                            break;
                        }
                        case 2:
                        {
                            rslt = this.isVersionAtLeast(3, 2);
                            break;
                        }
                        case 3:
                        {
                            rslt = this.isVersionAtLeast(3, 4);
                            break;
                        }
                        case 6:
                        {
                            rslt = DrawerUtils.equalsNullSafe(this.nodeinfoName, "iceshrimp.net");
                            break;
                        }
                        default:
                        {
                            rslt = false;
                            break;
                        }
                    }
                    
                }
                else
                    rslt = false;
                break;
            }
            case 34:
            case 35:
            {
                // Needs PLEROMA software, nodeinfoName exactly pleroma, and version 2.6. AKKOMA,
                // or a different name under PLEROMA, is excluded.
                rslt = this.software == Software.PLEROMA && DrawerUtils.equalsNullSafe(this.nodeinfoName, "pleroma") && this.isVersionAtLeast(2, 6);
                break;
            }
            case 36:
            {
                rslt = this.software != Software.MITRA;
                break;
            }
            case 37:
            {
                rslt = this.software == Software.MITRA && this.isVersionAtLeast(5, 10);
                break;
            }
            case 38:
            {
                rslt = this.software == Software.MITRA;
                break;
            }
            case 39:
            {
                rslt = this.software != Software.MITRA;
                break;
            }
            case 40:
            {
                // MISSKEY unless the list contains misskey:no_url_preview. A null list counts as
                // not containing it.
                rslt = this.software == Software.MISSKEY && !this.hasFeature("misskey:no_url_preview", false);
                break;
            }
            case 41:
            {
                // Non-MISSKEY with pleroma_chat_messages, or with no list at all, since the
                // fallback is true.
                rslt = this.software != Software.MISSKEY && this.hasFeature("pleroma_chat_messages", true);
                break;
            }
            case 42:
            {
                // Only PLEROMA, AKKOMA or OTHER, and only with a known list that contains shout or
                // chat.
                rslt = (this.isPleromaLike() || this.software == Software.OTHER) && (this.hasFeature("shout", false) || this.hasFeature("chat", false));
                break;
            }
            case 43:
            {
                rslt = this.software != Software.MISSKEY && this.hasFeature("bubble_timeline", true);
                break;
            }
            case 44:
            {
                // As with the url preview case, a null list leaves MISSKEY servers enabled.
                rslt = this.software == Software.MISSKEY && !this.hasFeature("misskey:no_local_timeline", false);
                break;
            }
            case 45:
            case 46:
            {
                // True for capability ordinals 45 and 46 whatever the server.
                rslt = true;
                break;
            }
            case 47:
            {
                switch (this.software.ordinal())
                {
                    case 0:
                    case 4:
                    case 6:
                    {
                        rslt = false;
                        break;
                    }
                    case 1:
                    case 2:
                    case 3:
                    case 5:
                    {
                        rslt = true;
                        break;
                    }
                    default:
                    {
                        ErrorReporter.noWhenBranchMatched();
                        rslt = false;
                        break;
                    }
                }
                break;
            }
            case 48:
            {
                rslt = this.software != Software.MITRA && this.software != Software.MISSKEY;
                break;
            }
            case 49:
            {
                // Ordinal 0 goes through isMastodonVersionAtLeast and ordinal 6 through apiVersion
                // 4.0.0. Unlisted ordinals default to false without an error report.
                switch (this.software.ordinal())
                {
                    case 0:
                    {
                        rslt = this.isMastodonVersionAtLeast(4, 0);
                        break;
                    }
                    case 2:
                    case 4:
                    {
                        rslt = true;
                        break;
                    }
                    case 6:
                    {
                        rslt = this.apiVersion != null && this.apiVersion.isAtLeast(4, 0, 0);
                        break;
                    }
                    default:
                    {
                        rslt = false;
                        break;
                    }
                }
                break;
            }
            case 50:
            {
                rslt = this.isMastodonVersionAtLeast(3, 5);
                break;
            }
            case 51:
            {
                rslt = this.isMastodonVersionAtLeast(3, 3);
                break;
            }
            case 52:
            {
                rslt = this.isMastodonVersionAtLeast(4, 4);
                break;
            }
            case 53:
            {
                rslt = this.isMastodonVersionAtLeast(3, 5);
                break;
            }
            case 54:
            {
                rslt = this.isMastodonVersionAtLeast(3, 5);
                break;
            }
            case 55:
            {
                rslt = this.isMastodonVersionAtLeast(3, 3);
                break;
            }
            case 56:
            {
                rslt = this.isMastodonVersionAtLeast(4, 2);
                break;
            }
            case 57:
            {
                // Either MASTODON at 2.7 by the larger of version and apiVersion, or GOTOSOCIAL
                // from 0.20 by version.
                rslt = this.isMastodonVersionAtLeast(2, 7) || (this.software == Software.GOTOSOCIAL && this.isVersionAtLeast(0, 20));
                break;
            }
            case 58:
            {
                // Calls supports for SCHEDULED_POSTS after ruling out GOTOSOCIAL, so for every
                // other software it follows that capability's answer.
                rslt = this.software != Software.GOTOSOCIAL && this.supports(Capability.SCHEDULED_POSTS);
                break;
            }
            case 59:
            {
                switch (this.software.ordinal())
                {
                    case 0:
                    case 3:
                    case 4:
                    case 5:
                    {
                        rslt = true;
                        break;
                    }
                    // Same fall-through as in capability 15: ordinal 1 runs into the group below,
                    // which also sets false.
                    case 1:
                    {
                        rslt = false;
                    }
                    case 2:
                    case 6:
                    {
                        rslt = false;
                        break;
                    }
                    default:
                    {
                        ErrorReporter.noWhenBranchMatched();
                        rslt = false;
                        break;
                    }
                }
                break;
            }
            case 60:
            {
                switch (this.software.ordinal())
                {
                    case 0:
                    case 4:
                    case 5:
                    case 6:
                    {
                        rslt = true;
                        break;
                    }
                    case 1:
                    case 2:
                    {
                        // With no feature list, hasFeature falls back to true. Ordinals 1 and 2
                        // therefore count as streaming unless a known list omits
                        // mastodon_api_streaming.
                        rslt = this.hasFeature("mastodon_api_streaming", true);
                        break;
                    }
                    case 3:
                    {
                        rslt = false;
                        break;
                    }
                    default:
                    {
                        ErrorReporter.noWhenBranchMatched();
                        rslt = false;
                        break;
                    }
                }
                break;
            }
            case 61:
            {
                // MISSKEY always, otherwise whatever supports gives for STREAMING.
                rslt = this.software == Software.MISSKEY || this.supports(Capability.STREAMING);
                break;
            }
            case 62:
            {
                rslt = this.software != Software.MITRA;
                break;
            }
            case 63:
            case 65:
            {
                rslt = this.software != Software.MITRA;
                break;
            }
            case 64:
            {
                rslt = this.software != Software.MITRA;
                break;
            }
            case 66:
            {
                // Only ordinal 3 is excluded, and ordinal 5 needs 13.12. Every other ordinal,
                // including any not listed, is true through default.
                switch (this.software.ordinal())
                {
                    case 3:
                    {
                        rslt = false;
                        break;
                    }
                    case 5:
                    {
                        rslt = this.isVersionAtLeast(13, 12);
                        break;
                    }
                    default:
                    {
                        rslt = true;
                        break;
                    }
                }
                break;
            }
            case 67:
            case 70:
            case 71:
            {
                rslt = this.software != Software.MITRA && this.software != Software.MISSKEY;
                break;
            }
            case 68:
            {
                rslt = this.isMastodonVersionAtLeast(4, 0);
                break;
            }
            case 69:
            {
                rslt = this.isMastodonVersionAtLeast(4, 3);
                break;
            }
            case 72:
            {
                switch (this.software.ordinal())
                {
                    case 0:
                    {
                        // Ordinal 0 needs 3.5 and ordinal 1 needs 2.5, both by version alone.
                        rslt = this.isVersionAtLeast(3, 5);
                        break;
                    }
                    case 1:
                    {
                        rslt = this.isVersionAtLeast(2, 5);
                        break;
                    }
                    case 2:
                    case 4:
                    case 6:
                    {
                        rslt = false;
                        break;
                    }
                    case 3:
                    case 5:
                    {
                        rslt = true;
                        break;
                    }
                    default:
                    {
                        ErrorReporter.noWhenBranchMatched();
                        rslt = false;
                        break;
                    }
                }
                break;
            }
            case 73:
            {
                rslt = this.software == Software.MITRA && this.isVersionAtLeast(4, 19);
                break;
            }
            case 74:
            {
                switch (this.software.ordinal())
                {
                    case 0:
                    {
                        rslt = this.isVersionAtLeast(3, 0);
                        break;
                    }
                    case 1:
                    case 2:
                    {
                        // Ordinals 1 and 2 need the profile_directory string, and an unknown list
                        // gives false.
                        rslt = this.hasFeature("profile_directory", false);
                        break;
                    }
                    case 3:
                    {
                        rslt = true;
                        break;
                    }
                    case 4:
                    case 5:
                    case 6:
                    {
                        rslt = false;
                        break;
                    }
                    default:
                    {
                        ErrorReporter.noWhenBranchMatched();
                        rslt = false;
                        break;
                    }
                }
                break;
            }
            case 75:
            {
                rslt = this.software == Software.MITRA;
                break;
            }
            case 76:
            {
                rslt = this.software == Software.MITRA;
                break;
            }
            case 78:
            case 79:
            case 80:
            case 81:
            case 83:
            {
                rslt = this.software == Software.MITRA;
                break;
            }
            case 77:
            {
                rslt = this.software == Software.MITRA && this.isVersionAtLeast(5, 4);
                break;
            }
            case 82:
            {
                rslt = this.software == Software.MITRA && this.isVersionAtLeast(4, 14);
                break;
            }
            case 84:
            {
                switch (this.software.ordinal())
                {
                    case 5:
                    {
                        // For ordinal 5, a plain MISSKEY server counts when getMisskeyVersion is
                        // null or at least 2023.12.0. Example: misskey 2023.11.1 is false and
                        // misskey with no version is true. Names in misskeyForks are false through
                        // isPlainMisskey.
                        if (this.isPlainMisskey())
                        {
                            SemanticVersion misskeyVersion = this.getMisskeyVersion();
                            rslt = misskeyVersion == null || misskeyVersion.isAtLeast(2023, 12, 0);
                        }
                        else
                            rslt = false;
                        break;
                    }
                    case 0:
                    case 1:
                    case 2:
                    {
                        rslt = true;
                        break;
                    }
                    case 3:
                    case 6:
                    {
                        rslt = false;
                        break;
                    }
                    case 4:
                    {
                        rslt = this.isVersionAtLeast(0, 19);
                        break;
                    }
                    default:
                    {
                        ErrorReporter.noWhenBranchMatched();
                        rslt = false;
                        break;
                    }
                }
                break;
            }
            case 85:
            {
                rslt = this.software == Software.GOTOSOCIAL && this.isVersionAtLeast(0, 16);
                break;
            }
            case 86:
            {
                switch (this.software.ordinal())
                {
                    case 0:
                    {
                        rslt = this.isVersionAtLeast(3, 5);
                        break;
                    }
                    case 3:
                    {
                        rslt = true;
                        break;
                    }
                    case 4:
                    {
                        rslt = this.isVersionAtLeast(0, 16);
                        break;
                    }
                    case 1:
                    case 2:
                    case 5:
                    case 6:
                    {
                        rslt = false;
                        break;
                    }
                    default:
                    {
                        ErrorReporter.noWhenBranchMatched();
                        rslt = false;
                        break;
                    }
                }
                break;
            }
            case 87:
            case 89:
            {
                switch (this.software.ordinal())
                {
                    case 0:
                    {
                        rslt = this.isVersionAtLeast(4, 0);
                        break;
                    }
                    case 4:
                    {
                        rslt = this.isVersionAtLeast(0, 18);
                        break;
                    }
                    default:
                    {
                        rslt = false;
                        break;
                    }
                }
                break;
            }
            case 88:
            case 90:
            {
                rslt = this.isPleromaLike();
                break;
            }
            case 91:
            {
                // Unlike the isMastodonVersionAtLeast cases, this group tests version alone, so a
                // server whose only 4.x number is apiVersion fails.
                rslt = this.software == Software.MASTODON && this.isVersionAtLeast(4, 0);
                break;
            }
            case 92:
            {
                rslt = this.software == Software.GOTOSOCIAL && this.isVersionAtLeast(0, 16);
                break;
            }
            case 93:
            {
                rslt = this.software == Software.MASTODON && this.isVersionAtLeast(4, 6);
                break;
            }
            case 94:
            case 96:
            case 97:
            {
                rslt = this.software == Software.MASTODON && this.isVersionAtLeast(4, 2);
                break;
            }
            case 95:
            {
                // Needs MASTODON, nodeinfoName exactly hometown, and version 4.2.
                rslt = this.software == Software.MASTODON && DrawerUtils.equalsNullSafe(this.nodeinfoName, "hometown") && this.isVersionAtLeast(4, 2);
                break;
            }
            case 98:
            {
                rslt = this.software == Software.MASTODON && this.isVersionAtLeast(4, 4);
                break;
            }
            case 99:
            {
                rslt = this.software == Software.MASTODON && this.isVersionAtLeast(4, 3);
                break;
            }
            case 100:
            {
                rslt = this.software == Software.MASTODON && this.isVersionAtLeast(4, 7);
                break;
            }
            case 101:
            {
                rslt = this.software == Software.PLEROMA && this.isVersionAtLeast(2, 5);
                break;
            }
            case 102:
            {
                rslt = this.software == Software.AKKOMA;
                break;
            }
            case 103:
            {
                // AKKOMA plus the akkoma:privileged_staff string. An unknown list gives false.
                rslt = this.software == Software.AKKOMA && this.hasFeature("akkoma:privileged_staff", false);
                break;
            }
            case 104:
            {
                switch (this.software.ordinal())
                {
                    case 1:
                    {
                        rslt = this.isVersionAtLeast(2, 5);
                        break;
                    }
                    case 2:
                    {
                        rslt = this.isVersionAtLeast(3, 1);
                        break;
                    }
                    default:
                    {
                        rslt = false;
                        break;
                    }
                }
                break;
            }
            case 105:
            {
                rslt = this.software == Software.PLEROMA && this.isVersionAtLeast(2, 7);
                break;
            }
            case 106:
            {
                rslt = this.software == Software.PLEROMA && this.isVersionAtLeast(2, 10);
                break;
            }
            case 107:
            {
                switch (this.software.ordinal())
                {
                    case 1:
                    {
                        rslt = this.isVersionAtLeast(2, 5);
                        break;
                    }
                    case 2:
                    {
                        rslt = true;
                        break;
                    }
                    default:
                    {
                        rslt = false;
                        break;
                    }
                }
                break;
            }
            case 108:
            {
                switch (this.software.ordinal())
                {
                    case 1:
                    {
                        rslt = true;
                        break;
                    }
                    case 2:
                    {
                        // Ordinal 2 negates isVersionAtLeast, so it is true below 3.17 and also
                        // when version is null. For example 3.16.0 gives true and 3.17.0 gives
                        // false.
                        rslt = !this.isVersionAtLeast(3, 17);
                        break;
                    }
                    default:
                    {
                        rslt = false;
                        break;
                    }
                }
                break;
            }
            case 109:
            {
                rslt = this.software == Software.AKKOMA && this.isVersionAtLeast(3, 11);
                break;
            }
            case 110:
            {
                rslt = this.software == Software.AKKOMA && this.isVersionAtLeast(3, 2);
                break;
            }
            case 111:
            {
                rslt = this.software == Software.PLEROMA;
                break;
            }
            case 112:
            {
                rslt = this.software == Software.AKKOMA && this.isVersionAtLeast(3, 9);
                break;
            }
            case 113:
            {
                switch (this.software.ordinal())
                {
                    case 1:
                    {
                        rslt = this.isVersionAtLeast(2, 5);
                        break;
                    }
                    case 2:
                    {
                        rslt = this.isVersionAtLeast(3, 16);
                        break;
                    }
                    default:
                    {
                        rslt = false;
                        break;
                    }
                }
                break;
            }
            case 114:
            {
                rslt = this.software == Software.PLEROMA && this.isVersionAtLeast(2, 7);
                break;
            }
            case 115:
            {
                // PLEROMA or AKKOMA, with media_proxy present, or with no list, since the fallback
                // is true.
                rslt = this.isPleromaLike() && this.hasFeature("media_proxy", true);
                break;
            }
            case 116:
            {
                rslt = this.software == Software.GOTOSOCIAL && this.isVersionAtLeast(0, 16);
                break;
            }
            case 117:
            case 118:
            {
                rslt = this.software == Software.GOTOSOCIAL && this.isVersionAtLeast(0, 18);
                break;
            }
            case 119:
            {
                rslt = this.software == Software.GOTOSOCIAL && this.isVersionAtLeast(0, 19);
                break;
            }
            case 120:
            {
                rslt = this.software == Software.GOTOSOCIAL && this.isVersionAtLeast(0, 20);
                break;
            }
            case 121:
            case 122:
            {
                rslt = this.software == Software.GOTOSOCIAL && this.isVersionAtLeast(0, 21);
                break;
            }
            case 123:
            case 124:
            case 125:
            {
                rslt = this.software == Software.GOTOSOCIAL && this.isVersionAtLeast(0, 22);
                break;
            }
            case 126:
            {
                rslt = this.isPlainMisskey();
                break;
            }
            case 127:
            {
                // The isMisskeyVersionAtLeast cases compare against getMisskeyVersion, so
                // cherrypick 4.x, catodon 26+ and other forks are all judged on that one scale.
                // Example: misskey 13.11.0 passes (13, 9, 0) and fails (2023, 9, 0).
                rslt = this.isMisskeyVersionAtLeast(13, 9, 0);
                break;
            }
            case 128:
            {
                rslt = this.isMisskeyVersionAtLeast(2024, 10, 0);
                break;
            }
            case 129:
            {
                // sharkey from 2023.11.0, catodon 26.0+ compared as 2025.4.5, or any server that
                // isLegacyCherrypick accepts.
                rslt = this.isForkVersionAtLeast(2023, 11, 0) || this.isLegacyCherrypick();
                break;
            }
            case 130:
            {
                rslt = this.isForkVersionAtLeast(2024, 9, 1) || this.isLegacyCherrypick();
                break;
            }
            case 131:
            {
                rslt = this.isLegacyCherrypick();
                break;
            }
            case 132:
            {
                // Also true for any MISSKEY server that isPlainMisskey rejects, such as names in
                // misskeyForks or catodon below 26.0.
                rslt = this.isForkVersionAtLeast(2023, 11, 0) || (this.software == Software.MISSKEY && !this.isPlainMisskey());
                break;
            }
            case 133:
            {
                // The complement of isPlainMisskey within MISSKEY software.
                rslt = this.software == Software.MISSKEY && !this.isPlainMisskey();
                break;
            }
            case 134:
            {
                rslt = this.isForkVersionAtLeast(2023, 11, 0);
                break;
            }
            case 135:
            {
                rslt = this.isMisskeyVersionAtLeast(2023, 12, 0);
                break;
            }
            case 136:
            case 137:
            {
                rslt = this.isMisskeyVersionAtLeast(2026, 7, 0);
                break;
            }
            case 138:
            {
                rslt = this.isMisskeyVersionAtLeast(2023, 11, 1);
                break;
            }
            case 139:
            {
                // Same rule as the ordinal 5 branch of capability 84: plain MISSKEY with a null or
                // 2023.12.0+ value from getMisskeyVersion.
                if (this.isPlainMisskey())
                {
                    SemanticVersion misskeyVersion = this.getMisskeyVersion();
                    rslt = misskeyVersion == null || misskeyVersion.isAtLeast(2023, 12, 0);
                }
                else
                    rslt = false;
                break;
            }
            case 140:
            {
                rslt = this.isMisskeyVersionAtLeast(2023, 9, 0);
                break;
            }
            case 141:
            {
                rslt = this.isMisskeyVersionAtLeast(2025, 7, 0);
                break;
            }
            case 142:
            {
                // Passes by a normalized version of 2023.10.2, or by membership in
                // misskeyDerivedForks for MISSKEY software. calckey, firefish, iceshrimp, magnetar
                // and catodon qualify whatever their version.
                rslt = this.isMisskeyVersionAtLeast(2023, 10, 2) || (this.software == Software.MISSKEY && CollectionUtils.contains(ServerCapabilities.misskeyDerivedForks, this.nodeinfoName));
                break;
            }
            case 143:
            {
                rslt = this.isMisskeyVersionAtLeast(2024, 7, 0);
                break;
            }
            case 144:
            {
                rslt = this.isMisskeyVersionAtLeast(2024, 9, 0);
                break;
            }
            case 145:
            {
                rslt = this.isMisskeyVersionAtLeast(2024, 3, 0);
                break;
            }
            case 146:
            {
                rslt = this.isMisskeyVersionAtLeast(2023, 12, 0);
                break;
            }
            case 147:
            {
                rslt = this.isMisskeyVersionAtLeast(13, 10, 0);
                break;
            }
            case 148:
            {
                rslt = this.isMisskeyVersionAtLeast(2024, 2, 0);
                break;
            }
            case 149:
            {
                rslt = this.isMisskeyVersionAtLeast(13, 12, 0);
                break;
            }
            case 150:
            {
                rslt = this.isMisskeyVersionAtLeast(2023, 9, 0);
                break;
            }
            case 151:
            {
                rslt = this.isMisskeyVersionAtLeast(2023, 11, 0);
                break;
            }
            case 152:
            {
                rslt = this.isMisskeyVersionAtLeast(13, 14, 0);
                break;
            }
            case 153:
            {
                rslt = this.isMisskeyVersionAtLeast(13, 13, 0);
                break;
            }
            case 154:
            {
                // Same pattern with the lower threshold 13.10.0, so the derived forks again
                // qualify by name alone.
                rslt = this.isMisskeyVersionAtLeast(13, 10, 0) || (this.software == Software.MISSKEY && CollectionUtils.contains(ServerCapabilities.misskeyDerivedForks, this.nodeinfoName));
                break;
            }
            case 155:
            {
                rslt = this.isMisskeyVersionAtLeast(2025, 4, 1);
                break;
            }
            case 158:
            {
                rslt = this.isForkVersionAtLeast(2025, 2, 2);
                break;
            }
            case 156:
            {
                // A half-open range: at least 2023.12.0 and below 2025.5.0. Example: sharkey
                // 2024.3.1 is true and 2025.5.0 is false. catodon 26+, compared as 2025.4.5, is
                // true.
                rslt = this.isForkVersionAtLeast(2023, 12, 0) && !this.isForkVersionAtLeast(2025, 5, 0);
                break;
            }
            case 157:
            {
                rslt = this.isForkVersionAtLeast(2024, 9, 1);
                break;
            }
            case 159:
            {
                // MITRA from 4.9, the same threshold getSoftwareFamily uses before returning
                // ApiType.MITRA.
                rslt = this.software == Software.MITRA && this.isVersionAtLeast(4, 9);
                break;
            }
            case 160:
            {
                rslt = this.software == Software.MITRA && this.isVersionAtLeast(5, 9);
                break;
            }
            default:
            {
                // Any capability ordinal without a case above reports through ErrorReporter and
                // returns false. A new Capability constant must get a case here to be enabled.
                ErrorReporter.noWhenBranchMatched();
                rslt = false;
                break;
            }
        }
        return rslt;
    }

    @Override
    public final String toString()
    {
        // Null fields appear as null through string concatenation, and the features set prints in
        // its own toString form.
        return "ServerCapabilities(" + this.software + " " + this.version + ", API " + this.apiVersion + ", features " + this.features + ", nodeinfo name " + this.nodeinfoName + ", IPFS " + this.ipfs + ")";
    }
}
