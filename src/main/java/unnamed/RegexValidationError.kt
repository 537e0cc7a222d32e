package unnamed

/** Why a pattern cannot be used (RegexValidator.validatePattern), or a header filter saved (AdminFederationDialogs.describeHeaderError). */
sealed interface RegexValidationError

/** No header name is given. */
object HeaderMissing : RegexValidationError

/** The header name is no HTTP token. */
object HeaderInvalid : RegexValidationError

/** The pattern is empty. */
object EmptyRegexError : RegexValidationError

/** The pattern uses a lookaround, an atomic group, a back reference or a possessive quantifier. */
object UnsupportedRegexError : RegexValidationError

/** The pattern does not compile; [description] says why. */
class InvalidRegexError(@JvmField val description: String) : RegexValidationError
