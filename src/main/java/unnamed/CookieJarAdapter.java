/*
 * Receives a result Bundle and routes it by kind: kind 2 hands a picked emoji to an
 * EmojiPickerHost, and any other kind has a MainActivity start the Intent stored under "email".
 * The target is cast to the type its kind expects only when a result arrives.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenbevex.tusky.MainActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class CookieJarAdapter
        implements ResultListener {

    /**
     * Picks the branch. onResult: 2 handles an emoji pick, anything else starts an Intent on
     * MainActivity.
     */
    public final byte kind;

    /**
     * Must match kind: an EmojiPickerHost for 2 and a MainActivity otherwise. A mismatch fails
     * with ClassCastException inside onResult, not at construction.
     */
    public final Object target;


    public CookieJarAdapter(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onResult(Bundle bundle, String key) {
        final Object shortcode;
        Object target = this.target;
        switch(kind){
            case 2:
                EmojiPickerHost host = (EmojiPickerHost)target;
                CustomEmoji2 emoji = (CustomEmoji2)CompatUtils2.getParcelableCompat(bundle, "federated_emoji", CustomEmoji2.class);
                // A federated emoji wins, and when it is present the shortcode keys are never
                // read.
                if (emoji != null) {
                    String statusId = bundle.getString("status_id");
                    host.onFederatedEmojiPicked(bundle.getLong("owner_id"), emoji, statusId);
                } else {
                    shortcode = bundle.getString("shortcode");
                    // With neither a federated emoji nor a shortcode, the result is dropped
                    // without any call on the host.
                    if (shortcode != null) {
                        host.onEmojiPicked((String)shortcode, bundle.getBoolean("is_custom_emoji"), bundle.getString("status_id"));
                    }
                }

                // Returning here keeps the emoji branch from falling through into the Intent
                // branch.
                return;
            default:
                final MainActivity mainActivity = (MainActivity) target;

                final var intent = (Intent)CompatUtils2.getParcelableCompat(bundle, "email", Intent.class);
                // If no Intent is stored under "email", nothing is started.
                if (intent != null) {
                    mainActivity.startActivity(intent);
                }
        }
    }
}
