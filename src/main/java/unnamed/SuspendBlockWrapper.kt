/*
 * Adapts a held value to a collectable flow, with mode choosing how b passes it to the collector.
 * Mode 2 emits an array element by element, and mode 3 emits type itself once. Mode 4 collects a
 * pt7 flow through an r4 forwarder, and mode 1 runs an en0 block through mq1.y on an fr2 coroutine
 * built from the caller's continuation. Mode 0 and every other mode hand the collector, wrapped in
 * ld, to oh7 or ct2. Modes 1, 3 and the default return Unit unless their call suspended, while
 * modes 0 and 4 always report suspension.
 */
package unnamed

class SuspendBlockWrapper(
    @JvmField val type: Any?,
    @JvmField val mode: Byte
) : CollectableFlow {
    override fun b(dr: EmitCollector, uh: uh1): Any? {
        var result: Any? = null
        val unit = KotlinUnit.a
        val suspended = CoroutineSuspendedMarker.COROUTINE_SUSPENDED
        when (mode.toInt()) {
            0 -> {
                (type as oh7).b(ld(dr, 8.toByte()), uh)
                return suspended
            }
            1 -> {
                val block = en0(18.toByte(), null, type as nr2, dr)
                val scopeCoroutine = fr2(uh, uh.o())
                val outcome = mq1.y(scopeCoroutine, true, scopeCoroutine, block)
                return if (outcome === suspended) outcome else unit
            }
            2 -> {
                // Emits the array elements one by one, resuming after the last emitted index.
                val values = type as Array<*>
                val frame: kr2
                // A frame with its high bit set is a resumption of this call, so the bit is
                // cleared and the frame reused; otherwise a new kr2 is made around uh.
                if (uh is kr2 && (uh.p and Int.MIN_VALUE) != 0) {
                    uh.p -= Int.MIN_VALUE
                    frame = uh
                } else {
                    frame = kr2(this, uh)
                }
                val state = frame.o
                val frameLabel = frame.p
                val size: Int
                val spare: Int
                val collector: EmitCollector
                var index: Int
                if (frameLabel != 0) {
                    if (frameLabel != 1) {
                        c.n("call to 'resume' before 'invoke' with coroutine")
                        return result
                    }
                    // On resume, size and collector are restored from the frame and emission
                    // continues at the saved index plus one. With three elements and a suspension
                    // at index 1, it resumes at index 2.
                    size = frame.u
                    val last = frame.t
                    spare = frame.s
                    collector = frame.r
                    CoroutineFunctions.x(state)
                    index = last + 1
                } else {
                    CoroutineFunctions.x(state)
                    size = values.size
                    index = 0
                    collector = dr
                    spare = 0
                }
                while (true) {
                    // An empty array ends at once with Unit and never calls the collector.
                    if (index >= size) {
                        result = unit
                        break
                    }
                    val value = values[index]
                    // The loop state is written to the frame before each emit because a suspended
                    // emit comes back through the frame, not through this loop.
                    frame.r = collector
                    frame.s = spare
                    frame.t = index
                    frame.u = size
                    frame.p = 1
                    if (collector.i(value, frame) === suspended) {
                        result = suspended
                        break
                    }
                    index++
                }
                return result
            }
            3 -> {
                val outcome = dr.i(type, uh)
                return if (outcome === suspended) outcome else unit
            }
            4 -> {
                val frame: fh7
                if (uh is fh7 && (uh.p and Int.MIN_VALUE) != 0) {
                    uh.p -= Int.MIN_VALUE
                    frame = uh
                } else {
                    frame = fh7(this, uh)
                }
                val state = frame.o
                val frameLabel = frame.p
                if (frameLabel != 0) {
                    // Resuming at label 1 always throws, with the resumed value passed to ku3.f.
                    if (frameLabel == 1) {
                        throw ku3.f(state)
                    }
                    c.n("call to 'resume' before 'invoke' with coroutine")
                } else {
                    CoroutineFunctions.x(state)
                    val flag = fi6()
                    val flow: p87 = type as pt7
                    val forwarder = r4(flag, dr, 27.toByte())
                    frame.p = 1
                    flow.b(forwarder, frame)
                    result = suspended
                }
                return result
            }
            else -> {
                val outcome = (type as ct2).b(ld(dr, 18.toByte()), uh)
                return if (outcome === suspended) outcome else unit
            }
        }
    }
}
