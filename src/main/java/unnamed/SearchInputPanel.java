package unnamed;

import android.widget.TextView;

import java.util.function.Consumer;

/** A search field's panel: its update hands the field's text to the search. */
public final class SearchInputPanel extends InputPanel {
    public final TextView field;
    public final Consumer<String> search;

    public SearchInputPanel(TextView field, Consumer<String> search) {
        this.field = field;
        this.search = search;
    }

    @Override
    public void update() {
        this.search.accept(String.valueOf(this.field.getText()));
    }
}
