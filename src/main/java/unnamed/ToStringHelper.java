package unnamed;

/** A data-class toString step under the name RoleLite calls it by: four parts appended to the builder. */
public final class ToStringHelper {
    private ToStringHelper() {
    }

    public static void appendFields(StringBuilder builder, Object first, Object second, Object third, Object fourth) {
        Strings.appendParts(builder, first, second, third, fourth);
    }
}
