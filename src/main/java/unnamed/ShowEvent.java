/*
 * Value holding one domain string, handed out by get(). Two instances are equal when their domains
 * match under Checks.areEqual, the hash is the domain's own hashCode, and toString prints
 * Updated(domain=...).
 */
package unnamed;

public final class ShowEvent implements StringSupplier {
  public final String domain;

  public ShowEvent(final String domain) {
    super();
    this.domain = domain;
  }

  @Override
  public final String get() {
    return domain;
  }

  @Override
  public final boolean equals(final Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ShowEvent)) {
      return false;
    }
    final ShowEvent that = (ShowEvent)other;
    return !Checks.areEqual(this.domain, that.domain) ? false : true;
  }

  @Override
  public final int hashCode() {
    return this.domain.hashCode();
  }

  @Override
  public final String toString() {
    return "Updated(domain=" + this.domain + ")";
  }
}
