package unnamed;

import okhttp3.HttpUrl;

/**
 * An account's ActivityPub addresses as ActivityPubClient.resolveAccount checked them: its server,
 * its actor (base/users/name), its outbox and its followers collection.
 */
public record ResolvedAccount(HttpUrl instance, HttpUrl actor, HttpUrl outbox, HttpUrl followers) {
}
