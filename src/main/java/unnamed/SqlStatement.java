/*
 * Prepared SQL statement interface that binds parameters by index, steps through rows and reads
 * columns. getInt and getBoolean both read column 0 through getLong.
 */
package unnamed;

public abstract interface SqlStatement extends AutoCloseable {
   public default int getInt() {
      // The narrowing cast keeps only the low 32 bits of the long value.
      return (int) this.getLong(0);
   }

   public default boolean getBoolean() {
      // Any nonzero value counts as true.
      return this.getLong(0) != 0L;
   }

   String getString(int index);

   boolean moveToNext();

   void putLong(int index, long value);

   void putBlob(int index, byte[] value);

   void putNull(int index);

   void clearBindings();

   byte[] getBlob(int index);

   int getColumnCount();

   String getColumnName(int index);

   long getLong(int index);

   boolean isNull(int index);

   void putString(int index, String value);

   void reset();
}
