package unnamed;


/** kotlin.Result's throwOnFailure for the raw result a suspend call resumes with. */
public final class ResultSupport {
    private ResultSupport() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
