/*
 * Gson-serialized wrapper around a list of profile fields. Its equality, hash and toString depend
 * only on that list.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class ProfileFieldsUpdate {
   /**
    * Gson writes the list under the JSON key fields_attributes.
    */
   @SerializedName("fields_attributes")
   private final List<ProfileField> fields;

   public ProfileFieldsUpdate(List fields) {
      this.fields = fields;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = false;
      // Equal when other is the same object, or is another ProfileFieldsUpdate whose list compares
      // equal through EqualityUtils.areEqual. Anything else, including null, gives false.
      if(this != other) {
         label23: {
            if(other instanceof ProfileFieldsUpdate) {
               ProfileFieldsUpdate update = (ProfileFieldsUpdate)other;
               if(EqualityUtils.areEqual(this.fields, update.fields)) {
                  break label23;
               }
            }

            return result;
         }
      }

      result = true;
      return result;
   }

   @Override
   public final int hashCode() {
      return this.fields.hashCode();
   }

   @Override
   public final String toString() {
      return "ProfileFieldsUpdate(fields=" + this.fields + ')';
   }
}
