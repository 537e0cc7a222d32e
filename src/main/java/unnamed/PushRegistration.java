package unnamed;

/**
 * A push subscription MisskeyClient.registerPush sends to api/sw/register (its endpoint and keys),
 * also the type of the server's answer to it.
 */
public final class PushRegistration {
    private Subscription subscription;

    public PushRegistration() {
    }

    public PushRegistration(Subscription subscription) {
        this.subscription = subscription;
    }

    public Subscription subscription() {
        return subscription;
    }

    /** Where the push server takes the messages, and the keys that encrypt them. */
    public static final class Subscription {
        private final String endpoint;
        private final Keys keys;

        public Subscription(String endpoint, Keys keys) {
            this.endpoint = endpoint;
            this.keys = keys;
        }

        public String endpoint() {
            return endpoint;
        }

        public Keys keys() {
            return keys;
        }
    }

    public static final class Keys {
        private final String auth;
        private final String publicKey;

        public Keys(String auth, String publicKey) {
            this.auth = auth;
            this.publicKey = publicKey;
        }

        public String auth() {
            return auth;
        }

        public String publicKey() {
            return publicKey;
        }
    }
}
