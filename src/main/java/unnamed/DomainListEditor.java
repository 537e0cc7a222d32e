/*
 * Edits a working copy of a server's domain policy (the named host lists, the quarantine list and
 * the hidden-domain list) and turns the differences into config updates. The constructor copies
 * every list out of the DomainPolicyConfig. The upsert, remove, updateDomain and liftDomain
 * methods change only those copies. buildUpdates then compares the copies with the config's own
 * lists and emits one entry per changed group. Host matching ignores case, and domains taken from
 * blocks pass through normalizeDomain first. Quarantine and hidden-list changes depend on the
 * config's writability flags and can throw AdminApiException when the server can't store them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import com.google.gson.JsonArray;

public final class DomainListEditor {
    private final DomainPolicyConfig state;
    private final Map<String, List<HostEntry>> lists;
    private final List<HostEntry> quarantine;
    private final List<String> obfuscated;

    public DomainListEditor(DomainPolicyConfig state) {
        this.state = state;
        // Each list is copied into a new ArrayList, so edits never reach the config's own lists,
        // which stay as the baseline; the LinkedHashMap keeps the config's key order for the
        // encoded update.
        Map source = state.getLists();
        Map result = new LinkedHashMap();
        Iterator iterator = source.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            result.put(entry.getKey(), new ArrayList((Collection) entry.getValue()));
        }
        this.lists = result;
        this.quarantine = new ArrayList(state.getQuarantine());
        this.obfuscated = new ArrayList(state.getObfuscated());
    }

    /**
     * Hosts match ignoring case. A missing host is added when wanted. A present one gets
     * the new reason only when overwrite is set, and is removed when not wanted.
     */
    public static void updateEntry(List list, String host, boolean shouldContain, String reason, boolean overwrite) {
        // Finds the first host equal to host ignoring case, or -1; only that first match is
        // updated or removed, so a later duplicate of the host stays.
        Iterator iterator = list.iterator();
        int index = 0;
        while (true) {
            if (!iterator.hasNext()) {
                index = -1;
                break;
            }
            if (StringExtensions.equalsIgnoreCase(((HostEntry) iterator.next()).getHost(), true, host)) {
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
        Set flags = block.restrictions;
        String domain = SimplePolicyManager.Companion.normalizeDomain(block.domain);
        // A domain that normalizes to empty is reported through Logger2.fail and changes nothing.
        if (domain.length() <= 0) {
            Logger2.fail("No domain");
            return;
        }
        String description = block.publicComment;
        if (description != null) {
            description = StringExtensions.trim(description).toString();
        }
        // A missing comment becomes an empty reason, so new entries never carry null.
        if (description == null) {
            description = "";
        }
        boolean configured = false;
        for (Map.Entry entry : this.lists.entrySet()) {
            String key = (String) entry.getKey();
            List value = (List) entry.getValue();
            // A block never touches the accept list. "reject" follows whether the severity is
            // SUSPEND, and every other list follows whether the block's restrictions hold the
            // action that getOptionActions maps to that list's name.
            if (Objects.equals(key, "accept")) {
                continue;
            } else if (Objects.equals(key, "reject")) {
                configured = block.severity == Severity.SUSPEND;
            } else {
                Map optionActions = SimplePolicyManager.getOptionActions();
                configured = flags.contains(optionActions.get(key));
            }
            updateEntry(value, domain, configured, description, overwrite);
        }
        // Quarantine is only edited when the server can store it, so on an unwritable server the
        // quarantine stays as it was, without an error.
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
                if (StringExtensions.equalsIgnoreCase((String) iter.next(), true, domain)) {
                    containedBefore = true;
                    break;
                }
            }
        }
        if (hide && !containedBefore) {
            this.obfuscated.add(domain);
        } else if (!hide && containedBefore) {
            this.obfuscated.removeIf(name -> StringExtensions.equalsIgnoreCase(name, true, domain));
        }
    }

    /**
     * Returns up to three config entries, in the order mrf_simple, instance, mrf, each added only
     * when its part changed; with no changes the list is empty.
     */
    public final ArrayList<Object> buildUpdates() {
        PleromaConfigBuilder builder = PleromaConfigBuilder.INSTANCE;
        ArrayList result = new ArrayList();

        Map differing = new LinkedHashMap();
        for (Map.Entry entry : this.lists.entrySet()) {
            String name = (String) entry.getKey();
            List current = (List) entry.getValue();
            // A list with no original is compared with an empty list, so it counts as changed only
            // once it holds entries.
            List original = (List) this.state.getLists().get(name);
            if (original == null) {
                original = EmptyList.INSTANCE;
            }
            // List equality compares entries in order, so moving an entry counts as a change.
            if (!Objects.equals(current, original)) {
                differing.put(entry.getKey(), entry.getValue());
            }
        }

        if (!differing.isEmpty()) {
            // With isWriteAllLists set, every list is sent whenever any one changed; otherwise
            // only the changed lists are sent.
            Map toUpdate = this.state.isWriteAllLists() ? this.lists : differing;
            Map encoded = new LinkedHashMap();
            for (Map.Entry e : (Set<Map.Entry>) toUpdate.entrySet()) {
                encoded.put(e.getKey(), PleromaConfigBuilder.toConfigArray((List) e.getValue()));
            }
            result.add(PleromaConfigBuilder.buildConfigEntry(builder, "mrf_simple", PleromaConfigBuilder.mapToTuples(encoded)));
        }

        if (!Objects.equals(this.quarantine, this.state.getQuarantine())) {
            // Throwing here discards the entries already built, so the caller gets no updates at
            // all.
            if (!this.state.isQuarantineWritable()) {
                throw new AdminApiException("The server's admin API doesn't quarantine servers without the instance's settings in the database", 0);
            }
            Map payload = Collections.singletonMap("quarantined_instances", PleromaConfigBuilder.toConfigArray(this.quarantine));
            result.add(PleromaConfigBuilder.buildConfigEntry(builder, "instance", PleromaConfigBuilder.mapToTuples(payload)));
        }

        if (!Objects.equals(this.obfuscated, this.state.getObfuscated())) {
            if (!this.state.isObfuscateWritable()) {
                throw new AdminApiException("The server's admin API doesn't hide domains partly", 0);
            }
            JsonArray array = new JsonArray();
            // Hidden domains go out as a plain JSON array of strings, not through toConfigArray.
            for (String domain : this.obfuscated) {
                array.add(domain);
            }
            Map payload = Collections.singletonMap("transparency_obfuscate_domains", array);
            result.add(PleromaConfigBuilder.buildConfigEntry(builder, "mrf", PleromaConfigBuilder.mapToTuples(payload)));
        }

        return result;
    }

    /** Restricts the block's server as the block says, giving existing entries its comment. */
    public final void upsert(InstanceBlock block) {
        updateDomain(block, true);
    }

    /** Lifts every restriction of the block's server. */
    public final void remove(InstanceBlock block) {
        liftDomain(SimplePolicyManager.Companion.normalizeDomain(block.domain));
    }

    /**
     * Replaces a block: a renamed server's old restrictions are lifted first, and existing entries
     * get the new comment only when it changed.
     */
    public final void upsert(InstanceBlock oldBlock, InstanceBlock newBlock) {
        if (!StringExtensions.equalsIgnoreCase(oldBlock.domain, true, newBlock.domain)) {
            liftDomain(SimplePolicyManager.Companion.normalizeDomain(oldBlock.domain));
        }
        updateDomain(newBlock, !Objects.equals(oldBlock.publicComment, newBlock.publicComment));
    }

    /** Puts the server on the accept list. */
    public final void upsert(InstanceEntry entry) {
        upsert(SimplePolicyManager.Companion.normalizeDomain(entry.getDomain()), entry);
    }

    /**
     * Puts domain on the accept list (creating the list on first use), replacing an entry of the
     * same host; a null public comment is stored as an empty reason.
     */
    public final void upsert(String domain, InstanceEntry entry) {
        List accepted = this.lists.get("accept");
        if (accepted == null) {
            accepted = new ArrayList();
            this.lists.put("accept", accepted);
        }
        // Removing before adding keeps one entry per host but moves it to the end of the list,
        // which alone can make buildUpdates see a change.
        accepted.removeIf(entry2 -> StringExtensions.equalsIgnoreCase(((HostEntry) entry2).getHost(), true, domain));
        String publicComment = entry.getPublicComment();
        accepted.add(new HostEntry(domain, publicComment == null ? "" : publicComment));
    }

    /**
     * Returns the live working map, not a copy, so changes made through it are what buildUpdates
     * sends.
     */
    public final Map getLists() {
        return this.lists;
    }

    /**
     * Removes the domain from every list except accept, from the quarantine and, where writable,
     * from the hidden list.
     */
    public final void liftDomain(String domain) {
        // Throws NullPointerException straight away for a null domain.
        domain.getClass();
        for (Map.Entry entry : this.lists.entrySet()) {
            String key = (String) entry.getKey();
            List value = (List) entry.getValue();
            if (!Objects.equals(key, "accept")) {
                value.removeIf(entry2 -> StringExtensions.equalsIgnoreCase(((HostEntry) entry2).getHost(), true, domain));
            }
        }
        // The quarantine check runs after the other lists were already edited, so the exception
        // below leaves those edits in place.
        if (this.quarantine != null && !this.quarantine.isEmpty()) {
            Iterator it = this.quarantine.iterator();
            boolean failed = false;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                if (StringExtensions.equalsIgnoreCase(((HostEntry) it.next()).getHost(), true, domain)) {
                    failed = true;
                    break;
                }
            }
            if (!failed) {
                // nothing to lift
            } else if (!this.state.isQuarantineWritable()) {
                throw new AdminApiException("The server's admin API doesn't lift quarantines without the instance's settings in the database", 0);
            } else {
                this.quarantine.removeIf(entry2 -> StringExtensions.equalsIgnoreCase(entry2.getHost(), true, domain));
            }
        }
        // An unwritable hidden list is left as it is, without an error.
        if (this.state.isObfuscateWritable()) {
            this.obfuscated.removeIf(name -> StringExtensions.equalsIgnoreCase(name, true, domain));
        }
    }
}
