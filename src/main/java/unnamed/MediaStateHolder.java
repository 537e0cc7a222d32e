package unnamed;

/** The parts a StateSnapshot is taken from: a FormatSpec (n), a Sorting (o), a Timeline (p) and a MediaPeriodId (q). */
public final class MediaStateHolder {
    public Object n;
    public Object o;
    public Object p;
    public Object q;
}
