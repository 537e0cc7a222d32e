/*
 * Builds the ordered array of extractor instances for one media stream and adds each numeric type
 * at most once. The type mapped from the first Content-Type header value comes first, then the
 * type inferred from the URI, then every other type in EXTRACTOR_ORDER. addExtractor turns a
 * numeric type into new extractor instances that share flagType and read firstFlag and secondFlag.
 * Types 4 and 15 are first requested from the static caches. Both createExtractors overloads lock
 * on the factory, so field reads and the lazy cachedList setup never overlap.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DefaultExtractorsFactory implements ExtractorsFactory {

    /**
     * Shared by all factory instances; addExtractor asks it for a type 4 extractor before falling
     * back to a new FlacExtractor.
     */
    public static final CacheFiles PRIMARY_CACHE;
    /**
     * Consulted for type 15; when its load returns null, nothing is added for that type.
     */
    public static final CacheFiles SECONDARY_CACHE;

    static {
        ExceptionHandler handler = new ExceptionHandler((byte) 11);
        PRIMARY_CACHE = new CacheFiles(handler);
        SECONDARY_CACHE = new CacheFiles(new ExceptionHandler((byte) 12));
    }

    /**
     * One FlagType object handed to every Matroska, MP4, TS and AVI extractor this factory
     * creates.
     */
    public FlagType flagType = new FlagType((byte) 19);
    /**
     * Chooses the first ImageExtractor argument for type 14, 1 when true and 0 when false;
     * secondFlag does the same for type 20.
     */
    public boolean firstFlag;
    public boolean secondFlag;
    /**
     * Set the first time a type 11 extractor is built, then reused for each later one.
     */
    public ImmutableArrayList cachedList;

    @Override
    public final synchronized Extractor[] createExtractors() {
        // Passes no headers, so the header step is skipped; the lock is reentrant, so the nested
        // synchronized block does not block.
        return createExtractors(Uri.EMPTY, new HashMap());
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        synchronized (this) {
            // The initial capacity of 21 matches the length of EXTRACTOR_ORDER; type 8 adds two
            // entries, and the list grows when needed.
            ArrayList arrayList = new ArrayList(21);
            // Only the first value under the exact key "Content-Type" is used; a missing key or an
            // empty list leaves mimeType null.
            List list = (List) map.get("Content-Type");
            String mimeType;
            if (list == null || list.isEmpty()) {
                mimeType = null;
            } else {
                mimeType = (String) list.get(0);
            }

            int fileType = -1;
            if (mimeType != null) {
                // Maps the normalized MIME type to the numeric type that addExtractor understands;
                // unknown types stay -1. Example: "audio/ac3" gives 0, and "video/mp4" gives 8.
                switch (MimeTypes2.normalizeMimeType(mimeType)) {
                    case "audio/eac3-joc":
                    case "audio/ac3":
                    case "audio/eac3":
                        fileType = 0;
                        break;
                    case "video/mp2p":
                        fileType = 10;
                        break;
                    case "video/mp2t":
                        fileType = 11;
                        break;
                    case "video/webm":
                    case "audio/x-matroska":
                    case "application/webm":
                    case "audio/webm":
                    case "video/x-matroska":
                        fileType = 6;
                        break;
                    case "audio/amr-wb":
                    case "audio/amr":
                    case "audio/3gpp":
                        fileType = 3;
                        break;
                    case "image/avif":
                        fileType = 21;
                        break;
                    case "image/heic":
                    case "image/heif":
                        fileType = 20;
                        break;
                    case "image/jpeg":
                        fileType = 14;
                        break;
                    case "image/webp":
                        fileType = 18;
                        break;
                    case "application/mp4":
                    case "audio/mp4":
                    case "video/mp4":
                        fileType = 8;
                        break;
                    case "video/x-msvideo":
                        fileType = 16;
                        break;
                    case "text/vtt":
                        fileType = 13;
                        break;
                    case "image/bmp":
                        fileType = 19;
                        break;
                    case "image/png":
                        fileType = 17;
                        break;
                    case "audio/ogg":
                        fileType = 9;
                        break;
                    case "audio/wav":
                        fileType = 12;
                        break;
                    case "audio/flac":
                        fileType = 4;
                        break;
                    case "audio/midi":
                        fileType = 15;
                        break;
                    case "audio/mpeg":
                        fileType = 7;
                        break;
                    case "video/x-flv":
                        fileType = 5;
                        break;
                    case "audio/ac4":
                        fileType = 1;
                        break;
                    default:
                        fileType = -1;
                        break;
                }
            }
            // The header type is added first, so its extractor is placed at the front of the
            // returned array.
            if (fileType != -1) {
                addExtractor(fileType, arrayList);
            }
            int uriFileType = FutureResults.inferFileTypeFromUri(uri);
            // The URI type is skipped when it equals the header type. Example: a header of
            // video/mp4 (8) and a URI also inferred as 8 add the MP4 pair only once.
            if (uriFileType != -1 && uriFileType != fileType) {
                addExtractor(uriFileType, arrayList);
            }
            int[] order = EXTRACTOR_ORDER;
            // Adds the remaining types in fixed order, skipping the two already placed; with no
            // header type and no URI type, every listed type is added in EXTRACTOR_ORDER order.
            for (int index = 0; index < 21; index++) {
                int candidate = order[index];
                if (!(candidate == fileType || candidate == uriFileType)) {
                    addExtractor(candidate, arrayList);
                }
            }
            Extractor[] ext = (Extractor[]) arrayList.toArray(new Extractor[0]);

            return ext;
        }
    }


    /**
     * Appends the extractors for one numeric type to list: most types add one new instance, type 8
     * adds two, and a type with no case adds nothing.
     */
    public final void addExtractor(int extractor, ArrayList list) {
        switch (extractor) {
            case 0:
                list.add(new Ac3Extractor());
                return;
            case 1:
                list.add(new Ac4Extractor());
                return;
            case 2:
                list.add(new AdtsExtractor());
                return;
            case 3:
                list.add(new AmrExtractor());
                return;
            case 4:
                // Tries the shared cache with a single argument of 0; a null result falls back to
                // a new FlacExtractor.
                Object[] args = new Object[]{0};
                Extractor cacheFile = PRIMARY_CACHE.load(args);
                if (cacheFile != null) {
                    list.add(cacheFile);
                    return;
                } else {
                    list.add(new FlacExtractor());
                    return;
                }
            case 5:
                list.add(new FlvExtractor());
                return;
            case 6:
                list.add(new MatroskaExtractor(flagType, 0));
                return;
            case 7:
                list.add(new Mp3Extractor());
                return;
            case 8:
                // Within type 8, the fragmented MP4 extractor is placed before the plain MP4
                // extractor.
                list.add(new FragmentedMp4Extractor(flagType, 704));
                list.add(new Mp4Extractor(flagType, 160));
                return;
            case 9:
                list.add(new OggExtractor());
                return;
            case 10:
                list.add(new PsExtractor());
                return;
            case 11:
                if (cachedList == null) {
                    // the read initializes ImmutableListBase before the empty list is taken
                    ImmutableListIterator unusedIterator = ImmutableListBase.EMPTY_ITERATOR;
                    cachedList = ImmutableArrayList.EMPTY;
                }
                // Each TS extractor gets its own TimestampAdjuster starting at 0, but every one is
                // given the same cachedList through its PayloadReaderFactory.
                list.add(new TsExtractor(0, flagType, new TimestampAdjuster(0L), new PayloadReaderFactory(cachedList)));
                return;
            case 12:
                list.add(new WavExtractor());
                return;
            case 14:
                list.add(new ImageExtractor(firstFlag ? 1 : 0, (byte) 1));
                return;
            case 15:
                Extractor cacheFile2 = SECONDARY_CACHE.load();
                if (cacheFile2 != null) {
                    list.add(cacheFile2);
                    return;
                }
                // When the secondary cache yields null, the break leaves list unchanged.
                break;
            case 16:
                list.add(new AviExtractor(0, flagType));
                return;
            case 17:
                list.add(new BitmapFormatExtractor((byte) 1));
                return;
            case 18:
                list.add(new ImageFormatExtractor((byte) 1));
                return;
            case 19:
                list.add(new BitmapFormatExtractor((byte) 0));
                return;
            case 20:
                list.add(new ImageExtractor(secondFlag ? 1 : 0, (byte) 0));
                return;
            case 21:
                list.add(new ImageFormatExtractor((byte) 0));
                return;
            default:
                break;
        }
    }

    /**
     * Fallback order for createExtractors; its 21 entries cover every type from 0 to 21 except 13.
     */
    public static final int[] EXTRACTOR_ORDER = new int[]{5, 4, 12, 8, 3, 10, 9, 11, 6, 2, 0, 1, 7, 16, 15, 14, 17, 18, 19, 20, 21};
}
