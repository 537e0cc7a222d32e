package unnamed;

/**
 * Data-class toString steps under the name some model classes call them by: a builder started with
 * five parts, and four parts appended to it.
 */
public final class ComposeMediaItem {
    private ComposeMediaItem() {
    }

    public static StringBuilder startBuilder(Object first, Object second, Object third, Object fourth, Object fifth) {
        return Strings.start(first, second, third, fourth, fifth);
    }

    public static void appendStrings(StringBuilder builder, Object first, Object second, Object third, Object fourth) {
        Strings.appendParts(builder, first, second, third, fourth);
    }
}
