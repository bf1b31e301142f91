/*
 * A single observer type whose callback a(owner, event) branches on kind, which each secondary
 * constructor fixes: 0 for (J_2, d_2), 2 for (k_2, r_2?) and 4 for a bare target. Kinds 1 and 3
 * come only through the primary constructor. primary and secondary are untyped and cast per
 * branch, so a kind paired with the wrong objects throws ClassCastException on the first event.
 */
package lifecycle

import I0.d_2
import T1.J_2
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.lifecycle.l_2
import androidx.lifecycle.r_2
import androidx.lifecycle.t_2
import androidx.lifecycle.v_2
import c0.k_2
import c0.m_2
import n.u_2

/** Életciklus-figyelő; a [kind] dönti el, melyik reakció fut az eseményekre. */
class LifecycleBinding(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?
) : r_2 {

    constructor(defaultLifecycleObserver: k_2, next: r_2?) : this(2, defaultLifecycleObserver, next)

    // A megfigyelt objektum osztályához tartozó callback-leírás a gyorsítótárból (vagy frissen felépítve)
    constructor(target: Any) : this(
        4,
        target,
        (androidx.lifecycle.d_2.c.a[target.javaClass] as androidx.lifecycle.b_2?)
            ?: androidx.lifecycle.d_2.c.a(target.javaClass, null)
    )

    constructor(adapter: J_2, holder: d_2) : this(0, holder, adapter)

    override fun a(owner: t_2, event: l_2) {
        when (kind) {
            0 -> {
                val adapter = secondary as J_2
                // Work happens only while adapter.e.M() is false, and the holder's view must be a
                // FrameLayout or the cast throws.
                if (!adapter.e.M()) {
                    owner.e().f(this)
                    val holder = primary as d_2
                    if ((holder.a as FrameLayout).isAttachedToWindow) {
                        adapter.p(holder)
                    }
                }
            }
            1 -> {
                // Only ON_DESTROY cancels the handler's pending runnable; every other event is
                // ignored.
                if (event == l_2.ON_DESTROY) {
                    (primary as Handler).removeCallbacks(secondary as Runnable)
                    owner.e().f(this)
                }
            }
            2 -> {
                val observer = primary as k_2
                // Ordinal 6 is rejected, as the message below states. After ordinal 2 or any other
                // accepted event, the call is forwarded to secondary when it is present.
                when (event.ordinal) {
                    2 -> {
                        c0.b_2.a(Looper.getMainLooper()).postDelayed(m_2(), 500L)
                        observer.a.f(observer)
                    }
                    6 -> throw IllegalArgumentException("ON_ANY must not been send by anybody")
                    else -> {}
                }
                (secondary as r_2?)?.a(owner, event)
            }
            3 -> {
                if (event == l_2.ON_START) {
                    (primary as v_2).f(this)
                    (secondary as u_2).g()
                }
            }
            else -> {
                // Any kind outside 0..3 lands here. Handlers for the exact event run first, then
                // those for ON_ANY, each with primary as the target.
                val handlers = (secondary as androidx.lifecycle.b_2).a
                androidx.lifecycle.b_2.a(handlers[event] as List<*>?, owner, event, primary)
                androidx.lifecycle.b_2.a(handlers[l_2.ON_ANY] as List<*>?, owner, event, primary)
            }
        }
    }
}
