/*
 * Validates, opens and linkifies links in status text. validateLink is the gate used by openLink
 * and openInBrowser: it normalizes the scheme, keeps only schemes in allowedSchemes and shows an
 * error toast otherwise. openLink sends http and https links to a Custom Tab when the customTabs
 * preference is on; it sends every other valid link to a VIEW intent. linkifyMentions builds a
 * line of @username links. linkifyText copies the spans of existing text, replaces URL spans with
 * clickable spans for hashtags, mentions or plain links, and inserts zero-width spaces at links
 * that end a line.
 */
package unnamed;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbevex.tusky.entity.Status;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import social.ree.chudsky.R;

public abstract class LinkHelper {
    /**
     * Only these schemes can open in a Custom Tab; other allowed schemes go to a VIEW intent.
     */
    public static final Set httpSchemes = ArrayUtils.setOf(new String[]{"http", "https"});
    /**
     * Checked against the normalized scheme, so an upper-case HTTP is lowered to http before the
     * lookup.
     */
    public static final Set allowedSchemes = ArrayUtils.setOf(new String[]{"http", "https", "mailto", "tel", "sms", "smsto", "geo", "xmpp", "matrix", "magnet", "gemini", "gopher", "irc", "ircs", "ipfs", "ipns"});

    /**
     * Returns null for a null uri or a scheme outside allowedSchemes, and shows a short toast in
     * both cases, so callers only need to return on null.
     */
    public static Uri validateLink(Context context, Uri uri) {
        Uri normalized;
        if (uri != null) {
            normalized = uri.normalizeScheme();
            String scheme = normalized.getScheme();
            if (!(scheme != null && allowedSchemes.contains(scheme))) {
                EmptyHolder.INSTANCE.getClass();
                normalized = null;
            }
        } else {
            normalized = null;
        }
        if (normalized == null) {
            Toast.makeText(context, R.string.error_unsupported_link, 0).show();
        }
        return normalized;
    }

    public static final CustomTabColorSchemeParams buildTabColors(Context context) {
        context.getClass();
        // From API 27 the navigation bar follows the theme background colour; earlier versions get
        // a fixed colour.
        int backgroundColor = Build.VERSION.SDK_INT >= 27 ? ChannelFlows.resolveThemeColor(context, android.R.attr.colorBackground) : -16777216;
        CustomTabColorSchemeParams.Builder colorSchemeBuilder = new CustomTabColorSchemeParams.Builder();
        colorSchemeBuilder.setToolbarColor(ChannelFlows.resolveThemeColor(context, R.attr.colorSurface));
        colorSchemeBuilder.setNavigationBarColor(backgroundColor);
        colorSchemeBuilder.setNavigationBarDividerColor(ChannelFlows.resolveThemeColor(context, R.attr.dividerColor));
        return colorSchemeBuilder.build();
    }

    public static final String extractHost(String url) {
        if (url != null) {
            try {
                String host = new URI(url).getHost();
                if (host != null) {
                    return StringExtensions.startsWith(host, false, "www.") ? host.substring(4) : host;
                }
            } catch (URISyntaxException e) {
            }
        }
        return "";
    }

    public static final void openLink(Context context, String url) {
        Uri uri;
        // Returns quietly on null input; an invalid scheme has already shown its toast inside
        // validateLink.
        if (url == null || context == null || (uri = validateLink(context, Uri.parse(url))) == null) {
            return;
        }
        // Non-web schemes, and web links while the customTabs preference is off (default false),
        // go to a plain VIEW intent.
        if (!CollectionUtils.contains(httpSchemes, uri.getScheme()) || !androidx.preference.PreferenceManager.getDefaultSharedPreferences(context).getBoolean("customTabs", false)) {
            openInBrowser(context, uri);
            return;
        }
        Uri validated = validateLink(context, uri);
        if (validated == null) {
            return;
        }
        CustomTabsIntent.Builder holder = new CustomTabsIntent.Builder();
        holder.setDefaultColorSchemeParams(buildTabColors(context));
        holder.addDefaultShareMenuItem();
        CustomTabsIntent tabs = holder.build();
        try {
            // If no activity can handle the Custom Tab intent, the link falls back to a plain VIEW
            // intent.
            tabs.launchUrl(context, validated);
        } catch (ActivityNotFoundException e) {
            openInBrowser(context, validated);
        }
    }

    public static final void openInBrowser(Context context, Uri uri) {
        Uri validated;
        // The uri is validated again here, so direct callers get the same scheme check and toast.
        if (context == null || (validated = validateLink(context, uri)) == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.VIEW", validated);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.toString();
        }
    }

    public static final void linkifyMentions(TextView textView, Status.Mention[] mentions, AccountActionHandler accountActionHandler) {
        accountActionHandler.getClass();
        if (mentions == null || mentions.length == 0) {
            textView.setText((CharSequence) null);
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int i = 0;
        int i2 = 0;
        boolean first = true;
        for (Status.Mention mention : mentions) {
            String username = mention.getUsername();
            LinkSpan linkSpan = new LinkSpan(accountActionHandler, mention.getId(), (byte) 2);
            // i2 is the span start and length the span end. For usernames ab and cde the text is
            // "@ab", zero-width space, " @cde", zero-width space, with spans over 0–3 and 5–9.
            int length = username.length() + 1 + i;
            // The span is not attached yet, so this reads 0 flags.
            int spanFlags = builder.getSpanFlags(linkSpan);
            if (first) {
                first = false;
            } else {
                builder.append(" ");
                i2++;
                length++;
            }
            String at = String.valueOf('@');
            builder.append((CharSequence) at);
            builder.append((CharSequence) username);
            builder.setSpan(linkSpan, i2, length, spanFlags);
            builder.append((CharSequence) "\u200b");
            i2 = length + 1;
            i = i2;
        }
        textView.setText(builder);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static final void linkifyText(TextView textView, CharSequence charSequence, Status.Mention[] mentions, AccountActionHandler accountActionHandler) {
        textView.getClass();
        charSequence.getClass();
        accountActionHandler.getClass();
        SpannableStringBuilder builder = SpannableStringBuilder.valueOf(charSequence);
        int length = builder.length();
        Object[] spans = builder.getSpans(0, length, Object.class);
        // Positions where a link ends at a line end get a zero-width space inserted.
        boolean[] needsMarker = new boolean[length + 1];
        spans.getClass();
        for (Object obj : spans) {
            if (obj instanceof URLSpan) {
                int spanEnd = builder.getSpanEnd(obj);
                // A URL span whose end is the end of the text, or a newline, marks that end
                // position for a zero-width marker.
                if (spanEnd == length || builder.charAt(spanEnd) == '\n') {
                    needsMarker[spanEnd] = true;
                }
            }
        }
        // shifts[i] holds how many markers are inserted before position i; span bounds are moved
        // by it into the new text.
        int[] shifts = new int[needsMarker.length];
        int markerCount = 0;
        for (boolean marked : needsMarker) {
            if (marked) {
                markerCount++;
            }
        }
        StringBuilder sb = new StringBuilder(markerCount + length);
        // Copies the text and puts char 8203 (zero-width space) before each marked position. The
        // loop runs to i == length so that a marker at the very end is also written. For "ab\ncd"
        // with a link over ab, position 2 is marked, giving "ab" + marker + "\ncd" and shifts
        // 0,0,0,1,1,1.
        if (length >= 0) {
            int i = 0;
            int i2 = 0;
            while (true) {
                shifts[i] = i2;
                if (needsMarker[i]) {
                    i2++;
                    sb.append((char) 8203);
                }
                if (i < length) {
                    sb.append(builder.charAt(i));
                }
                if (i == length) {
                    break;
                } else {
                    i++;
                }
            }
        }
        SpannableString spannableString = new SpannableString(sb);
        ArrayList arrayList = new ArrayList();
        for (Object span : spans) {
            int spanStart = builder.getSpanStart(span);
            int spanEnd2 = builder.getSpanEnd(span);
            int spanFlags = builder.getSpanFlags(span);
            // Bits 4–7 of the flags hold the start mode and bits 0–3 the end mode. A bound on a
            // marked position moves past the marker when its mode is 2 (point), or 3 (paragraph)
            // at the text end. An exclusive-exclusive link (flags 33) ending at 2 has end mode 1,
            // so its end stays at 2 and the marker falls outside it.
            int i3 = (spanFlags & 240) >> 4;
            int i4 = needsMarker[spanStart] && (i3 == 2 || (i3 == 3 && spanStart == length)) ? 1 : 0;
            int i5 = spanStart + shifts[spanStart] + i4;
            int i6 = spanFlags & 15;
            int i7 = needsMarker[spanEnd2] && (i6 == 2 || (i6 == 3 && spanEnd2 == length)) ? 1 : 0;
            int i8 = spanEnd2 + shifts[spanEnd2] + i7;
            if (span instanceof URLSpan) {
                URLSpan urlSpan = (URLSpan) span;
                ClickableSpan clickableSpan = null;
                // firstChar is null for an empty span, which then becomes a plain link.
                Character firstChar = spanStart < spanEnd2 ? builder.charAt(spanStart) : null;
                // Spans starting with # become kind 0 LinkSpans holding the text after #. Spans
                // starting with @ try to resolve an account when mentions exist. Anything else,
                // and any mention that stays unresolved, becomes a LinkSpan2 with the span's URL.
                if (firstChar == null || firstChar.charValue() != '#') {
                    if (firstChar != null && firstChar.charValue() == '@' && mentions != null && mentions.length != 0) {
                        String name = TextUtils.substring(builder, spanStart + 1, spanEnd2);
                        name.getClass();
                        String url = urlSpan.getURL();
                        String accountId = null;
                        boolean matched = false;
                        // A name that contains @ is first compared with each mention's acct via
                        // stringEquals; the first equal one wins.
                        if (StringUtils2.containsChar(name, '@')) {
                            for (Status.Mention mention : mentions) {
                                if (StringExtensions.stringEquals(mention.getAcct(), true, name)) {
                                    accountId = mention.getId();
                                    matched = true;
                                    break;
                                }
                            }
                        }
                        // Otherwise the candidates are the mentions whose username equals the
                        // name. The pick is the candidate whose url equals the span URL, else the
                        // first whose url contains the link's host, else the first candidate.
                        if (!matched) {
                            ArrayList candidates = new ArrayList();
                            for (Status.Mention mention : mentions) {
                                if (StringExtensions.stringEquals(mention.getUsername(), true, name)) {
                                    candidates.add(mention);
                                }
                            }
                            String host = extractHost(url);
                            Object found;
                            Iterator it = candidates.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    found = null;
                                    break;
                                }
                                found = it.next();
                                Status.Mention candidate = (Status.Mention) found;
                                if (url != null && DrawerUtils.equalsNullSafe(candidate.getUrl(), url)) {
                                    break;
                                }
                            }
                            Status.Mention match = (Status.Mention) found;
                            if (match == null) {
                                Iterator it2 = candidates.iterator();
                                while (true) {
                                    if (!it2.hasNext()) {
                                        found = null;
                                        break;
                                    }
                                    found = it2.next();
                                    String candidateUrl = ((Status.Mention) found).getUrl();
                                    if (candidateUrl != null && StringUtils2.contains(candidateUrl, host, false)) {
                                        break;
                                    }
                                }
                                match = (Status.Mention) found;
                                if (match == null) {
                                    match = (Status.Mention) CollectionUtils.firstOrNull(candidates);
                                }
                            }
                            if (match != null) {
                                accountId = match.getId();
                            }
                        }
                        if (accountId != null) {
                            // Kind 1 LinkSpan carries the resolved account id.
                            clickableSpan = new LinkSpan(accountActionHandler, accountId, (byte) 1);
                        }
                    }
                    if (clickableSpan == null) {
                        clickableSpan = new LinkSpan2(accountActionHandler, urlSpan.getURL());
                    }
                } else {
                    clickableSpan = new LinkSpan(accountActionHandler, TextUtils.substring(builder, spanStart + 1, spanEnd2), (byte) 0);
                }
                // Replacement clickable spans are collected and only set after every non-URL span
                // has been copied.
                arrayList.add(new SpanRecord(clickableSpan, i5, i8, spanFlags));
            } else {
                // Non-URL spans keep their own object and flags at the shifted bounds.
                spannableString.setSpan(span, i5, i8, spanFlags);
            }
        }
        Iterator it3 = arrayList.iterator();
        it3.getClass();
        while (it3.hasNext()) {
            Object next = it3.next();
            next.getClass();
            SpanRecord spanRecord = (SpanRecord) next;
            spannableString.setSpan(spanRecord.getSpan(), spanRecord.getStart(), spanRecord.getEnd(), spanRecord.getFlags());
        }
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
