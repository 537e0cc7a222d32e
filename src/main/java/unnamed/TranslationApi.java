package unnamed;

/**
 * The translation API a server offers, kept in the instance entity's translationApi column. No file
 * names its values: the instance loader leaves it null.
 */
public enum TranslationApi {
}
