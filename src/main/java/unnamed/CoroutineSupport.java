package unnamed;

/** Kotlin's Result.throwOnFailure on the raw result a suspend call resumes with. */
public class CoroutineSupport {
    protected CoroutineSupport() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
