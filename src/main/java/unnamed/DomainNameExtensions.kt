package unnamed

/* The Kotlin callers' extension form of DomainNamesKt's domain conversions. */

/** The domain in Unicode form, trimmed, without a trailing dot and lower-cased. */
fun String.toUnicodeDomain(): String = DomainNamesKt.toUnicodeDomain(this)

/** [toUnicodeDomain] as a plain function, for references (`it.domain?.let(::toUnicodeDomain)`). */
@JvmName("unicodeDomainOf")
fun toUnicodeDomain(domain: String): String = DomainNamesKt.toUnicodeDomain(domain)

/** The domain in ASCII (punycode) form, trimmed, without a trailing dot and lower-cased. */
fun String.toAsciiDomain(): String = DomainNamesKt.toAsciiDomain(this)
