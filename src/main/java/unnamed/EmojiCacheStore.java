package unnamed;

import java.util.LinkedHashMap;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The emoji images' known hashes by address (address to sha256), read from the disk cache's
 * metadata (index). version is read and compared under this object's lock: a refresh that read
 * another version than the one now held leaves state as it is (AdminSuspendLambda's kind 28).
 */
public final class EmojiCacheStore {
    public final AvatarDiskCache index;
    public long version;
    public final MutableStateFlow state = StateFlowKt.MutableStateFlow(new LinkedHashMap());

    public EmojiCacheStore(AvatarDiskCache index) {
        this.index = index;
    }
}
