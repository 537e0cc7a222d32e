package unnamed;

import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * What the federation screen may offer for the account's server (AdminFederationActivity reads it
 * once loaded): whether domains can be imported or looked up, whether the server keeps an allow
 * list, whether it gives details of other servers, and the role's right to change restrictions.
 */
public final class DomainInfo {
    public final boolean importSupported;
    public final boolean lookupSupported;
    public final boolean allowsSupported;
    public final boolean detailsSupported;
    public final Role role;
    /**
     * For the restriction editor (AdminRestrictionEditorActivity): the severities a restriction
     * can take, the server's API family, the parts of a restriction it stores (fieldsFor, and EDIT
     * where a restriction can be changed in place), the role's rights (capabilities), and whether
     * a server's details can be looked up. Every restriction here covers the domain's subdomains
     * (domainMatching false: not only "*." entries).
     */
    public final List severities;
    public final AdminApiScope apiType;
    public final AdminApiScope scope;
    /** The server's API family, as the instance pane's confirmations read it (the same as scope). */
    public final AdminApiScope serverType;
    public final Set annotations;
    /** The parts a restriction stores, under the name applyEdit reads (EDIT where it can be changed in place). */
    public final Set allows;
    public final boolean domainMatching;
    public final Role capabilities;
    public final boolean canLookup;
    private final InstanceRestrictionsApi area;
    /** Whether the role may change the restrictions, why not, and whether the server applies them (the editor's notices). */
    public final ContinuationResult access;
    /** The editor's names for domainMatching and annotations. */
    public final boolean wildcards;
    public final Set features;
    /** The parts a restriction stores, by severity. */
    public final java.util.Map<Severity, Set> fieldsBySeverity;

    public DomainInfo(boolean importSupported, boolean lookupSupported, boolean allowsSupported, boolean detailsSupported, Role role) {
        this(importSupported, lookupSupported, allowsSupported, detailsSupported, role, Collections.emptyList(), null, Collections.emptySet(), null);
    }

    public DomainInfo(boolean importSupported, boolean lookupSupported, boolean allowsSupported, boolean detailsSupported, Role role,
            List severities, ApiType apiType, Set annotations, InstanceRestrictionsApi area) {
        this.importSupported = importSupported;
        this.lookupSupported = lookupSupported;
        this.allowsSupported = allowsSupported;
        this.detailsSupported = detailsSupported;
        this.role = role;
        this.severities = severities;
        this.scope = apiType == null ? null : AdminApiScope.valueOf(apiType.name());
        this.apiType = this.scope;
        this.serverType = this.scope;
        this.annotations = annotations;
        this.allows = annotations;
        this.domainMatching = false;
        this.capabilities = role;
        this.canLookup = detailsSupported;
        this.area = area;
        this.access = new ContinuationResult(role.canManageDomains, null, true);
        this.wildcards = this.domainMatching;
        this.features = annotations;
        this.fieldsBySeverity = new java.util.LinkedHashMap<>();
        for (Object severity : severities) {
            this.fieldsBySeverity.put((Severity) severity, fieldsFor((Severity) severity));
        }
    }

    /** The content warnings a restriction of the severity can carry: the content warning where it stores one. */
    public final java.util.Collection warningChoicesFor(Severity severity) {
        return fieldsFor(severity).contains(ComposeAnnotationType.CONTENT_WARNING)
                ? Collections.singletonList(ComposeAnnotationType.CONTENT_WARNING) : Collections.emptyList();
    }

    /** The options a restriction of the severity may add: those the server does not always apply at it. */
    public final Set optionsFor(Severity severity) {
        Set options = EnumSet.noneOf(MediaFlag.class);
        if (area == null) return options;
        Set forced = area.getRejectedTypesFor(severity);
        for (RestrictionOption option : RestrictionOption.values()) {
            if (!forced.contains(option)) options.add(MediaFlag.valueOf(option.name()));
        }
        return options;
    }

    /** The parts of a restriction of the severity the server stores (the area's own where it tells them apart). */
    /** The options the server always applies at that severity (its rejected types). */
    public final Set<MediaFlag> defaultOptions(Severity severity) {
        Set<MediaFlag> options = EnumSet.noneOf(MediaFlag.class);
        if (area == null) return options;
        for (Object option : area.getRejectedTypesFor(severity)) {
            options.add(MediaFlag.valueOf(((RestrictionOption) option).name()));
        }
        return options;
    }

    public final Set fieldsFor(Severity severity) {
        if (area instanceof DomainRestrictionsAdmin) return ((DomainRestrictionsAdmin) area).getFieldsFor(severity);
        return annotations;
    }

    /** The role's rights on the server's restrictions. */
    public static final class Role {
        public final boolean canManageDomains;
        /** The editor's name for canManageDomains. */
        public final boolean canLift;

        public Role(boolean canManageDomains) {
            this.canManageDomains = canManageDomains;
            this.canLift = canManageDomains;
        }
    }
}
