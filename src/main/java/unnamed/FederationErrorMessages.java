/*
 * Maps the raw error text of a federation subscription to a localized message, or to null when no
 * rule matches.
 */
package unnamed;

import android.content.Context;

import java.util.Locale;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

import social.ree.chudsky.R;

public abstract class FederationErrorMessages {
    /**
     * Captures three digits plus the rest of the quoted value. For example, status="502 Bad
     * Gateway" captures 502 Bad Gateway.
     */
    public static final Regex statusPattern = new Regex("status=\"([0-9]{3}[^\"]*)\"");

    public static final String getErrorMessage(Context context, String status) {
        context.getClass();
        // The keyword rules test this lowercased copy, while the status pattern runs on the
        // original text.
        final String lowerMessage = StringFormatter.toLowerCase(Locale.ROOT, status, Locale.ROOT);
        final MatchResult lookup = statusPattern.find(status, 0);
        // A status match takes priority over every keyword rule, and its captured text is trimmed
        // before formatting.
        if (lookup != null) {
            {
                final CharSequence trimmed = StringUtils2.trim((String) lookup.getGroupValues().get(1));
                return context.getString(R.string.admin_federation_subscription_error_status, trimmed.toString());
            }
        } else {
            // Rules are checked in order and the first hit returns. For example, "tls: handshake
            // timeout" contains both timeout and tls:, and gets the timeout message because that
            // rule comes first.
            if (StringUtils2.contains(lowerMessage, "no such host", false)) {
                return context.getString(R.string.admin_federation_subscription_error_host);
            }
            if (StringUtils2.contains(lowerMessage, "connection refused", false)) {
                return context.getString(R.string.admin_federation_subscription_error_refused);
            }
            if (StringUtils2.contains(lowerMessage, "timeout", false) || StringUtils2.contains(lowerMessage, "deadline exceeded", false)) {
                return context.getString(R.string.admin_federation_subscription_error_timeout);
            }
            if (StringUtils2.contains(lowerMessage, "x509", false) || StringUtils2.contains(lowerMessage, "certificate", false) || StringUtils2.contains(lowerMessage, "tls:", false)) {
                return context.getString(R.string.admin_federation_subscription_error_certificate);
            }
            if (StringUtils2.contains(lowerMessage, "zero usable results", false)) {
                return context.getString(R.string.admin_federation_subscription_error_empty);
            }
            if (StringUtils2.contains(lowerMessage, "decoding", false) || StringUtils2.contains(lowerMessage, "column header", false) || StringUtils2.contains(lowerMessage, "data remaining", false)) {
                return context.getString(R.string.admin_federation_subscription_error_format);
            }
            // Unrecognized text yields null, so callers must handle the case of no message.
            return null;
        }
    }
}
