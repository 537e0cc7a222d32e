/*
 * Text watcher shared by two screens, chosen by kind: 0 means the target is a ChatPresenter, and
 * any other value means a ComposeActivity. Both paths first pass the edited text and the stored
 * position to EditableHelper.update, then refresh their own screen.
 */
package unnamed;

import android.text.Editable;

import com.fenbevex.tusky.components.compose.ComposeActivity;

public final class ComposeTextWatcher extends SimpleTextWatcher {
   public final byte kind;
   public final int position;
   public final ComposeHost target;

   public ComposeTextWatcher(int position, ComposeHost target, byte kind) {
      super((byte)0);
      this.kind = kind;
      this.position = position;
      this.target = target;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      byte kind = this.kind;
      ComposeHost target = this.target;
      int position = this.position;
      editable.getClass();
      switch (kind) {
         case 0:
            // The cast fails if kind and target disagree, for example kind 0 with a
            // ComposeActivity.
            ChatPresenter presenter = (ChatPresenter)target;
            EditableHelper.update(editable, position);
            presenter.updateSendButton();
            presenter.loadSuggestions();
            break;
         default:
            ComposeActivity activity = (ComposeActivity)target;
            EditableHelper.update(editable, position);
            ComposeTextHelper editor = activity.editor;
            // editor and workspace must be set before any text change; when one is null, its field
            // name goes to jl3.L and null is thrown.
            if (editor == null) {
               jl3.L("editor");
               throw null;
            }

            editor.updateCounter();
            ComposeWorkspace workspace = activity.workspace;
            if (workspace == null) {
               jl3.L("workspace");
               throw null;
            }

            workspace.refresh();
      }

   }
}
