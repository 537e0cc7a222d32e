package unnamed;

/** Kotlin's Result.throwOnFailure on the raw result a suspend call resumes with. */
public final class ResultKt {
    private ResultKt() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
