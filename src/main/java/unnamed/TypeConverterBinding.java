/*
 * Pairs two classes with a TypeConverter; it only holds the three values and checks none of them.
 */
package unnamed;

public final class TypeConverterBinding {
   public final Class firstClass;
   public final Class secondClass;
   public final TypeConverter converter;

   public TypeConverterBinding(Class firstClass, Class secondClass, TypeConverter converter) {
      this.firstClass = firstClass;
      this.secondClass = secondClass;
      this.converter = converter;
   }
}
