// Stand-in for the UnifiedPush connector library (see PushService): an endpoint the distributor gives, with the
// keys messages to it are encrypted for (null where the distributor gives none).
package org.unifiedpush.android.connector.data;

public final class PushEndpoint {
    private final String url;
    private final PublicKeySet pubKeySet;

    public PushEndpoint(String url, PublicKeySet pubKeySet) {
        this.url = url;
        this.pubKeySet = pubKeySet;
    }

    public String getUrl() {
        return url;
    }

    public PublicKeySet getPubKeySet() {
        return pubKeySet;
    }
}
