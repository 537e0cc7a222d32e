/*
 * Holds one instance's settings as an immutable value: name, description, maintainer details,
 * policy and image URLs, three signup flags, three host lists, a federation value with its hosts,
 * two word lists and banned email domains. Fields are set only by the nineteen-argument
 * constructor; the empty constructor and withHostLists both go through it. equals, hashCode and
 * toString all walk the fields in constructor-parameter order, not declaration order. Adding or
 * reordering a field therefore means changing the constructor, withHostLists and all three of
 * those methods together.
 */
package unnamed;

import java.util.List;

public final class InstanceMetadata {
    /**
     * Boxed Boolean fields allow a third, null state besides true and false, and every field, list
     * or not, may hold null.
     */
    private final Boolean approvalRequiredForSignup;
    private final List<String> bannedEmailDomains;
    private final List<String> blockedHosts;
    private final String federation;
    private final List<String> federationHosts;
    private final String iconUrl;
    private final List<String> mediaSilencedHosts;
    private final String name;
    private final List<String> prohibitedWords;
    private final List<String> sensitiveWords;
    private final List<String> silencedHosts;

    /**
     * Passes null for all nineteen parameters, so every field is null and hashCode returns 0: each
     * null field contributes 0, and 0 times 31 stays 0.
     */
    public InstanceMetadata() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Builds a copy of instanceMetadata in which only blockedHosts, silencedHosts and
     * mediaSilencedHosts are replaced, taken in that argument order. The other sixteen fields are
     * carried over as the same references. A null instanceMetadata throws NullPointerException on
     * the first field read. The raw List parameters reach List<String> fields unchecked, so
     * element types are not verified.
     */
    public static InstanceMetadata withHostLists(InstanceMetadata instanceMetadata, List blockedHosts, List silencedHosts, List mediaSilencedHosts) {
        return new InstanceMetadata(instanceMetadata.name, instanceMetadata.description, instanceMetadata.maintainerName, instanceMetadata.maintainerEmail, instanceMetadata.tosUrl, instanceMetadata.privacyPolicyUrl, instanceMetadata.iconUrl, instanceMetadata.bannerUrl, instanceMetadata.disableRegistration, instanceMetadata.emailRequiredForSignup, instanceMetadata.approvalRequiredForSignup, blockedHosts, silencedHosts, mediaSilencedHosts, instanceMetadata.federation, instanceMetadata.federationHosts, instanceMetadata.sensitiveWords, instanceMetadata.prohibitedWords, instanceMetadata.bannedEmailDomains);
    }

    /**
     * Returns the stored list itself (not a copy), typed as the field is.
     */
    public final List<String> getBannedEmailDomains() {
        return this.bannedEmailDomains;
    }

    /**
     * Like the other list getters, this returns whatever list or null the constructor received.
     */
    public final List<String> getBlockedHosts() {
        return this.blockedHosts;
    }

    public final List<String> getFederationHosts() {
        return this.federationHosts;
    }

    public final List<String> getMediaSilencedHosts() {
        return this.mediaSilencedHosts;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so a null argument returns false here; because the class
        // is final, no subclass instance can pass this check.
        if (!(obj instanceof InstanceMetadata)) {
            return false;
        }
        InstanceMetadata instanceMetadata = (InstanceMetadata) obj;
        // Compares all nineteen fields through DrawerUtils.equalsNullSafe in constructor-parameter
        // order, returning false at the first pair the helper rejects; list fields are handed over
        // as whole lists. This field set must match the one hashCode uses, or equal objects could
        // hash differently.
        if (!DrawerUtils.equalsNullSafe(this.name, instanceMetadata.name) || !DrawerUtils.equalsNullSafe(this.description, instanceMetadata.description) || !DrawerUtils.equalsNullSafe(this.maintainerName, instanceMetadata.maintainerName) || !DrawerUtils.equalsNullSafe(this.maintainerEmail, instanceMetadata.maintainerEmail) || !DrawerUtils.equalsNullSafe(this.tosUrl, instanceMetadata.tosUrl) || !DrawerUtils.equalsNullSafe(this.privacyPolicyUrl, instanceMetadata.privacyPolicyUrl) || !DrawerUtils.equalsNullSafe(this.iconUrl, instanceMetadata.iconUrl) || !DrawerUtils.equalsNullSafe(this.bannerUrl, instanceMetadata.bannerUrl) || !DrawerUtils.equalsNullSafe(this.disableRegistration, instanceMetadata.disableRegistration) || !DrawerUtils.equalsNullSafe(this.emailRequiredForSignup, instanceMetadata.emailRequiredForSignup) || !DrawerUtils.equalsNullSafe(this.approvalRequiredForSignup, instanceMetadata.approvalRequiredForSignup) || !DrawerUtils.equalsNullSafe(this.blockedHosts, instanceMetadata.blockedHosts) || !DrawerUtils.equalsNullSafe(this.silencedHosts, instanceMetadata.silencedHosts) || !DrawerUtils.equalsNullSafe(this.mediaSilencedHosts, instanceMetadata.mediaSilencedHosts) || !DrawerUtils.equalsNullSafe(this.federation, instanceMetadata.federation) || !DrawerUtils.equalsNullSafe(this.federationHosts, instanceMetadata.federationHosts) || !DrawerUtils.equalsNullSafe(this.sensitiveWords, instanceMetadata.sensitiveWords) || !DrawerUtils.equalsNullSafe(this.prohibitedWords, instanceMetadata.prohibitedWords) || !DrawerUtils.equalsNullSafe(this.bannedEmailDomains, instanceMetadata.bannedEmailDomains)) {
            return false;
        }
        return true;
    }

    public final List<String> getSilencedHosts() {
        return this.silencedHosts;
    }

    @Override
    public final int hashCode() {
        // Combines fields as h = h * 31 + fieldHash in constructor order, with null contributing 0
        // and int overflow wrapping. Example: with only name set to "a" (hashCode 97), every later
        // step multiplies by 31, so the result is 97 * 31^18 after wrapping.
        String name = this.name;
        // Holds only bannedEmailDomains' hash and stays 0 when that list is null.
        int hash = 0;
        int hash2 = (name == null ? 0 : name.hashCode()) * 31;
        String description = this.description;
        int hash3 = (hash2 + (description == null ? 0 : description.hashCode())) * 31;
        String maintainerName = this.maintainerName;
        int hash4 = (hash3 + (maintainerName == null ? 0 : maintainerName.hashCode())) * 31;
        String maintainerEmail = this.maintainerEmail;
        int hash5 = (hash4 + (maintainerEmail == null ? 0 : maintainerEmail.hashCode())) * 31;
        String tosUrl = this.tosUrl;
        int hash6 = (hash5 + (tosUrl == null ? 0 : tosUrl.hashCode())) * 31;
        String privacyPolicyUrl = this.privacyPolicyUrl;
        int hash7 = (hash6 + (privacyPolicyUrl == null ? 0 : privacyPolicyUrl.hashCode())) * 31;
        String iconUrl = this.iconUrl;
        int hash8 = (hash7 + (iconUrl == null ? 0 : iconUrl.hashCode())) * 31;
        String bannerUrl = this.bannerUrl;
        int hash9 = (hash8 + (bannerUrl == null ? 0 : bannerUrl.hashCode())) * 31;
        Boolean disableRegistration = this.disableRegistration;
        // Folds disableRegistration and emailRequiredForSignup in one expression, hence the two
        // multiplications by 31 inside it.
        int hash10 = (((hash9 + (disableRegistration == null ? 0 : disableRegistration.hashCode())) * 31) + (this.emailRequiredForSignup == null ? 0 : this.emailRequiredForSignup.hashCode())) * 31;
        Boolean approvalRequiredForSignup = this.approvalRequiredForSignup;
        int hash11 = (hash10 + (approvalRequiredForSignup == null ? 0 : approvalRequiredForSignup.hashCode())) * 31;
        List<String> blockedHosts = this.blockedHosts;
        int hash12 = (hash11 + (blockedHosts == null ? 0 : blockedHosts.hashCode())) * 31;
        List<String> silencedHosts = this.silencedHosts;
        int hash13 = (hash12 + (silencedHosts == null ? 0 : silencedHosts.hashCode())) * 31;
        List<String> mediaSilencedHosts = this.mediaSilencedHosts;
        int hash14 = (hash13 + (mediaSilencedHosts == null ? 0 : mediaSilencedHosts.hashCode())) * 31;
        String federation = this.federation;
        int hash15 = (hash14 + (federation == null ? 0 : federation.hashCode())) * 31;
        List<String> federationHosts = this.federationHosts;
        int hash16 = (hash15 + (federationHosts == null ? 0 : federationHosts.hashCode())) * 31;
        List<String> sensitiveWords = this.sensitiveWords;
        int hash17 = (hash16 + (sensitiveWords == null ? 0 : sensitiveWords.hashCode())) * 31;
        List<String> prohibitedWords = this.prohibitedWords;
        int hash18 = (hash17 + (prohibitedWords == null ? 0 : prohibitedWords.hashCode())) * 31;
        List<String> bannedEmailDomains = this.bannedEmailDomains;
        if (bannedEmailDomains != null) {
            hash = bannedEmailDomains.hashCode();
        }
        // The last field is added without a trailing multiplication, which closes the polynomial.
        return hash18 + hash;
    }

    @Override
    public final String toString() {
        // Copies each field to a local, then builds a string labelled "MkAdminMeta(" rather than
        // with the class name. The helper calls take arguments that alternate between a field
        // value and the label of the next field. Each call therefore ends with the label whose
        // value starts the following call.
        String name = this.name;
        String description = this.description;
        String maintainerName = this.maintainerName;
        String maintainerEmail = this.maintainerEmail;
        String tosUrl = this.tosUrl;
        String privacyPolicyUrl = this.privacyPolicyUrl;
        String iconUrl = this.iconUrl;
        String bannerUrl = this.bannerUrl;
        Boolean disableRegistration = this.disableRegistration;
        Boolean emailRequiredForSignup = this.emailRequiredForSignup;
        Boolean approvalRequiredForSignup = this.approvalRequiredForSignup;
        List<String> blockedHosts = this.blockedHosts;
        List<String> silencedHosts = this.silencedHosts;
        List<String> mediaSilencedHosts = this.mediaSilencedHosts;
        String federation = this.federation;
        List<String> federationHosts = this.federationHosts;
        List<String> sensitiveWords = this.sensitiveWords;
        List<String> prohibitedWords = this.prohibitedWords;
        List<String> bannedEmailDomains = this.bannedEmailDomains;
        StringBuilder builder = ComposeMediaItem.startBuilder("MkAdminMeta(name=", name, ", description=", description, ", maintainerName=");
        ComposeMediaItem.appendStrings(builder, maintainerName, ", maintainerEmail=", maintainerEmail, ", tosUrl=");
        ComposeMediaItem.appendStrings(builder, tosUrl, ", privacyPolicyUrl=", privacyPolicyUrl, ", iconUrl=");
        ComposeMediaItem.appendStrings(builder, iconUrl, ", bannerUrl=", bannerUrl, ", disableRegistration=");
        ViewHelpers.appendBoxedBooleans(builder, disableRegistration, ", emailRequiredForSignup=", emailRequiredForSignup, ", approvalRequiredForSignup=");
        builder.append(approvalRequiredForSignup);
        builder.append(", blockedHosts=");
        builder.append(blockedHosts);
        builder.append(", silencedHosts=");
        builder.append(silencedHosts);
        builder.append(", mediaSilencedHosts=");
        builder.append(mediaSilencedHosts);
        builder.append(", federation=");
        builder.append(federation);
        builder.append(", federationHosts=");
        builder.append(federationHosts);
        builder.append(", sensitiveWords=");
        builder.append(sensitiveWords);
        builder.append(", prohibitedWords=");
        builder.append(prohibitedWords);
        builder.append(", bannedEmailDomains=");
        // The final helper receives the closing ")" along with the builder and the last list, and
        // its result is returned as the string.
        return ViewHelpers.appendListAndString(")", builder, bannedEmailDomains);
    }

    /**
     * These fields are declared apart from the others, but the constructor, equals, hashCode and
     * toString handle them in parameter order, so their position here changes nothing.
     */
    private final String description;
    private final Boolean disableRegistration;
    private final Boolean emailRequiredForSignup;
    private final String maintainerEmail;
    private final String maintainerName;
    private final String privacyPolicyUrl;

    private final String bannerUrl;

    private final String tosUrl;

    /**
     * Assigns each argument to its field with no copying, defaulting or null check, so the lists
     * remain the caller's objects. Parameter order differs from declaration order: name,
     * description, maintainer, URLs, flags, the three host lists, federation, federationHosts, the
     * word lists, then bannedEmailDomains.
     */
    public InstanceMetadata(String name, String description, String maintainerName, String maintainerEmail, String tosUrl, String privacyPolicyUrl, String iconUrl, String bannerUrl, Boolean disableRegistration, Boolean emailRequiredForSignup, Boolean approvalRequiredForSignup, List blockedHosts, List silencedHosts, List mediaSilencedHosts, String federation, List federationHosts, List sensitiveWords, List prohibitedWords, List bannedEmailDomains) {
        this.name = name;
        this.description = description;
        this.maintainerName = maintainerName;
        this.maintainerEmail = maintainerEmail;
        this.tosUrl = tosUrl;
        this.privacyPolicyUrl = privacyPolicyUrl;
        this.iconUrl = iconUrl;
        this.bannerUrl = bannerUrl;
        this.disableRegistration = disableRegistration;
        this.emailRequiredForSignup = emailRequiredForSignup;
        this.approvalRequiredForSignup = approvalRequiredForSignup;
        this.blockedHosts = blockedHosts;
        this.silencedHosts = silencedHosts;
        this.mediaSilencedHosts = mediaSilencedHosts;
        this.federation = federation;
        this.federationHosts = federationHosts;
        this.sensitiveWords = sensitiveWords;
        this.prohibitedWords = prohibitedWords;
        this.bannedEmailDomains = bannedEmailDomains;
    }
}
