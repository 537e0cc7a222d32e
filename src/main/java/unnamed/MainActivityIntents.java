package unnamed;

import android.content.Context;
import android.content.Intent;

import com.fenbevex.tusky.MainActivity;

/** Intents that open the main screen. */
public final class MainActivityIntents {
    private MainActivityIntents() {
    }

    /** Opens the main screen. */
    public static Intent create(Context context) {
        return new Intent(context, MainActivity.class);
    }
}
