package unnamed;

public final class InvalidStateException extends Exception {
    /**
     * composeItemList is only passed to Checks.validate and is not kept.
     */
    public InvalidStateException(String str, ComposeItemList composeItemList) {
        super(str);
        Checks.validate(composeItemList);
    }
}
