package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Loads an emoji font file for EmojiCompat: the font's metadata on success, the failure otherwise
 * (a missing or empty path fails, and EmojiCompat leaves the system's emoji in place).
 */
public final class FileSaver {
    public final Context context;
    public final File fontFile;
    /** The log sink of the loader (ApiHelper's logging kind). */
    public final Object logger;

    public FileSaver(Context context, File fontFile, Object logger) {
        this.context = context;
        this.fontFile = fontFile;
        this.logger = logger;
    }

    public void save(EmojiCompat.MetadataRepoLoaderCallback callback) {
        try {
            if (!fontFile.isFile()) {
                throw new IllegalStateException("No emoji font at " + fontFile);
            }
            Typeface typeface = Typeface.createFromFile(fontFile);
            MetadataRepo repo;
            try (InputStream input = new FileInputStream(fontFile)) {
                repo = MetadataRepo.create(typeface, input);
            }
            callback.onLoaded(repo);
        } catch (Throwable failure) {
            callback.onFailed(failure);
        }
    }
}
