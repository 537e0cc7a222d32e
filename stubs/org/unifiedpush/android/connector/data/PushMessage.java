// Stand-in for the UnifiedPush connector library (see PushService): a message the distributor delivers.
package org.unifiedpush.android.connector.data;

public final class PushMessage {
    private final byte[] content;

    public PushMessage(byte[] content) {
        this.content = content;
    }
}
