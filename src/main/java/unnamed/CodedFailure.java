/*
 * An ApiErrorBase failure that also carries an integer code next to its message.
 */
package unnamed;

public final class CodedFailure extends ApiErrorBase {
    public final int code;

    public CodedFailure(String str, int code) {
        super(str, 0);
        this.code = code;
    }
}
