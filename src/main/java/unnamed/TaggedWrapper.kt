/*
 * Wraps one target object together with a tag byte. Each interface method casts target to the
 * single type it serves, so only methods that match the way an instance was built can run without
 * a ClassCastException. The constructors set target per role: the tag-only form makes a
 * SparseArray, a main-looper Handler, a va5, a null or an AtomicReference, and other forms wrap a
 * buffered stream, a read-only map copy, a y12 or a state flow over an IntArray. The methods cover
 * menu, drawer and app-bar callbacks, byte reading and skipping, key-based processing, connection
 * pruning, and running a block before shutting down an executor.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.system.Os
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.appbar.AppBarLayout
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.net.Socket
import java.security.GeneralSecurityException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.interfaces.ECPrivateKey
import java.security.interfaces.ECPublicKey
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import androidx.fragment.app.Fragment

class TaggedWrapper : sg4, bg4, op5, tp6, rs1, w3, qk2, sp1 {

  /**
   * Within this class, only the tag-only constructor and g branch on it.
   */
  @JvmField val tag: kotlin.Byte
  @JvmField var target: Any? = null

  /**
   * Tags 9, 11, 22 and 26 get their own target; every other tag gets an empty AtomicReference.
   */
  constructor(tag: kotlin.Byte) {
    this.tag = tag
    when (tag.toInt()) {
      9 -> target = SparseArray<Any?>()
      11 -> {
        val mainLooper = Looper.getMainLooper()
        val handler: Handler
        if (Build.VERSION.SDK_INT >= 28) {
          handler = lc0.b(mainLooper)
        } else {
          handler = try {
            // Asynchronous handler through the hidden constructor on older releases
            val types = arrayOf<Class<*>>(
              Looper::class.java,
              Handler.Callback::class.java,
              java.lang.Boolean.TYPE,
            )
            Handler::class.java.getDeclaredConstructor(*types)
              .newInstance(mainLooper, null, true)
          } catch (e: IllegalAccessException) {
            Handler(mainLooper)
          } catch (e: InstantiationException) {
            Handler(mainLooper)
          } catch (e: NoSuchMethodException) {
            Handler(mainLooper)
          } catch (e: InvocationTargetException) {
            // A RuntimeException or Error thrown by the constructor is rethrown as it is; any
            // other cause goes to Failures.propagate.
            val cause = e.cause
            if (cause is RuntimeException) {
              throw cause
            }
            if (cause is Error) {
              throw cause
            }
            Failures.propagate(cause)
            throw NullPointerException()
          }
        }
        target = handler
      }
      22 -> target = null
      26 -> target = va5(500L)
      else -> target = AtomicReference<Any?>(null)
    }
  }

  constructor(receiver: Any?, tag: kotlin.Byte) {
    this.target = receiver
    this.tag = tag
  }

  /**
   * The mark is set at construction, so e can later reset the stream to its starting position.
   */
  constructor(stream: InputStream, pool: s14) {
    this.tag = 24
    val buffered = yg6(stream, pool)
    this.target = buffered
    buffered.mark(5242880)
  }

  /**
   * source.a is copied into a new HashMap before wrapping, so later changes to source.a don't show
   * through the stored map.
   */
  constructor(source: tp1) {
    this.tag = 23
    this.target = Collections.unmodifiableMap(HashMap(source.a))
  }

  constructor(context: Context) {
    this.tag = 10
    this.target = no1.q.u(context).p
  }

  constructor(tag: kotlin.Byte, flag: kotlin.Boolean) {
    this.tag = tag
  }

  constructor(owner: yd5, value: ww0) {
    this.tag = 0
    this.target = value
  }

  constructor(keepAlive: kotlin.Long, unit: TimeUnit) {
    this.tag = 7
    this.target = y12(oy7.l, keepAlive, unit)
  }

  constructor(size: kotlin.Int) {
    this.tag = 27
    this.target = StateFlowFactory.a(IntArray(size))
  }

  /**
   * The item goes first to each listener in the toolbar's list, stopping at the first that returns
   * true, then to the toolbar's own click listener. The result is false when the menu view has no
   * N.
   */
  override fun a(dg: dg4, item: MenuItem): kotlin.Boolean {
    var v: kotlin.Boolean
    val index = (target as ActionMenuView).N
    if (index != null) {
      val k: Toolbar = (index as a48).n
      val q_q = k.T.q as CopyOnWriteArrayList<*>
      val it = q_q.iterator()
      while (true) {
        if (it.hasNext()) {
          if ((it.next() as ug4).a(item)) {
            v = true
            break
          }
        } else {
          val y = k.V
          v = y != null && y.onMenuItemClick(item)
          break
        }
      }
      return v
    } else {
      return false
    }
  }

  /**
   * For an ft7 menu, c(false) is called on its root menu before the close is forwarded to r, if r
   * is set.
   */
  override fun b(dg: dg4, closeAll: kotlin.Boolean) {
    if (dg is ft7) {
      val rootMenu = dg.k()
      rootMenu!!.c(false)
    }
    val index = (target as ue).r
    if (index != null) {
      index.b(dg, closeAll)
    }
  }

  override fun c() {
    (target as yg6).h()
  }

  /**
   * Reads two bytes with the first as the high byte: 0x12 then 0x34 gives 0x1234.
   */
  override fun d(): kotlin.Int {
    val high = this.f().toInt() shl 8
    return this.f().toInt() or high
  }

  override fun e(): Any {
    val result = target as yg6
    result.reset()
    return result
  }

  /**
   * Returns one unsigned byte from 0 to 255; at end of stream it throws qs1 instead of returning
   * -1.
   */
  override fun f(): kotlin.Short {
    val read = (target as InputStream).read()
    if (read == -1) {
      throw qs1()
    }
    return read.toShort()
  }

  override fun g(): Any {
    if (tag.toInt() == 0xe) {
      val result = target as oe0
      return sq1(
        result.p as ph1,
        result.q as hg0,
      )
    }
    val my = target as ag2
    return gg2(
      my.a as x13,
      my.b as x13,
      my.c as x13,
      my.d as x13,
      my.e as bg2,
      my.f as bg2,
      my.g as hg0,
    )
  }

  override fun h(view: View): kotlin.Boolean {
    var v: kotlin.Boolean
    val result = target as DrawerLayout
    val drawerView = result.isDrawerOpen(view)
    // Closes only when isDrawerOpen(view) holds and getDrawerLockMode(view) is not 2. The result is
    // true only if closeDrawer was called.
    if (drawerView) {
      if (result.getDrawerLockMode(view) != 2) {
        result.closeDrawer(view)
        v = true
      } else {
        v = false
      }
    } else {
      v = false
    }
    return v
  }

  /**
   * Reads until i bytes are in bs or the stream ends, so a short count means end of stream. For
   * example, i=4 with 2 bytes left returns 2. qs1 is thrown only when the stream had ended before
   * any byte was read.
   */
  override fun i(i: kotlin.Int, bs: ByteArray): kotlin.Int {
    var total = 0
    var res = 0
    while (total < i) {
      res = (target as InputStream).read(bs, total, i - total)
      if (res == -1) {
        break
      }
      total += res
    }
    if (total == 0 && res == -1) {
      throw qs1()
    }
    return total
  }

  override fun j(dg: dg4) {
    val index = (target as ActionMenuView).I
    index?.j(dg)
  }

  /**
   * Forwards only for a menu other than r.p; that menu, or a missing r, yields false.
   */
  override fun k(dg: dg4): kotlin.Boolean {
    val r = target as ue
    if (dg !== r.p) {
      (dg as ft7).getItem()
      val obj = r.r
      if (obj != null) {
        return obj.k(dg)
      }
    }
    return false
  }

  /**
   * vh is reused as the continuation when it is an lo5 whose q has the sign bit set, and the bit
   * is cleared; otherwise vh is wrapped in a new lo5. State 0 sets q to 1 and calls flow.b;
   * resuming in state 1 throws z81.
   */
  fun l(v: v78, vh: vh1) {
    var continuation: lo5

    if (vh is lo5) {
      if ((vh.q and Int.MIN_VALUE) != 0) {
        vh.q = vh.q - Int.MIN_VALUE
        continuation = vh
      } else {
        continuation = lo5(this, vh)
      }
    } else {
      continuation = lo5(this, vh)
    }
    val result = continuation.o
    when (continuation.q) {
      0 -> {
        CoroutineFunctions.x(result)
        val flow = target as oh7
        continuation.q = 1
        flow.b(v, continuation)
      }
      1 -> {
        CoroutineFunctions.x(result)
        throw z81('\u0000')
      }
      else -> {
        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
        return
      }
    }
  }

  /**
   * Returns null when el7 builds no key. Otherwise the builder takes the key's A() value and the
   * EC public and private keys from B(), and the built object processes bs. Keys that are not EC
   * keys fail the casts.
   */
  @Throws(IOException::class, GeneralSecurityException::class)
  fun m(s: String?, bs: ByteArray?): ByteArray? {
    val builtKey = el7(
      s,
      target as jo1,
    ).D()
    if (builtKey == null) {
      return null
    }
    val builder = ul8()
    builder.c(builtKey.A())
    val publicKey: PublicKey = builtKey.B().public
    builder.e(publicKey as ECPublicKey)
    val privateKey: PrivateKey = builtKey.B().private
    builder.d(privateKey as ECPrivateKey)
    return builder.a().b(bs)
  }

  /**
   * A null gp gives null; otherwise gp is wrapped together with the Resources target in an aq0.
   */
  override fun o(gp: gp6?, qq: qq5): gp6? {
    var y: gp6?
    val result = target as Resources
    if (gp == null) {
      return null
    }
    else {
      y = aq0(result, gp)
    }
    return y
  }

  /**
   * Walks the connection queue. Under each connection's lock it removes any connection whose q is
   * empty, sets k and takes its socket. Those sockets are passed to zq8.c outside the lock. If the
   * queue ends up empty, b.a() is called.
   */
  fun p() {
    val result = target as y12
    val iterator = (result.d as ConcurrentLinkedQueue<*>).iterator()
    while (iterator.hasNext()) {
      val connection = iterator.next() as kg6
      val socket: Socket? = synchronized(connection) {
        if (connection.q.isEmpty()) {
          iterator.remove()
          connection.k = true
          connection.e
        } else {
          null
        }
      }
      if (socket != null) {
        zq8.c(socket)
      }
    }
    if ((result.d as ConcurrentLinkedQueue<*>).isEmpty()) {
      (result.b as ny7).a()
    }
  }

  fun q() {
    (target as nv2).s.T()
  }

  /**
   * Runs block, then shuts down df2.n when it is an ExecutorService that is not AutoCloseable and
   * not the common pool. It calls shutdown, then awaitTermination in one-day waits until the
   * executor terminates. An executor that is neither goes to ErrorReporter.unsupported. The same
   * shutdown runs in the finally block when block throws.
   */
  fun r(name: String, block: Runnable) {
    val executor: Any = df2.n
    val unit = TimeUnit.DAYS
    val tracer = zx5.c
    // Disabled thread-tracking branch
    if (java.lang.Boolean.FALSE) {
      val trackers = tracer.b
      val thread = Thread.currentThread()
      val id = thread.id
      var track = trackers.r
      val previous = trackers.s
      if (track == null || track.q != id) {
        if (previous != null && previous.q == id) {
          track = previous
        } else {
          track = trackers.h(id, Os.gettid(), thread.name)
          trackers.s = trackers.r
          trackers.r = track
        }
      }
      val owner = target as Fragment
      val flags = owner.K
      if (flags != 0) {
        Integer.toHexString(flags)
      }
    }
    // shutdownNow is called on the first interrupt only, and the thread's interrupt flag is set
    // again once waiting ends.
    var interrupted = false
    try {
      block.run()
    } catch (e: Throwable) {
      try {
        name.plus(".exception")
        ly7.A(tracer, e)
        throw NullPointerException()
      } finally {
        if (executor !is AutoCloseable) {
          if (executor !is ExecutorService) {
            ErrorReporter.unsupported()
            return
          }
          if (executor !== ForkJoinPool.commonPool()) {
            var terminated = executor.isTerminated
            if (!terminated) {
              executor.shutdown()
              while (!terminated) {
                try {
                  terminated = executor.awaitTermination(1L, unit)
                } catch (e1: InterruptedException) {
                  if (!interrupted) {
                    executor.shutdownNow()
                    interrupted = true
                  }
                }
              }
              if (interrupted) {
                Thread.currentThread().interrupt()
              }
            }
          }
        }
      }
    }
    if (executor !is AutoCloseable) {
      if (executor !is ExecutorService) {
        ErrorReporter.unsupported()
        return
      }
      if (executor !== ForkJoinPool.commonPool()) {
        var terminated = executor.isTerminated
        if (!terminated) {
          executor.shutdown()
          while (!terminated) {
            try {
              terminated = executor.awaitTermination(1L, unit)
            } catch (e: InterruptedException) {
              if (!interrupted) {
                executor.shutdownNow()
                interrupted = true
              }
            }
          }
          if (interrupted) {
            Thread.currentThread().interrupt()
          }
        }
      }
    }
  }

  /**
   * A negative l skips nothing. When skip makes no progress, one read stands in for a skipped
   * byte, so the loop ends only after l bytes or at end of stream. For example, l=10 with 3 bytes
   * left returns 3.
   */
  override fun skip(l: kotlin.Long): kotlin.Long {
    val stream = target as InputStream
    if (l < 0) return 0L
    var remaining = l
    while (remaining > 0) {
      var skipped = stream.skip(remaining)
      if (skipped <= 0) {
        if (stream.read() == -1) {
          break
        }
        skipped = 1L
      }
      remaining -= skipped
    }
    return l - remaining
  }

  /**
   * Keeps the insets only when the app bar fits system windows, otherwise stores null. On a change
   * it stores them, sets willNotDraw unless K is set and topInset is positive, and requests
   * layout. yn is returned unchanged in every case.
   */
  override fun u(view: View, yn: yn8): yn8 {
    val l: yn8?
    val result = target as AppBarLayout
    if (result.fitsSystemWindows) {
      l = yn
    } else {
      l = null
    }
    if (!Objects.equals(
          result.t,
          l,
        )
    ) {
      result.t = l
      val existing = result.K
      if (if (existing != null && result.topInset > 0) {
            false
          } else {
            true
          }
      ) {
        result.setWillNotDraw(true)
      } else {
        result.setWillNotDraw(false)
      }
      result.requestLayout()
    }
    return yn
  }

  companion object {

    @JvmField val p: kq5 = kq5(1)

    @JvmField
    val q: kq5 = kq5(0)

    /**
     * An empty list returns normally; otherwise whatever StringFormatter.nextFailure builds from
     * the iterator is thrown.
     */
    @JvmStatic
    fun n(list: List<*>) {
      val iterator = list.iterator()
      if (iterator.hasNext()) {
        throw StringFormatter.nextFailure(iterator)
      }
    }
  }
}
