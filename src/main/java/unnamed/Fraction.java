package unnamed;

public final class Fraction {

    public final long denominator;
    public final long numerator;

    public Fraction(long j, long j2) {
        if (j2 == 0) {
            this.numerator = 0L;
            this.denominator = 1L;
        } else {
            this.numerator = j;
            this.denominator = j2;
        }
    }

    public double toDouble() {
        return numerator / (double) denominator;
    }

    public String toString() {
        return this.numerator + "/" + this.denominator;
    }

    /**
     * The first argument is ignored; the result equals new Fraction(j, j2).
     */
    public Fraction(int ignored, long j, long j2) {
        this(j, j2);
    }
}
