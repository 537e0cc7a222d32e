package unnamed;

/**
 * A function object whose kind picks what it does. Kind 19 (the only one its callers make) names
 * a download's file from its FileInfo: the base name, then a dot and the extension when there is
 * one.
 */
public final class IndexedLambda implements Function1 {
    public final byte kind;

    public IndexedLambda(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        FileInfo fileInfo = (FileInfo) value;
        return fileInfo.extension == null ? fileInfo.baseName : fileInfo.baseName + "." + fileInfo.extension;
    }
}
