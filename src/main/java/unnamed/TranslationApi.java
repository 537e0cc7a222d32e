package unnamed;

/**
 * The translation API a server offers, kept in the instance entity's translationApi column
 * (TranslationManager calls it TranslationSupport and picks its request by it): Mastodon's
 * (POST statuses/:id/translate; the app's menu offers it for public and unlisted posts), Akkoma's (a
 * language list and a translation by language), one that gives the content only, or none.
 * InstanceInfoRepository sets it from the server's instance information.
 */
public enum TranslationApi {
    MASTODON,
    AKKOMA,
    CONTENT_ONLY,
    NONE
}
