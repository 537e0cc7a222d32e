/*
 * Click listener for a TimePickerFragment whose type byte picks one of two actions. Type 0 runs
 * the fragment's positive-button listeners and then dismisses it. Any other type flips the input
 * mode and refreshes the mode button.
 */
package unnamed;

import android.view.View;

import java.util.Iterator;

public final class ClickDispatcher2 implements View.OnClickListener {
    public final byte type;
    public final TimePickerFragment owner;

    public ClickDispatcher2(TimePickerFragment owner, byte type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        byte type = this.type;
        int i = 0;
        TimePickerFragment owner = this.owner;
        switch (type) {
            case 0:
                // Each registered positive listener receives the same clicked view, in iteration
                // order, before the dismissal.
                Iterator iterator = owner.positiveButtonListeners.iterator();
                while (iterator.hasNext()) {
                    ((View.OnClickListener) iterator.next()).onClick(view);
                }
                owner.dismissInternal(false, false, false);
                return;
            default:
                // Toggles between the two input modes
                if (owner.inputMode == 0) {
                    i = 1;
                }
                // Mode 0 becomes 1, and any other value becomes 0.
                owner.inputMode = i;
                owner.updateInputMode(owner.modeButton);
                return;
        }
    }
}
