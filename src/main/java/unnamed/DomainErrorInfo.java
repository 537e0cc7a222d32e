/*
 * ID3 frame with the fixed id "----" holding a domain, a description and a detail string. All
 * three fields take part in equals and hashCode.
 */
package unnamed;

import androidx.media3.extractor.metadata.id3.Id3Frame;

public final class DomainErrorInfo extends Id3Frame {
  public final String description;
  public final String domain;
  public final String detail;

  public DomainErrorInfo(String domain, String str2, String str3) {
    super("----");
    this.domain = domain;
    this.description = str2;
    this.detail = str3;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder(this.id);
    sb.append(": domain=");
    sb.append(this.domain);
    sb.append(", description=");
    sb.append(this.description);
    return sb.toString();
  }

  @Override
  public final int hashCode() {
    // Domain and description are folded in with seed 527 and multiplier 31, and the detail's hash
    // is then added without a further multiply. detail must be non-null here and in equals.
    int hash = StringUtils.hash(StringUtils.hash(527, 31, this.domain), 31, this.description);
    return this.detail.hashCode() + hash;
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    // The classes must match exactly, so a subclass instance is never equal.
    if (object != null && DomainErrorInfo.class == object.getClass()) {
      DomainErrorInfo info = (DomainErrorInfo) object;
      return this.description.equals(info.description) && this.domain.equals(info.domain) && this.detail.equals(info.detail);
    }
    return false;
  }
}
