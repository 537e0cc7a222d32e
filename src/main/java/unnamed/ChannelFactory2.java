/*
 * Gives callers more names for the same helpers: each method passes its arguments unchanged to an
 * AvatarLoader method and returns that method's result. Three scope names reach
 * AvatarLoader.viewModelScope and three channel names reach AvatarLoader.createChannel. The real
 * behaviour, such as clamping, range building and avatar loading, lives only in AvatarLoader. The
 * class keeps no state, so calls may come in any order.
 */
package unnamed;

import android.widget.ImageView;
import androidx.lifecycle.ViewModel;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;

/** The helpers of AvatarLoader under a second holder name its callers use. */
public final class ChannelFactory2 {
    /**
     * Private, so the class is never instantiated and holds only static forwarders.
     */
    private ChannelFactory2() {
    }

    public static CoroutineScope viewModelScope(ViewModel viewModel) {
        return AvatarLoader.viewModelScope(viewModel);
    }

    public static CoroutineScope scopeOf(ViewModel viewModel) {
        return AvatarLoader.viewModelScope(viewModel);
    }

    public static CoroutineScope scope(ViewModel viewModel) {
        return AvatarLoader.viewModelScope(viewModel);
    }

    /**
     * create and channel below make this exact call too, with the same argument order.
     */
    public static Channel createChannel(int capacity, int defaults, BufferOverflow onBufferOverflow) {
        return AvatarLoader.createChannel(capacity, defaults, onBufferOverflow);
    }

    public static Channel create(int capacity, int defaults, BufferOverflow onBufferOverflow) {
        return AvatarLoader.createChannel(capacity, defaults, onBufferOverflow);
    }

    public static Channel channel(int capacity, int defaults, BufferOverflow onBufferOverflow) {
        return AvatarLoader.createChannel(capacity, defaults, onBufferOverflow);
    }

    /**
     * Unlike the scope and channel names, clamp and coerceIn reach two different AvatarLoader
     * methods.
     */
    public static int clamp(int value, int min, int max) {
        return AvatarLoader.clamp(value, min, max);
    }

    public static int coerceIn(int value, int min, int max) {
        return AvatarLoader.coerceIn(value, min, max);
    }

    public static IntRange intRange(int start, int end) {
        return AvatarLoader.rangeOf(start, end);
    }

    /**
     * The step comes before the progression, the same order AvatarLoader.withStep takes.
     */
    public static IntProgression withStep(int step, IntProgression progression) {
        return AvatarLoader.withStep(step, progression);
    }

    public static String hexAddress(Object object) {
        return AvatarLoader.hexAddress(object);
    }

    public static void loadAvatar(String url, ImageView view, int radius, boolean animate) {
        AvatarLoader.loadAvatar(url, view, radius, animate);
    }
}
