package unnamed;

import java.util.List;

/** What the compose field's autocomplete asks for suggestions: the screen that owns the field. */
public interface AutocompleteProvider {
    List searchAutocomplete(String query);
}
