package unnamed;

/** Puts a name between Unicode first-strong isolate marks, so its direction does not spill over. */
public final class BidiText {
    private BidiText() {
    }

    public static String isolate(String text) {
        return "\u2068" + text + "\u2069";
    }
}
