package unnamed;

import android.content.Context;

import androidx.media3.exoplayer.source.MediaSource;

import com.google.common.base.Supplier;

public final class SwitchingProvider implements Supplier {
    public final Object value;
    public final byte kind;

    public SwitchingProvider(Object value, byte kind) {
        this.kind = kind;
        this.value = value;
    }

    /**
     * Kind 0 and kind 1 build a new object on every call; any other kind returns the stored value
     * cast to MediaSource.Factory.
     */
    @Override
    public final Object get() {
        byte kind = this.kind;
        Object value = this.value;
        // 0: built from a Context, 1: instantiated reflectively, otherwise returned as is.
        switch (kind) {
            case 0:
                return DialogBuilders.fromContext((Context) value);
            case 1:
                Class clazz = (Class) value;
                try {
                    // The class needs a public no-argument constructor; any reflective failure is
                    // rethrown wrapped in IllegalStateException.
                    return (MediaSource.Factory) clazz.getConstructor(null).newInstance(null);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            default:
                return (MediaSource.Factory) value;
        }
    }
}
