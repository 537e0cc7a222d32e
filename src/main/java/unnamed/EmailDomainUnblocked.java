/*
 * Immutable value holding one email domain, whose equality and hash code depend only on that
 * domain, so two instances with the same domain are interchangeable as map keys.
 */
package unnamed;

public final class EmailDomainUnblocked implements EmailDomainBlockable {
	public final String domain;

	public EmailDomainUnblocked(String domain) {
      this.domain = domain;
	}

	public String toString() {
      return "EmailDomainUnblocked(domain=" + this.domain + ")";
	}

	public int hashCode() {
      // A null domain would throw here, since String.hashCode is called on it directly.
      return this.domain.hashCode();
	}

	public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof EmailDomainUnblocked)) {
         return false;
      } else {
         EmailDomainUnblocked that = (EmailDomainUnblocked)other;
         return jl3.c(this.domain, that.domain);
      }
	}
}
