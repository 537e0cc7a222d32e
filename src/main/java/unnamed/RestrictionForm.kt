package unnamed

/** The editor's fields as typed (FilterMatcher names it RestrictionDraft; its copies give the field order). */
data class RestrictionForm(
    @JvmField val domain: String = "",
    @JvmField val severity: Severity? = null,
    @JvmField val options: Set<MediaFlag> = emptySet(),
    @JvmField val publicComment: String = "",
    @JvmField val privateComment: String = "",
    @JvmField val obfuscate: Boolean = false,
    @JvmField val contentWarning: String = "",
) {
    companion object {
        /** The copy Java callers make: each set bit of mask keeps that field of form, in the order above (1 the domain). */
        @JvmStatic
        fun `copy$default`(
            form: RestrictionForm, domain: String?, severity: Severity?, options: Set<MediaFlag>?, publicComment: String?,
            privateComment: String?, obfuscate: Boolean, contentWarning: String?, mask: Int,
        ) = RestrictionForm(
            if ((mask and 1) != 0) form.domain else domain!!,
            if ((mask and 2) != 0) form.severity else severity,
            if ((mask and 4) != 0) form.options else options!!,
            if ((mask and 8) != 0) form.publicComment else publicComment!!,
            if ((mask and 16) != 0) form.privateComment else privateComment!!,
            if ((mask and 32) != 0) form.obfuscate else obfuscate,
            if ((mask and 64) != 0) form.contentWarning else contentWarning!!,
        )
    }
}
