/*
 * Ignores its scope argument and returns the result of admin.fetchTerms().
 */
package unnamed

internal class PleromaTermsLoader(
    private val admin: PleromaInstanceAdmin,
) : suspend (tk1) -> Any? {
    override suspend fun invoke(scope: tk1): Any? {
        val termsKey = PleromaInstanceAdmin.TERMS
        return admin.fetchTerms()
    }
}
