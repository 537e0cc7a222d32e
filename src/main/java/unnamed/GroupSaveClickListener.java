/*
 * On a click, reads the dialog's inputs and starts at most one save in the scope of the view model
 * for the current mode. Create mode sends the title and the description to GroupViewModel through
 * ArticleFetchJob. Edit mode sends only the description to ModerationViewModel through
 * ModerationUpdateTask. Both modes first set their state to saving, and nothing happens when the
 * binding is null.
 */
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
        // The target must be a GroupEditDialogFragment, or the click fails with
        // ClassCastException.
        final GroupEditDialogFragment fragment = (GroupEditDialogFragment) this.target;
        final GroupEditorBinding binding = fragment.binding;
        if (binding != null) {
            final TextInputEditText textInputText =
                (TextInputEditText) binding.descriptionInput;
            if (fragment.isCreateMode()) {
                final GroupViewModel value = (GroupViewModel) fragment.groupViewModel.getValue();
                // Both texts are read before the state changes, so the job gets what was typed at
                // the moment of the click.
                final String string = String.valueOf(
                    ((TextInputEditText) binding.titleInput).getText()
                );
                final String string2 = String.valueOf(textInputText.getText());
                final MutableStateFlow state = value.state;
                // Clicks are ignored while a save runs, so a double tap launches
                // one request.
                if (!((GroupEditState) state.getValue()).saving) {
                    // Set before the launch, so the flag the guard reads is already true when a
                    // second click arrives.
                    state.setValue(new GroupEditState(null, 14, null));
                    ug5.v(
                        AvatarLoader.viewModelScope(value), null, null, new
                            ArticleFetchJob(
                            value, string, string2, null, (byte) 0
                        ), 3
                    );
                }
            } else {
                final ModerationViewModel value = (ModerationViewModel) fragment.editViewModel.getValue();
                // Edit mode sends only the description; the title is not read.
                final String string = String.valueOf(textInputText.getText());
                final MutableStateFlow state = value.moderationState;
                // Edit mode uses the same saving guard, reading it from groupState.
                if (!((ModerationState) state.getValue()).groupState.saving) {
                    // The whole ModerationState is set again, with its group state swapped for a
                    // saving one by withGroupState.
                    state.setValue(
                        ((ModerationState) state.getValue()).withGroupState(
                            new GroupEditState(null, 14, null)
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
