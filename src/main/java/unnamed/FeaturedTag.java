/*
 * Holds a featured tag read through Gson, with statuses_count mapped onto statusesCount, and gives
 * it value semantics: equals and hashCode both draw on id, name, url and statusesCount, and
 * toString prints all four.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class FeaturedTag {
   private String id;
   private String name;
   @SerializedName("statuses_count")
   private String statusesCount;
   private String url;

   public final String getName() {
      return this.name;
   }

   public final String getUrl() {
      return this.url;
   }

   /**
    * Fields are compared in the order id, name, url, statusesCount, each through jl3.c, and the
    * first mismatch decides; null or another type gives false.
    */
   @Override
   public boolean equals(Object other) {
      boolean result;
      if (this == other) {
         result = true;
      } else if (!(other instanceof FeaturedTag)) {
         result = false;
      } else {
         FeaturedTag tag = (FeaturedTag)other;
         if (!jl3.c(this.id, tag.id)) {
            result = false;
         } else if (!jl3.c(this.name, tag.name)) {
            result = false;
         } else if (!jl3.c(this.url, tag.url)) {
            result = false;
         } else if (!jl3.c(this.statusesCount, tag.statusesCount)) {
            result = false;
         } else {
            result = true;
         }
      }

      return result;
   }

   /**
    * url and statusesCount each add 0 when null, and the running value is multiplied by 31 before
    * each later field is added.
    */
   @Override
   public int hashCode() {
      int hash = StringUtils.addHash(this.id.hashCode() * 31, 31, this.name);
      String url = this.url;
      int urlHash;
      if (url == null) {
         urlHash = 0;
      } else {
         urlHash = url.hashCode();
      }

      return (hash + urlHash) * 31 + (this.statusesCount != null ? this.statusesCount.hashCode() : 0);
   }

   @Override
   public String toString() {
      String id = this.id;
      String name = this.name;
      String url = this.url;
      String statusesCount = this.statusesCount;
      StringBuilder builder = StringUtils.startBuilder("FeaturedTag(id=", id, ", name=", name, ", url=");
      builder.append(url);
      builder.append(", statusesCount=");
      builder.append(statusesCount);
      builder.append(")");
      return builder.toString();
   }
}
