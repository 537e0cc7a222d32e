/*
 * Reads an intent's parcelable list, parcelable and serializable extras through the Intent
 * overloads that take the expected Class. Those overloads exist only from API 33, so calling these
 * on older devices fails.
 */
package unnamed;

import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;

/** Platform calls of API 33 (androidx.core's Api33Impl helpers for typed intent extras). */
public final class IntentCompatApi33 {
    private IntentCompatApi33() {
    }

    public static ArrayList a(Intent intent, String name, Class clazz) {
        return intent.getParcelableArrayListExtra(name, clazz);
    }

    public static Object b(Intent intent, String name, Class clazz) {
        return intent.getParcelableExtra(name, clazz);
    }

    public static Serializable c(Intent intent, String name, Class clazz) {
        return intent.getSerializableExtra(name, clazz);
    }
}
