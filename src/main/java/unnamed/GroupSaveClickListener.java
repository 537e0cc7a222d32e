package unnamed;

import android.view.View;
import com.google.android.material.textfield.TextInputEditText;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * The group dialog's save button (ClickDispatcher's kind 4, moved out of that merged listener):
 * creates the group or saves the edited description.
 */
public final class GroupSaveClickListener implements View.OnClickListener {
    public final byte kind;
    public final Object target;

    public GroupSaveClickListener(final Object target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        final GroupEditDialogFragment fragment = (GroupEditDialogFragment) this.target;
        final RowBinding2 binding = fragment.binding;
        if (binding != null) {
            final TextInputEditText textInputText =
                (TextInputEditText) binding.firstField;
            // Create mode sends both fields, and edit mode sends only the first field.
            if (fragment.isCreateMode()) {
                final GroupViewModel value = (GroupViewModel) fragment.groupViewModel.getValue();
                final String string = String.valueOf(
                    ((TextInputEditText) binding.secondField).getText()
                );
                final String string2 = String.valueOf(textInputText.getText());
                final MutableStateFlow state = value.state;
                // Clicks are ignored while a save is loading, so a double tap launches
                // one request.
                if (!((GroupEditState) state.getValue()).loading) {
                    state.compareAndSet(null, new GroupEditState(null, 14, null));
                    ug5.v(
                        AvatarLoader.viewModelScope(value), null, null, new
                            ArticleFetchJob(
                            value, string, string2, null, (byte) 0
                        ), 3
                    );
                }
            } else {
                final ModerationViewModel value = (ModerationViewModel) fragment.editViewModel.getValue();
                final String string = String.valueOf(textInputText.getText());
                final MutableStateFlow state = value.state;
                // Edit mode uses the same loading guard, reading it from saveState.
                if (!((ModerationState) state.getValue()).saveState.loading) {
                    state.compareAndSet(
                        null,
                        ModerationState.copy$default(
                            (ModerationState) state.getValue(), null, 0, null, false, false, false,
                            new GroupEditState(null, 14, null), false, null, 447
                        )
                    );
                    ug5.v(
                        AvatarLoader.viewModelScope(value), null, null,
                        new ModerationUpdateTask((byte) 22, null, value, string), 3
                    );
                }
            }
        }
    }
}
