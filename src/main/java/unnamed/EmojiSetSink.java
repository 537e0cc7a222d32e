package unnamed;

import java.util.Set;

/**
 * Takes the current set of favourite emoji, so the choices it shows can mark them.
 */
public interface EmojiSetSink {
    void setFavorites(Set favorites);
}
