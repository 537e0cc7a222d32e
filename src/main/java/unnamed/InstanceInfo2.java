/*
 * Holds the limits and metadata an instance reports, and in its constructor derives a
 * ServerCapabilities value from the software name, software version, version string and feature
 * list. Detection tries these in order: a recognised explicit software name, then a name found
 * inside the version string by a pattern, then a plain version with a positive major taken as
 * Software.MASTODON, and otherwise Software.OTHER. equals, hashCode and toString cover the
 * twenty-one constructor fields but not capabilities, which is derived from them.
 */
package unnamed;

import kotlin.Pair;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class InstanceInfo2 {
    public final String instance;
    public final Integer maximumTootCharacters;
    public final Integer maxPollOptions;
    public final Integer maxPollOptionLength;
    public final Integer maxBioLength;
    public final Integer maxBioFields;
    public final String version;
    public final Integer chatLimit;
    public final boolean quotePosting;
    public final Integer maxMediaAttachments;
    public final Long imageSizeLimit;
    public final Long videoSizeLimit;
    public final List postFormats;
    public final List features;
    public final TranslationApi translationApi;
    public final String software;
    public final String softwareVersion;
    public final String ipfsGatewayUrl;
    public final Integer mediaDescriptionLimit;
    public final Integer emojiCount;
    public final List mediaTypes;
    /**
     * Built last in the constructor from the detected software and version pair, the raw parsed
     * version (withheld for Software.GOTOSOCIAL), the feature set, the gateway flag and the
     * normalized software name.
     */
    public final ServerCapabilities capabilities;


    public InstanceInfo2(String instance, Integer maximumTootCharacters, Integer maxPollOptions, Integer maxPollOptionLength, Integer maxBioLength, Integer maxBioFields, String version, Integer chatLimit, boolean quotePosting, Integer maxMediaAttachments, Long imageSizeLimit, Long videoSizeLimit, List postFormats, List features, TranslationApi translationApi, String software, String softwareVersion, String ipfsGatewayUrl, Integer mediaDescriptionLimit, Integer emojiCount, List mediaTypes) {
        // Working copy of the software argument; it is set to null when blank, so blank text is
        // never parsed as a name.
        String softwareName = software;
        this.instance = instance;
        this.maximumTootCharacters = maximumTootCharacters;
        this.maxPollOptions = maxPollOptions;
        this.maxPollOptionLength = maxPollOptionLength;
        this.maxBioLength = maxBioLength;
        this.maxBioFields = maxBioFields;
        this.version = version;
        this.chatLimit = chatLimit;
        this.quotePosting = quotePosting;
        this.maxMediaAttachments = maxMediaAttachments;
        this.imageSizeLimit = imageSizeLimit;
        this.videoSizeLimit = videoSizeLimit;
        this.postFormats = postFormats;
        this.features = features;
        this.translationApi = translationApi;
        this.software = software;
        this.softwareVersion = softwareVersion;
        this.ipfsGatewayUrl = ipfsGatewayUrl;
        this.mediaDescriptionLimit = mediaDescriptionLimit;
        this.emojiCount = emojiCount;
        this.mediaTypes = mediaTypes;
        ServerCapabilities defaultCapabilities = ServerCapabilities.UNKNOWN;
        // True only for a non-null, non-blank URL; an empty or whitespace-only URL counts as no
        // gateway.
        boolean hasIpfsGateway = !(ipfsGatewayUrl == null || StringUtils2.isBlank(ipfsGatewayUrl));
        Regex versionPattern = SemanticVersion.PATTERN;
        // Raw version parsed straight from the version string. It becomes the Mastodon version
        // when nothing names the software, and it is passed to capabilities unless the software is
        // Software.GOTOSOCIAL.
        SemanticVersion parsedVersion = DrawerUtils.parseVersion(version);
        String normalizedSoftware = null;
        MatchResult versionMatch;
        if (version != null) {
            // Searches the version string for the user-agent pattern. On a match, group 1 is
            // parsed as a software name and group 2 as its version.
            versionMatch = ServerCapabilities.userAgentPattern.find(version, 0);
        } else {
            versionMatch = null;
        }
        Software declaredSoftware;
        if (software != null) {
            // A blank name is treated like a missing one, so declaredSoftware stays null instead
            // of coming from whitespace.
            if (StringUtils2.isBlank(software)) {
                softwareName = null;
            }
            if (softwareName != null) {
                declaredSoftware = Software.parse(softwareName);
            } else {
                declaredSoftware = null;
            }
        } else {
            declaredSoftware = null;
        }
        Software embeddedSoftware;
        if (versionMatch != null) {
            embeddedSoftware = Software.parse((String) ((List) versionMatch.getGroupValues()).get(1));
        } else {
            embeddedSoftware = null;
        }
        // Explicit softwareVersion; if absent, it may be filled below from the embedded version.
        SemanticVersion declaredVersion = DrawerUtils.parseVersion(softwareVersion);
        SemanticVersion embeddedVersion;
        if (versionMatch != null) {
            embeddedVersion = DrawerUtils.parseVersion((String) ((List) versionMatch.getGroupValues()).get(2));
        } else {
            embeddedVersion = null;
        }
        // Prefer the declared software, then the one embedded in the version string
        Software other = Software.OTHER;
        Pair detected;
        // A recognised declared software wins. Without its own version, it borrows the embedded
        // version only when the pattern named the same software. For example, declared X with no
        // softwareVersion and version text naming X 2.1 gives (X, 2.1), while text naming Y gives
        // (X, null).
        if (declaredSoftware != null && declaredSoftware != other) {
            if (declaredVersion == null) {
                if (embeddedSoftware == declaredSoftware) {
                    declaredVersion = embeddedVersion;
                } else {
                    declaredVersion = null;
                }
            }
            detected = new Pair(declaredSoftware, declaredVersion);
        } else if (embeddedSoftware != null && embeddedSoftware != other) {
            detected = new Pair(embeddedSoftware, embeddedVersion);
        } else if (declaredSoftware == null && embeddedSoftware == null) {
            if (parsedVersion != null && parsedVersion.major > 0) {
                detected = new Pair(Software.MASTODON, parsedVersion);
            } else {
                detected = new Pair(other, null);
            }
        } else {
            // Reached when each source is null or OTHER and at least one is OTHER. The software
            // stays OTHER but keeps whichever version is known, preferring the declared one.
            SemanticVersion fallbackVersion = declaredVersion == null ? embeddedVersion : declaredVersion;
            detected = new Pair(other, fallbackVersion);
        }
        Software softwareType = (Software) detected.getFirst();
        SemanticVersion softwareTypeVersion = (SemanticVersion) detected.getSecond();
        // For Software.GOTOSOCIAL the raw version is dropped, so capabilities gets only the
        // detected version.
        if (softwareType == Software.GOTOSOCIAL) {
            parsedVersion = null;
        }
        // Duplicates in the feature list collapse in the set. A null list stays null rather than
        // becoming empty.
        Set featureSet = features != null ? CollectionUtils.toSet(features) : null;
        if (software != null) {
            // The normalized name is the software string trimmed and lower-cased with Locale.ROOT,
            // so casing does not vary with the device locale. It is null when the result is empty.
            // For example, "  Foo " gives "foo" and "   " gives null.
            String trimmed = StringUtils2.trim(software).toString();
            if (trimmed != null) {
                String lowerCase = trimmed.toLowerCase(Locale.ROOT);
                if (lowerCase.length() > 0) {
                    normalizedSoftware = lowerCase;
                }
            }
        }
        this.capabilities = new ServerCapabilities(softwareType, softwareTypeVersion, parsedVersion, featureSet, hasIpfsGateway, normalizedSoftware);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InstanceInfo2)) {
            return false;
        }
        InstanceInfo2 myData = (InstanceInfo2) other;
        if (!CoreUtils.areEqual(this.instance, myData.instance)) {
            return false;
        }
        if (!CoreUtils.areEqual(this.maximumTootCharacters, myData.maximumTootCharacters)) {
            return false;
        }
        if (!CoreUtils.areEqual(this.maxPollOptions, myData.maxPollOptions)) {
            return false;
        }
        if (!CoreUtils.areEqual(this.maxPollOptionLength, myData.maxPollOptionLength)) {
            return false;
        }
        if (!CoreUtils.areEqual(this.maxBioLength, myData.maxBioLength)) {
            return false;
        }
        if (!CoreUtils.areEqual(this.maxBioFields, myData.maxBioFields)) {
            return false;
        }
        if (!CoreUtils.areEqual(this.version, myData.version)) {
            return false;
        }
        if (!CoreUtils.areEqual(this.chatLimit, myData.chatLimit)) {
            return false;
        }
        if (this.quotePosting != myData.quotePosting) {
            return false;
        }
        if (!CoreUtils.areEqual(this.maxMediaAttachments, myData.maxMediaAttachments)) {
            return false;
        }
        if (!CoreUtils.areEqual(this.imageSizeLimit, myData.imageSizeLimit)) {
            return false;
        }
        if (!CoreUtils.areEqual(this.videoSizeLimit, myData.videoSizeLimit)) {
            return false;
        }
        if (!CoreUtils.areEqual(this.postFormats, myData.postFormats)) {
            return false;
        }
        if (!CoreUtils.areEqual(this.features, myData.features)) {
            return false;
        }
        if (this.translationApi != myData.translationApi) {
            return false;
        }
        if (!CoreUtils.areEqual(this.software, myData.software)) {
            return false;
        }
        if (!CoreUtils.areEqual(this.softwareVersion, myData.softwareVersion)) {
            return false;
        }
        if (!CoreUtils.areEqual(this.ipfsGatewayUrl, myData.ipfsGatewayUrl)) {
            return false;
        }
        if (!CoreUtils.areEqual(this.mediaDescriptionLimit, myData.mediaDescriptionLimit)) {
            return false;
        }
        if (!CoreUtils.areEqual(this.emojiCount, myData.emojiCount)) {
            return false;
        }
        if (!CoreUtils.areEqual(this.mediaTypes, myData.mediaTypes)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier fold over the same fields equals compares, with each null field
        // contributing 0, so equal instances hash alike. quotePosting is folded in through
        // StringFormatter.combineHash.
        int hashCode = this.instance.hashCode() * 31;
        Integer maximumTootCharacters = this.maximumTootCharacters;
        int i2 = (hashCode + (maximumTootCharacters == null ? 0 : maximumTootCharacters.hashCode())) * 31;
        Integer maxPollOptions = this.maxPollOptions;
        int i3 = (i2 + (maxPollOptions == null ? 0 : maxPollOptions.hashCode())) * 31;
        Integer maxPollOptionLength = this.maxPollOptionLength;
        int i4 = (i3 + (maxPollOptionLength == null ? 0 : maxPollOptionLength.hashCode())) * 31;
        Integer maxBioLength = this.maxBioLength;
        int i5 = (i4 + (maxBioLength == null ? 0 : maxBioLength.hashCode())) * 31;
        Integer maxBioFields = this.maxBioFields;
        int i6 = (i5 + (maxBioFields == null ? 0 : maxBioFields.hashCode())) * 31;
        String version = this.version;
        int i7 = (i6 + (version == null ? 0 : version.hashCode())) * 31;
        Integer chatLimit = this.chatLimit;
        int e = StringFormatter.combineHash((i7 + (chatLimit == null ? 0 : chatLimit.hashCode())) * 31, 31, this.quotePosting);
        Integer maxMediaAttachments = this.maxMediaAttachments;
        int i8 = (e + (maxMediaAttachments == null ? 0 : maxMediaAttachments.hashCode())) * 31;
        Long imageSizeLimit = this.imageSizeLimit;
        int i9 = (i8 + (imageSizeLimit == null ? 0 : imageSizeLimit.hashCode())) * 31;
        Long videoSizeLimit = this.videoSizeLimit;
        int i10 = (i9 + (videoSizeLimit == null ? 0 : videoSizeLimit.hashCode())) * 31;
        List postFormats = this.postFormats;
        int i11 = (i10 + (postFormats == null ? 0 : postFormats.hashCode())) * 31;
        List features = this.features;
        int i12 = (i11 + (features == null ? 0 : features.hashCode())) * 31;
        TranslationApi api = this.translationApi;
        int i13 = (i12 + (api == null ? 0 : api.hashCode())) * 31;
        String software = this.software;
        int i14 = (i13 + (software == null ? 0 : software.hashCode())) * 31;
        String softwareVersion = this.softwareVersion;
        int i15 = (i14 + (softwareVersion == null ? 0 : softwareVersion.hashCode())) * 31;
        String ipfsGatewayUrl = this.ipfsGatewayUrl;
        int i16 = (i15 + (ipfsGatewayUrl == null ? 0 : ipfsGatewayUrl.hashCode())) * 31;
        Integer mediaDescriptionLimit = this.mediaDescriptionLimit;
        int i17 = (i16 + (mediaDescriptionLimit == null ? 0 : mediaDescriptionLimit.hashCode())) * 31;
        Integer emojiCount = this.emojiCount;
        int i18 = (i17 + (emojiCount == null ? 0 : emojiCount.hashCode())) * 31;
        List mediaTypes = this.mediaTypes;
        return i18 + (mediaTypes != null ? mediaTypes.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Output is labelled InstanceEntity and lists every constructor field but not
        // capabilities. The tail is appended through StringBuilders and ViewHelpers helpers.
        StringBuilder sb = new StringBuilder("InstanceEntity(instance=");
        sb.append(this.instance).append(", maximumTootCharacters=").append(this.maximumTootCharacters).append(", maxPollOptions=").append(this.maxPollOptions).append(", maxPollOptionLength=").append(this.maxPollOptionLength).append(", maxBioLength=").append(this.maxBioLength).append(", maxBioFields=").append(this.maxBioFields).append(", version=").append(this.version).append(", chatLimit=").append(this.chatLimit).append(", quotePosting=").append(this.quotePosting).append(", maxMediaAttachments=").append(this.maxMediaAttachments).append(", imageSizeLimit=").append(this.imageSizeLimit).append(", videoSizeLimit=").append(this.videoSizeLimit).append(", postFormats=").append(this.postFormats).append(", features=").append(this.features).append(", translationApi=").append(this.translationApi).append(", software=").append(this.software).append(", softwareVersion=");
        StringBuilders.appendAll(sb, this.softwareVersion, ", ipfsGatewayUrl=", this.ipfsGatewayUrl, ", mediaDescriptionLimit=");
        return ViewHelpers.appendListAndString(")", sb.append(this.mediaDescriptionLimit).append(", emojiCount=").append(this.emojiCount).append(", mediaTypes="), this.mediaTypes);
    }

}
