/*
 * Lists eight admin task kinds as enum constants with no data or behavior attached.
 */
package unnamed;

public enum AdminTask {
    CLEAN_REMOTE_MEDIA,
    REFETCH_EMOJIS,
    PURGE_DOMAIN_MEDIA,
    TEST_EMAIL,
    CLEAN_UNUSED_FILES,
    CLEAR_QUEUES,
    PURGE_MEDIA_PROXY,
    EXPIRE_DOMAIN_KEYS;
}
