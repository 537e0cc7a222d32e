/*
 * Text watcher with two behaviours chosen by kind. Kind 0 writes a poll option's edited text into
 * its list slot and reports whether the poll is valid. Any other kind enables an AlertDialog's
 * positive button only when the TabPreferenceActivity accepts the text. Source and target must
 * have the types each branch casts them to.
 */
package unnamed;

import android.view.View;

import com.fenbevex.tusky.TabPreferenceActivity;

import java.util.ArrayList;
import androidx.appcompat.app.AlertDialog;

public final class TextChangeListener extends SimpleTextWatcher {
  public final byte kind;
  public final Object source;
  public final Object target;

  public TextChangeListener(Object source, Object target, byte kind) {
    super((byte) 0);
    this.kind = kind;
    this.source = source;
    this.target = target;
  }

  @Override
  public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    byte kind = this.kind;
    Object target = this.target;
    Object source = this.source;
    switch (kind) {
      case 0:
        PollEditState callback = (PollEditState) target;
        int itemIndex = ((PollOptionHolder) source).getBindingAdapterPosition();
        // -1 means the holder has no adapter position, so the edit is dropped rather than written
        // to a wrong slot.
        if (itemIndex != -1) {
          ArrayList items = (ArrayList) callback.options;
          items.set(itemIndex, charSequence.toString());
          ((DelegatingAction) callback.listener).invoke(callback.isValid());
        }
        break;
      default:
        AlertDialog appAlertDialog = (AlertDialog) source;
        View input = appAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        TabPreferenceActivity activity = (TabPreferenceActivity) target;
        int i4 = TabPreferenceActivity.companionMarker;
        // The button is re-enabled or disabled on every change, so it follows the current text.
        input.setEnabled(activity.isValidInput(charSequence));
        break;
    }
  }
}
