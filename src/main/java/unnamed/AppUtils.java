/*
 * Static helpers shared across the app. They cover host URL parsing, request charsets, index
 * checks, list factories, hex digits, theme attribute lookup and GIF header detection. Several
 * chain together: getThemeBoolean goes through resolveThemeBoolean to resolveThemeAttribute,
 * requireViewThemeAttribute goes through requireThemeAttribute, and isGifStream calls
 * checkGifHeader, which rethrows through rethrowUnchecked. newListBuilder and freezeBuilder are
 * meant to be called as a pair: fill the list between the two calls.
 */
package unnamed;

import kotlin.Result;
import kotlin.Pair;

import kotlin.coroutines.Continuation;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import com.github.penfeizhou.animation.gif.io.GifReader;
import com.github.penfeizhou.animation.io.Reader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IExpandable;
import com.mikepenz.fastadapter.utils.AdapterPredicate;
import com.mikepenz.fastadapter.utils.Triple;

import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.YieldKt;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okio.Okio;
import okio.Sink;

public abstract class AppUtils {

   public static final ThreadExecutor KIND_ONE = new ThreadExecutor((byte) 1);
   public static final ThreadExecutor KIND_TWO = new ThreadExecutor((byte) 2);

   public static final HttpUrl parseUrl(String str, String str2) {
       str.getClass();
       str2.getClass();
       if (str.length() == 0 || StringUtils2.startsWithChar(str, ':')) {
           return null;
       }
       int i = 0;
       while (true) {
           if (i >= str.length()) {
            break;
           }
           char cCharAt = str.charAt(i);
           if (StringUtils2.containsChar("/\\?#@", cCharAt)) {
               return null;
           }
           if (!CoroutineUtils.isWhitespaceChar(cCharAt)) {
               i++;
           } else {
               return null;
           }
       }
       String strConcat = StringUtils.concat(str2, "://", str);
       HttpUrl httpUrl = null;
       try {
           // HttpUrl.get throws IllegalArgumentException on malformed input; here that is caught
           // so the builder below gets a second try.
           httpUrl = HttpUrl.get(strConcat);
       } catch (IllegalArgumentException unused) {
       }
       if (httpUrl == null) {
           Object result;
           // The builder's failure is turned into a Result.Failure and then into null, so this
           // method never throws for an unparseable host.
           try {
               HttpUrl.Builder httpUrlBuilder2 = new HttpUrl.Builder();
               httpUrlBuilder2.scheme(str2);
               httpUrlBuilder2.host(str);
               result = httpUrlBuilder2.build();
           } catch (Throwable th) {
               result = new Result.Failure(th);
           }

           httpUrl = (HttpUrl) (result instanceof Result.Failure ? null : result);
       }
       return httpUrl;
   }

    /**
     * The file is opened with append set to false, so any existing content is truncated. A missing
     * parent directory surfaces as FileNotFoundException.
     */
    public static Sink openFileWriter(final File file) throws FileNotFoundException {
        return Okio.sink(new FileOutputStream(file, false));
    }

    /** What Kotlin's first { } throws when no element matches (StatusLinkifier's tag lookups). */
    public static void fatal(String message) {
        throw new java.util.NoSuchElementException(message);
    }

    public static void throwCountOverflow() {
        throw new ArithmeticException("Count overflow has happened.");
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

   /**
    * Evaluates the provider's Boolean. A ClassNotFoundException, NoSuchMethodException or
    * NoSuchFieldException from it counts as false; any other exception is rethrown.
    */
   public static boolean checkFlag(final Provider2 provider2, final String string) {
        try {
            return (Boolean) provider2.get();
        } catch (Exception ex) {
            if (ex instanceof ClassNotFoundException || ex instanceof NoSuchMethodException
                    || ex instanceof NoSuchFieldException) {
                return false;
            }
            throw ex;
        }
    }

   public static final Object yieldIfNeeded(Continuation continuation) {
        return YieldKt.yield(continuation);
    }

   /**
    * Returns a pair of the charset to encode with and the media type to send. A null type gives
    * (UTF-8, null). A type that declares a charset keeps it and uses that charset. A type without
    * one gets "; charset=utf-8" appended, becoming null if the result won't parse, while the
    * charset stays UTF-8.
    */
   public static final Pair toRequestBody(MediaType mediaTypes) {
        Charset charset = Charsets.UTF_8;
        if (mediaTypes != null) {
            Charset charsetCharset = mediaTypes.charset();
            if (charsetCharset == null) {
                String str = mediaTypes + "; charset=utf-8";
                try {
                   mediaTypes = MediaType.get(str);
                } catch (IllegalArgumentException unused) {
                   mediaTypes = null;
                }
            } else {
                charset = charsetCharset;
            }
        }
      return new Pair(charset, mediaTypes);
    }

   /**
    * n is the toIndex and n2 the size; equal values pass, so a toIndex of exactly size is allowed
    * as an exclusive end.
    */
   public static final void checkToIndex(final int n, final int n2) {
        if (n <= n2) {
            return;
        }
        ErrorReporter.fail("toIndex (", n, ") is greater than size (", n2);
    }

   public static List createBuffer() {
        return CollectionsKt.createListBuilder(10);
    }

   /**
    * Works for 0-9, a-f and A-F. Letters use their offset from 'W' or '7', so 'a' (97) minus 'W'
    * (87) gives 10, and 'F' (70) minus '7' (55) gives 15. Any other character throws.
    */
   public static final int hexDigitValue(char c) {
       char LOW = (char) 48; // 0
       char HIGH = (char) 58; // :
        if (LOW <= c && c < HIGH) {
            return c - '0';
        }
       LOW = (char) 97; // a
       HIGH = (char) 103; // g
        if (LOW <= c && c < HIGH) {
            return c - 'W';
        }
       LOW = (char) 65; // A
       HIGH = (char) 71; // G
        if (LOW <= c && c < HIGH) {
            return c - '7';
        } else {
            throw new IllegalArgumentException("Unexpected hex digit: " + c);
        }
    }

   /**
    * Scales by the screen's horizontal dpi over 160 and rounds, so 10 at 320 xdpi gives 20 pixels.
    */
   public static int dpToPx(Context context, int i) {
       return Math.round((context.getResources().getDisplayMetrics().xdpi / 160.0F) * i);
   }

   /**
    * Covers 0 to size-1 with step 1; for an empty collection the end is -1.
    */
   public static IntRange indicesOf(Collection<?> collection) {
       collection.getClass();
       return new IntRange(0, collection.size() - 1, 1);
   }

   public static int lastIndex(List<?> list) {
       list.getClass();
       return list.size() - 1;
   }

    /**
     * Accepts any Reader, wrapping it in a GifReader unless it already is one. An IOException from
     * the header check yields false; other exceptions propagate.
     */
    public static boolean isGifStream(Reader reader) {
        try {
            checkGifHeader(reader instanceof GifReader ? (GifReader) reader : new GifReader(reader));
            return true;
        } catch (Exception e) {
            if (!(e instanceof IOException)) {
                throw e;
            }
            return false;
        }
    }

   public static List singletonList(Object e) {
       List list = Collections.singletonList(e);
       list.getClass();
       return list;
   }

   /**
    * An empty argument list returns the shared EmptyList instead of a fresh Arrays.asList view.
    */
   public static List listOf(Object... elements) {
        if (elements.length > 0) {
            List list = Arrays.asList(elements);
            list.getClass();
            return list;
        } else {
            return EmptyList.INSTANCE;
        }
   }

   public static List listOfNullable(Object e) {
        if (e != null) {
            return singletonList(e);
        } else {
            return EmptyList.INSTANCE;
        }
    }

   /**
    * Linear interpolation: the position of in between inMax and inMin is carried to the same
    * position between outMax and outMin. With in 5, inMax 0, inMin 10, outMax 0 and outMin 100,
    * the result is 50. Values outside the input range extrapolate, and equal inMax and inMin
    * divide by zero.
    */
   public static double mapRange(double in, double inMax, double inMin, double outMax, double outMin) {
       return (((in - inMax) / (inMin - inMax)) * (outMin - outMax)) + outMax;
   }

   @SuppressWarnings("unchecked")
   public static ArrayList newArrayListCopy(Object... elements) {
        if (elements.length == 0) {
            return new ArrayList();
        } else {
            return CollectionsKt.arrayListOf(elements);
        }
   }

   /**
    * Size 0 becomes EmptyList and size 1 becomes a new singleton list of the element; larger lists
    * are returned as the same instance, not copied.
    */
   public static final List simplifyList(List list) {
       switch (list.size()) {
           case 0:
               return EmptyList.INSTANCE;
           case 1:
               return singletonList(list.get(0));
           default:
               return list;
       }
   }

   /**
    * n is the size and n2 the toIndex, with the fromIndex fixed at 0. A negative toIndex and a
    * toIndex past the size take two different failure paths.
    */
   public static final void checkFromToIndex(final int n, final int n2) {
        if (n2 >= 0) {
            if (n2 <= n) {
                return;
            }
            ErrorReporter.fail("toIndex (", n2, ") is greater than size (", n);
        } else {
            CollectionFactory.throwIllegalArgumentMessage(StringUtils.format("fromIndex (0) is greater than toIndex (", n2, ")."));
        }
    }

   public static Triple searchTree(IAdapter searchHost, int i, IExpandable tree, AdapterPredicate filterPredicate, boolean booleanValue) {
        return FastAdapter.recursiveSub(searchHost, i, tree, filterPredicate, booleanValue);
    }

   /**
    * Resolves with reference-following on; returns null when the theme does not define the
    * attribute.
    */
   public static TypedValue resolveThemeAttribute(Resources.Theme theme, int attrRes) {
       TypedValue typedValue = new TypedValue();
       if (theme.resolveAttribute(attrRes, typedValue, true)) {
           return typedValue;
       }
       return null;
   }

   public static boolean getThemeBoolean(Context context, int attrRes, boolean defaultValue) {
       return resolveThemeBoolean(context.getTheme(), attrRes, defaultValue);
   }

   /**
    * Only a boolean-typed value counts; an attribute that is missing, or of another type, yields
    * defaultValue.
    */
   public static boolean resolveThemeBoolean(Resources.Theme theme, int attrRes, boolean defaultValue) {
       TypedValue resolvedAttr = resolveThemeAttribute(theme, attrRes);

       if (resolvedAttr != null && resolvedAttr.type == TypedValue.TYPE_INT_BOOLEAN) {
           return resolvedAttr.data != 0;
       }

       return defaultValue;
   }

   public static int getThemeInt(Context context, int attrRes, int defaultValue) {
       TypedValue resolvedAttr = resolveThemeAttribute(context.getTheme(), attrRes);
       // Only a decimal-integer typed value is returned; hex or other types fall back to
       // defaultValue.
       if (resolvedAttr != null && resolvedAttr.type == TypedValue.TYPE_INT_DEC) {
           return resolvedAttr.data;
       }
       return defaultValue;
   }

   /**
    * Throws IllegalArgumentException when the theme lacks the attribute. The message names the
    * caller class and the attribute's resource name.
    */
   public static TypedValue requireThemeAttribute(
           int attributeResId, Context context, String errorMsgFormatStringClassName) {
       final TypedValue outValue = AppUtils.resolveThemeAttribute(context.getTheme(), attributeResId);
       if (outValue != null) {
           return outValue;
       }
       throw new IllegalArgumentException(
               String.format(
                       "%1$s requires a value for the %2$s attribute to be set in your app theme. "
                               + "You can either set the attribute in your theme or update "
                               + "your theme to inherit from Theme.MaterialComponents (or a descendant).",
                       errorMsgFormatStringClassName, context.getResources().getResourceName(attributeResId)));
   }

   /**
    * Uses the view's own context theme and its canonical class name as the caller named in the
    * error.
    */
   public static TypedValue requireViewThemeAttribute(View view, int attributeResId) {
      Context context = view.getContext();
      String canonicalName = view.getClass().getCanonicalName();
       return AppUtils.requireThemeAttribute(attributeResId, context, canonicalName);
   }

   /**
    * Succeeds only when the stream starts with the six GIF signature bytes. A mismatch throws
    * GifException, and any throwable, checked or not, is rethrown unwrapped.
    */
   public static final void checkGifHeader(GifReader gifReader) {
       try {
           // "GIF8" followed by "7a" or "9a"
           if (gifReader.peek() == 71 && gifReader.peek() == 73 && gifReader.peek() == 70 && gifReader.peek() == 56) {
               byte version = gifReader.peek();
               if ((version == 55 || version == 57) && gifReader.peek() == 97) {
                   return;
               }
           }
           throw new GifException((byte) 2);
       } catch (Throwable e) {
        throw rethrowUnchecked(e);
    }
   }

   /**
    * The generic cast is erased at runtime, so the original throwable is thrown unchanged without
    * the method declaring it. The RuntimeException return type only lets callers write "throw
    * rethrowUnchecked(e)" so the compiler sees the branch end.
    */
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

   /** buildList's builder: a list to fill and then hand to freezeBuilder. */
   public static List newListBuilder() {
       return CollectionsKt.createListBuilder();
   }

   public static List freezeBuilder(List mutableList) {
       return CollectionsKt.build(mutableList);
   }

   public static CompletableJob newEmptyInstance() {
       // A null parent makes a root supervisor job, so a failing child does not cancel its
       // siblings.
       return SupervisorKt.SupervisorJob(null);
    }

   @SuppressWarnings("unchecked")
    public static ArrayList newArrayListOf(Object... elements) {
       if (elements.length == 0) {
           return new ArrayList();
       }
       return CollectionsKt.arrayListOf(elements);
   }
}
