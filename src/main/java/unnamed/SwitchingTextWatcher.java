/*
 * One text watcher class serving several screens: kind decides both the type that target is cast
 * to and the callback that runs. Kinds 0 and 4 act after the text changes, kinds 1 to 3 act while
 * it changes, and any other kind falls back to SimpleTextWatcher. target must match its kind, or
 * the cast throws ClassCastException.
 */
package unnamed;

import android.text.Editable;

import com.fenbevex.tusky.components.chat.shoutbox.ShoutboxActivity;
import com.fenbevex.tusky.components.compose.ComposeActivity;

public final class SwitchingTextWatcher extends SimpleTextWatcher {
	
	public final byte kind;
	public final Object target;
	
	
	public SwitchingTextWatcher(Object target, byte kind) {
		super((byte) 0);
		this.kind = kind;
		this.target = target;
	}
	
	
	public void afterTextChanged(Editable editable) {
		byte kind = this.kind;
		Object target = this.target;
		switch(kind) {
			// Clears the error flag, cancels the job from the previous edit and launches a new
			// SuspendTaskCoroutine with the current text. The job is kept in pendingAction, so
			// only the latest input stays in flight.
			case 0:
				editable.getClass();
				var relationshipViewModel = ((AccountFragment) target).getAccountViewModel();
				String obj = editable.toString();
				relationshipViewModel.getClass();
				obj.getClass();
				var stateFlowHolder = relationshipViewModel.errorState;
				Boolean bool = Boolean.FALSE;
				stateFlowHolder.getClass();
				stateFlowHolder.setValue(bool);
				var completableSignal = relationshipViewModel.pendingAction;
				if(completableSignal != null) {
					completableSignal.cancel(null);
				}
				relationshipViewModel.pendingAction = ug5.launch(AvatarLoader.scopeOf(relationshipViewModel), null, null, new SuspendTaskCoroutine((byte) 2, null, relationshipViewModel, obj), 3);
				return;
			case 4:
				editable.getClass();
				var shoutboxActivity = (ShoutboxActivity) target;
				int marker = ShoutboxActivity.initMarker;
				shoutboxActivity.onInputChanged();
				return;
		}
		// Kinds 1 to 3 and unknown kinds reach the default handling here.
		super.afterTextChanged(editable);
	}
	
	public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
		byte kind = this.kind;
		Object target = this.target;
		switch(kind) {
			case 1:
				charSequence.getClass();
				var composeActivity = (ComposeActivity) target;
				ComposeTextHelper composeTextHelper = composeActivity.editor;
				// editor and workspace are set after construction. An edit that arrives before
				// either is set throws through throwUninitialized.
				if (composeTextHelper == null) {
					DrawerUtils.throwUninitialized("editor");
					throw null;
				}
				composeTextHelper.updateCounter();
				var composeWorkspace = composeActivity.workspace;
				if(composeWorkspace != null) {
					composeWorkspace.refresh();
					return;
				}
				DrawerUtils.throwUninitialized("workspace");
				throw null;
			// Both dialog kinds re-evaluate their save button on each change.
			case 2:
				charSequence.getClass();
				((GroupEditDialogFragment) target).updateSaveButton();
				return;
			case 3:
				charSequence.getClass();
				((CreateListDialogFragment) target).updateSaveButton();
				return;
		}
		// Kinds 0 and 4 and unknown kinds reach the default handling here.
		super.onTextChanged(charSequence, start, before, count);
	}
}
