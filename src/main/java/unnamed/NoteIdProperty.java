package unnamed;

/**
 * Property reference to DomainBlock's id getter. The receiver must be a DomainBlock, or the cast
 * in o throws.
 */
final class NoteIdProperty extends sd6 {
    public static final NoteIdProperty INSTANCE = new NoteIdProperty();

    @Override
    public final Object o(final Object receiver) {
        return ((DomainBlock) receiver).getId();
    }

    public NoteIdProperty() {
        super(DomainBlock.class, "id", "getId()Ljava/lang/String;");
    }
}
