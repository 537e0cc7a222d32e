/*
 * Turns post text or HTML into linked HTML, or into markdown with escaped mentions. linkify walks
 * the input one character at a time with a small tag state, copying tag markup as-is, copying a,
 * pre and code content without linking, and gathering each run of non-whitespace text into a
 * buffer. flushBuffer trims that token and tries the entity types in the constructor's order,
 * applying only the first that yields a replacement. The mastodonStyle and markdown flags fix the
 * entity types, the tlds set and the trailing-punctuation rule, and host is the base of mention
 * and hashtag links.
 */
package unnamed;

import kotlin.text.RegexOption;

import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;

import kotlin.text.Regex;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

public final class StatusLinkifier {
    public final boolean markdown;
    public final boolean mastodonStyle;
    public final String host;
    public final List<EntityType> entityTypes;
    /**
     * Accepted final domain labels, picked by mode in the constructor and checked by
     * isValidDomain.
     */
    public final LinkedHashSet<String> tlds;
    public final Regex trailingPunctuationPattern;

    public static final Regex urlPattern =
            new Regex("((?:http(s)?://)?[\\p{L}\\p{N}_.-]+(?:\\.[\\p{L}\\p{N}_.-]+)+"
                    + "[\\p{L}\\p{N}_\\-._~%:/?#\\[\\]@!$&'()*+,;=.]+)|[0-9a-z+\\-.]+:[0-9a-z$-_"
                    + ".+!*'(),]+",
                    ug5.J(RegexOption.IGNORE_CASE));

    public StatusLinkifier(String host, boolean mastodonStyle, boolean markdown) {
        this.mastodonStyle = mastodonStyle;
        this.host = host;
        this.markdown = markdown;

        // The order matters because flushBuffer stops at the first type that produces a
        // replacement: mastodonStyle mode tries a token as a mention first, the default mode tries
        // it last, and markdown mode tries only mentions.
        if (markdown) {
            entityTypes = ListOfHelpers.m(EntityType.MENTION);
        } else if (mastodonStyle) {
            entityTypes =
                    ListOfHelpers.n(new EntityType[]{
                            EntityType.MENTION, EntityType.URL, EntityType.HASHTAG, EntityType.EXTRA});
        } else {
            entityTypes = ListOfHelpers.n(new EntityType[]{EntityType.URL, EntityType.HASHTAG, EntityType.EXTRA, EntityType.MENTION});
        }
        tlds = mastodonStyle ? TopLevelDomains.withOpenNicks : TopLevelDomains.basic;
        // Only the default pattern strips '.', e.g. "site.org!?." becomes "site.org" there but
        // stays unchanged in mastodonStyle mode, whose class lacks '.'.
        trailingPunctuationPattern =
                mastodonStyle ? new Regex("[,;:>?!]*$") : new Regex("[,.;:>?!]*$");
    }

    // Accepts ASCII letters, digits, '.' and '-'; any non-ASCII character is allowed as well.
    public static boolean isSimpleToken(String token) {
        for (int i = 0; i < token.length(); i++) {
            char c = token.charAt(i);
            // Each range ends just before ':', '[' or '{', so it covers '0'–'9', 'A'–'Z' and
            // 'a'–'z' inclusive; e.g. '_' passes none of them and returns false, while an empty
            // token returns true.
            if (c < 128
                    && !('0' <= c && c < ':')
                    && !('A' <= c && c < '[')
                    && !('a' <= c && c < '{')
                    && c != '.'
                    && c != '-') return false;
        }
        return true;
    }

    public static final List<String> skipTags =
            ListOfHelpers.n(new String[]{
                    "a", "pre", "code"});
    /**
     * Prefixes that make a token an EXTRA link; "xmpp:" is handled separately because it also
     * needs a valid address.
     */
    public static final List<String> uriSchemes =
            ListOfHelpers.n(new String[]{
                    "magnet:?", "dweb://", "dat://", "gopher://", "ipfs://", "ipns://", "irc://",
                    "ircs://", "irc6://", "mumble://", "ssb://"});

    private static String quoteAttribute(String value) {
        // Only double quotes are replaced, so a value cannot close early the double-quoted href it
        // is placed in.
        return value.replace("\"", "&quot;");
    }

    public static String replaceOnce(String content, String link, String html) {
        if (content.equals(link)) return html;
        return CollectionFunctions.g0(
                os7.r0(content, new String[]{link}),
                html,
                null,
                null,
                null,
                62);
    }

    public static final void flushBuffer(StringBuilder finalText, StatusLinkifier _this, StringBuilder buffer) {
        final String host = _this.host;
        final boolean mastodonStyle = _this.mastodonStyle;

        String content = buffer.toString();
        if (content.length() != 0) {
            typeLoop:
            for (EntityType type : _this.entityTypes) {
                // Each type starts again from the untouched token, because content only changes
                // once a replacement is found.
                String fixedContent = content;
                fixedContent = os7.y0(fixedContent, '<');
                for (
                        String punctuation :
                        (List<String>) ListOfHelpers.n(new String[]{
                                "\'", "\'s", "\'ll", "\'d"})) {
                    fixedContent = os7.m0(fixedContent, punctuation);
                }

                fixedContent = _this.trailingPunctuationPattern.replace(fixedContent, "");
                String separator = "";

                // Only mastodonStyle mode takes this extra '.' step, and only for mentions and
                // hashtags, since its punctuation pattern keeps '.'.
                if (mastodonStyle &&
                        (type == EntityType.MENTION || type == EntityType.HASHTAG)) {
                    fixedContent = os7.F0(fixedContent, '.');
                }
                // A trailing ")" belongs to the link only when the parentheses inside it are balanced.
                if (StringMatchUtils.L(fixedContent, false, ")")) {
                    String inner = os7.l0(fixedContent, "(");
                    String outer = os7.m0(os7.l0(fixedContent, "("), ")");

                    // An email-like inner always falls back to outer; an inner that is neither
                    // email nor URL leaves fixedContent as it was.
                    if (!_this.isValidEmail(os7.m0(inner, ")"))) {
                        if (_this.isValidUrl(os7.m0(inner, ")"), true)) {
                            // uriPattern can match an empty prefix, so find never returns null;
                            // group 5 is the path and group 6 the query.
                            MatchResult matcher = uriPattern.find(inner, 0);
                            CharSequence remainder = (CharSequence) ((List) matcher.getGroupValues()).get(5);

                            if (remainder.length() == 0) {
                                remainder = null;
                            }
                            String fin = (String) remainder;

                            // A URL with a query part never reaches the balance test and uses
                            // outer.
                            if (matcher.getGroups().get(6) == null &&
                                    (
                                            fin == null ||
                                                    os7.U(
                                                            fin, '/')) &&
                                    (
                                            fin == null ||
                                                    os7.U(fin, '('))) {
                                // stronger counts '(' and target counts ')' in inner; e.g.
                                // "wiki/A_(B)" gives 1 and 1 and is kept, while "f(x))" gives 1
                                // and 2 and uses outer.
                                int stronger = 0;
                                for (int i = 0; i < inner.length(); i++) {
                                    if (inner.charAt(i) == '(') {
                                        stronger++;
                                    }
                                }
                                int target = 0;
                                for (int i = 0; i < inner.length(); i++) {
                                    if (inner.charAt(i) == ')') {
                                        target++;
                                    }
                                }
                                if (stronger == target) {
                                    fixedContent = inner;
                                } else {
                                    fixedContent = outer;
                                }
                            } else {
                                fixedContent = outer;
                            }
                        }
                    } else {
                        fixedContent = outer;
                    }
                }
                final String wrappedInnerText = fixedContent;

                String replacement;

                switch (type) {
                    case MENTION: {
                        // mentionPattern puts the domain in group 2; remoteMentionPattern adds a
                        // separator as group 2 and moves the domain to group 3.
                        Regex pattern = mastodonStyle ? remoteMentionPattern : mentionPattern;
                        MatchResult matcher = pattern.find(wrappedInnerText, 0);
                        String mention;
                        if (matcher != null) {
                            String handle = (String) ((List) matcher.getGroupValues()).get(1);
                            MatchGroup domainGroup = matcher.getGroups().get(mastodonStyle ? 3 : 2);

                            // No domain part gives a local mention; e.g. "@bob" under
                            // mentionPattern yields "@bob".
                            if (domainGroup == null) {
                                mention = "@" + handle;
                            } else {
                                String domain = domainGroup.getValue();
                                if (mastodonStyle) {
                                    // Only remoteMentionPattern has a separator group; e.g.
                                    // "@alice:@example.org" gives handle "alice", separator ":"
                                    // and domain "example.org", and the separator is kept in
                                    // mention.
                                    separator = (String) ((List) matcher.getGroupValues()).get(2);
                                }
                                if (isSimpleToken(domain) && _this.isValidDomain(domain, true)) {
                                    mention = "@" + handle + separator + "@" + domain;
                                } else mention = null;
                            }
                        } else {
                            mention = null;
                        }
                        // A null mention lets the next type try, but a username that fails
                        // domainPattern below ends the search over every type and leaves the token
                        // as plain text.
                        if (mention == null) {
                            continue;
                        }
                        String username = os7.y0(os7.V(1, mention), '@');
                        if (!domainPattern.matches(username)) {
                            break typeLoop;
                        }
                        if (_this.markdown) {
                            // Each markdown-special character gains a backslash; e.g. "@a_b"
                            // becomes "@a\_b".
                            replacement = markdownEscapePattern.replace(mention, "\\\\$1");
                        } else {
                            String user = os7.y0(os7.V(1, mention), '@');
                            // The username is quoted for the href attribute but inserted as-is in
                            // the visible span.
                            replacement =
                                    "<span class=\"h-card\"><a class=\"u-url mention\""
                                            + " href=\"https://"
                                            + os7.u0(os7.V(1, mention), '@', host)
                                            + "/users/"
                                            + quoteAttribute(user)
                                            + "\" rel=\"ugc\">@<span>"
                                            + user
                                            + "</span></a></span>";
                        }
                        if (!mention.equals(wrappedInnerText)) {
                            replacement = StringMatchUtils.P(wrappedInnerText, mention, replacement);
                        }

                        break;
                    }
                    case URL: {
                        if (_this.isValidUrl(wrappedInnerText, false)) {
                            // isValidUrl already required bareUrlPattern, which is anchored at the
                            // start, to match, so find is not null here.
                            MatchResult matcher = bareUrlPattern.find(wrappedInnerText, 0);
                            String fq = (String) ((List) matcher.getGroupValues()).get(1);
                            String realUrl = fq;
                            if (!(StringMatchUtils.S(fq, false, "http://"))
                                    &&
                                    !(StringMatchUtils.S(fq, false, "https://"))) {
                                realUrl = "http://" + fq;
                            }
                            replacement = "<a href=\"" + quoteAttribute(realUrl) + "\" rel=\"ugc\">" + fq + "</a>";
                            replacement = replaceOnce(wrappedInnerText, fq, replacement);
                        } else replacement = null;
                        break;
                    }
                    case HASHTAG: {
                        // hashtagPattern needs at least one letter, '_', '·' or zero-width
                        // non-joiner after '#', so "#123" fails and the next type is tried.
                        MatchResult matcher = hashtagPattern.find(wrappedInnerText, 0);
                        if (matcher != null) {
                            String tag = (String) ((List) matcher.getGroupValues()).get(1);
                            if (tag != null) {
                                // Locale.ROOT keeps the lowercased tag the same on every device
                                // locale, such as Turkish, where 'I' would otherwise lower to a
                                // dotless i.
                                String realTag = os7.V(1, tag).toLowerCase(Locale.ROOT);

                                String tagFQ = "<a class=\"hashtag\" data-tag=\""
                                        + realTag + "\" href=\"" + "https://" + host + "/tag/"
                                        + realTag + "\" rel=\"tag ugc\">" + tag + "</a>";

                                if (!tag.equals(wrappedInnerText)) {
                                    tagFQ = StringMatchUtils.P(wrappedInnerText, tag, tagFQ);
                                }
                                replacement = tagFQ;
                            } else replacement = null;
                        } else replacement = null;
                        break;
                    }
                    case EXTRA: {
                        boolean known = false;

                        // An xmpp: token is judged by isValidEmail rather than by the scheme list.
                        if (StringMatchUtils.S(wrappedInnerText, false, "xmpp:")) {
                            known = _this.isValidEmail(os7.l0(wrappedInnerText, "xmpp:"));
                        } else {
                            for (String scheme : uriSchemes) {
                                if (StringMatchUtils.S(wrappedInnerText, false, scheme)) {
                                    known = true;
                                    break;
                                }
                            }
                        }
                        if (known) {
                            replacement = "<a href=\"" + quoteAttribute(wrappedInnerText) + "\" rel=\"ugc\">"
                                    + wrappedInnerText + "</a>";
                        } else replacement = null;

                        break;
                    }
                    default:
                        TypeDispatcher.throwUnsupported();
                        return;
                }

                // No replacement from this type moves on to the next; otherwise the first success
                // is applied and the loop ends.
                if (replacement == null) continue;
                content = replaceOnce(content, wrappedInnerText, replacement);

                break;
            }
        }
        finalText.append(content);
        // Clearing the buffer lets linkify's loop end once the input is used up.
        buffer.setLength(0);
    }

    public final boolean isValidDomain(String domain, boolean print) {
        MatchResult matcher = hostPattern.find(domain, 0);
        if (matcher == null) return false;
        String ip = (String) ((List) matcher.getGroupValues()).get(1);
        String dotTLD = (String) ((List) matcher.getGroupValues()).get(2);

        if ((ip.length() > 0 && ipv4Pattern.matches(dotTLD))
                || (!print && ip.length() > 0)
        ) {
            return true;
        }

        Regex pat = trailingPunctuationPattern;
        String trimmedTLDDot = mastodonStyle ? os7.F0(dotTLD, '.') : pat.replace(dotTLD, "");

        Object tld = CollectionFunctions.i0(os7.q0(trimmedTLDDot, new char[]{'.'}, 0, 6));

        return tlds.contains(tld);
    }

    public final boolean isValidEmail(String string) {
        MatchResult matcher = emailPattern.find(string, 0);

        if (matcher == null) return false;

        String domain = (String) ((List) matcher.getGroupValues()).get(2);

        return isSimpleToken(domain) && isValidDomain(domain, true);

    }


    public final boolean isValidUrl(String string, boolean print) {
        MatchResult matcher = hostPattern.find(string, 0);

        // invalidHostPattern is consulted only when hostPattern matches without a scheme; then a
        // string with ".." or of just two or three dotted digit groups, like "1.2.3", is rejected.
        // bareUrlPattern and isValidDomain must also pass.
        return (matcher == null
                || ((CharSequence) ((List) matcher.getGroupValues()).get(1)).length() > 0
                || !invalidHostPattern.containsMatchIn(string))
                && bareUrlPattern.containsMatchIn(string)
                && isValidDomain(string, print);
    }

    public final String linkify(String content) {
        // phase follows tags: PARSING for text, OPEN just after '<', ATTRIBUTES until '>', and
        // SKIP inside a, pre or code content.
        int cursor = 0;
        StringBuilder finalText = new StringBuilder();
        StringBuilder buffer = new StringBuilder();
        ParserState phase = ParserState.PARSING;

        scan:
        while (cursor < content.length() || buffer.length() > 0) {
            Character next = os7.a0(cursor, content);

            if (next == null) {
                flushBuffer(finalText, this, buffer);
                continue;
            }
            char n = next;

            // Like the <br and plain '<' cases, this flushes the pending token before the tag and
            // then reaches the OPEN assignment at the loop end.
            if (n == '<' &&
                    phase == ParserState.PARSING &&
                    os7.s0(
                            buffer, "#") &&
                    entityTypes
                            .contains(EntityType.HASHTAG)) {
                flushBuffer(finalText, this, buffer);
                finalText.append('<');
                ++cursor;
            } else if (StringMatchUtils.R(
                    cursor, content, "<br", false) &&
                    phase == ParserState.PARSING) {
                flushBuffer(finalText, this, buffer);
                finalText.append("<br");
                // Three characters for "<br"; the rest of the tag is copied in the OPEN and
                // ATTRIBUTES phases.
                cursor += 3;
            } else {
                // Opening a tag whose content must not be linkified.
                if (phase == ParserState.PARSING) {
                    for (String it : skipTags) {
                        if (StringMatchUtils.R(cursor, content, "<" + it, false)) {
                            for (String tag : skipTags) {
                                if (StringMatchUtils.R(cursor, content, "<" + tag, false)) {
                                    // Pending text before a skipped element is appended without
                                    // linking, then everything up to the closing tag, attributes
                                    // included, collects in buffer.
                                    finalText.append(buffer);
                                    finalText.append('<');
                                    finalText.append(tag);
                                    buffer.setLength(0);
                                    // Consumes '<' plus the tag name, e.g. 5 characters for
                                    // "<code".
                                    cursor += tag.length() + 1;
                                    phase = ParserState.SKIP;
                                    continue scan;
                                }
                            }
                            AppUtils.fatal("Collection contains no element matching the predicate.");
                            return null;
                        }
                    }
                }

                // Closing the skipped tag.
                if (phase == ParserState.SKIP) {
                    for (String it : skipTags) {
                        if (StringMatchUtils.R(cursor, content, "</" + it + ">", false)) {
                            for (String skipTagClosing : skipTags) {
                                if (StringMatchUtils.R(cursor, content, "</" + skipTagClosing + ">", false)) {
                                    finalText.append(buffer);
                                    finalText.append("</");
                                    finalText.append(skipTagClosing);
                                    finalText.append('>');
                                    buffer.setLength(0);
                                    // Consumes "</", the name and '>', e.g. 7 characters for
                                    // "</code>".
                                    cursor += skipTagClosing.length() + 3;
                                    phase = ParserState.PARSING;
                                    continue scan;
                                }
                            }
                            AppUtils.fatal("Collection contains no element matching the predicate.");
                            return null;
                        }
                    }
                }

                if (n != '<' || phase != ParserState.PARSING) {
                    // A '>' ends the tag and returns to PARSING; continue skips the OPEN
                    // assignment at the loop end.
                    if (n == '>' && phase == ParserState.ATTRIBUTES) {
                        finalText.append('>');
                        ++cursor;
                        phase = ParserState.PARSING;
                        continue;
                    }
                    if (phase == ParserState.ATTRIBUTES) {
                        finalText.append(n);
                    } else if (phase == ParserState.OPEN) {
                        // The same character is handled again in the attribute phase.
                        phase = ParserState.ATTRIBUTES;
                        continue;
                    } else if (phase == ParserState.SKIP || (n != ' ' && n != '\r' && n != '\n')) {
                        buffer.append(n);
                    } else {
                        flushBuffer(finalText, this, buffer);
                        finalText.append(n);
                    }
                    ++cursor;
                    continue;
                }

                flushBuffer(finalText, this, buffer);
                finalText.append('<');
                ++cursor;
            }
            // Reached only by the '<' branches above; every other path continues the loop first.
            phase = ParserState.OPEN;
        }
        return finalText.toString();
    }

    public static final Regex hostPattern =
            new Regex(
                    "^[^\\p{L}\\p{N}_]*(https?://)?(?:[^@\\n]+\\\\w@)?([^:#~/\\n?]+)");
    public static final Regex invalidHostPattern =
            new Regex(
                    "(\\.\\.+)|(^([0-9]+\\.){1,2}[0-9]+$)");

    /**
     * Each octet is 0 to 255 with no leading zero, e.g. "01" fails; used with matches, so the
     * whole host must fit.
     */
    public static final Regex ipv4Pattern =
            new Regex(
                    "((25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9]?[0-9])\\.){3}(25[0-5]|2[0-4][0-9]"
                            + "|1[0-9][0-9]|[1-9]?[0-9])");

    public static final Regex emailPattern =
            new Regex(
                    "^(.*)@([^@]+)$");

    public static final Regex hashtagPattern =
            new Regex(
                    "^(#[\\p{L}\\p{N}_]*[\\p{L}_\u00b7\\x{200c}][" + "\\p{L}\\p{N}_\u00b7\\p{M}\\x{200c}]*"
                            + ")");

    public static final Regex mentionPattern =
            new Regex(
                    "^@([a-zA-Z0-9_-]+)(?:@([^@]+))?$");

    /**
     * Group 1 is the handle, allowing a punctuation mark only when a non-punctuation character
     * follows; group 2 is an optional punctuation mark before the domain's '@'; group 3 is the
     * domain.
     */
    public static final Regex remoteMentionPattern =
            new Regex(
                    "^@((?:[^@.,:;?!]|[.,:;?!][^@.,:;?!])+?)(?:([.,:;?!]?)@([^@]+))?$");

    public static final Regex markdownEscapePattern =
            new Regex(
                    "([`*_{}|()#+\\-.!])");

    /**
     * Used with matches, so every character must be a letter, digit, '_', '.' or '-'.
     */
    public static final Regex domainPattern =
            new Regex(
                    "[\\p{L}\\p{N}_.-]+");

    /**
     * Groups: 2 scheme, 4 authority, 5 path, 6 query with '?', 8 fragment; every part is optional.
     */
    public static final Regex uriPattern =
            new Regex(
                    "^(([a-zA-Z][a-zA-Z0-9+\\-.]*):)?(//([^/?#]*))?([^?#]*)(\\?[^#]*)?(#(.*))?");

    /**
     * Group 1 is the URL after any leading non-word characters and must run to the end, with at
     * least one dot between labels, e.g. "(example.com/x" gives "example.com/x".
     */
    public static final Regex bareUrlPattern =
            new Regex(
                    "^(?:[^\\p{L}\\p{N}_]*)?((?:https?://)?" + "[\\p{L}\\p{N}_.-]+(?:\\.[\\p{L}\\p{N}_.-]+)+"
                            + "[\\p{L}\\p{N}_\\-._~%:/?#\\[\\]@!$&\'()*+,;=.]+$)");
}
