package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class DomainPolicyConfig {
    /**
     * Companion holds only the static helper hasPolicyMatch; the int passed to its public
     * constructor is ignored.
     */
    public static final PolicyHelpers Companion = new PolicyHelpers(0);
    /**
     * A fixed set of four policy names returned by getAddedPolicies; it is the same for every
     * instance.
     */
    private static final Set<String> ADDED_POLICIES = SetBuilders.setOf(new String[]{"HashtagPolicy", "InlineQuotePolicy", "NormalizeMarkup", "DirectMessageDisabledPolicy"});
    private final boolean editable;
    private final ConfigSourceState readOnlyReason;
    private final boolean restrictionsApplied;
    /**
     * Host entries keyed by list name. buildDomainBlocks reads the "reject" list and each list
     * named by SimplePolicyManager.getOptionActions(), and treats a missing key as an empty list.
     */
    private final Map<String, List<HostEntry>> lists;
    private final boolean writeAllLists;
    private final List<HostEntry> quarantine;
    private final boolean quarantineWritable;
    private final List<String> obfuscated;
    private final boolean obfuscateWritable;
    private final List<String> policies;
    private final boolean policiesWritable;

    /**
     * Stores every argument as given, so the map and lists stay shared with the caller and later
     * changes to them show up in buildDomainBlocks.
     */
    public DomainPolicyConfig(boolean editable, ConfigSourceState readOnlyReason, boolean restrictionsApplied, LinkedHashMap lists, boolean writeAllLists, List quarantine, boolean quarantineWritable, List obfuscated, boolean obfuscateWritable, List policies, boolean policiesWritable) {
        this.editable = editable;
        this.readOnlyReason = readOnlyReason;
        this.restrictionsApplied = restrictionsApplied;
        this.lists = lists;
        this.writeAllLists = writeAllLists;
        this.quarantine = quarantine;
        this.quarantineWritable = quarantineWritable;
        this.obfuscated = obfuscated;
        this.obfuscateWritable = obfuscateWritable;
        this.policies = policies;
        this.policiesWritable = policiesWritable;
    }

    public final boolean getEditable() {
        return this.editable;
    }

    public final Map<String, List<HostEntry>> getLists() {
        return this.lists;
    }

    public final boolean isObfuscateWritable() {
        return this.obfuscateWritable;
    }

    public final List<String> getObfuscated() {
        return this.obfuscated;
    }

    public final List<String> getPolicies() {
        return this.policies;
    }

    public final boolean getPoliciesWritable() {
        return this.policiesWritable;
    }

    public final List<HostEntry> getQuarantine() {
        return this.quarantine;
    }

    public final boolean isQuarantineWritable() {
        return this.quarantineWritable;
    }

    public final ConfigSourceState getReadOnlyReason() {
        return this.readOnlyReason;
    }

    public final boolean getRestrictionsApplied() {
        return this.restrictionsApplied;
    }

    public final boolean isWriteAllLists() {
        return this.writeAllLists;
    }

    /**
     * Merges all lists into one InstanceBlock per host, in the order hosts are first seen. The
     * reject list is read first, and each of its non-empty reasons overwrites the comment; later
     * lists only fill a comment that is still empty. Example: Example.org rejected with reason
     * spam and quarantined with reason media gives one block with host Example.org,
     * Severity.SUSPEND, options {QUARANTINE} and comment spam.
     */
    public final ArrayList<InstanceBlock> buildDomainBlocks() {
        LinkedHashMap<String, HostPolicy> domainBlocks = new LinkedHashMap();
        Iterable<HostEntry> list = (Iterable) this.lists.get("reject");
        Iterable iterable = EmptyList.INSTANCE;
        if (list == null) {
            list = iterable;
        }
        for (HostEntry entry : list) {
            HostPolicy host = getOrCreateHost(domainBlocks, entry.getHost());
            host.markSuspended();
            host.updateComment(entry.getReason(), true);
        }
        for (Map.Entry entry2 : SimplePolicyManager.getOptionActions().entrySet()) {
            String str = (String) entry2.getKey();
            MediaFlag flag = (MediaFlag) entry2.getValue();
            Iterable<HostEntry> list2 = (Iterable) this.lists.get(str);
            if (list2 == null) {
                list2 = iterable;
            }
            for (HostEntry entry3 : list2) {
                HostPolicy host2 = getOrCreateHost(domainBlocks, entry3.getHost());
                host2.getOptions().add(flag);
                host2.updateComment(entry3.getReason(), false);
            }
        }
        // There is no null fallback here, unlike the map lookups: quarantine must be non-null or
        // the loop throws NullPointerException.
        for (HostEntry entry4 : this.quarantine) {
            HostPolicy host3 = getOrCreateHost(domainBlocks, entry4.getHost());
            host3.getOptions().add(MediaFlag.QUARANTINE);
            host3.updateComment(entry4.getReason(), false);
        }
        Iterable<String> list3 = this.obfuscated;
        ArrayList<String> arrayList = new ArrayList(CollectionSizes.sizeOrDefault(list3, 10));
        for (String str2 : list3) {
            Locale locale = Locale.ROOT;
            arrayList.add(str2.toLowerCase(locale));
        }
        Set obfuscated = CollectionUtils2.toSet(arrayList);
        ArrayList<InstanceBlock> arrayList2 = new ArrayList(domainBlocks.size());
        for (Map.Entry entry5 : domainBlocks.entrySet()) {
            String str3 = (String) entry5.getKey();
            HostPolicy policy = (HostPolicy) entry5.getValue();
            // Severity is SUSPEND only for hosts that came from the reject list, otherwise NONE.
            // The HostPolicy's own options set is passed as it stands.
            arrayList2.add(new InstanceBlock(null, policy.getHost(), policy.isSuspended() ? Severity.SUSPEND : Severity.NONE, policy.getOptions(), policy.getComment(), null, obfuscated.contains(str3), null, null, null));
        }
        return arrayList2;
    }

    /**
     * Accumulates one host's state while buildDomainBlocks walks the lists. host keeps the
     * spelling of the first entry that created it.
     */
    public static final class HostPolicy {
        private final String host;
        private String comment;
        private boolean suspended;
        private final Set<MediaFlag> options;

        public HostPolicy(String host) {
            Intrinsics.checkNotNullParameter(host, "host");

            this.host = host;
            this.options = new LinkedHashSet();
        }

        public final String getComment() {
            return this.comment;
        }

        public final String getHost() {
            return this.host;
        }

        public final Set getOptions() {
            return this.options;
        }

        public final boolean isSuspended() {
            return this.suspended;
        }

        /**
         * An empty reason never changes the comment. With overwrite, the latest non-empty reason
         * wins; without it, only the first non-empty reason is kept. Example: updateComment("a",
         * false) then updateComment("b", false) leaves a, while updateComment("b", true) leaves b.
         */
        public final void updateComment(String reason, boolean overwrite) {
            Intrinsics.checkNotNullParameter(reason, "reason");
            if (reason.length() > 0) {
                if (overwrite || this.comment == null) {
                    this.comment = reason;
                }
            }
        }

        public final void markSuspended() {
            this.suspended = true;
        }
    }

    public static final Set getAddedPolicies() {
        return ADDED_POLICIES;
    }

    public static final class PolicyHelpers {
        public PolicyHelpers(int i) {
            this();
        }

        private PolicyHelpers() {
        }

        /**
         * With exact, returns true only if the values for key str include str2. Otherwise returns
         * true when str has any value at all, so an empty set gives false either way.
         */
        public static final boolean hasPolicyMatch(ConfigResponse configResponse, boolean exact, String str, String str2) {
            Set policies = configResponse.valuesFor(str);
            if (exact) {
                return policies.contains(str2);
            }
            return !policies.isEmpty();
        }
    }

    /**
     * Looks up by the host lower-cased with Locale.ROOT, so the result does not depend on the
     * device locale. A new HostPolicy is stored under that key but keeps str in its original case.
     */
    public static final HostPolicy getOrCreateHost(LinkedHashMap map, String str) {
        Locale locale = Locale.ROOT;
        String key = str.toLowerCase(locale);
        Object obj = map.get(key);
        if (obj == null) {
            obj = new HostPolicy(str);
            map.put(key, obj);
        }
        return (HostPolicy) obj;
    }
}
