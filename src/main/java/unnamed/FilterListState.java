package unnamed;

import java.util.List;

/** A stream socket that takes a list of filtered ids (Misskey's); the streaming manager pushes it. */
public interface FilterListState {
    void setResults(List ids);
}
