package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import kotlin.Pair;

import social.ree.chudsky.R;

/**
 * An emoji font kept as files in the fonts folder, by name; EMPTY is the system's own emoji, with
 * no file. While the fonts move to internal storage at the app's start, initLatch is the latch that
 * the move releases (null when no move runs).
 */
public final class FileCache {
    public static final FileCache EMPTY = new FileCache("");
    /** The fonts this build knows; none besides EMPTY yet (the first commit names none). */
    public static final Set knownEntries = new LinkedHashSet();
    /** The fonts to choose from, the system's own first; a stored choice is the position here. */
    public static final List ALL = new ArrayList(Collections.singletonList(EMPTY));
    public static volatile CountDownLatch initLatch;

    public final String name;

    public FileCache(String name) {
        this.name = name;
    }

    /** The name the chooser shows: the font's own, or the system's for EMPTY. */
    public String displayName(Context context) {
        return name.isEmpty() ? context.getString(R.string.emoji_system_default) : name;
    }

    /** This font's files in the folder, each with its file name, the newest first. */
    public List candidates(File directory) {
        File[] files = directory.listFiles();
        if (files == null || name.isEmpty()) {
            return Collections.emptyList();
        }
        List<File> own = new ArrayList<>();
        for (File file : files) {
            if (file.isFile() && file.getName().startsWith(name)) {
                own.add(file);
            }
        }
        own.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List result = new ArrayList();
        for (File file : own) {
            result.add(new Pair(file, file.getName()));
        }
        return result;
    }
}
