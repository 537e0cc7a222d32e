/*
 * Thin static wrappers, each forwarding one call to a newer Android platform API. They cover the
 * surface view lifecycle, the audio track context, broadcast identity sharing, the activity
 * transition override and sending a broadcast with an options bundle.
 */
package unnamed;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.media.AudioTrack;
import android.os.Bundle;
import android.view.SurfaceView;

import com.fenbevex.tusky.LoginActivity;

import social.ree.chudsky.R;

public abstract class CompatUtils {
    public static void setSurfaceViewLifecycle(SurfaceView surfaceView) {
        surfaceView.setSurfaceLifecycle(2);
    }

    public static void setAudioTrackContext(AudioTrack.Builder builder, Context context) {
        builder.setContext(context);
    }

    public static BroadcastOptions enableShareIdentity(BroadcastOptions broadcastOptions) {
        // Returns the same options object that the platform setter returns, so calls can be
        // chained.
        return broadcastOptions.setShareIdentityEnabled(true);
    }

    public static void overrideSlideTransition(LoginActivity loginActivity) {
        // Applies the slide-from-left and slide-to-right animations as the activity's transition
        // override, passing the transition type as a raw constant.
        loginActivity.overrideActivityTransition(1, R.anim.slide_from_left, R.anim.slide_to_right);
    }

    public static void sendBroadcastWithOptions(Context context, Intent intent, Bundle bundle) {
        // The null permission means receivers need no permission to get the broadcast. The bundle
        // is passed as the broadcast options.
        context.sendBroadcast(intent, null, bundle);
    }
    /**
     * Makes exactly the same platform call as sendBroadcastWithOptions.
     */
    public static void sendBroadcastWithExtras(Context context, Intent intent, Bundle bundle) {
        context.sendBroadcast(intent, null, bundle);
    }
}
