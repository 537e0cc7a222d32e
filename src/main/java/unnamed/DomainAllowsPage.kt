package unnamed

/** The id of a domain allow, which pages the allow list. */
object DomainAllowsPage : (MastodonDomainAllowResponse) -> String? {
    override fun invoke(allow: MastodonDomainAllowResponse): String? = allow.id
}
