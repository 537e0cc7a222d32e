package unnamed

/**
 * Обходит дочерние узлы [owner] и отдаёт их по одному.
 */
class NodeChainWalker(private val owner: StatefulJob) {

    /**
     * A single ChildHandle state yields just that child. A completed state yields nothing.
     */
    fun children(): Sequence<StatefulJob> = sequence {
        val state = owner.state()
        if (state is ChildHandle) {
            yield(state.child)
            return@sequence
        }
        if (state !is IncompleteState) {
            return@sequence
        }
        val list = state.list() ?: return@sequence

        // список кольцевой: идём, пока не вернёмся к его голове
        var node = list.next() as ChainNode
        // The head is not yielded, and only ChildHandle nodes are emitted.
        while (node != list) {
            if (node is ChildHandle) {
                yield(node.child)
            }
            node = node.nextNode()
        }
    }
}
