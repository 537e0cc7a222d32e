/*
 * Turns stored text back into objects. One Gson instance, built in the constructor with adapters
 * for Spanned and dates, serves every JSON method; parseFilters is static and parses its own
 * delimited format without Gson.
 */
package unnamed;

import android.text.Spanned;

import com.fenbevex.tusky.db.DraftAttachment;
import com.fenbevex.tusky.json.SpannedTypeAdapter;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public final class GsonConverter
{
    public final com.google.gson.Gson gson;

    public GsonConverter()
    {
        GsonBuilder gb = new GsonBuilder();
        gb.registerTypeAdapter(Spanned.class, new SpannedTypeAdapter());
        ThemeUtils.registerDateAdapter(gb);

        this.gson = gb.create();
    }

    // Entries are separated by ';', each entry is "key:value:value..." with URL-encoded values
    public static ArrayList parseFilters(String str) throws UnsupportedEncodingException
    {
        // Null input gives null, not an empty list.
        if (str != null)
        {
            // Example: "home;hashtag:a%20b:c" splits into the entries "home" and
            // "hashtag:a%20b:c".
            Iterable targets = StringUtils2.split(str, new String[] { ";" });
            ArrayList filters = new ArrayList(CollectionUtils2.collectionSizeOrDefault(targets, 10));

            for (String line: (Iterable<String>)targets)
            {
                TabData tabData;

                try
                {
                    // For "hashtag:a%20b:c" the key is "hashtag" and the remaining parts decode to
                    // "a b" and "c".
                    List list = StringUtils2.split(line, new String[]{ ":" });
                    Object key = list.get(0);
                    Iterable targetList = CollectionUtils.drop(list, 1);
                    ArrayList values = new ArrayList(CollectionUtils2.collectionSizeOrDefault(targetList, 10));

                    for (Object value: (Iterable<Object>)targetList)
                    {
                        // URLDecoder also turns '+' into a space, and a malformed percent escape
                        // throws IllegalArgumentException, which lands in the catch below.
                        values.add(URLDecoder.decode((String) value, "UTF-8"));
                    }

                    tabData = SliderTabHelpers.createTab((String) key, (List<String>)values);
                }
                catch (IllegalArgumentException e)
                {
                    // A failed entry is still kept as a fallback tab named by the text before its
                    // first ':' and carrying the whole entry, so one bad entry does not drop the
                    // list.
                    tabData = new TabData(
                        StringUtils2.substringBefore(line, ':'),
                        // TaskFunction kind 21, written out: that hub waits on its other kinds' classes.
                        0, 0, new StoreQueryAction((byte) 24), null, (fz2) context -> StringUtils2.substringBefore(line, ':'), line, 16
                    );
                }

                filters.add(tabData);
            }

            return filters;
        }
        else
        {
            return null;
        }
    }

    public final List parseStringList(String str)
    {
        // Gson returns null for null text, so a null column gives a null list here too.
        Type type = new StringListType().getType();
        Object list = this.gson.fromJson(str, type);
        return (List) list;
    }

    public final List parseStringListAlt(String str)
    {
        // Same parse as parseStringList.
        Type type = new StringListType().getType();
        Object list = this.gson.fromJson(str, type);
        return (List) list;
    }

    public final DraftPoll parseStatus(String str)
    {
        // Reads the text as one DraftPoll object.
        TypeToken token = TypeToken.get(DraftPoll.class);
        Object status = this.gson.fromJson(str, token);
        return (DraftPoll) status;
    }

    /** A draft's attachments column: its JSON list of DraftAttachment (null for null text). */
    public final List parseDraftAttachmentList(String str)
    {
        // getParameterized builds List<DraftAttachment> at runtime so Gson creates DraftAttachment
        // elements rather than generic maps.
        Type type = TypeToken.getParameterized(List.class, DraftAttachment.class).getType();
        return (List) this.gson.fromJson(str, type);
    }

    /** A draft's federated emojis column: its JSON list of CustomEmoji2. */
    public final List parseEmojiList(String str)
    {
        Type type = TypeToken.getParameterized(List.class, CustomEmoji2.class).getType();
        return (List) this.gson.fromJson(str, type);
    }

    public final List parseTypedList(String str)
    {
        if (str != null)
        {
            // The explicit null check returns null before Gson is called.
            Type type = new StringListType().getType();
            Object list = this.gson.fromJson(str, type);
            return (List) list;
        }
        else
        {
            return null;
        }
    }
}
