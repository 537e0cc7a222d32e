/*
 * Watches a text field in AdminEmojisActivity and, after each edit is applied, re-runs
 * AdminEmojisActivity.validateForm with the binding, activity and button given at construction;
 * the before-change and on-change callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojisActivity;

public final class EmojiSearchWatcher implements TextWatcher {
    public final byte $id;
    public final LayoutBinding owner;
    public final AdminEmojisActivity activity;
    public final Button button;

    public EmojiSearchWatcher(LayoutBinding owner, AdminEmojisActivity activity, Button button, byte $id) {
        this.$id = $id;
        this.owner = owner;
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Both $id branches make the same call, so the id does not change behaviour here.
        switch ($id) {
            case 0:
                AdminEmojisActivity.validateForm(owner, activity, button);
                return;
            default:
                AdminEmojisActivity.validateForm(owner, activity, button);
                return;
        }
    }

    private final void beforeTextChangedNoOp(int start, int count, int after, CharSequence s) {}

    /**
     * Only the after-change callback acts, so validation always sees the text with the edit
     * already in place.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    private final void beforeTextChangedIgnored(int start, int count, int after, CharSequence s) {}

    private final void onTextChangedNoOp(int start, int before, int count, CharSequence s) {}

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    private final void onTextChangedIgnored(int start, int before, int count, CharSequence s) {}
}
