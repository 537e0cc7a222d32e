package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function1;

/**
 * An editor field's watcher: hands the field's text, once changed, to the screen's callback (kind 2
 * the restriction editor's, 4 the subscription editor's).
 */
public final class TextChangeWatcher implements TextWatcher {
    public final Object screen;
    public final Function1 callback;
    public final byte kind;

    public TextChangeWatcher(Object screen, Function1 callback, byte kind) {
        this.screen = screen;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        callback.invoke(s != null ? s.toString() : "");
    }
}
