package unnamed;
import androidx.sqlite.SQLiteStatement;

import kotlin.Pair;

import kotlinx.coroutines.Job;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.util.DisplayMetrics;

import com.github.penfeizhou.animation.io.Reader;
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import social.ree.chudsky.R;

public abstract class SliderTabHelpers {
    public static final ServiceDefinitionLambda DEFAULT_CONTEXT = new ServiceDefinitionLambda((byte) 16);

    // Host in lower case, with the port appended unless it is the scheme's default one.
    public static String buildAuthority(WebUrl httpUrl) {
        String lowerCase = httpUrl.host.toLowerCase(Locale.ROOT);
        int i10 = httpUrl.port;
        String scheme = httpUrl.scheme;
        // For schemes other than http and https the default is -1, so the port is appended unless
        // it is also -1.
        if (i10 == (scheme.equals("http") ? 80 : scheme.equals("https") ? 443 : -1)) {
            return lowerCase;
        }
        // A host containing ':' is an IPv6 literal and is bracketed. For example, host "::1" with
        // port 8080 gives "[::1]:8080", while "Example.com" on https port 443 gives "example.com".
        return ((StringUtils2.containsChar(lowerCase, ':') ? "[" + lowerCase + ']' : lowerCase) + ':') + i10;
    }
    
    /**
     * Null sorts before any non-null value, and two nulls are equal.
     */
    public static int compareNullable(Comparable comparable, Comparable comparable2) {
        if (comparable == null) {
            return comparable2 == null ? 0 : -1;
        }
        if (comparable2 == null) {
            return 1;
        }
        return comparable.compareTo(comparable2);
    }
    
    // Writes each selected byte of the value as two table bytes, most significant first.
    public static final void encodeBlock(long j, byte[] bArr, int i, int i7, int i9) {
        // i10 runs from 7 - i7 down to 8 - i9, so the bytes written are those at positions i7
        // through i9 - 1, counted from the most significant (position 0). Each byte takes two
        // output bytes, so i7 = 0 and i9 = 8 write 16 bytes from index i, and i9 <= i7 writes
        // nothing.
        for (int i10 = 7 - i7; 8 - i9 <= i10; i10--) {
            // Shifting by i10 * 8 brings byte i10, counted from the least significant, into the
            // low 8 bits to index the table.
            int i11 = EncodeTables.table[(int) (255 & (j >> (i10 << 3)))];
            int i12 = i + 1;
            bArr[i] = (byte) (i11 >> 8);
            i += 2;
            bArr[i12] = (byte) i11;
        }
    }
    
    public static void setOutlineConvexPath(Outline outline, Path path) {
        int i7 = Build.VERSION.SDK_INT;
        // API 29 calls swallow IllegalArgumentException. Below 29, only paths that report convex
        // are passed on.
        if (i7 >= 30) {
            OutlineApi30.setConvexPath(outline, path);
        }
        else if (i7 >= 29) {
            try {
                OutlineApi29.setConvexPath(outline, path);
            } catch (IllegalArgumentException unused) {
            }
        }
        else {
            if (path.isConvex()) {
                OutlineApi29.setConvexPath(outline, path);
            }
        }
    }
    
    /**
     * If the checked value is already present, the same array is returned. Otherwise the first 0
     * slot is treated as free and filled in a copy, so the input array is never modified. If no 0
     * is found, the array grows by one. For example, {5, 0, 7} becomes {5, v, 7}. Scanning stops
     * at the first 0, so entries after it are not examined.
     */
    public static int[] withCheckedState(int[] iArr) {
        int length = iArr.length;
        for (int i = 0; i < length; i++) {
            int i10 = iArr[i];
            if (i10 == 16842912) {
                return iArr;
            }
            if (i10 == 0) {
                int[] iArr2 = (int[]) iArr.clone();
                iArr2[i] = 16842912;
                return iArr2;
            }
        }
        int[] iArr3 = new int[iArr.length + 1];
        System.arraycopy(iArr, 0, iArr3, 0, iArr.length);
        iArr3[iArr.length] = 16842912;
        return iArr3;
    }
    
    public static ColorStateList extractColorStateList(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable) drawable).getColor());
        }
        // ColorStateListDrawable is only consulted on API 29+. Other drawable types give null.
        if (Build.VERSION.SDK_INT >= 29 && (drawable instanceof ColorStateListDrawable)) {
            return ((ColorStateListDrawable) drawable).getColorStateList();
        }
        return null;
    }
    
    public static Drawable wrapForTint(Drawable drawable, ColorStateList tintList, PorterDuff.Mode mode) {
        if (drawable == null) {
            return null;
        }
        // Mutating only when a tint is given keeps unrelated drawables that share this one's
        // constant state from being changed. Without a tint list, the mode is ignored.
        if (tintList != null) {
            drawable = drawable.mutate();
            if (mode != null) {
                drawable.setTintMode(mode);
            }
        }
        return drawable;
    }
    
    public static Drawable combineDrawables(Drawable drawable, Drawable drawable2, int i, int i7) {
        int i9;
        if (drawable == null) {
            return drawable2;
        }
        if (drawable2 == null) {
            return drawable;
        }
        // -1 means "use the top drawable's intrinsic width, or the bottom one's if that is also
        // -1"; the height below follows the same rule.
        if (i == -1) {
            i9 = drawable2.getIntrinsicWidth();
            if (i9 == -1) {
                i9 = drawable.getIntrinsicWidth();
            }
        } else {
            i9 = i;
        }
        if (i7 == -1) {
            i7 = drawable2.getIntrinsicHeight();
            if (i7 == -1) {
                i7 = drawable.getIntrinsicHeight();
            }
        }
        // Shrink the top layer to fit the bottom one while keeping its aspect ratio.
        if (i9 > drawable.getIntrinsicWidth() || i7 > drawable.getIntrinsicHeight()) {
            float f5 = (float) i9 / i7;
            if (f5 >= (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight()) {
                i9 = drawable.getIntrinsicWidth();
                i7 = (int) (i9 / f5);
            }
            else {
                i7 = drawable.getIntrinsicHeight();
                i9 = (int) (f5 * i7);
            }
        }
        // Layer 1 is the top drawable. Only it is resized and given gravity 17; layer 0 keeps its
        // own bounds.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{drawable, drawable2});
        layerDrawable.setLayerSize(1, i9, i7);
        layerDrawable.setLayerGravity(1, 17);
        return layerDrawable;
    }
    
    public static ComponentRegistry initGlideRegistry(com.bumptech.glide.a glide, List manifestModules, AppModule appModule) {
        BitmapStore bitmapPool = glide.o;
        ArrayStore arrayPool = glide.r;
        Context applicationContext = glide.q.getApplicationContext();
        TaggedWrapper experiments = glide.q.g;
        ComponentRegistry registry = new ComponentRegistry();
        ImageTypeParser imageTypeParser = new ImageTypeParser();
        HeaderParserList parsers = registry.headerParsers;
        synchronized (parsers) {
            parsers.items.add(imageTypeParser);
        }
        int sdk = Build.VERSION.SDK_INT;
        // The extended header parser is added only on API 27+, after the basic parser, so it is
        // consulted second.
        if (sdk >= 27) {
            ExtendedHeaderParser extendedHeaderParser = new ExtendedHeaderParser();
            HeaderParserList extendedParsers = registry.headerParsers;
            synchronized (extendedParsers) {
                extendedParsers.items.add(extendedHeaderParser);
            }
        }
        Resources resources = applicationContext.getResources();
        ArrayList headerParsers = registry.getParsers();
        OutputFrame gifDrawable = new OutputFrame(applicationContext, headerParsers, bitmapPool, arrayPool);
        Object targetFrame = BitmapDecoder.TARGET_FRAME;
        MediaInitializer hardwareInitializer = new MediaInitializer((byte) 27);
        BitmapDecoder hardwareDecoder = new BitmapDecoder(bitmapPool, hardwareInitializer);
        Object decodeFormat = BitmapDownsampler.DECODE_FORMAT;
        ArrayList downsamplerParsers = registry.getParsers();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        BitmapDownsampler bitmapDrawableDownsampler = new BitmapDownsampler(downsamplerParsers, displayMetrics, bitmapPool, arrayPool);
        SourceDecoder bufferDecoder;
        SourceDecoder streamDecoder;
        UriBitmapDecoder uriDecoder;
        // Framework decoders are used only on API 29+ and only when their flag is set. Otherwise
        // both ByteBuffer and InputStream go through the downsampler.
        if (sdk >= 29 && ((Map) experiments.payload).containsKey(EnableImageDecoderFlag.class)) {
            boolean preserveGainmap = ((Map) experiments.payload).containsKey(PreserveGainmapFlag.class);
            boolean gainmapFix = ((Map) experiments.payload).containsKey(GainmapFixFlag.class);
            streamDecoder = new FrameworkStreamDecoder(headerParsers, preserveGainmap, arrayPool, gainmapFix);
            bufferDecoder = new FrameworkBufferDecoder((byte) 1);
            if (((Map) experiments.payload).containsKey(UriDecoderFlag.class)) {
                uriDecoder = new UriBitmapDecoder(applicationContext);
            } else {
                uriDecoder = null;
            }
        } else {
            bufferDecoder = new DownsamplerDecoder(bitmapDrawableDownsampler, (byte) 0);
            streamDecoder = new OutputTypeBinderRegistry(bitmapDrawableDownsampler, arrayPool, (byte) 3);
            uriDecoder = null;
        }
        // Animated image decoders for streams and buffers are registered only on API 28+.
        if (sdk >= 28) {
            PairHolder streamAnimationSource = new PairHolder(headerParsers, arrayPool, (byte) 2);
            registry.append("Animation", InputStream.class, Drawable.class, new AnimatedImageDecoder(streamAnimationSource, (byte) 1));
            PairHolder bufferAnimationSource = new PairHolder(headerParsers, arrayPool, (byte) 2);
            registry.append("Animation", ByteBuffer.class, Drawable.class, new AnimatedImageDecoder(bufferAnimationSource, (byte) 0));
        }
        LocalFileLoader localFileLoader = new LocalFileLoader(applicationContext);
        BitmapBytesEncoder bitmapEncoder = new BitmapBytesEncoder(arrayPool);
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        ColorParser bitmapBytesTranscoder = new ColorParser((byte) 1);
        FormatTranscoder gifBytesTranscoder = new FormatTranscoder((byte) 3);
        ContentResolver contentResolver = applicationContext.getContentResolver();
        registry.addEncoder(ByteBuffer.class, new ColorParser((byte) 4));
        registry.addEncoder(InputStream.class, new StreamEncoder(arrayPool, (byte) 8));
        registry.append("Bitmap", ByteBuffer.class, Bitmap.class, bufferDecoder);
        registry.append("Bitmap", InputStream.class, Bitmap.class, streamDecoder);
        if (uriDecoder != null) {
            registry.prepend(Uri.class, Bitmap.class, uriDecoder);
            ImageLoaderFactory unitFactory = ImageLoaderFactory.INSTANCE;
            PairHolder loaderRegistry = registry.loaderRegistry;
            synchronized (loaderRegistry) {
                MultiFactory factories = (MultiFactory) loaderRegistry.first;
                synchronized (factories) {
                    // The entry goes in at index 0 so it takes precedence over factories
                    // registered earlier. The cache is cleared below so earlier lookups can't
                    // return a list without it.
                    LoaderEntry entry = new LoaderEntry(Uri.class, Uri.class, unitFactory);
                    ((ArrayList) factories.entries).add(0, entry);
                }
                ((LoaderCache) loaderRegistry.second).cache.clear();
            }
        }
        String fingerprint = Build.FINGERPRINT;
        // Under Robolectric the ParcelFileDescriptor downsampler decoder is skipped.
        if (!"robolectric".equals(fingerprint)) {
            registry.append("Bitmap", ParcelFileDescriptor.class, Bitmap.class, new DownsamplerDecoder(bitmapDrawableDownsampler, (byte) 1));
        }
        MediaInitializer assetInitializer = new MediaInitializer((byte) 24);
        registry.append("Bitmap", AssetFileDescriptor.class, Bitmap.class, new BitmapDecoder(bitmapPool, assetInitializer));
        registry.append("Bitmap", ParcelFileDescriptor.class, Bitmap.class, hardwareDecoder);
        ImageLoaderFactory unitLoader = ImageLoaderFactory.INSTANCE;
        registry.register(Bitmap.class, Bitmap.class, unitLoader);
        registry.append("Bitmap", Bitmap.class, Bitmap.class, new ImageDecoder2((byte) 3));
        registry.addEncoderFor(Bitmap.class, bitmapEncoder);
        registry.append("BitmapDrawable", ByteBuffer.class, BitmapDrawable.class, new OutputTypeBinderRegistry(resources, bufferDecoder));
        registry.append("BitmapDrawable", InputStream.class, BitmapDrawable.class, new OutputTypeBinderRegistry(resources, streamDecoder));
        registry.append("BitmapDrawable", ParcelFileDescriptor.class, BitmapDrawable.class, new OutputTypeBinderRegistry(resources, hardwareDecoder));
        if (uriDecoder != null) {
            registry.prepend(Uri.class, BitmapDrawable.class, new OutputTypeBinderRegistry(resources, uriDecoder));
        }
        registry.addEncoderFor(BitmapDrawable.class, new PairHolder(bitmapPool, bitmapEncoder, (byte) 5));
        registry.append("Animation", InputStream.class, AnimatedGifDrawable.class, new AnimatedDecoderFactory(headerParsers, gifDrawable, arrayPool));
        registry.append("Animation", ByteBuffer.class, AnimatedGifDrawable.class, gifDrawable);
        registry.addEncoderFor(AnimatedGifDrawable.class, new FormatTranscoder((byte) 4));
        registry.register(GifFrameSource.class, GifFrameSource.class, unitLoader);
        registry.append("Bitmap", GifFrameSource.class, Bitmap.class, new BitmapEncoderFactory(bitmapPool, (byte) 1));
        registry.append("legacy_append", Uri.class, Drawable.class, localFileLoader);
        registry.append("legacy_append", Uri.class, Bitmap.class, new OutputTypeBinderRegistry(localFileLoader, bitmapPool, (byte) 2));
        registry.addParser(new ResourceParser((byte) 0));
        registry.register(File.class, ByteBuffer.class, new ImageLoaderFactory((byte) 3));
        ColorParser fileStreamOpener = new ColorParser((byte) 29);
        registry.register(File.class, InputStream.class, new FileLoaderFactory(fileStreamOpener));
        registry.append("legacy_append", File.class, File.class, new ImageDecoder2((byte) 1));
        ColorParser fileDescriptorOpener = new ColorParser((byte) 28);
        registry.register(File.class, ParcelFileDescriptor.class, new FileLoaderFactory(fileDescriptorOpener));
        registry.register(File.class, File.class, unitLoader);
        registry.addParser(new InputStreamLoaderFactory(arrayPool));
        // As above, this parser is skipped under Robolectric.
        if (!"robolectric".equals(fingerprint)) {
            registry.addParser(new ResourceParser((byte) 2));
        }
        ContextLoaderFactory resourceIdFactory = new ContextLoaderFactory(applicationContext, (byte) 2);
        ContextLoaderFactory assetFileDescriptorFactory = new ContextLoaderFactory(applicationContext, (byte) 0);
        ContextLoaderFactory drawableFactory = new ContextLoaderFactory(applicationContext, (byte) 1);
        Class<Integer> intType = int.class;
        registry.register(intType, InputStream.class, resourceIdFactory);
        registry.register(Integer.class, InputStream.class, resourceIdFactory);
        registry.register(intType, AssetFileDescriptor.class, assetFileDescriptorFactory);
        registry.register(Integer.class, AssetFileDescriptor.class, assetFileDescriptorFactory);
        registry.register(intType, Drawable.class, drawableFactory);
        registry.register(Integer.class, Drawable.class, drawableFactory);
        registry.register(Uri.class, InputStream.class, new ContextLoaderFactory(applicationContext, (byte) 7));
        registry.register(Uri.class, AssetFileDescriptor.class, new ContextLoaderFactory(applicationContext, (byte) 6));
        ResourceLoaderFactory resourceIdUriFactory = new ResourceLoaderFactory(resources, (byte) 2);
        ResourceLoaderFactory assetFileDescriptorUriFactory = new ResourceLoaderFactory(resources, (byte) 0);
        ResourceLoaderFactory inputStreamUriFactory = new ResourceLoaderFactory(resources, (byte) 1);
        registry.register(Integer.class, Uri.class, resourceIdUriFactory);
        registry.register(intType, Uri.class, resourceIdUriFactory);
        registry.register(Integer.class, AssetFileDescriptor.class, assetFileDescriptorUriFactory);
        registry.register(intType, AssetFileDescriptor.class, assetFileDescriptorUriFactory);
        registry.register(Integer.class, InputStream.class, inputStreamUriFactory);
        registry.register(intType, InputStream.class, inputStreamUriFactory);
        registry.register(String.class, InputStream.class, new StringLoaderFactory((byte) 0));
        registry.register(Uri.class, InputStream.class, new StringLoaderFactory((byte) 0));
        registry.register(String.class, InputStream.class, new ImageLoaderFactory((byte) 6));
        registry.register(String.class, ParcelFileDescriptor.class, new ImageLoaderFactory((byte) 5));
        registry.register(String.class, AssetFileDescriptor.class, new ImageLoaderFactory((byte) 4));
        AssetManager assets = applicationContext.getAssets();
        registry.register(Uri.class, InputStream.class, new AssetFetcherFactory(assets, (byte) 1));
        AssetManager assets1 = applicationContext.getAssets();
        registry.register(Uri.class, AssetFileDescriptor.class, new AssetFetcherFactory(assets1, (byte) 0));
        registry.register(Uri.class, InputStream.class, new ContextLoaderFactory(applicationContext, (byte) 4));
        registry.register(Uri.class, InputStream.class, new ContextLoaderFactory(applicationContext, (byte) 5));

        if (sdk >= 29) {
            registry.register(Uri.class, InputStream.class, new DeviceUriLoaderFactory(applicationContext, InputStream.class));
            registry.register(Uri.class, ParcelFileDescriptor.class, new DeviceUriLoaderFactory(applicationContext, ParcelFileDescriptor.class));
        }
        boolean useOriginalUri = ((Map) experiments.payload).containsKey(OriginalUriFlag.class);
        registry.register(Uri.class, InputStream.class, new ContentUriLoaderFactory(contentResolver, useOriginalUri, (byte) 2));
        registry.register(Uri.class, ParcelFileDescriptor.class, new ContentUriLoaderFactory(contentResolver, useOriginalUri, (byte) 1));
        registry.register(Uri.class, AssetFileDescriptor.class, new ContentUriLoaderFactory(contentResolver, useOriginalUri, (byte) 0));
        registry.register(Uri.class, InputStream.class, new ImageLoaderFactory((byte) 8));
        registry.register(URL.class, InputStream.class, new ImageLoaderFactory((byte) 7));
        registry.register(Uri.class, File.class, new ContextLoaderFactory(applicationContext, (byte) 3));
        registry.register(RequestSource.class, InputStream.class, new StringLoaderFactory((byte) 2));
        Class bytesType = byte[].class;
        registry.register(bytesType, ByteBuffer.class, new ImageLoaderFactory((byte) 1));
        registry.register(bytesType, InputStream.class, new ImageLoaderFactory((byte) 2));
        registry.register(Uri.class, Uri.class, unitLoader);
        registry.register(Drawable.class, Drawable.class, unitLoader);
        registry.append("legacy_append", Drawable.class, Drawable.class, new ImageDecoder2((byte) 4));
        registry.registerTranscoder(Bitmap.class, BitmapDrawable.class, new TaggedWrapper(resources, (byte) 5));
        registry.registerTranscoder(Bitmap.class, bytesType, bitmapBytesTranscoder);
        registry.registerTranscoder(Drawable.class, bytesType, new MultiFactory(bitmapPool, bitmapBytesTranscoder, gifBytesTranscoder, (byte) 8));
        registry.registerTranscoder(AnimatedGifDrawable.class, bytesType, gifBytesTranscoder);
        MediaInitializer bufferInitializer = new MediaInitializer((byte) 25);
        BitmapDecoder bufferBitmapDecoder = new BitmapDecoder(bitmapPool, bufferInitializer);
        registry.append("legacy_append", ByteBuffer.class, Bitmap.class, bufferBitmapDecoder);
        registry.append("legacy_append", ByteBuffer.class, BitmapDrawable.class, new OutputTypeBinderRegistry(resources, bufferBitmapDecoder));

        // Manifest modules aren't supported; any entry at all ends in an exception.
        Iterator moduleIterator = manifestModules.iterator();
        if (moduleIterator.hasNext()) {
            throw IteratorErrors.forNext(moduleIterator);
        }
        // The app module runs last, so it sees and can extend everything registered above.
        if (appModule != null) {
            appModule.registerComponents(applicationContext, glide, registry);
        }

        return registry;
    }
    
    /**
     * Counts how often each mapped key occurs, in order of first appearance. A null key is allowed
     * because containsKey tells a missing key from a present one. For example, keys a, b, a give
     * {a=2, b=1}.
     */
    public static Map countOccurrences(Mapper mapper) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator it = mapper.iterator();
        while (it.hasNext()) {
            Object map = mapper.map(it.next());
            Object obj = linkedHashMap.get(map);
            if (obj == null && !linkedHashMap.containsKey(map)) {
                obj = new CountRef();
            }
            CountRef countRef = (CountRef) obj;
            countRef.value++;
            linkedHashMap.put(map, countRef);
        }
        // The mutable CountRef holders are swapped for Integer values in place, so the returned
        // map holds only Integers.
        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
            if (entry instanceof ReadOnlyMarker && !(entry instanceof MutableEntryMarker)) {
                TypeChecks.throwCastException(entry, "kotlin.collections.MutableMap.MutableEntry");
                throw null;
            }
            entry.setValue(Integer.valueOf(((CountRef) entry.getValue()).value));
        }
        TypeChecks.checkMutableMap(linkedHashMap);
        return linkedHashMap;
    }
    
    /**
     * Only Hashtag, List and Group receive the filter list and a filter; every other type ignores
     * tabFilters.
     */
    public static final TabData createTab(String type, List tabFilters) {
        switch (type) {
            case "Hashtag":
                return new TabData("Hashtag", R.string.hashtags, R.drawable.ic_hashtag, new TabFactory((byte) 5), tabFilters,
                        new TabFilter(tabFilters, (byte) 0), null, 64);
            case "Social":
                return new TabData("Social", R.string.title_public_social, R.drawable.ic_social_24dp, new TabFactory((byte) 13),
                        null, null, null, 112);
            case "Federated":
                return new TabData("Federated", R.string.title_public_federated, R.drawable.ic_public_24dp,
                        new TabFactory((byte) 11), null, null, null, 112);
            case "Home":
                return new TabData("Home", R.string.title_home, R.drawable.ic_home_24dp, new TabFactory((byte) 3), null, null,
                        null, 112);
            case "List":
                return new TabData("List", R.string.list, R.drawable.ic_list, new TabFactory((byte) 6), tabFilters,
                        new TabFilter(tabFilters, (byte) 1), null, 64);
            case "Chats":
                return new TabData("Chats", R.string.chats, R.drawable.ic_forum_24px, new TabFactory((byte) 7), null, null, null,
                        112);
            case "Group":
                return new TabData("Group", R.string.group, R.drawable.ic_groups_24dp, new TabFactory((byte) 8), tabFilters,
                        new TabFilter(tabFilters, (byte) 2), null, 64);
            case "Local":
                return new TabData("Local", R.string.title_public_local, R.drawable.ic_local_24dp, new TabFactory((byte) 10), null,
                        null, null, 112);
            case "Bubble":
                return new TabData("Bubble", R.string.title_public_bubble, R.drawable.ic_bubble_24dp, new TabFactory((byte) 12),
                        null, null, null, 112);
            case "Direct":
                return new TabData("Direct", R.string.title_direct_messages, R.drawable.ic_reblog_direct_24dp,
                        new TabFactory((byte) 4), null, null, null, 112);
            case "Notifications":
                return new TabData("Notifications", R.string.title_notifications, R.drawable.ic_notifications_24dp,
                        new TabFactory((byte) 9), null, null, null, 112);
            default:
                break;
        }
        // Any type not listed above ends here.
        CollectionFactory.throwIllegalArgumentMessage("unknown tab type");

        return null;
    }
    
    // Keeps the supported tabs; a Home tab is put first when they are empty or only Notifications.
    public static final ArrayList ensureHomeTab(List tabs) {
        ArrayList list = new ArrayList();
        Iterator it = tabs.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Tabs with an unsupported stored value are dropped.
            if (((TabData) next).unsupportedStoredValue == null) {
                list.add(next);
            }
        }
        if (!list.isEmpty()) {
            int size = list.size();
            int i = 0;
            while (i < size) {
                Object next2 = list.get(i);
                i++;
                // The list is returned unchanged as soon as it contains any tab other than
                // Notifications, so only an empty or Notifications-only list gets Home added.
                if (!DrawerUtils.equalsNullSafe(((TabData) next2).id, "Notifications")) {
                    return list;
                }
            }
        }
        return CollectionUtils.plus(AppUtils.singletonList(createTab("Home", EmptyItems.INSTANCE)), list);
    }
    
    public static final ArrayList createDefaultTabs(ServerCapabilities preferences) {
        // Default order: Home, Notifications, Local, Social, Federated, Chats.
        String[] elements = new String[6];
        elements[0] = "Home";
        elements[1] = "Notifications";
        elements[2] = "Local";
        // Slots for unsupported capabilities are left null. A null reaching createTab would throw
        // from its string switch.
        elements[3] = preferences.hasCapability(Capability.SOCIAL_TIMELINE) ? "Social" : null;
        elements[4] = "Federated";
        elements[5] = preferences.hasCapability(Capability.CHATS) ? "Chats" : null;
        List<String> asList = ArrayUtils.asList(elements);
        ArrayList arrayList = new ArrayList(CollectionUtils2.capacityFor(asList, 10));
        for (String str : asList) {
            arrayList.add(createTab(str, EmptyItems.INSTANCE));
        }
        return arrayList;
    }

    public static final DistinctFlow distinctWith(FlowSource flow, PairFunction areEquivalent) {
        TypeChecks.checkFunctionArity(2, areEquivalent);
        // An existing wrapper with the same equivalence, compared by identity, is reused instead
        // of being wrapped again.
        if (flow instanceof DistinctFlow) {
            DistinctFlow distinctFlow = (DistinctFlow) flow;
            if (distinctFlow.areEquivalent == areEquivalent) {
                return distinctFlow;
            }
        }
        return new DistinctFlow(flow, areEquivalent);
    }

    // State sources are returned as they are; others are wrapped with the default equivalence.
    public static final FlowSource distinctDefault(FlowSource flow) {
        if (flow instanceof StateSource) {
            return flow;
        }
        boolean isDistinct = flow instanceof DistinctFlow;
        ServiceDefinitionLambda defaultEquivalence = DEFAULT_CONTEXT;
        if (isDistinct) {
            DistinctFlow distinctFlow = (DistinctFlow) flow;
            // Identity comparison with DEFAULT_CONTEXT, the shared default equivalence, avoids
            // stacking wrappers.
            if (distinctFlow.areEquivalent == defaultEquivalence) {
                return distinctFlow;
            }
        }
        return new DistinctFlow(flow, defaultEquivalence);
    }
    
    /**
     * Each supported old tab is replaced in place by the next new tab, unsupported old tabs keep
     * their position, and new tabs left over are appended. For example, old [A, X unsupported, B]
     * with new [C] gives [C, X]; B is dropped because no new tab remains for it.
     */
    public static final GrowableList mergeTabs(List oldTabs, ArrayList newTabs) {
        Iterator it = newTabs.iterator();
        GrowableList g2 = AppUtils.newListBuilder();
        for (TabData tabData : (List<TabData>) oldTabs) {
            if (tabData.unsupportedStoredValue == null) {
                if (it.hasNext()) {
                    g2.add(it.next());
                }
                continue;
            }
            g2.add(tabData);
        }
        while (it.hasNext()) {
            g2.add((TabData) it.next());
        }
        return AppUtils.freezeBuilder(g2);
    }
    
    /**
     * Only items that hold state are updated. The adapter's list is indexed locally, so the global
     * position is reduced by the items of preceding adapters before the set, and then one position
     * is notified as changed.
     */
    public static final void updateDrawerItem(MaterialDrawerSliderView materialDrawerSliderView, long j, TextOrHeapQueue textOrHeapQueue) {
        DrawerEntry findDrawerItem = findDrawerItem(materialDrawerSliderView, j);
        if (findDrawerItem instanceof StateHolder) {
            StateHolder stateHolder = (StateHolder) findDrawerItem;
            stateHolder.setState(textOrHeapQueue);
            int indexOfItem = indexOfItem(materialDrawerSliderView, findDrawerItem.identifier);
            if (materialDrawerSliderView.getAdapter().getItem(indexOfItem) != null) {
                DrawerItemAdapter itemAdapter = materialDrawerSliderView.getItemAdapter();
                // The interceptor may reject the item; a null result leaves the list untouched.
                DrawerEntry element = (DrawerEntry) itemAdapter.interceptor.intercept(findDrawerItem);
                if (element != null) {
                    if (itemAdapter.notifyOnChange) {
                        ((IdAssigner) itemAdapter.idAssigner).assignId(element);
                    }

                    FilterResult filterResult = itemAdapter.itemList;
                    SliderAdapter fastAdapter = itemAdapter.fastAdapter;
                    int preItemCount = fastAdapter != null ? fastAdapter.getPreItemCountAt(indexOfItem) : 0;
                    ((List) filterResult.items).set(indexOfItem - preItemCount, element);
                    SliderAdapter adapter = filterResult.getAdapter();
                    if (adapter != null) {
                        adapter.onItemRangeChanged(indexOfItem, 1);
                    }
                }
            }
        }
    }
    
    public static final void selectItemsById(MaterialDrawerSliderView materialDrawerSliderView, long... jArr) {
        for (long j : jArr) {
            DrawerItemAdapter itemAdapter = materialDrawerSliderView.getItemAdapter();
            NestedBitSet nestedBitSet = new NestedBitSet((byte) 3, j, itemAdapter);
            SliderAdapter fastAdapter = itemAdapter.fastAdapter;
            if (fastAdapter != null) {
                // Positions are global, so this adapter's offset is added to each local index.
                // searchTree then reaches nested sub-items of each entry.
                int offsetOfAdapter = fastAdapter.getOffsetOfAdapter(itemAdapter.index);
                int count = itemAdapter.getCount();
                int i = 0;
                while (i < count) {
                    int position = i + offsetOfAdapter;
                    PairHolder itemInfo = fastAdapter.getItemInfo(position);
                    DrawerEntry second = (DrawerEntry) itemInfo.second;
                    if (second != null) {
                        DrawerItemAdapter owner = (DrawerItemAdapter) itemInfo.first;
                        if (owner != null) {
                            nestedBitSet.select(owner, second, position);
                        }
                        if (!(second instanceof DrawerEntry)) {
                            second = null;
                        }
                        if (second != null) {
                            DrawerItemAdapter subOwner = (DrawerItemAdapter) itemInfo.first;
                            if (subOwner != null) {
                                AppUtils.searchTree(subOwner, position, second, nestedBitSet, false);
                            }
                        }
                    }
                    i++;
                }
            }
        }
    }
    
    /**
     * Returns null when no item has this id.
     */
    public static final DrawerEntry findDrawerItem(MaterialDrawerSliderView materialDrawerSliderView, long j) {
        Pair findItemById = materialDrawerSliderView.getAdapter().findItemById(j);
        if (findItemById != null) {
            return (DrawerEntry) findItemById.getFirst();
        }
        return null;
    }
    
    /**
     * Returns -1 for the id -1 or when no item matches. This is a linear scan over the adapter.
     */
    public static final int indexOfItem(MaterialDrawerSliderView materialDrawerSliderView, long j) {
        if (j != -1) {
            int itemCount = materialDrawerSliderView.getAdapter().itemCount;
            for (int i = 0; i < itemCount; i++) {
                DrawerEntry item = materialDrawerSliderView.getAdapter().getItem(i);
                if (item != null && item.identifier == j) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static WorkJob newJob() {
        return new WorkJob(null);
    }

    /**
     * With no job in the context there is nothing to check; an inactive job throws its
     * cancellation exception.
     */
    public static final void ensureActive(TaskContext context) {
        WorkHandle job = (WorkHandle) context.get(ContextKeys.JOB);
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
    }

    public static final WorkHandle requireJob(TaskContext context) {
        WorkHandle job = (WorkHandle) context.get(ContextKeys.JOB);
        if (job != null) {
            return job;
        }
        CollectionFactory.throwWithValue(context, "Current context doesn't contain Job in it: ");
        return null;
    }

    /**
     * Jobs of this support type take the node directly. Others get a wrapper, with the node's own
     * on-cancelling choice passed through.
     */
    public static Disposable onCompletion(WorkHandle job, CompletionNode node) {
        if (job instanceof WorkHandleSupport) {
            return ((WorkHandleSupport) job).attachHandler(true, node);
        }
        return job.invokeOnCompletion(node.isOnCancelling(), true, new HandlerWrapper(node));
    }

    public static final long readLongBigEndian(int offset, byte[] bytes) {
        // Each byte is masked with 0xff before shifting so a negative byte doesn't sign-extend
        // into the higher bits; for example, bytes 00 00 00 00 00 00 01 80 give 384. The caller
        // must ensure offset + 7 is inside the array.
        long high = (bytes[offset] & 0xffL) << 56 | (bytes[offset + 1] & 0xffL) << 48 | (bytes[offset + 2] & 0xffL) << 40
                | (bytes[offset + 3] & 0xffL) << 32 | (bytes[offset + 4] & 0xffL) << 24 | (bytes[offset + 5] & 0xffL) << 16
                | (bytes[offset + 6] & 0xffL) << 8;
        return bytes[offset + 7] & 0xffL | high;
    }

    public static boolean isAnimatedPng(Reader reader) {
        ChunkReader chunkReader = reader instanceof ChunkReader ? (ChunkReader) reader : new ChunkReader(reader);
        try {
            // The 8-byte PNG signature is checked in two parts before any chunk is read.
            if (!chunkReader.matchesBytes("\u0089PNG") || !chunkReader.matchesBytes("\r\n\u001a\n")) {
                throw new GifException((byte) 0);
            }
            // Returns true at the first animation-control chunk. A read failure, including a
            // truncated file, counts as not animated.
            while (chunkReader.available() > 0) {
                if (readChunk(chunkReader) instanceof AnimationControlChunk) {
                    return true;
                }
            }
            return false;
        } catch (IOException unused) {
            return false;
        }
    }

    public static Chunk readChunk(ChunkReader chunkReader) throws IOException {
        Chunk chunk;
        // The position is taken before the length and type are read, so it marks the start of the
        // chunk.
        int position = chunkReader.position();
        int readLength = chunkReader.readLength();
        int readType = chunkReader.readType();
        if (readType == AnimationControlChunk.ACTL_TYPE) {
            chunk = new AnimationControlChunk();
        } else if (readType == FrameChunk.FRAME_TYPE) {
            chunk = new FrameChunk();
        } else if (readType == FdatChunk.FDAT_CHUNK_TYPE) {
            chunk = new FdatChunk();
        } else if (readType == PngPlteChunk.TYPE) {
            chunk = new PngPlteChunk();
        } else if (readType == PngIendChunk.IEND_TYPE) {
            chunk = new PngIendChunk();
        } else if (readType == PngHeaderChunk.TYPE) {
            chunk = new PngHeaderChunk();
        } else {
            chunk = new Chunk();
        }
        chunk.position = position;
        chunk.length = readLength;
        // parse must consume exactly the chunk's data so the CRC read below lines up.
        chunk.parse(chunkReader);
        // skips the chunk's trailing CRC
        chunkReader.readLength();
        return chunk;
    }
    
    /**
     * Input is parsed with https as the default scheme. For example, a URL whose port is the https
     * default reduces to its lower-case host. Unparseable input is only lower-cased.
     */
    public static String normalizeUrl(String str) {
        WebUrl parseUrl = AppUtils.parseUrl(str, "https");
        if (parseUrl != null) {
            return buildAuthority(parseUrl);
        }
        String lowerCase = str.toLowerCase(Locale.ROOT);
        return lowerCase;
    }
    
    /**
     * When th is non-null, a failure while closing is added to th as suppressed instead of
     * replacing it. Otherwise the object is closed by its type, and anything thrown is rethrown
     * unchecked.
     */
    public static final void closeQuietly(SQLiteStatement closeable, Throwable th) {
        try {
            if (closeable != null) {
                if (th != null) {
                    try {
                        StringUtils.closeSuppressed(closeable);
                        return;
                    } catch (Throwable th2) {
                        ExceptionUtils.addSuppressedSafely(th, th2);
                        return;
                    }
                }
                // The later branches are reached only when the object isn't AutoCloseable, which
                // on older platform levels includes TypedArray, MediaMetadataRetriever and
                // MediaDrm.
                if (closeable instanceof AutoCloseable) {
                    closeable.close();
                } else if (closeable instanceof ExecutorService) {
                    ExecutorService executorService = (ExecutorService) closeable;
                    // The shared common pool is never shut down here.
                    if (executorService != ForkJoinPool.commonPool()) {
                        boolean isTerminated = executorService.isTerminated();
                        if (!isTerminated) {
                            executorService.shutdown();
                            boolean z = false;
                            // This waits in one-day steps until the executor terminates. The first
                            // interrupt escalates to shutdownNow, and later interrupts are
                            // absorbed so the loop still finishes.
                            while (!isTerminated) {
                                try {
                                    isTerminated = executorService.awaitTermination(1L, TimeUnit.DAYS);
                                } catch (InterruptedException unused) {
                                    if (!z) {
                                        executorService.shutdownNow();
                                        z = true;
                                    }
                                }
                            }
                            // The interrupt swallowed above is restored on the thread before
                            // returning.
                            if (z) {
                                Thread.currentThread().interrupt();
                            }
                        }
                    }
                } else if (closeable instanceof TypedArray) {
                    ((TypedArray) closeable).recycle();
                } else if (closeable instanceof MediaMetadataRetriever) {
                    ((MediaMetadataRetriever) closeable).release();
                } else {
                    if (!((Object) closeable instanceof MediaDrm)) {
                        ErrorReporter.reportUnknownClose();
                        return;
                    }
                    ((MediaDrm) (Object) closeable).release();
                }
            }
        } catch (Throwable th3) {
            // sneakyThrow never returns; its return type only lets this be written as a throw.
            throw sneakyThrow(th3);
        }
    }
    
    public static final TaggedWrapper loadAsync(ColorParser colorParser, String str, Executor executor, Provider2 provider2) {
        UnitObject unitObject = UnitObject.instance;
        // getClass throws NullPointerException for a null executor before any state is built.
        executor.getClass();
        ResultSlot resultSlot = new ResultSlot(0);
        FutureCompleter futureCompleter = new FutureCompleter();
        futureCompleter.fallback = new PendingResult();
        Completer2 completer2 = new Completer2(futureCompleter);
        futureCompleter.completer = completer2;
        futureCompleter.tag = StringUtils.class;
        try {
            executor.execute(new TaskRunnable3(colorParser, str, provider2, resultSlot, futureCompleter));
            futureCompleter.tag = unitObject;
        } catch (Exception e) {
            completer2.delegate.setException(e);
        }
        return new TaggedWrapper(resultSlot, completer2);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
