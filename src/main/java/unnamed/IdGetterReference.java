/*
 * Property reference for MisskeyNote's id: o casts its argument to MisskeyNote and returns
 * getId(), so any other argument type fails the cast.
 */
package unnamed;

public final class IdGetterReference extends ClassPropertyReference {
    public static final IdGetterReference ID_REFERENCE = new IdGetterReference(MisskeyNote.class, "id", "getId()Ljava/lang/String;");

    public IdGetterReference(Class cls, String str, String str2) {
      super(cls, str, str2);
    }

    @Override
    public final Object o(Object obj) {
      return ((MisskeyNote) obj).getId();
    }
}
