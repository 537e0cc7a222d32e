package unnamed

import java.util.Locale

/** The languages the translation settings offer to translate into: the ISO 639 codes. */
object TranslationLanguages {
    @JvmField
    val codes: List<String> = Locale.getISOLanguages().toList()
}
