/*
 * An immutable value type for a header filter rule: an optional id, an allow flag, a header name,
 * a regex and an optional creation date. Equality and hashing cover all five fields.
 */
package unnamed;

import java.util.Date;

public final class HeaderFilter {

  public final String filterId;
  public final boolean allow;
  public final String header;
  public final String regex;
  public final Date createdAt;

  public HeaderFilter(String str, boolean z, String str2, String str3, Date date) {
    this.filterId = str;
    this.allow = z;
    this.header = str2;
    this.regex = str3;
    this.createdAt = date;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof HeaderFilter)) {
      return false;
    }
    HeaderFilter httpHeaderFilter = (HeaderFilter) obj;
    // Header and regex are compared with plain equals, so they are expected to be non-null. The id
    // and date go through the null-safe helper and may be null.
    return DrawerUtils.equalsNullSafe(this.filterId, httpHeaderFilter.filterId) && this.allow == httpHeaderFilter.allow && this.header.equals(httpHeaderFilter.header) && this.regex.equals(httpHeaderFilter.regex) && DrawerUtils.equalsNullSafe(this.createdAt, httpHeaderFilter.createdAt);
  }

  @Override
  public int hashCode() {
    // Fields are folded in declaration order, multiplying by 31 at each step. A null id counts as
    // 0 at the start and a null date adds 0 at the end, so equal filters always hash alike.
    int d = StringUtils.addHash(StringUtils.addHash(StringFormatter.addBooleanHash((this.filterId == null ? 0 : this.filterId.hashCode()) * 31, 31, this.allow), 31, this.header), 31, this.regex);
    return d + (this.createdAt != null ? this.createdAt.hashCode() : 0);
  }

  @Override
  public String toString() {
    return "HeaderFilter(id=" + this.filterId + ", allow=" + this.allow + ", header=" + this.header + ", regex=" + this.regex + ", createdAt=" + this.createdAt + ")";
  }
}
