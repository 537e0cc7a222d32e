/*
 * Kotlin property reference to the id of MastodonDomainBlockResponse; get casts its receiver and
 * returns the getId result.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference1Impl;

final class NoteIdProperty extends PropertyReference1Impl {
    public static final NoteIdProperty INSTANCE = new NoteIdProperty();

    @Override
    public final Object get(final Object receiver) {
        return ((MastodonDomainBlockResponse) receiver).getId();
    }

    public NoteIdProperty() {
        super(MastodonDomainBlockResponse.class, "id", "getId()Ljava/lang/String;", 0);
    }
}
