package unnamed;

/** Kotlin's Result.throwOnFailure on the raw result a suspend call resumes with. */
public class CoroutineSupport {
    protected CoroutineSupport() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** kotlinx's Channel of the given capacity; the defaults bits 2 and 4 leave its overflow and undelivered handler as they are. */
    public static kotlinx.coroutines.channels.Channel channel(int capacity, int defaults, kotlin.jvm.functions.Function1 onUndeliveredElement) {
        return kotlinx.coroutines.channels.ChannelKt.Channel(capacity, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, onUndeliveredElement);
    }

    /** The view model's coroutine scope (viewModelScope). */
    public static kotlinx.coroutines.CoroutineScope scopeOf(androidx.lifecycle.ViewModel viewModel) {
        return androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel);
    }
}
