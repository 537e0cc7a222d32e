/*
 * A single Function1 whose behavior is chosen by kind, with the two strings meaning something
 * different for each kind. Kind 0 picks a unique file name in a public external directory, and
 * kinds 1 and 2 rewrite regex matches of mentions and hashtags into HTML links. Kind 3 sets an
 * outbox row's state, and any other kind sets its payload and returns the change count.
 */
package unnamed;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

import android.os.Environment;

import java.io.File;
import java.util.List;
import java.util.Locale;
import kotlin.text.MatchGroup;
import kotlin.text.MatchResult;

public final class OutboxFunction
implements Function1 {
    public final byte kind;
    public final String externalData;
    public final String externalurl;

    /**
     * The first string goes into externalData and the second into externalurl.
     */
    public OutboxFunction(String string, String string2, byte by) {
        this.kind = by;
        this.externalData = string;
        this.externalurl = string2;
    }

    @Override
    public final Object invoke(Object object) {
        try {
            switch (this.kind) {
                case 0: {
                    FileInfo fileInfo = (FileInfo)object;
                    // externalData is passed as the public directory type, and a non-null
                    // externalurl adds a subfolder below it.
                    File folder = Environment.getExternalStoragePublicDirectory(this.externalData);
                    if (this.externalurl != null) {
                        folder = new File(folder, this.externalurl);
                    }
                    return MediaDownloadUtils.uniqueFileName(folder, fileInfo);
                }
                case 1: {
                    MatchResult matchResult = (MatchResult)object;
                    // Group 2 of the outer match is searched again with ACCOUNT_PATTERN; its
                    // groups give the username (1), domain (3) and trailing text (4).
                    MatchResult accountMatch = TextPatterns.ACCOUNT_PATTERN.find((CharSequence)((List)matchResult.getGroupValues()).get(2), 0);
                    if (accountMatch != null) {
                        MatchGroup group = matchResult.getGroups().get(2);
                        // externalData is the full text here, so a mention inside an open code tag
                        // stays unchanged, as does one the account pattern misses.
                        if (!TextPatterns.isTagOpen("code", group.getRange().getFirst(), this.externalData)) {
                            String string = (String)((List)accountMatch.getGroupValues()).get(1);
                            String domain = (String)((List)accountMatch.getGroupValues()).get(3);
                            String suffix = (String)((List)accountMatch.getGroupValues()).get(4);
                            Object prefix = ((List)matchResult.getGroupValues()).get(1);
                            // An empty domain group falls back to externalurl; for example, a bare
                            // "@alice" links to /users/alice on the externalurl host, and the link
                            // text shows only "@alice".
                            String host = domain.length() != 0 ? domain : this.externalurl;
                            return prefix + "<span class=\"h-card\"><a class=\"u-url mention\" href=\"https://" + host
                                    + "/users/" + string + "\">@" + string + "</a></span>" + suffix;
                        }
                    }
                    return matchResult.getValue();
                }
                case 2: {
                    MatchResult matchResult = (MatchResult)object;
                    String text = (String)((List)matchResult.getGroupValues()).get(2);
                    // Split trailing punctuation off the hashtag text.
                    int i = StringUtils2.lastIndex(text);
                    String trailing;
                    // Scans backwards while characters are punctuation. For example, "rust!)"
                    // stops at 't', so trailing is "!)" and tag is "rust"; text made only of
                    // punctuation ends with i at -1, trailing is the whole text and tag is empty.
                    while (true) {
                        if (-1 >= i) {
                            trailing = text;
                            break;
                        }
                        if (!StringUtils2.containsChar(".,:;?!)'", text.charAt(i))) {
                            trailing = text.substring(i + 1);
                            break;
                        }
                        i--;
                    }
                    String tag = StringUtils2.dropLast(trailing.length(), text);
                    MatchGroup group = matchResult.getGroups().get(2);
                    int position = group.getRange().getFirst();
                    int[] codePoints = tag.codePoints().toArray();
                    int length = codePoints.length;
                    boolean valid = false;
                    // An empty tag is invalid. A single code point must be a letter, while longer
                    // tags may mix letters, digits and underscores (95), so "1" fails but "1a"
                    // passes.
                    check: {
                        if (length != 0) {
                            if (length != 1) {
                                for (int codePoint : codePoints) {
                                    if (!Character.isAlphabetic(codePoint) && !Character.isDigit(codePoint) && codePoint != 95) {
                                        break check;
                                    }
                                }
                                valid = true;
                            } else {
                                valid = Character.isAlphabetic(codePoints[0]);
                            }
                        }
                    }
                    String result;
                    // Only valid tags outside an open code or a tag in externalData are linked.
                    // The href uses the tag in lower case, the link text keeps the original case,
                    // and the punctuation is re-appended after the link.
                    if (valid && !TextPatterns.isTagOpen("code", position, this.externalData) && !TextPatterns.isTagOpen("a", position, this.externalData)) {
                        Object prefix = ((List)matchResult.getGroupValues()).get(1);
                        String lowerTag = tag.toLowerCase(Locale.ROOT);
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(prefix);
                        stringBuilder.append("<a class=\"hashtag\" href=\"https://");
                        stringBuilder.append(this.externalurl);
                        stringBuilder.append("/collections/tags/");
                        BuilderUtils.appendAll(stringBuilder, lowerTag, "\" rel=\"tag\">#", tag, "</a>");
                        result = stringBuilder.append(trailing).toString();
                    } else {
                        result = matchResult.getValue();
                    }
                    return result;
                }
                case 3: {
                    // externalData is bound as the new state and externalurl as the row id, both
                    // as text; Unit is returned.
                    SQLiteConnection cursorSource = (SQLiteConnection)object;
                    SQLiteStatement sqlStatement = cursorSource.prepare("UPDATE OutboxEntity SET state = ? WHERE id = ?");
                    try {
                        sqlStatement.bindText(1, this.externalData);
                        sqlStatement.bindText(2, this.externalurl);
                        sqlStatement.step();
                    }
                    finally {
                        sqlStatement.close();
                    }
                    return UnitObject.instance;
                }
                default: {
                    SQLiteConnection cursorSource = (SQLiteConnection)object;
                    SQLiteStatement sqlStatement = cursorSource.prepare("UPDATE OutboxEntity SET payload = ? WHERE id = ?");
                    int changes;
                    try {
                        sqlStatement.bindText(1, this.externalData);
                        sqlStatement.bindText(2, this.externalurl);
                        sqlStatement.step();
                        // The change count is read before the statement is closed.
                        changes = ThemeUtils.countChanges(cursorSource);
                    }
                    finally {
                        sqlStatement.close();
                    }
                    return changes;
                }
            }
        }
        catch (Throwable throwable) {
            // Any throwable, checked or not, propagates unchanged without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
