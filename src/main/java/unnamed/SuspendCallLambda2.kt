package unnamed

internal class SuspendCallLambda2(
    private val repository: RemoteRepository,
    private val argument: String,
    private val kind: Byte
) : suspend () -> Any? {

    // The kind selects which repository call this lambda performs with the argument.
    override suspend fun invoke(): Any? = when (kind.toInt()) {
        // Kinds 0, 1 and 2 pick lookup, get and post; any other value, negatives included,
        // deletes.
        0 -> repository.lookupService.lookup(argument)
        1 -> repository.api.getResource(argument)
        2 -> repository.api.postResource(argument)
        else -> repository.api.deleteResource(argument)
    }
}
