package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * StateCollector's kind 15, written out here as StateCollector waits on the many screens of its other
 * kinds: hands each state of the group dialog to the dialog's update.
 */
public final class GroupEditorStateCollector implements FlowCollector {
    public final GroupEditDialogFragment fragment;

    public GroupEditorStateCollector(GroupEditDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        this.fragment.update((GroupEditState) value);
        return Unit.INSTANCE;
    }
}
