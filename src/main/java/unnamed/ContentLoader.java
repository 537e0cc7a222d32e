package unnamed;

/** What the notifications list's rows load beside their notifications: their posts' translations. */
public final class ContentLoader {
    public final TranslationManager translationManager;

    public ContentLoader(TranslationManager translationManager) {
        this.translationManager = translationManager;
    }
}
