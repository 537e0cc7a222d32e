/*
 * Supplies an EmojiCompat configuration whose metadata loader is either a MainScreenCallbacks
 * built from the application and FileCache, or a loader passed in directly.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompat;

import com.fenbevex.tusky.ChudskyApplication;

public final class ApplicationSourceWrapper extends EmojiCompat.Config {

    public ApplicationSourceWrapper(ChudskyApplication chudskyApplication, FileCache options) {
        super(new MainScreenCallbacks(options, chudskyApplication));
    }

    public ApplicationSourceWrapper(EmojiCompat.MetadataRepoLoader loader) {
        super(loader);
    }
}
