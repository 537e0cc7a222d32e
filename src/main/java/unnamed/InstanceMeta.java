/*
 * Value class for an instance's metadata: seventeen getters expose its fields, and equals,
 * hashCode and toString all walk the same eighteen fields in the same declaration order. No
 * constructor or setter in the class assigns a field, so each starts as null. Equality is field by
 * field, the hash is built from those same fields, and the text form lists every one of them.
 */
package unnamed;

import com.google.gson.JsonObject;

import java.util.List;

public final class InstanceMeta {
  /**
   * Getters return the stored field as is, with no defaults substituted, so any of them may return
   * null.
   */
  public final String getBannerUrl() {
    return bannerUrl;
  }

  public final String getDescription() {
    return description;
  }

  /**
   * Returns a nullable Boolean, so assigning it to a primitive boolean throws NullPointerException
   * when the value is null; check it first.
   */
  public final Boolean getDisableLocalTimeline() {
    return disableLocalTimeline;
  }

  /**
   * Returns the stored list reference itself rather than a copy.
   */
  public final List<MkEmoji> getEmojis() {
    return emojis;
  }

  public final Boolean getEnableUrlPreview() {
    return enableUrlPreview;
  }

  @Override
  public final boolean equals(final Object $other) {
    if (this == $other)
      return true;
    // Rejects null and every other type, because instanceof is false for null.
    if (!( $other instanceof InstanceMeta)) {
      return false;
    }
    final InstanceMeta o = (InstanceMeta)$other;
    // Each field pair goes to Equality.equalsNullSafe in declaration order, and the first mismatch
    // returns false without checking later fields.
    if (!Equality.equalsNullSafe(version, o.version)) {
      return false;
    }
    if (!Equality.equalsNullSafe(name, o.name)) {
      return false;
    }
    if (!Equality.equalsNullSafe(uri, o.uri)) {
      return false;
    }
    if (!Equality.equalsNullSafe(description, o.description)) {
      return false;
    }
    if (!Equality.equalsNullSafe(maintainerEmail, o.maintainerEmail)) {
      return false;
    }
    if (!Equality.equalsNullSafe(langs, o.langs)) {
      return false;
    }
    if (!Equality.equalsNullSafe(bannerUrl, o.bannerUrl)) {
      return false;
    }
    if (!Equality.equalsNullSafe(iconUrl, o.iconUrl)) {
      return false;
    }
    if (!Equality.equalsNullSafe(maxNoteTextLength, o.maxNoteTextLength)) {
      return false;
    }
    if (!Equality.equalsNullSafe(maxFileSize, o.maxFileSize)) {
      return false;
    }
    if (!Equality.equalsNullSafe(emojis, o.emojis)) {
      return false;
    }
    if (!Equality.equalsNullSafe(policies, o.policies)) {
      return false;
    }
    if (!Equality.equalsNullSafe(disableLocalTimeline, o.disableLocalTimeline)) {
      return false;
    }
    if (!Equality.equalsNullSafe(disableGlobalTimeline, o.disableGlobalTimeline)) {
      return false;
    }
    if (!Equality.equalsNullSafe(features, o.features)) {
      return false;
    }
    if (!Equality.equalsNullSafe(translatorAvailable, o.translatorAvailable)) {
      return false;
    }
    if (!Equality.equalsNullSafe(enableUrlPreview, o.enableUrlPreview)) {
      return false;
    }
    if (!Equality.equalsNullSafe(swPublickey, o.swPublickey)) {
      return false;
    }
    return true;
  }

  /**
   * Returns the stored JsonObject reference, not a copy.
   */
  public final JsonObject getFeatures() {
    return features;
  }

  public final List<String> getLangs() {
    return langs;
  }

  public final String getMaintainerEmail() {
    return maintainerEmail;
  }

  /**
   * Hashes the same eighteen fields that equals compares, so equal objects get equal hashes.
   */
  @Override
  public final int hashCode() {
    // A null field contributes 0. With every field null the result is 0. With only name set to "a"
    // (hash 97), the sum is 0 * 31 + 97 = 97, then it is multiplied by 31 sixteen more times, and
    // int overflow wraps silently.
    int result = ((version == null) ? 0 : version.hashCode());
    result = result * 31 + ((name == null) ? 0 : name.hashCode());
    result = result * 31 + ((uri == null) ? 0 : uri.hashCode());
    result = result * 31 + ((description == null) ? 0 : description.hashCode());
    result = result * 31 + ((maintainerEmail == null) ? 0 : maintainerEmail.hashCode());
    result = result * 31 + ((langs == null) ? 0 : langs.hashCode());
    result = result * 31 + ((bannerUrl == null) ? 0 : bannerUrl.hashCode());
    result = result * 31 + ((iconUrl == null) ? 0 : iconUrl.hashCode());
    result = result * 31 + ((maxNoteTextLength == null) ? 0 : maxNoteTextLength.hashCode());
    result = result * 31 + ((maxFileSize == null) ? 0 : maxFileSize.hashCode());
    result = result * 31 + ((emojis == null) ? 0 : emojis.hashCode());
    result = result * 31 + ((policies == null) ? 0 : policies.hashCode());
    result = result * 31 + ((disableLocalTimeline == null) ? 0 : disableLocalTimeline.hashCode());
    result = result * 31 + ((disableGlobalTimeline == null) ? 0 : disableGlobalTimeline.hashCode());
    result = result * 31 + ((features == null) ? 0 : features.hashCode());
    result = result * 31 + ((translatorAvailable == null) ? 0 : translatorAvailable.hashCode());
    result = result * 31 + ((enableUrlPreview == null) ? 0 : enableUrlPreview.hashCode());
    result = result * 31 + ((swPublickey == null) ? 0 : swPublickey.hashCode());
    return result;
  }

  /**
   * Nullable Long, which unboxes with the same null risk as the Boolean getters.
   */
  public final Long getMaxFileSize() {
    return maxFileSize;
  }

  public final Integer getMaxNoteTextLength() {
    return maxNoteTextLength;
  }

  public final String getName() {
    return name;
  }

  public final JsonObject getPolicies() {
    return policies;
  }

  public final String getSwPublickey() {
    return swPublickey;
  }

  public final Boolean getTranslatorAvailable() {
    return translatorAvailable;
  }

  public final String getVersion() {
    return version;
  }

  /**
   * Output is labeled MkMeta, followed by every field as name=value in declaration order. String
   * concatenation prints null fields as the text null.
   */
  @Override
  public final String toString() {
    return ((((((((((((((((((((((((((((((((((("MkMeta(version=" + version) + ", name=")
                                + name)
                                + ", uri=")
                                + uri)
                                + ", description=")
                                + description)
                                + ", maintainerEmail=")
                                + maintainerEmail)
                                + ", langs=")
                                + langs)
                                + ", bannerUrl=")
                                + bannerUrl)
                                + ", iconUrl=")
                                + iconUrl)
                                + ", maxNoteTextLength=")
                                + maxNoteTextLength)
                                + ", maxFileSize=")
                                + maxFileSize)
                                + ", emojis=")
                                + emojis)
                                + ", policies=")
                                + policies)
                                + ", disableLocalTimeline=")
                                + disableLocalTimeline)
                                + ", disableGlobalTimeline=")
                                + disableGlobalTimeline)
                                + ", features=")
                                + features)
                                + ", translatorAvailable=")
                                + translatorAvailable)
                                + ", enableUrlPreview=")
                                + enableUrlPreview)
                                + ", swPublickey=")
                                + swPublickey)
                                + ')';
  }

  /**
   * Every field is final with a null initializer.
   */
  private final String version = null;

  private final String name = null;

  private final String uri = null;

  private final String description = null;

  private final String maintainerEmail = null;

  private final List<String> langs = null;

  private final String bannerUrl = null;

  private final String iconUrl = null;

  private final Integer maxNoteTextLength = null;

  private final Long maxFileSize = null;

  private final List<MkEmoji> emojis = null;

  private final JsonObject policies = null;

  private final Boolean disableLocalTimeline = null;

  private final Boolean disableGlobalTimeline = null;

  private final JsonObject features = null;

  private final Boolean translatorAvailable = null;

  private final Boolean enableUrlPreview = null;

  private final String swPublickey = null;
}
