/*
 * Provides a two-argument callback whose work is selected by kind, with value as the operand
 * captured at construction. Kinds 1 to 4 act by side effect (toggling a filter, caching a status
 * context, applying an editor's accepted domain actions, sending a mute with its duration) and
 * return UnitObject.instance. Kind 5 and the default search text from a start index and return a
 * pair of match index and match length, or null when nothing matches.
 */
package unnamed;

import kotlin.Pair;

import java.util.List;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

/**
 * A BinaryOperation whose behaviour is chosen by kind. The types of value and of both inputs
 * depend on kind, and a mismatch fails with ClassCastException. (Kind 0, paging's hint update,
 * is HintFlowUpdate.)
 */
public final class DispatchFunction3 implements BinaryOperation {
    /**
     * Selects the branch of combine; kind 0 and every value outside 1 to 5 run the default
     * delimiter search.
     */
    public final byte kind;
    /**
     * Captured operand, cast per kind: a filter source, a status ID, a domain allow, a
     * relationship holder, a char array or a list of delimiter strings.
     */
    public final Object value;

    public DispatchFunction3(Object value, byte kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object combine(Object first, Object second) {
        switch (this.kind) {
            case 1: {
                FilterToggleSource source = (FilterToggleSource) this.value;
                String filterId = (String) first;
                boolean wasAdded = (Boolean) second;

                // Calling getClass() here and on the other inputs throws NullPointerException at
                // once for a null argument.
                filterId.getClass();

                // Toggles the filter: one reported as added is removed with DEL, otherwise it is
                // added with ADD.
                if (wasAdded) {
                    FilterList filters = source.getFilters();
                    filters.getClass();

                    filters.update(filterId, FilterMode.DEL);
                } else {
                    FilterList filters = source.getFilters();
                    filters.getClass();

                    filters.update(filterId, FilterMode.ADD);
                }

                return UnitObject.instance;
            }

            case 2: {
                String statusId = (String) this.value;
                AdminActionSink sink = (AdminActionSink) first;
                StatusContext context = (StatusContext) second;

                sink.getClass();
                context.getClass();
                statusId.getClass();

                // The context is cached under the status ID before its ancestors and then its
                // descendants are passed to record.
                sink.contexts.put(statusId, context);
                sink.record(context.getAncestors());
                sink.record(context.getDescendants());

                return UnitObject.instance;
            }

            case 3: {
                DomainAllow allow = (DomainAllow) this.value;
                DomainPolicyConfig policy = (DomainPolicyConfig) first;
                DomainListEditor editor = (DomainListEditor) second;

                SimplePolicyManager.Companion companion = SimplePolicyManager.Companion;
                policy.getClass();
                editor.getClass();

                // Only the editor's "accept" list is used; when it is absent nothing happens,
                // otherwise each entry goes to an ActionDispatcher of kind 22 bound to allow.
                List accepted = (List) editor.getLists().get("accept");
                if (accepted != null) {
                    ListHelpers.forEachAction(accepted, new ActionDispatcher(allow, (byte) 22));
                }

                return UnitObject.instance;
            }

            case 4: {
                RelationshipHolder holder = (RelationshipHolder) this.value;
                Boolean muting = (Boolean) first;
                // Unboxing both arguments throws NullPointerException on null before the mute
                // action is sent.
                muting.booleanValue();
                Integer duration = (Integer) second;
                duration.intValue();

                RelationshipViewModel model = holder.viewModel;
                model.getClass();
                model.performAction(FollowAction.MUTE, muting, duration);
                return UnitObject.instance;
            }

            case 5: {
                char[] chars = (char[]) this.value;
                CharSequence text = (CharSequence) first;
                int startIndex = (Integer) second;

                text.getClass();
                int index = StringUtils2.indexOfAny(text, chars, startIndex, false);

                // A single-character match has length 1, e.g. chars {',', ';'} on "a;b" from 0
                // gives the pair (1, 1); no match gives null.
                return index >= 0 ? new Pair(index, 1) : null;
            }

            default: {
                List delimiters = (List) this.value;
                CharSequence text = (CharSequence) first;
                int startIndex = (Integer) second;

                text.getClass();

                // Finds the first delimiter occurrence; the result pairs its index with its length
                Pair found = null;
                // A single delimiter goes straight to a substring search; several need the
                // position-by-position scan below.
                if (delimiters.size() == 1) {
                    String match = (String) CollectionUtils.singleElement(delimiters);
                    int delimiterIndex = StringUtils2.indexOfString(text, match, startIndex, false, 4);
                    if (delimiterIndex >= 0) {
                        found = new Pair(delimiterIndex, match);
                    }
                } else {
                    // A negative start is clamped to 0; the range runs up to text.length()
                    // inclusive, and the guard returns null when the start already lies past that
                    // end.
                    startIndex = startIndex < 0 ? 0 : startIndex;
                    IntProgression range = new IntRange(startIndex, text.length());
                    int last = range.getLast();
                    int step = range.getStep();

                    if (text instanceof String) {
                        if ((step <= 0 || startIndex > last) && (step >= 0 || last > startIndex)) {
                            return null;
                        }

                        while (true) {
                            String match = null;
                            // At each position delimiters are tried in list order and the first
                            // match wins, so with [",", ",,"] the shorter one is reported even
                            // where ",," also fits.
                            for (Object item : delimiters) {
                                String candidate = (String) item;

                                if (candidate.regionMatches(0, (String) text, startIndex, candidate.length())) {
                                    match = candidate;
                                    break;
                                }
                            }

                            if (match != null) {
                                found = new Pair(startIndex, match);
                                break;
                            }

                            // The scan stops after testing position last, leaving found null when
                            // no delimiter occurs.
                            if (startIndex == last) {
                                break;
                            }

                            startIndex += step;
                        }
                    } else {
                        if ((step <= 0 || startIndex > last) && (step >= 0 || last > startIndex)) {
                            return null;
                        }

                        while (true) {
                            String match = null;
                            for (Object item : delimiters) {
                                String candidate = (String) item;

                                if (StringUtils2.regionMatchesAt(candidate, 0, text, startIndex, candidate.length(), false)) {
                                    match = candidate;
                                    break;
                                }
                            }

                            if (match != null) {
                                found = new Pair(startIndex, match);
                                break;
                            }

                            if (startIndex == last) {
                                break;
                            }

                            startIndex += step;
                        }
                    }
                }

                // Converts (index, delimiter) into (index, length), e.g. delimiters [";", ","] on
                // "a,b;c" from 0 give (1, 1).
                return found != null ? new Pair(found.getFirst(), ((String) found.getSecond()).length()) : null;
            }
        }
    }
}
