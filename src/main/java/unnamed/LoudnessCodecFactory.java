/*
 * Creates a platform LoudnessCodecController for the given session id, delivering loudness updates
 * to the listener on DefaultExecutor.
 */
package unnamed;

import android.media.LoudnessCodecController;

import java.util.concurrent.Executor;

public abstract class LoudnessCodecFactory {
    public static LoudnessCodecController createController(int i, LoudnessUpdateListener loudnessUpdateListener) {
        Executor executor;
        LoudnessCodecController create;
        executor = DefaultExecutor.INSTANCE;
        create = LoudnessCodecController.create(i, executor, loudnessUpdateListener);
        return create;
    }
}
