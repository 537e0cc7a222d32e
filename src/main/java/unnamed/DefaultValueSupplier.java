/*
 * Supplies one of many unrelated defaults or freshly built objects from its single invoke method,
 * chosen by the kind byte fixed at construction. Several kinds return the unit object or a
 * constant Boolean. Others build a new object on every call, such as a main-thread Handler, a
 * SecureRandom, an emoji search list or an emoji character trie. The Worker constructor records
 * kind 18, which no case handles, so invoke then throws the IllegalStateException about expedited
 * work requests.
 */
package unnamed;

import kotlin.Pair;

import android.os.Handler;
import android.os.Looper;

import androidx.work.Worker;

import com.awxkee.jxlcoder.JxlCoder;
import com.fenbevex.tusky.TabPreferenceActivity;
import com.fenbevex.tusky.components.admin.ui.common.AdminListLayout;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public final class DefaultValueSupplier implements Provider2 {
    public final byte kind;

    public DefaultValueSupplier(byte b) {
        this.kind = b;
    }

    public DefaultValueSupplier(Worker worker) {
        this.kind = (byte) 18;
    }

    @Override
    public final Object invoke() {
        boolean result = false;
        byte b = this.kind;
        UnitObject unitObject = UnitObject.instance;
        switch (b) {
            case 0:
                // Java's two-letter ISO 639 language codes, returned as a list.
                String[] iSOLanguages = Locale.getISOLanguages();
                iSOLanguages.getClass();
                return ArrayUtils.toList(iSOLanguages);
            case 1:
            case 2:
                int defaultIndex = AdminListLayout.DEFAULT_INDEX;
                return unitObject;
            case 3:
                // A new Handler bound to the main looper on every call, so work posted to it runs
                // on the UI thread.
                Handler handler = new Handler(Looper.getMainLooper());
                return handler;
            case 4:
                FlagType flagType = FeatureFlags.DEFAULT_FLAG;
                return Boolean.FALSE;
            case 5:
                return TimelineType.CONVERSATIONS;
            case 6: {
                Map canonicalNames = EmojiShortcodes2.canonicalNames;
                // Builds one search entry per emoji: the key paired with its name and keywords
                // joined by a space and lower-cased under Locale.ROOT, so matching does not vary
                // with the device language. A missing keyword entry counts as empty text.
                List list = new ArrayList(canonicalNames.size());
                Iterator it = canonicalNames.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    String entryKey = (String) entry.getKey();
                    String entryValue = (String) entry.getValue();

                    String orDefault = (String) EmojiShortcodes2.emojiKeywords.get(entryKey);
                    if (orDefault == null) orDefault = "";

                    String text = StringConcat.concat(entryValue, " ", orDefault);
                    Locale ROOT = Locale.ROOT;

                    String lowerCasedText = StringFormatter.lowercase(ROOT, text, ROOT);

                    list.add(new Pair(entryKey, lowerCasedText));
                }
                return list;
            }
            case 7: {
                // Builds a character trie over all emoji, with and without variation selectors
                EmojiTrieNode root = new EmojiTrieNode();
                Map canonicalNames = EmojiShortcodes2.canonicalNames;
                Set keySet = canonicalNames.keySet();
                Iterator it = keySet.iterator();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    String[] keywords = new String[2];
                    keywords[0] = key;
                    // Each key is inserted twice, once as is and once with every U+FE0F removed,
                    // so input typed without the variation selector still reaches the key.
                    keywords[1] = StringExtensions.replace(key, "\ufe0f", "");

                    List uniqueKeywords = AppUtils.listOf(keywords);
                    Iterator keywordIt = uniqueKeywords.iterator();
                    while (keywordIt.hasNext()) {
                        String keyword = (String) keywordIt.next();
                        EmojiTrieNode builderNode = root;
                        // The walk goes one UTF-16 char at a time, creating child nodes on demand,
                        // so a surrogate pair takes two trie levels. The final node stores the
                        // original key. A key without U+FE0F yields the same string twice, and the
                        // second walk only revisits nodes and rewrites the same keyword.
                        for (int i = 0; i < keyword.length(); i++) {
                            char c = keyword.charAt(i);
                            LinkedHashMap children = builderNode.children;
                            Character charKey = c;
                            Object childEntry = children.get(charKey);
                            if (childEntry == null) {
                                childEntry = new EmojiTrieNode();
                                children.put(charKey, childEntry);
                            }
                            builderNode = (EmojiTrieNode) childEntry;
                        }
                        builderNode.keyword = key;
                    }
                }
                return root;
            }
            case 8:
                Boolean result2 = Boolean.TRUE;
                return result2;
            case 9:
                // Probes whether the JXL coder can load by calling it on an empty array. A
                // LinkageError, such as a missing native library, yields false, and other
                // exceptions are not caught here.
                try {
                    byte[] jxlData = new byte[0];
                    JxlCoder.INSTANCE.isJXL(jxlData);
                    result = true;
                } catch (LinkageError e) {
                    EmptyHolder.defaultHandler.getClass();
                }
                boolean result32 = result;
                Boolean result3 = result32;
                return result3;
            case 10:
                // A new adapter on each call, with its scope set to a BinaryActionFunction.
                ListsForAccountAdapter listsForAccountAdapter = new ListsForAccountAdapter(DiffCallback.CONVERSATION_ITEM);
                listsForAccountAdapter.scope = new BinaryActionFunction((byte) 4);
                return listsForAccountAdapter;
            case 11:
                return unitObject;
            case 12:
                // A new SecureRandom instance on every call.
                SecureRandom secureRandom = new SecureRandom();
                return secureRandom;
            case 13:
                UnitObject unitObject2 = UnitObject.instance;
                return unitObject2;
            case 14:
                // 2 × 60 × 1000 = 120000, plus 70000 gives 190000, returned boxed as a Long.
                long j = (long) (60 * 2) * 1000;
                return j + 70000;
            case 15:
                // Dividing nanoTime by 1000000 gives milliseconds from an arbitrary origin. The
                // value suits measuring intervals but not wall-clock time.
                long current = System.nanoTime();
                long miliSecondsCurrent = current / 1000000L;
                Long milisecondsCurrent = miliSecondsCurrent;
                return milisecondsCurrent;
            case 16:
                // Matches a run of letters, letter numbers, marks, decimal digits, connector
                // punctuation, zero-width joiners and the listed code-point ranges that contains
                // at least one letter, letter number, listed code point or underscore. So "123"
                // alone yields no match, while "a1" and "_1" do.
                CharSequence regexText = "[\\p{L}\\p{Nl}\\x{24B6}-\\x{24E9}\\x{1F130}-\\x{1F149}\\x{1F150}-\\x{1F169}\\x{1F170}-\\x{1F189}\\p{M}\\p{Nd}\\p{Pc}\\x{200C}\\x{200D}]*[\\p{L}\\p{Nl}\\x{24B6}-\\x{24E9}\\x{1F130}-\\x{1F149}\\x{1F150}-\\x{1F169}\\x{1F170}-\\x{1F189}_][\\p{L}\\p{Nl}\\x{24B6}-\\x{24E9}\\x{1F130}-\\x{1F149}\\x{1F150}-\\x{1F169}\\x{1F170}-\\x{1F189}\\p{M}\\p{Nd}\\p{Pc}\\x{200C}\\x{200D}]*";
                int ignoredVal = TabPreferenceActivity.MAX_TAB_COUNT;
                Pattern pattern = Pattern.compile(regexText.toString());
                return pattern;
            case 17:
                return unitObject;
            default:
                // Reached for kind 18 and any other value without a case.
                throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for `getForegroundInfo()`");
        }
    }
}
