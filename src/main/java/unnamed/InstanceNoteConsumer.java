package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The instance note dialog's save: the text typed becomes the server's moderation note. */
public final class InstanceNoteConsumer implements Function1 {
    public final AdminInstanceFragment fragment;

    public InstanceNoteConsumer(AdminInstanceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object note) {
        this.fragment.getViewModel().saveNote(note == null ? "" : note.toString());
        return Unit.INSTANCE;
    }
}
