package unnamed;

/** Kotlin's Result.throwOnFailure on the raw result a suspend call resumes with. */
public final class CoroutineSupport {
    private CoroutineSupport() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
