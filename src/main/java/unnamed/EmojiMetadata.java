package unnamed;

import androidx.emoji2.text.MetadataRepo;
import androidx.emoji2.text.flatbuffer.MetadataItem;

public final class EmojiMetadata {
   /**
    * Holds one MetadataItem per thread. a() reuses it, so a returned item is only valid until the next a()
    * call on the same thread.
    */
   public static final ThreadLocal d = new ThreadLocal<>();
   public volatile int c = 0;
   public final MetadataRepo b;
   public final int a;

   public EmojiMetadata(MetadataRepo b, int a) {
      this.b = b;
      this.a = a;
   }

   /**
    * Returns this thread's shared item after the metadata list has filled it with entry a.
    */
   public final MetadataItem a() {
      ThreadLocal items = EmojiMetadata.d;
      MetadataItem item = (MetadataItem)items.get();
      if(item == null) {
         item = new MetadataItem();
         items.set(item);
      }

      this.b.getMetadataList().list(item, this.a);
      return item;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(super.toString());
      builder.append(", id:");
      // The id is read straight from the table; a missing field reads as 0.
      builder.append(Integer.toHexString(this.a().id()));
      builder.append(", codepoints:");
      // Each a() call refills the same per-thread item before it is read.
      int count = this.a().codepointsLength();

      for(int i = 0; i < count; ++i) {
         builder.append(Integer.toHexString(this.a().codepoints(i)));
         builder.append(" ");
      }

      return builder.toString();
   }
}
