/*
 * Turns a domain subscription's fetch error, as the server words it, into one of the app's string
 * resources. It tests the lowercased text against phrases in a fixed order, and the first match
 * wins. Text that matches nothing gives null.
 */
package unnamed;

import android.content.Context;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import social.ree.chudsky.R;

/** A domain subscription's fetch error, as the server words it, in the app's words. */
public final class ErrorTexts {
    /**
     * Matches "status 404", "status code: 503" or "status:500". Group 1 holds the three digits.
     */
    private static final Pattern STATUS = Pattern.compile("status(?: code)?:?\\s*(\\d{3})");

    private ErrorTexts() {
    }

    /** The app's text for a known kind of fetch error, or null when the error is of no known kind. */
    public static String describe(Context context, String error) {
        // Every test below uses lowercase phrases, so server casing does not matter. Locale.ROOT
        // keeps the lowercasing the same on any device locale.
        String text = error.toLowerCase(Locale.ROOT);
        // Order matters: "tls handshake timeout" comes out as a certificate error, not a timeout.
        if (text.contains("x509") || text.contains("certificate") || text.contains("tls")) {
            return context.getString(R.string.admin_federation_subscription_error_certificate);
        }
        if (text.contains("no such host") || text.contains("lookup ")) {
            return context.getString(R.string.admin_federation_subscription_error_host);
        }
        if (text.contains("connection refused")) {
            return context.getString(R.string.admin_federation_subscription_error_refused);
        }
        if (text.contains("timeout") || text.contains("deadline exceeded") || text.contains("timed out")) {
            return context.getString(R.string.admin_federation_subscription_error_timeout);
        }
        Matcher status = STATUS.matcher(text);
        // find looks anywhere in the text, so "unexpected status code 404" yields "404".
        if (status.find()) {
            return context.getString(R.string.admin_federation_subscription_error_status, status.group(1));
        }
        if (text.contains("no entries") || text.contains("empty")) {
            return context.getString(R.string.admin_federation_subscription_error_empty);
        }
        // This runs after the status test, so "invalid status 500" is reported as a status error.
        if (text.contains("parse") || text.contains("decod") || text.contains("unmarshal") || text.contains("invalid")) {
            return context.getString(R.string.admin_federation_subscription_error_format);
        }
        return null;
    }
}
