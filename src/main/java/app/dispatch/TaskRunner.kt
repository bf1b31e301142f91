package app.dispatch

import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteFullException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.widget.SearchView.SearchAutoComplete
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.work.Worker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import hu.calvotra.R
import hu.calvotra.ui.chat.ChatActivity
import java.util.concurrent.locks.Lock
import mesh.LocationShare
import ui.DeferredRefresh
import ui.PollingFragment

/**
 * One Runnable whose behaviour is chosen by kind; target is cast to the type that kind expects, so
 * a mismatched target throws ClassCastException when run() is reached.
 */
class TaskRunner(val kind: Int, val target: Any) : java.lang.Runnable {
    /**
     * Collects the ids of every row flagged invalidated = 1, with no duplicates. Statement h runs
     * only when at least one id was read.
     */
    fun fetchInvalidatedTableIds(): Set<Int> {
        val tracker = this.target as u0.s_2
        val result = buildSet {
            tracker.a.m(c0.p_2("SELECT * FROM room_table_modification_log WHERE invalidated = 1;", 1), null).use { cursor ->
                while (cursor.moveToNext()) {
                    add(cursor.getInt(0))
                }
            }
        }
        if (result.isNotEmpty()) {
            checkNotNull(tracker.h)
            val statement = tracker.h
            requireNotNull(statement)
            statement.f()
        }
        return result
    }

    override fun run() {
        when (this.kind) {
            0 -> {
                val layout = this.target as TextInputLayout
                val toggleButton = layout.c.g
                toggleButton.performClick()
                toggleButton.jumpDrawablesToCurrentState()
            }
            1 -> {
                // Pre-loads tiles that are not yet in the memory cache
                val preCache = this.target as C2.c_2

                // Index -1 marks an exhausted iterator. Indices that b() already finds in the
                // cache are skipped, and the shared iterator is read under c's monitor.
                while (true) {
                    var index: Long
                    while (true) {
                        index = synchronized(preCache.c as G2.i) {
                            if (!(preCache.d as G2.h_2).hasNext()) {
                                -1L
                            } else {
                                (preCache.d as G2.h_2).next() as Long
                            }
                        }
                        if (index == -1L || (preCache.e as C2.b_2).b(index) == null) {
                            break
                        }
                    }

                    if (index == -1L) {
                        return
                    }

                    // Providers are tried in order and the first drawable returned is cached. A
                    // D2.b_2 from one provider only moves on to the next.
                    for (provider in preCache.b as ArrayList<D2.p_2>) {
                        try {
                            if (provider is D2.l_2) {
                                val tileSource = provider.f.get() as E2.c_2
                                if (tileSource is E2.d_2 && (tileSource.i.b and 2) != 0) {
                                    continue
                                }
                            }
                            val drawable = provider.f().c(index) ?: continue
                            val tilecache = preCache.e as C2.b_2
                            synchronized(tilecache.a) {
                                tilecache.a.put(index, drawable)
                            }
                            break
                        } catch (ex: D2.b_2) {
                        }
                    }
                }
            }
            2 -> {
                // Trims the tile database once its file grows past the configured maximum
                val db = D2.r_2.d()
                if (db != null && db.isOpen) {
                    db.execSQL("CREATE INDEX IF NOT EXISTS expires_index ON tiles (expires);")
                    val fileSize = D2.r_2.d.length()

                    // Trimming starts above threshold h and aims down to i. Example: file 600 MB,
                    // h 500 MB, i 400 MB gives deleteSize 200 MB.
                    if (fileSize > A2.a_2.R().h) {
                        var deleteSize = fileSize - A2.a_2.R().i
                        val batchSize = A2.a_2.R().r
                        val sleepTime = A2.a_2.R().s
                        val stringBuilder = StringBuilder()
                        val db2 = D2.r_2.d()
                        var isFirstQuery = true

                        // Batches go on until deleteSize reaches 0. The sleep happens between
                        // batches and is skipped before the first one.
                        while (deleteSize > 0) {
                            if (isFirstQuery) {
                                isFirstQuery = false
                            } else if (sleepTime > 0) {
                                try {
                                    Thread.sleep(sleepTime)
                                } catch (ex: InterruptedException) {
                                }
                            }

                            System.currentTimeMillis()
                            val c = try {
                                // LENGTH(HEX(tile))/2 is the blob size in bytes. Rows with the
                                // earliest expires come first, and rows whose expires is NULL are
                                // never picked.
                                db2.rawQuery("SELECT key,LENGTH(HEX(tile))/2 FROM tiles WHERE expires IS NOT NULL " +
                                        "ORDER BY expires ASC LIMIT $batchSize", null)
                            } catch (ex: Exception) {
                                D2.r_2.c(ex)
                                return
                            }

                            c.moveToFirst()
                            stringBuilder.setLength(0)
                            stringBuilder.append("key in (")
                            var addComma = ""
                            while (!c.isAfterLast) {
                                val key = c.getLong(0)
                                val length = c.getLong(1)
                                c.moveToNext()
                                stringBuilder.append(addComma).append(key)
                                deleteSize -= length
                                addComma = ","
                                if (deleteSize <= 0) {
                                    break
                                }
                            }
                            c.close()

                            // An empty batch means no expirable tiles remain, so the loop stops
                            // even if deleteSize is still positive.
                            if ("" == addComma) {
                                return
                            }
                            stringBuilder.append(')')
                            try {
                                db2.delete("tiles", stringBuilder.toString(), null)
                            } catch (q: SQLiteFullException) {
                                Log.e("OsmDroid", "SQLiteFullException while cleanup.", q)
                                D2.r_2.c(q)
                            } catch (ex: Exception) {
                                D2.r_2.c(ex)
                                return
                            }
                        }
                    }
                } else {
                    A2.a_2.R()
                }
            }

            3 -> {
                val refresh = this.target as DeferredRefresh
                // The flag is cleared before refresh() so a request made during the refresh can
                // schedule another one.
                refresh.pending = false
                refresh.refresh()
            }

            4 -> {
                val worker = this.target as Worker
                // Any Throwable from f() goes to e.k, and a normal result goes to e.j.
                try {
                    val result = worker.f()
                    worker.e.j(result)
                } catch (throwable: Throwable) {
                    worker.e.k(throwable)
                }
            }

            5 -> {
                val activity = this.target as ChatActivity
                val manager = activity.locationSharingManager
                val chatId = activity.chatId
                val share = (manager.e as LinkedHashMap<*, *>)[chatId] as LocationShare?
                if (share != null) {
                    // While the share has not expired, this re-posts itself every second. Once it
                    // expires, the share is removed and this stops rescheduling.
                    if (System.currentTimeMillis() < share.expiresAt) {
                        activity.updateLocationShareStatus()
                        activity.handler.postDelayed(this, 1000L)
                        return
                    }
                    manager.e(chatId)
                }
                val wasVisible = activity.layoutLocationShare.visibility == View.VISIBLE
                val v = activity.layoutLocationShare
                v.visibility = View.GONE
                // The toast shows only when the layout was visible, so later runs after hiding it
                // stay silent.
                if (wasVisible) {
                    Toast.makeText(activity, R.string.location_share_stopped, Toast.LENGTH_SHORT).show()
                }
            }

            6 -> {
                val helper = this.target as T.g_2
                if (helper.q) {
                    val scroller = helper.a
                    // On the first frame, flag n resets the start and last-frame times so the
                    // delta is not measured from an older run.
                    if (helper.n) {
                        helper.n = false
                        val startTime = AnimationUtils.currentAnimationTimeMillis()
                        scroller.e = startTime
                        scroller.g = -1
                        scroller.f = startTime
                        scroller.h = 0.5f
                    }
                    if (scroller.g > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.g + scroller.i || !helper.e()) {
                        helper.q = false
                    } else {
                        if (helper.p) {
                            helper.p = false
                            val now = SystemClock.uptimeMillis()
                            // Action 3 is ACTION_CANCEL, sent once so the list stops handling the
                            // ongoing touch before it is scrolled.
                            val ev = MotionEvent.obtain(now, now, 3, 0f, 0f, 0)
                            helper.c.onTouchEvent(ev)
                            ev.recycle()
                        }
                        if (scroller.f == 0L) {
                            throw RuntimeException("Cannot compute scroll delta before calling start()")
                        }
                        val currentTime = AnimationUtils.currentAnimationTimeMillis()
                        val y = scroller.a(currentTime)
                        val deltaTimeMillis = (currentTime - scroller.f).toFloat()
                        scroller.f = currentTime
                        // 4y - 4y² peaks at 1 when y = 0.5. Example: y 0.5, 16 ms since the last
                        // frame, d 2 gives a scroll of 32.
                        val dx = (deltaTimeMillis * ((y * 4f) + (-4f * y * y)) * scroller.d).toInt()
                        helper.s.scrollListBy(dx)
                        helper.c.postOnAnimation(this)
                    }
                }
            }

            7 -> {
                val fragment = this.target as PollingFragment
                // Polls and re-posts every 2000 ms until removed from pollHandler.
                fragment.poll()
                val handler = fragment.pollHandler
                handler.postDelayed(this, 2000L)
            }

            8 -> {
                val dragHelper = this.target as W.e_2
                dragHelper.n(0)
            }

            9 -> {
                @Suppress("UNCHECKED_CAST")
                val liveData = this.target as androidx.lifecycle.B_2<Any?>

                val pendingValue: Any?
                synchronized(liveData.a) {
                    pendingValue = liveData.f
                    liveData.f = androidx.lifecycle.B_2.k
                }
                liveData.d(pendingValue)
            }

            10 -> {
                try {
                    b.j.f(this.target as b.j)
                } catch (ex: IllegalStateException) {
                    // Only these two exact messages are swallowed; any other exception is
                    // rethrown.
                    if (!TextUtils.equals(ex.message, "Can not perform this action after onSaveInstanceState")) {
                        throw ex
                    }
                } catch (ex: NullPointerException) {
                    if (!TextUtils.equals(ex.message, "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw ex
                    }
                }
            }

            11 -> {
                val settlingTracker = this.target as f1.c_2
                settlingTracker.c = false

                val sheetBehavior = settlingTracker.e as BottomSheetBehavior<*>
                val dragHelper = sheetBehavior.M
                // While the drag helper is still settling, a() is asked to run again. C() is
                // called only when state L is 2.
                if (dragHelper != null && dragHelper.f()) {
                    settlingTracker.a(settlingTracker.b)
                    return
                }

                if (sheetBehavior.L == 2) {
                    sheetBehavior.C(settlingTracker.b)
                }
            }

            12 -> {
                val dialogFragment = this.target as g0.o_2
                dialogFragment.c0.onDismiss(dialogFragment.k0)
            }

            13 -> {
                val fragment = this.target as g0.w_2
                if (fragment.L != null) {
                    fragment.f()
                }
            }

            14 -> {
                val fragmentManager = this.target as g0.O_2
                fragmentManager.y(true)
            }

            15 -> {
                val view = this.target as n.s0_2
                view.m = null
                view.drawableStateChanged()
            }

            16 -> {
                val autoComplete = this.target as SearchAutoComplete

                // f is a one-shot request: the keyboard is shown once and the flag is cleared.
                if (autoComplete.f) {
                    val imm = autoComplete.context.getSystemService("input_method") as InputMethodManager
                    imm.showSoftInput(autoComplete, 0)
                    autoComplete.f = false
                }
            }

            17 -> {
                val toolbar = this.target as Toolbar
                val menuView = toolbar.a
                if (menuView != null) {
                    val presenter = menuView.w
                    if (presenter != null) {
                        presenter.o()
                    }
                }
            }

            18 -> {
                val preferenceHolder = this.target as q0.c_2
                preferenceHolder.d0()
            }

            19 -> {
                val listContainer = (this.target as q0.r_2).b0
                listContainer.focusableViewAvailable(listContainer)
            }

            20 -> {
                val preferenceItem = this.target as q0.u_2
                preferenceItem.p()
            }

            21 -> {
                val fastScroller = this.target as t0.u_2

                val state = fastScroller.A
                val animator = fastScroller.z
                // State 1 cancels the running animation first. States 1 and 2 both fade from the
                // current value to 0 over 500 ms and set state 3; other states do nothing.
                if (state != 1) {
                    if (state != 2) {
                        return
                    }

                    fastScroller.A = 3
                    animator.setFloatValues(animator.getAnimatedValue() as Float, 0f)
                    animator.setDuration(500)
                    animator.start()
                    return
                }

                animator.cancel()
                fastScroller.A = 3
                animator.setFloatValues(animator.getAnimatedValue() as Float, 0f)
                animator.setDuration(500)
                animator.start()
            }

            22 -> {
                val layoutManager = this.target as StaggeredGridLayoutManager
                layoutManager.F0()
            }

            else -> {
                // Reaching the default branch means every kind outside 0..22 is treated as an
                // invalidation-tracker run.
                val tracker = this.target as u0.s_2

                // The read lock covers the check and the query, and the finally below releases it
                // on every path, including the early return.
                val lock: Lock = tracker.a.i_2.readLock()
                lock.lock()
                val invalidatedTableIds: Set<Int> = try {
                    // compareAndSet(true, false) lets only one run use a pending flag; a run that
                    // finds it already cleared returns without querying.
                    if (!tracker.b() || !tracker.f.compareAndSet(true, false) || tracker.a.g().l().s()) {
                        return
                    }
                    val handle = tracker.a.g().l()
                    handle.f()
                    // The ids are handed back only after handle.x() succeeds, and handle.p() runs
                    // whether or not the read throws.
                    try {
                        val ids = fetchInvalidatedTableIds()
                        handle.x()
                        ids
                    } finally {
                        handle.p()
                    }
                } catch (ex: IllegalStateException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", ex)
                    emptySet()
                } catch (ex: SQLiteException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", ex)
                    emptySet()
                } finally {
                    lock.unlock()
                }

                // Observers are notified after the read lock is released, while holding the j_2
                // monitor so the collection cannot change during iteration.
                if (invalidatedTableIds.isNotEmpty()) {
                    synchronized(tracker.j_2) {
                        for (entry in tracker.j_2) {
                            ((entry as Map.Entry<*, *>).value as u0.r_2).a(invalidatedTableIds)
                        }
                    }
                }
            }
        }
    }
}
