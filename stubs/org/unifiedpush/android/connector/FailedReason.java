// Stand-in for the UnifiedPush connector library (see PushService): why a registration failed.
package org.unifiedpush.android.connector;

public enum FailedReason {
    INTERNAL_ERROR,
    NETWORK,
    ACTION_REQUIRED,
    VAPID_REQUIRED
}
