/*
 * Holds an account, domain, timestamp, optional chat message and expiry date as one equality key.
 * Equality needs all five to agree, but the message may instead be judged equal by its own matches
 * check. The hash leaves the message out, so objects that are equal this way still hash alike.
 */
package unnamed;

import java.util.Date;
import java.util.Objects;

public final class CacheKey3 {
    public final long timestampMillis;
    public final Account3 account;
    public final ChatMessage attachment;
    public final String domain;
    public final Date expiresAt;

    /**
     * The message may be null; account, domain and expiresAt are rejected when null.
     */
    public CacheKey3(Account3 account, String domain, long timestampMillis, ChatMessage attachment, Date expiresAt) {
        account.getClass();
        domain.getClass();
        expiresAt.getClass();
        this.account = account;
        this.domain = domain;
        this.timestampMillis = timestampMillis;
        this.attachment = attachment;
        this.expiresAt = expiresAt;
    }

   public final boolean isSameAs(CacheKey3 other) {
       if (other instanceof CacheKey3) {
           ChatMessage attachment = other.attachment;
           if (Objects.equals(other.account, account)
                   && Objects.equals(other.domain, domain)
                   && other.timestampMillis == timestampMillis
                   && (EqualityUtils.equalsNullSafe(this.attachment, attachment) || (this.attachment != null && attachment != null && attachment.matches(this.attachment)))
                   && Objects.equals(other.expiresAt, expiresAt)) {
               return true;
           }
       }

       return false;
   }

  @Override
    public final boolean equals(Object o) {

      if (this == o) return true;
      // Requires the exact class, not a subclass, before delegating to isSameAs.
      if (!CacheKey3.class.equals(o != null ? o.getClass() : null)) {
          return false;
      }
      return isSameAs((CacheKey3) o);
    }

   @Override
    public final int hashCode() {
        // The attachment is omitted because equality can hold for matching but unequal
        // attachments.
        return Objects.hash(this.account, this.domain, Long.valueOf(this.timestampMillis), this.expiresAt);
    }
}
