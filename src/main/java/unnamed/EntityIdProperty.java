/*
 * A singleton property reference that reads getId from a MastodonCanonicalEmailBlock; the third
 * super argument is the getter's JVM signature.
 */
package unnamed;

final class EntityIdProperty extends ClassPropertyReference {
    public static final EntityIdProperty INSTANCE = new EntityIdProperty();

    public EntityIdProperty() {
        super(MastodonCanonicalEmailBlock.class, "id", "getId()Ljava/lang/String;");
    }

    @Override
	public final Object get(Object obj) {
        return ((MastodonCanonicalEmailBlock) obj).getId();
    }
}
