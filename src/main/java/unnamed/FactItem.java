/*
 * Defines an immutable row pairing a label with a value, keyed by id, with equality and hash over
 * id, label, value, action and busyKey.
 */
package unnamed;

public final class FactItem implements KeyedItem {
   public final String id;
   public final String label;
   public final CharSequence value;
   public final int action;
   public final String busyKey;
   public final String key;

   public FactItem(String id, String label, CharSequence value, int action, String busyKey, int mask) {
      // value must be non-null, because hashCode calls value.hashCode directly.
      value.getClass();
      // Mask bit 8 forces action to 0 and bit 16 drops busyKey; for example, mask 24 clears both,
      // while mask 0 keeps both arguments.
      int resolvedAction = (mask & 8) != 0 ? 0 : action;
      String resolvedBusyKey = (mask & 16) != 0 ? null : busyKey;
      this.id = id;
      this.label = label;
      this.value = value;
      this.action = resolvedAction;
      this.busyKey = resolvedBusyKey;
      // The key is "fact " followed by the id, so id "a" gives "fact a".
      this.key = "fact ".concat(id);
   }

   @Override
   public final String getKey() {
      return this.key;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Fact(id=");
      builder.append(this.id);
      builder.append(", label=");
      builder.append(this.label);
      builder.append(", value=");
      builder.append((Object) this.value);
      builder.append(", action=");
      builder.append(this.action);
      builder.append(", busyKey=");
      builder.append(this.busyKey);
      builder.append(", opens=false)");
      return builder.toString();
   }

   @Override
   public final int hashCode() {
      // Uses a 31-multiplier hash chain over id, label, value, action and busyKey, ending with a
      // constant false term that matches the opens=false printed by toString.
      int labelHash = Strings.addHash(this.id.hashCode() * 31, 31, this.label);
      int valueHash = (this.value.hashCode() + labelHash) * 31;
      int actionHash = StringFormatter.hashInt(this.action, valueHash, 31);
      int busyKeyHash = (actionHash + (this.busyKey == null ? 0 : this.busyKey.hashCode())) * 31;
      return Boolean.hashCode(false) + busyKeyHash;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other instanceof FactItem) {
         FactItem item = (FactItem) other;
         // key is not compared because it derives from id; id and label are dereferenced here, so
         // both must be non-null.
         if (this.id.equals(item.id) && this.label.equals(item.label) && Objects2.equalsNullSafe(this.value, item.value) && this.action == item.action && Objects2.equalsNullSafe(this.busyKey, item.busyKey)) {
            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }
}
