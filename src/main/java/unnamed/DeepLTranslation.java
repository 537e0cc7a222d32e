/*
 * Gson-mapped holder for one translation result: the detected source language and the translated
 * text. Equality, hashing and the string form are all built from these two fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class DeepLTranslation {
   /**
    * The JSON key detected_source_language maps to this field; text is matched by its field name.
    */
   @SerializedName("detected_source_language")
   private String detectedSourceLanguage;
   private String text;

   public final String getDetectedSourceLanguage() {
      return this.detectedSourceLanguage;
   }

   public final String getText() {
      return this.text;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DeepLTranslation)) {
         return false;
      } else {
         DeepLTranslation that = (DeepLTranslation)other;
         if (!DrawerUtils.equalsNullSafe(this.detectedSourceLanguage, that.detectedSourceLanguage)) {
            return false;
         } else {
            return DrawerUtils.equalsNullSafe(this.text, that.text);
         }
      }
   }

   @Override
   public int hashCode() {
      // The hash is the language hash times 31 plus the text hash, with a null language counting
      // as 0. For example, with language "a" (97) and text "b" (98), the hash is 97*31+98 = 3105.
      return (this.detectedSourceLanguage == null ? 0 : this.detectedSourceLanguage.hashCode()) * 31 + this.text.hashCode();
   }

   @Override
   public String toString() {
      return "DeepLTranslation(detectedSourceLanguage=" + this.detectedSourceLanguage + ", text=" + this.text + ')';
   }
}
