/*
 * Value object for a registration: an instance string, a message for the distributor and a vapid
 * string. It has getters, a readable toString and field-based equals and hashCode.
 */
package unnamed;

public final class RegistrationData {
  public final String instance;
  public final String messageForDistributor;
  public final String vapid;

  public RegistrationData(String str, String str2, String str3) {
    this.instance = str;
    this.messageForDistributor = str2;
    this.vapid = str3;
  }

  public final String getInstance() {
    return this.instance;
  }

  public final String getMessageForDistributor() {
    return this.messageForDistributor;
  }

  public final String getVapid() {
    return this.vapid;
  }

  public final String toString() {
    StringBuilder sb = new StringBuilder("RegistrationData(instance=");
    sb.append(this.instance);
    sb.append(", messageForDistributor=");
    sb.append(this.messageForDistributor);
    sb.append(", vapid=");
    sb.append(this.vapid);
    sb.append(")");
    return sb.toString();
  }

  public final int hashCode() {
    // instance is dereferenced with no null check and must be non-null, while the other two fields
    // count as 0 when null. With only instance set, the hash is instance.hashCode() times 961.
    int hashCode = this.instance.hashCode() * 31;
    String str = this.messageForDistributor;
    int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
    String str2 = this.vapid;
    return hashCode2 + (str2 != null ? str2.hashCode() : 0);
  }

  public final boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof RegistrationData)) return false;
    RegistrationData data = (RegistrationData) obj;
    // Fields are compared in declaration order, and the first mismatch returns false.
    if (!DrawerUtils.equalsNullSafe(this.instance, data.instance)) return false;
    if (!DrawerUtils.equalsNullSafe(this.messageForDistributor, data.messageForDistributor)) return false;
    return DrawerUtils.equalsNullSafe(this.vapid, data.vapid);
  }
}
