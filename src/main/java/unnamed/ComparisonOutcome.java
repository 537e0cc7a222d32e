package unnamed;

/** The outcome of comparing two values: less than, equal to or greater than. */
public class ComparisonOutcome {
    public static final ComparisonOutcome LESS = new ComparisonOutcome();
    public static final ComparisonOutcome EQUAL = new ComparisonOutcome();
    public static final ComparisonOutcome GREATER = new ComparisonOutcome();
}
