package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;
import okhttp3.HttpUrl;
import okio.Okio;
import okio.Sink;

/** Helpers the code calls under this name. */
public final class CollectionUtils {

    /**
     * The profiled server's federation state (ProfileStateLoader): its key, the server as the area
     * knows it (null before it is found) and the severities a restriction of it can take.
     */
    public static DomainFederationState buildState(AccountHolder backend, InstanceRestrictionsApi area, ResolveAccountCoroutine known) {
        FederationTarget target = known.target;
        return new DomainFederationState(target != null ? DomainFormatter.key(target.domain) : null, target, area.getSeverities());
    }

    /**
     * The restrictions ({@link CertificateEntry}) that reach the server {@code normalized} names: those of
     * its domain or of {@code key}, and the wildcards ("*.example") of a domain it lies under.
     */
    public static List blockEntries(String normalized, List blocks, String key) {
        List matched = new ArrayList();
        for (Object item : blocks) {
            String domain = DomainNames.normalize(((CertificateEntry) item).domain);
            boolean wildcard = domain.startsWith("*.") && normalized.endsWith(domain.substring(1));
            if (domain.equals(normalized) || domain.equals(key) || wildcard) {
                matched.add(item);
            }
        }
        return matched;
    }
    // Kotlin list checks and functions under the names more callers use. The index checks fail as
    // Kotlin's AbstractList does, and hand the index back.

    public static int checkPositionIndex(int index, List list) {
        int size = list.size();
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        return index;
    }

    public static int checkElementIndex(int index, List list) {
        int size = list.size();
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        return index;
    }

    public static ArrayList newArrayListCopy(Object[] elements) {
        return CollectionsKt.arrayListOf(elements);
    }

    public static List withoutLast(List list) {
        return CollectionsKt.dropLast(list, 1);
    }

    public static Object getElement(int index, Iterable iterable) {
        return CollectionsKt.elementAt(iterable, index);
    }

    private CollectionUtils() {
    }

    /**
     * An instance address as a user types it ("example.org", "example.org:8443") as a URL with
     * the given scheme. Null for an empty text, one that starts with ':' or holds '/', '\\', '?',
     * '#', '@' or white space, and for one that does not parse.
     */
    public static final HttpUrl parseUrl(String str, String scheme) {
        if (str.length() == 0 || str.charAt(0) == ':') {
            return null;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if ("/\\?#@".indexOf(c) >= 0 || Character.isWhitespace(c)) {
                return null;
            }
        }
        HttpUrl httpUrl = HttpUrl.parse(scheme + "://" + str);
        if (httpUrl == null) {
            try {
                httpUrl = new HttpUrl.Builder().scheme(scheme).host(str).build();
            } catch (IllegalArgumentException e) {
                httpUrl = null;
            }
        }
        return httpUrl;
    }

    /** okio's sink writing the file from its start. */
    public static Sink sinkOf(File file) throws FileNotFoundException {
        return Okio.sink(file);
    }

    /**
     * joinToString; the mask marks the arguments left at their defaults (1 separator ", ", 2 prefix "",
     * 4 postfix "", 32 transform none).
     */
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int defaults) {
        return CollectionsKt.joinToString(iterable, (defaults & 1) != 0 ? ", " : separator, (defaults & 2) != 0 ? "" : prefix,
                (defaults & 4) != 0 ? "" : postfix, -1, "...", (defaults & 32) != 0 ? null : transform);
    }

    /** joinToString, as joinToString above. */
    public static String join(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int defaults) {
        return joinToString(iterable, separator, prefix, postfix, transform, defaults);
    }

    /** getOrNull(index). */
    /** A new list holding the elements of the given one. */
    public static <T> List<T> copyOf(List<? extends T> list) {
        return new ArrayList<>(list);
    }

    public static Object getOrNull(int index, List list) {
        return CollectionsKt.getOrNull(list, index);
    }

    /** toList. */
    public static List toList(Iterable iterable) {
        return CollectionsKt.toList(iterable);
    }

    /** plus(elements). */
    public static ArrayList plus(Collection collection, Iterable elements) {
        return (ArrayList) CollectionsKt.plus(collection, elements);
    }

    /** plus(element). */
    public static ArrayList plus(Collection collection, Object element) {
        return (ArrayList) CollectionsKt.plus(collection, element);
    }

    /** plus(elements). */
    public static ArrayList concat(Collection collection, Iterable elements) {
        return (ArrayList) CollectionsKt.plus(collection, elements);
    }

    /** plus(element) on an array. */
    public static Object[] plusElement(Object[] array, Object element) {
        return ArraysKt.plus(array, element);
    }

    /** plus(element) on a set. */
    public static Set plusElement(Set set, Object element) {
        return SetsKt.plus(set, element);
    }

    /** plus(element). */
    public static List plusElement(Collection collection, Object element) {
        return CollectionsKt.plus(collection, element);
    }

    /** toSet. */
    public static Set toSet(Iterable iterable) {
        return CollectionsKt.toSet(iterable);
    }

    /** toMutableSet. */
    public static Set toMutableSet(Iterable iterable) {
        return CollectionsKt.toMutableSet(iterable);
    }

    /** listOf(elements). */
    public static List listOf(Object[] elements) {
        return ArraysKt.asList(elements);
    }

    /** listOf(element). */
    public static List listOf(Object element) {
        return CollectionsKt.listOf(element);
    }

    /** listOf(element). */
    public static List singletonList(Object element) {
        return CollectionsKt.listOf(element);
    }

    /** first. */
    public static Object first(List list) {
        return CollectionsKt.first(list);
    }

    /** first. */
    public static Object first(Iterable iterable) {
        return CollectionsKt.first(iterable);
    }

    /** firstOrNull. */
    public static Object firstOrNull(List list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** firstOrNull. */
    public static Object firstOrNull(Iterable iterable) {
        return CollectionsKt.firstOrNull(iterable);
    }

    /** last. */
    public static Object last(List list) {
        return CollectionsKt.last(list);
    }

    /** last of any iterable (a map's values or keys). */
    public static Object last(Iterable iterable) {
        return CollectionsKt.last(iterable);
    }

    /** last. */
    public static Object lastElement(List list) {
        return CollectionsKt.last(list);
    }

    /** lastOrNull. */
    public static Object lastOrNull(List list) {
        return CollectionsKt.lastOrNull(list);
    }

    /** max: the greatest element (NoSuchElementException when empty). */
    public static Object max(Iterable iterable) {
        return CollectionsKt.<Comparable>maxOrThrow((Iterable<Comparable>) iterable);
    }

    /** The dashboard's name for max: the greatest element (NoSuchElementException when empty). */
    public static Object peak(Iterable iterable) {
        return max(iterable);
    }

    /** filter(predicate): the elements for which predicate gives true. */
    public static List filter(Iterable iterable, Function1 predicate) {
        ArrayList out = new ArrayList();
        for (Object element : iterable) {
            if ((Boolean) predicate.invoke(element)) {
                out.add(element);
            }
        }
        return out;
    }

    /** maxOrNull. */
    public static Object maxOrNull(Iterable iterable) {
        return CollectionsKt.<Comparable>maxOrNull((Iterable<Comparable>) iterable);
    }

    /** sortedWith(comparator). */
    public static List sortedWith(Iterable iterable, Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    /** sortedWith(comparator), under the rules view model's name. */
    public static List sortBy(Iterable iterable, Comparator comparator) {
        return CollectionsKt.sortedWith(iterable, comparator);
    }

    /** The elements of the list from the index on (Kotlin's drop). */
    public static List subListFrom(List list, int from) {
        return list.subList(from, list.size());
    }

    /** take(n). */
    public static List take(Iterable iterable, int n) {
        return CollectionsKt.take(iterable, n);
    }

    /** drop(n). */
    public static List drop(Iterable iterable, int n) {
        return CollectionsKt.drop(iterable, n);
    }

    /** distinct. */
    public static List distinct(Iterable iterable) {
        return CollectionsKt.distinct(iterable);
    }

    /** contains(element). */
    public static boolean contains(Iterable iterable, Object element) {
        return CollectionsKt.contains(iterable, element);
    }

    /** buildList's builder: a list to fill, then build. */
    public static List createListBuilder() {
        return CollectionsKt.createListBuilder();
    }

    /** buildList's end: the filled builder as a read-only list. */
    public static List build(List builder) {
        return CollectionsKt.build(builder);
    }

    /** throwIndexOverflow: an index past Int.MAX_VALUE. */
    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    /** kotlinx.coroutines' SupervisorJob() with no parent. */
    public static kotlinx.coroutines.CompletableJob newSupervisorJob() {
        return kotlinx.coroutines.SupervisorKt.SupervisorJob(null);
    }

    /** toHashSet. */
    public static java.util.HashSet toHashSet(Iterable iterable) {
        return CollectionsKt.toHashSet(iterable);
    }

    /** plus(elements). */
    public static ArrayList concatLists(Collection collection, Iterable elements) {
        return (ArrayList) CollectionsKt.plus(collection, elements);
    }

    /** plus(elements). */
    public static ArrayList plusList(Collection collection, Iterable elements) {
        return (ArrayList) CollectionsKt.plus(collection, elements);
    }

    /** plus(element). */
    public static List plusFilter(Collection collection, Object element) {
        return CollectionsKt.plus(collection, element);
    }

    /** minus(element): the list without the first occurrence of the element. */
    public static ArrayList minusElement(Iterable iterable, Object element) {
        return (ArrayList) CollectionsKt.minus(iterable, element);
    }

    /** first. */
    public static Object getFirst(List list) {
        return CollectionsKt.first(list);
    }

    /** getOrNull(index). */
    public static Object elementOrNull(int index, List list) {
        return CollectionsKt.getOrNull(list, index);
    }

    /** toMutableList. */
    public static List toMutableList(Collection collection) {
        return CollectionsKt.toMutableList(collection);
    }

    /** single. */
    public static Object singleElement(List list) {
        return CollectionsKt.single(list);
    }

    /** singleOrNull. */
    public static Object singleOrNull(List list) {
        return CollectionsKt.singleOrNull(list);
    }

    /** zip: the pairs of elements at the same index, as long as the shorter. */
    public static ArrayList zip(Iterable iterable, Iterable other) {
        return (ArrayList) CollectionsKt.zip(iterable, other);
    }

    /** collectionSizeOrDefault: the size of a collection, else the default. */
    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /** collectionSizeOrDefault. */
    public static int collectionSizeOrDefault(Iterable iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /** reversed. */
    public static List reversedOf(Iterable iterable) {
        return CollectionsKt.reversed(iterable);
    }

    /** take(n). */
    public static List takeUpTo(Iterable iterable, int n) {
        return CollectionsKt.take(iterable, n);
    }

    /** subtract(other). */
    public static Set subtract(Iterable iterable, Iterable other) {
        return CollectionsKt.subtract(iterable, other);
    }

    /** chunked: the items in lists of size (the last may be shorter). */
    public static ArrayList chunked(Iterable iterable, int size) {
        return new ArrayList(CollectionsKt.chunked(iterable, size));
    }

    /** The list with each element mapped by transform. */
    public static List map(Iterable iterable, Function1 transform) {
        ArrayList result = new ArrayList();
        for (Object element : iterable) {
            result.add(transform.invoke(element));
        }
        return result;
    }

    /** The elements of both, each once, first's order first. */
    public static Set combine(Iterable first, Iterable second) {
        Set result = new java.util.LinkedHashSet();
        for (Object element : first) {
            result.add(element);
        }
        for (Object element : second) {
            result.add(element);
        }
        return result;
    }
}
