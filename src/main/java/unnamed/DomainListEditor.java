package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.google.gson.JsonArray;

public final class DomainListEditor {
    private final DomainPolicyConfig state;
    private final Map<String, List<HostEntry>> lists;
    private final List<HostEntry> quarantine;
    private final List<String> obfuscated;

    public DomainListEditor(DomainPolicyConfig state) {
        this.state = state;
        Map source = state.getLists();
        Map result = new LinkedHashMap();
        Iterator iterator = source.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // buildUpdates finds changes by comparing these lists with state's lists, so edits
            // made here must not reach state's lists.
            result.put(entry.getKey(), s61.G0((Collection) entry.getValue()));
        }
        this.lists = result;
        this.quarantine = s61.G0(state.getQuarantine());
        this.obfuscated = s61.G0(state.getObfuscated());
    }

    /**
     * Hosts match through ws7.M with true. A missing host is added when wanted. A present one gets
     * the new reason only when overwrite is set, and is removed when not wanted.
     */
    public static void updateEntry(List list, String host, boolean shouldContain, String reason, boolean overwrite) {
        Iterator iterator = list.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (ws7.M(((HostEntry) iterator.next()).getHost(), true, host)) {
                break;
            }
            index++;
        }
        if (shouldContain && index < 0) {
            list.add(new HostEntry(host, reason));
        } else if (shouldContain && overwrite) {
            list.set(index, HostEntry.withReason((HostEntry) list.get(index), reason));
        } else if (!shouldContain && index >= 0) {
            list.remove(index);
        }
    }

    public final void updateDomain(InstanceBlock block, boolean overwrite) {
        boolean hide = block.obfuscate;
        Set flags = block.flags;
        String domain = PleromaFederationViewModel.Companion.normalizeDomain(block.domain);
        // An empty normalized domain fails and leaves every list unchanged.
        if (domain.length() <= 0) {
            Logger2.fail("No domain");
            return;
        }
        String description = block.description;
        if (description != null) {
            description = os7.C0(description).toString();
        }
        // A missing description is stored as "".
        if (description == null) {
            description = "";
        }
        boolean configured = false;
        for (Map.Entry entry : this.lists.entrySet()) {
            String key = (String) entry.getKey();
            List value = (List) entry.getValue();
            // The "accept" list is never changed by a block.
            if (jl3.c(key, "accept")) {
                continue;
            } else if (jl3.c(key, "reject")) {
                // "reject" holds a domain only when the block's severity is SUSPEND.
                configured = block.severity == ModerationAction.SUSPEND;
            } else {
                Map optionActions = PleromaFederationViewModel.getOptionActions();
                // Other lists hold the domain when flags share an entry with that key's option
                // actions.
                configured = s61.T(flags, optionActions.get(key));
            }
            updateEntry(value, domain, configured, description, overwrite);
        }
        // Quarantine is touched only when writable, so a block alone never makes buildUpdates
        // refuse it.
        if (this.state.isQuarantineWritable()) {
            updateEntry(this.quarantine, domain, flags.contains(MediaFlag.QUARANTINE), description, overwrite);
        }
        boolean containedBefore = false;
        if (this.obfuscated != null && !this.obfuscated.isEmpty()) {
            Iterator iter = this.obfuscated.iterator();
            while (true) {
                if (!iter.hasNext()) {
                    break;
                }
                if (ws7.M((String) iter.next(), true, domain)) {
                    containedBefore = true;
                    break;
                }
            }
        }
        // The domain is added at most once and removed only when hide is false.
        if (hide && !containedBefore) {
            this.obfuscated.add(domain);
        } else if (!hide && containedBefore) {
            x61.N(this.obfuscated, new InstanceOperation(domain, (byte) 0xf));
        }
    }

    public final ArrayList buildUpdates() {
        ConfigErrors builder = ConfigErrors.INSTANCE;
        ArrayList result = new ArrayList();

        Map differing = new LinkedHashMap();
        for (Map.Entry entry : this.lists.entrySet()) {
            String name = (String) entry.getKey();
            List current = (List) entry.getValue();
            List original = (List) this.state.getLists().get(name);
            if (original == null) {
                original = gf2.n;
            }
            if (!jl3.c(current, original)) {
                differing.put(entry.getKey(), entry.getValue());
            }
        }

        if (!differing.isEmpty()) {
            // With isWriteAllLists every list is sent, otherwise only the lists that differ.
            Map toUpdate = this.state.isWriteAllLists() ? this.lists : differing;
            Map encoded = new LinkedHashMap(w34.G(toUpdate.size()));
            for (Map.Entry e : (Set<Map.Entry>) toUpdate.entrySet()) {
                encoded.put(e.getKey(), ConfigErrors.toConfigArray((List) e.getValue()));
            }
            result.add(ConfigErrors.buildConfigEntry(builder, "mrf_simple", ConfigErrors.mapToTuples(encoded)));
        }

        if (!jl3.c(this.quarantine, this.state.getQuarantine())) {
            if (!this.state.isQuarantineWritable()) {
                Assertions.throwIllegalState("The server's admin API doesn't quarantine servers without the instance's settings in the database");
                return null;
            }
            Map payload = Collections.singletonMap("quarantined_instances", ConfigErrors.toConfigArray(this.quarantine));
            result.add(ConfigErrors.buildConfigEntry(builder, "instance", ConfigErrors.mapToTuples(payload)));
        }

        if (!jl3.c(this.obfuscated, this.state.getObfuscated())) {
            if (!this.state.isObfuscateWritable()) {
                Assertions.throwIllegalState("The server's admin API doesn't hide domains partly");
                return null;
            }
            JsonArray array = new JsonArray();
            for (String domain : this.obfuscated) {
                array.add(domain);
            }
            Map payload = Collections.singletonMap("transparency_obfuscate_domains", array);
            result.add(ConfigErrors.buildConfigEntry(builder, "mrf", ConfigErrors.mapToTuples(payload)));
        }

        return result;
    }

    public final Map getLists() {
        return this.lists;
    }

    public final void liftDomain(String domain) {
        domain.getClass();
        for (Map.Entry entry : this.lists.entrySet()) {
            String key = (String) entry.getKey();
            List value = (List) entry.getValue();
            if (!jl3.c(key, "accept")) {
                x61.N(value, new InstanceOperation(domain, (byte) 0xc));
            }
        }
        if (this.quarantine != null && !this.quarantine.isEmpty()) {
            Iterator it = this.quarantine.iterator();
            boolean failed = false;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                if (ws7.M(((HostEntry) it.next()).getHost(), true, domain)) {
                    failed = true;
                    break;
                }
            }
            if (!failed) {
                // nothing to lift
            } else if (!this.state.isQuarantineWritable()) {
                Assertions.throwIllegalState("The server's admin API doesn't lift quarantines without the instance's settings in the database");
                return;
            } else {
                x61.N(this.quarantine, new InstanceOperation(domain, (byte) 0xd));
            }
        }
        if (this.state.isObfuscateWritable()) {
            x61.N(this.obfuscated, new InstanceOperation(domain, (byte) 0xe));
        }
    }
}
