/*
 * Static helpers over Kotlin sequences. take, filter, the grouping source, generate and iterate
 * build lazy wrappers, while firstOrNull, joinToString, toList and toSet drain an iterator once to
 * produce a value.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.sequences.Sequence;

abstract class SequenceUtils extends SequenceUtilsBase {
    /**
     * A negative count goes to Errors.illegalArgument with the count in the message. Zero yields
     * the empty sequence without touching the input, and a TakeableSequence applies the limit
     * itself.
     */
    public static Sequence take(Sequence sequence, int i) {
        if (i >= 0) {
            if (i == 0) {
                return kotlin.sequences.SequencesKt.emptySequence();
            }
            if (sequence instanceof TakeableSequence) {
                return ((TakeableSequence) sequence).take(i);
            }
            return new TakeSequence(sequence, i);
        }
        Errors.illegalArgument(StringUtils.joinParts("Requested element count ", i, " is less than zero."));
        return null;
    }

    /**
     * Pulls at most one element; a null result can mean either an empty sequence or a null first
     * element.
     */
    public static Object firstOrNull(Sequence sequence) {
        sequence.getClass();
        Iterator iterator = sequence.iterator();
        if (iterator.hasNext()) {
            return iterator.next();
        }
        return null;
    }

    public static final NestedSequence toGroupingSource(Sequence sequence) {
        SequenceFunctions iteratorOf = new SequenceFunctions((byte) 28);
        // A MappedSequence is unwrapped, so the NestedSequence gets its source and transform
        // directly instead of wrapping the mapped view.
        if (sequence instanceof MappedSequence) {
            MappedSequence mapped = (MappedSequence) sequence;
            return new NestedSequence(mapped.source, mapped.transform, iteratorOf);
        }
        return new NestedSequence(sequence, new SequenceFunctions((byte) 29), iteratorOf);
    }

    public static Sequence generateSequence(Provider2 nextFunction) {
        ProviderIterable itemsSequence = new ProviderIterable(nextFunction, new Forwarder(nextFunction, (byte) 1));
        return new OnceSequence(itemsSequence);
    }

    public static Sequence iterateSequence(Object obj, Transform1 nextFunction) {
        // A null seed yields the empty sequence, so nextFunction is never called.
        if (obj == null) {
            return kotlin.sequences.SequencesKt.emptySequence();
        }
        return new ProviderIterable(new ViewModelFactory3(obj, (byte) 16), nextFunction);
    }

    public static String joinToString(Sequence sequence, String str) {
        sequence.getClass();
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) "");
        int i2 = 0;
        for (Iterator iterator = sequence.iterator(); iterator.hasNext();) {
            Object obj = iterator.next();
            // The counter is bumped before the check, so the separator goes before every element
            // except the first. Example: three elements get two separators.
            i2++;
            if (i2 > 1) {
                sb.append((CharSequence) str);
            }
            AdapterConfig.appendElement(sb, obj, null);
        }
        sb.append((CharSequence) "");
        return sb.toString();
    }

    public static FilterSource filter(Sequence sequence, Transform1 predicate) {
        // Only wrapper objects are built here; the input sequence is not iterated.
        MappedSequence mappedSequence = new MappedSequence(sequence, predicate);
        FontSharpening fontSharpening = new FontSharpening((byte) 23);
        return new FilterSource(mappedSequence, false, fontSharpening);
    }

    public static List toList(Sequence sequence) {
        sequence.getClass();
        Iterator iterator = sequence.iterator();
        // Empty and single-element inputs return EmptyItemList.INSTANCE and a singleton list; only
        // two or more elements produce a fresh ArrayList.
        if (!iterator.hasNext()) {
            return EmptyItemList.INSTANCE;
        }
        Object next = iterator.next();
        if (!iterator.hasNext()) {
            return AppUtils.singletonList(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (iterator.hasNext()) {
            arrayList.add(iterator.next());
        }
        return arrayList;
    }

    public static Set toSet(Sequence sequence) {
        Iterator iterator = sequence.iterator();
        if (!iterator.hasNext()) {
            return EmptyItemSet.INSTANCE;
        }
        Object next = iterator.next();
        if (!iterator.hasNext()) {
            return SetUtils.setOf(next);
        }
        // LinkedHashSet keeps first-seen order and drops repeats. Example: a, b, a gives {a, b}.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        linkedHashSet.add(next);
        while (iterator.hasNext()) {
            linkedHashSet.add(iterator.next());
        }
        return linkedHashSet;
    }
}
