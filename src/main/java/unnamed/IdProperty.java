/*
 * Property reference that reads an EmailDomainBlock's id through getId; INSTANCE is the shared
 * reference.
 */
package unnamed;

final class IdProperty extends ClassPropertyReference {
   @Override
   public final Object get(Object obj) {
      return ((EmailDomainBlock)obj).getId();
   }

   public static final IdProperty INSTANCE = new IdProperty();

   public IdProperty() {
      super(EmailDomainBlock.class, "id", "getId()Ljava/lang/String;");
   }
}
