/*
 * Groups several helpers in one class: OkHttp protocol filtering, encoding and parsing; Retrofit
 * paging that turns a list body into an ApiPage; readers for two display preferences; a Glide GIF
 * writer and a GIF-to-bytes transform; and a SQLite open-helper factory. The three page builders
 * all call getItemsOrEmpty first, so a failed response throws before any page is built. The static
 * methods share no state, and kind is the only value held per instance.
 */
package unnamed;

import okio.Buffer;
import okhttp3.Protocol;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.Options;

import androidx.fragment.app.FragmentManager;
import retrofit2.HttpException;
import retrofit2.Response;

import android.content.SharedPreferences;
import android.net.Uri;

import com.fenbevex.tusky.entity.Status;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ApiHelper implements ResourceConverter, SupportSQLiteOpenHelper.Factory,
    Rankable,
    HelperContract,
    DigestUpdater,
    CreationExtras.Key,
    ResultCallback {

    public static volatile ApiHelper instance;

    /**
     * Stored per instance. transform ignores it, and the two-argument constructor always sets it
     * to 9.
     */
    public final byte kind;

    public ApiHelper(DependencySupplier supplier, FragmentManager resultDispatcher) {
        this.kind = 9;
    }

    public ApiHelper(byte kind) {
        this.kind = kind;    
    }

    /**
     * Drops HTTP_1_0 and returns the names of the remaining protocols in their original order,
     * keeping duplicates; for example [HTTP_1_0, HTTP_1_1, HTTP_2] gives [http/1.1, h2].
     */
    public static ArrayList filterProtocols(List protocols) {
        List protocols2 = protocols;

        ArrayList arrayList = new ArrayList();

        for (Object next : protocols2) {
            if (((Protocol) next) != Protocol.HTTP_1_0)
                arrayList.add(next);
        }

        ArrayList protocolNames = new ArrayList(CollectionUtils2.collectionSizeOrDefault(arrayList, 10));

        for (Object protocol : arrayList) {
            protocolNames.add(((Protocol) protocol).toString());
        }

        return protocolNames;
    }

    // Each protocol name is written with a one-byte length prefix.
    public static byte[] encodeProtocols(List protocols) {
        // For example, [HTTP_1_1, HTTP_2] becomes the byte 8 followed by the eight bytes of
        // http/1.1, then the byte 2 followed by h2, 12 bytes in all; writeByte keeps only the low
        // eight bits of each length.
        Buffer buffer3 = new Buffer();

        for (String next : (List<String>) filterProtocols(protocols)) {
            buffer3.writeByte(next.length());
            buffer3.writeUtf8(next);
        }
        
        return buffer3.readByteArray();
    }

    /**
     * Maps a protocol name back to its Protocol using exact, case-sensitive equals checks, tried
     * in the order shown.
     */
    public static Protocol protocolFromName(String name) {
        if (name.equals("http/1.0"))
            return Protocol.HTTP_1_0;

        if (name.equals("http/1.1"))
            return Protocol.HTTP_1_1;

        if (name.equals("h2_prior_knowledge"))
            return Protocol.H2_PRIOR_KNOWLEDGE;
        
        if (name.equals("h2"))
            return Protocol.HTTP_2;

        if (name.equals("spdy/3.1"))
            return Protocol.SPDY_3;

        if (name.equals("quic"))
            return Protocol.QUIC;

        // The h3 prefix test runs only after every exact match has failed.
        if (StringExtensions.startsWith(name, false, "h3"))
            return Protocol.HTTP_3;

        // Any other name, such as h2c, reaches CollectionFactory.fail; null is returned only if
        // that call returns normally.
        CollectionFactory.fail("Unexpected protocol: ".concat(name));

        return null;
    }

    @Override
    public void updateDigest(
        byte[] input,
        Object obj,
        MessageDigest messageDigest
    ) {
    }

    /**
     * Reads the raw Link header, picks its next link and returns that link's max_id query value.
     * It returns null when there is no next link, when the link has no URI, or when the query has
     * no max_id.
     */
    public static String getNextMaxId(
        Response response
    ) {
        response.getClass();

        okhttp3.Response raw = response.raw();

        String header = raw.headers().get("Link");

        ArrayList links = CommonUtils.parseLinkHeader(header);

        LinkEntry next = CommonUtils.findNextLink(links);

        if (next == null)
            return null;

        Uri uri = next.uri;

        if (uri == null)
            return null;

        // For example, a next link whose query is max_id=123 yields the string 123.
        return uri.getQueryParameter("max_id");
    }

    /**
     * Wraps each body item, cast to Account3, in a WrappedValue and takes the next page key from
     * the Link header.
     */
    public static ApiPage toAccountPage(
        Response response
    ) {
        response.getClass();

        Iterable items = getItemsOrEmpty(response);

        Iterable source = items;

        ArrayList accountItems = new ArrayList(CollectionUtils2.collectionSizeOrDefault(source, 10));

        for (Object account : source) {
            accountItems.add(new WrappedValue((Account3) account));
        }

        String nextMaxId = getNextMaxId(response);

        return new ApiPage(nextMaxId, accountItems);
    }

    /**
     * Works like toAccountPage, but wraps each Status in a StatusItem whose second argument is
     * null.
     */
    public static ApiPage toStatusPage(
        Response response
    ) {
        response.getClass();

        Iterable<Status> items = getItemsOrEmpty(response);

        Iterable<Status> source = items;

        ArrayList statusItems = new ArrayList(CollectionUtils2.collectionSizeOrDefault(source, 10));

        for (Status status : source) {
            statusItems.add(
                new StatusItem(
                    status,
                    null
                )
            );
        }

        String nextMaxId = getNextMaxId(response);

        return new ApiPage(
            nextMaxId,
            statusItems
        );
    }

    /**
     * Unlike toStatusPage, the page key is the id of the last status rather than a value from the
     * Link header, and each StatusItem also carries its own id.
     */
    public static ApiPage toStatusPageWithId(
        Response response
    ) {
        response.getClass();

        List<Status> items = getItemsOrEmpty(response);

        Status last = (Status) CollectionUtils.lastOrNull(items);

        // An empty body gives an empty page with a null key; statuses with ids 5, 4 and 3 give the
        // key 3.
        String id = last != null ? last.getId() : null;

        List<Status> statuses = items;

        ArrayList items2 = new ArrayList(CollectionUtils2.collectionSizeOrDefault(statuses, 10));

        for (Status status : statuses) {
            items2.add(
                new StatusItem(
                    status,
                    status.getId()
                )
            );
        }

        return new ApiPage(
            id,
            items2
        );
    }

    private final void loadImage(
        int size,
        Object extras
    ) {
    }

    /**
     * Each call builds a new FrameworkSQLiteOpenHelperFactory and returns the helper it creates
     * for the configuration.
     */
    @Override
    public SupportSQLiteOpenHelper create(
        SupportSQLiteOpenHelper.Configuration configuration
    ) {
        return new FrameworkSQLiteOpenHelperFactory().create(
            configuration
        );
    }

    /**
     * Numbering starts at one: an i of 0 gives parameter #1.
     */
    public String describeParameter(
        int i,
        Method method
    ) {
        return "parameter #" + (i + 1);
    }

    /**
     * Throws AssertionError on every call, whatever the arguments.
     */
    public Object invoke(
        Method method,
        Class declaringClass,
        Object obj,
        Object[] objArr
    ) throws Throwable {
        throw new AssertionError();
    }

    @Override
    public void onResult(int i, Object message) {
        switch (kind) {
            case 24:
                break;
            default:
                if (i != 6 && i != 7 && i != 8)    
                    break;

                Throwable t = (Throwable) message;

                break;
        }
    }

    /**
     * Writes the GIF's whole buffer to file and returns true. An IOException becomes false rather
     * than being thrown, while a resource of another type fails one of the casts with
     * ClassCastException.
     */
    @Override
    public boolean writeResource(
        Object resource,
        File file,
        Options aspectRatioContext
    ) {
        GifDrawable drawable = (GifDrawable) ((Poolable) resource).get();

        try {
            IoBuffers.writeToFile(
                drawable.getBuffer(),
                file
            );

            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Never skips a method: it returns false for any input.
     */
    public boolean shouldSkipMethod(
        Method method
    ) {
        return false;
    }

    @Override
    public int rank(
        Options key
    ) {
        return 1;
    }

    @Override
    public Poolable transform(
        Poolable resource,
        Options key
    ) {
        // Copies the GIF buffer into a byte array (the animated decoders' wrapping, kind 1, is
        // AnimatedFrameTranscoder's).
        switch (kind) {
            default:
                ByteBuffer byteBuffer = ((GifDrawable) resource.get()).getBuffer();

                return new SizedResource(
                    IoBuffers.toByteArray(byteBuffer)
                );
        }
    }

    /**
     * Scans the entries in order and returns the one whose value equals the stored
     * mediaPreviewSize string; a missing key or an unmatched string gives
     * MediaPreviewScale.DEFAULT.
     */
    public static MediaPreviewScale readMediaPreviewSize(
        SharedPreferences sharedPreferences
    ) {
        sharedPreferences.getClass();

        String string = sharedPreferences.getString("mediaPreviewSize", null);

        Iterable itemList = MediaPreviewScale.getEntries();

        Iterator iterator = StringFormatter.iterate(itemList, itemList);

        while (true) {
            if (!iterator.hasNext())
                return MediaPreviewScale.DEFAULT;

            Object next = iterator.next();

            // A missing preference leaves string null, and equals(null) is false, so the loop
            // falls through to DEFAULT.
            if (((MediaPreviewScale) next).value.equals(string))
                return (MediaPreviewScale) next;
        }
    }

    /**
     * Does the same lookup for postSeparators over DividerStyle.values(), returning
     * DividerStyle.DEFAULT for a missing or unknown value.
     */
    public static DividerStyle readPostSeparators(
        SharedPreferences sharedPreferences
    ) {
        DividerStyle postSeparators;

        sharedPreferences.getClass();

        String string = sharedPreferences.getString("postSeparators", null);

        Iterable itemList = Arrays.asList(DividerStyle.values());

        Iterator iterator = StringFormatter.iterate(itemList, itemList);

        while (true) {
            if (iterator.hasNext()) {
                Object next = iterator.next();

                if (((DividerStyle) next).value.equals(string)) {
                    postSeparators = (DividerStyle) next;
                    break;
                }
            } else {
                postSeparators = null;
                break;
            }
        }

        if (postSeparators == null) {
            return DividerStyle.DEFAULT;
        }

        return postSeparators;
    }

    /**
     * A successful response with a null body returns KotlinEmptyList.n. An unsuccessful one throws HttpException
     * carrying the response.
     */
    public static List getItemsOrEmpty(Response
        response) {

        okhttp3.Response raw = response.raw();

        // isSuccessful covers HTTP status codes 200 through 299.
        if (raw.isSuccessful()) {
            Object body = response.body();
            return (body == null) ? (List) KotlinEmptyList.n : (List) body;
        } else {
            throw new HttpException(response);
        }
    }
}
