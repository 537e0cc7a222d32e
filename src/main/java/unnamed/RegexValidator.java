/*
 * Checks a user-supplied regular expression and returns an error object, or null when the pattern
 * is accepted. The class also holds a token pattern for header names and a list of restricted
 * header names.
 */
package unnamed;

import kotlin.text.Regex;

import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public abstract class RegexValidator {
    public static final Regex TOKEN_PATTERN = new Regex("^[!#$%&'*+.^_`|~0-9A-Za-z-]+$");
    public static final Regex UNSAFE_REGEX_PATTERN = new Regex("\\(\\?<?[=!]|\\(\\?>|\\\\[1-9]|\\\\k<|[*+?}]\\+");
    public static final List RESTRICTED_HEADERS = AppUtils.listOf(new String[]{"User-Agent", "Accept", "Accept-Language", "X-Forwarded-For", "Referer"});

    public static final RegexValidationError validatePattern(String str) {
        // An empty pattern is reported before any compilation is tried.
        if (str.length() == 0) {
            return EmptyRegexError.INSTANCE;
        }
        try {
            // Compiling first means syntax errors come back as InvalidRegexError before the
            // construct check runs. Escaped backslash pairs are then removed, so that an escaped
            // backslash followed by a digit is not mistaken for a backreference.
            Pattern.compile(str);
            // lookarounds, atomic groups, backreferences and possessive quantifiers are rejected
            if (UNSAFE_REGEX_PATTERN.containsMatchIn(StringExtensions.replace(str, "\\\\", ""))) {
                return UnsupportedRegexError.INSTANCE;
            }
            return null;
        } catch (PatternSyntaxException e) {
            // The error text comes from the exception's description, then its message, then an
            // empty string, so InvalidRegexError never receives null.
            String simpleName = e.getDescription();
            if (simpleName == null) {
                simpleName = e.getMessage();
                if (simpleName == null) {
                    simpleName = "";
                }
            }
            return new InvalidRegexError(simpleName);
        }
    }
}
