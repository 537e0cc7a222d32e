package unnamed;

import java.nio.ByteBuffer;

public final class h98 {
   /**
    * Holds one lh4 per thread. a() reuses it, so a returned item is only valid until the next a()
    * call on the same thread.
    */
   public static final ThreadLocal d = new ThreadLocal<>();
   public volatile int c = 0;
   public final qh4 b;
   public final int a;

   public h98(qh4 b, int a) {
      this.b = b;
      this.a = a;
   }

   /**
    * Returns this thread's shared item after b.a.d has been applied to it with a.
    */
   public final lh4 a() {
      ThreadLocal items = h98.d;
      lh4 item = (lh4)items.get();
      if(item == null) {
         item = new lh4();
         items.set(item);
      }

      this.b.a.d(item, this.a);
      return item;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(super.toString());
      builder.append(", id:");
      // The id is read straight from the table; a missing field reads as 0.
      o34 table = this.a();
      int offset = table.a(4);
      builder.append(Integer.toHexString(offset != 0 ? ((ByteBuffer)table.q).getInt(offset + table.n) : 0));
      builder.append(", codepoints:");
      // Each a() call refills the same per-thread item before it is read.
      int count = this.a().e();

      for(int i = 0; i < count; ++i) {
         builder.append(Integer.toHexString(this.a().d(i)));
         builder.append(" ");
      }

      return builder.toString();
   }
}
