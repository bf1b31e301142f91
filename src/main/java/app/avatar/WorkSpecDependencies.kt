/*
 * Holds two untyped slots, source and extra, whose contents are set by whichever constructor was
 * used. Each method casts them to the types one particular constructor stored, so calling a method
 * meant for another constructor throws ClassCastException. The menu callbacks forward to the l.a_2
 * in source and then update the A_2 in extra. The query methods run SQL on the B_2 in source. The
 * task methods keep t0_2 records in the l_2 map, track bits 4 and 8 in each record's a field, and
 * hand a record to t0_2.d.c once neither bit is left.
 */
package app.avatar

import E2.g_2
import H2.f_2
import L0.h_2
import L0.n_2
import N.E_2
import N.S_2
import android.os.Handler
import android.util.SparseIntArray
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import app.peers.TableInsertAdapter
import h.A_2
import h.s_2
import java.util.ArrayList
import java.util.LinkedList
import java.util.regex.Matcher
import m.m_2
import r.l_2
import t0.j0_2
import t0.t0_2
import u0.B_2
import u0.C_2

class WorkSpecDependencies : l.a_2 {

    /**
     * Assigned in every constructor; its runtime type decides which methods may be called.
     */
    @JvmField
    val source: Any?

    @JvmField
    var extra: Any? = null

    companion object {
        /**
         * For maxSize of 1 or more, each time the running size reaches maxSize one line is counted
         * and the size restarts at 0, so count=5, maxSize=3 gives 1, count=6 gives 2 and count=0
         * gives 0. The else-if branch and the final check only change the result when maxSize is 0
         * or less: count=3, maxSize=0 gives 3 from the loop plus 1 at the end.
         */
        @JvmStatic
        fun countWraps(count: Int, maxSize: Int): Int {
            var lines = 0
            var currentLineSize = 0
            for (i in 0 until count) {
                currentLineSize++
                if (currentLineSize == maxSize) {
                    lines++
                    currentLineSize = 0
                } else if (currentLineSize > maxSize) {
                    lines++
                    currentLineSize = 1
                }
            }
            if (currentLineSize + 1 > maxSize) {
                lines++
            }
            return lines
        }
    }

    /**
     * Registers a listener built from the field, keeps it in extra, then installs the shared
     * e0.a_2.b as the field's editable factory.
     */
    constructor(editText: EditText) {
        this.source = editText
        val watcher = e0.i(editText)
        extra = watcher
        editText.addTextChangedListener(watcher)
        // Shared editable factory, created once under its lock
        if (e0.a_2.b == null) {
            synchronized(e0.a_2.a) {
                // Checked again under the lock so that two threads passing the outer check
                // together create only one factory.
                if (e0.a_2.b == null) {
                    val factory = e0.a_2()
                    try {
                        // Loads the class without initializing it; any Throwable is swallowed, so
                        // a failed lookup leaves c unchanged and the factory is still published.
                        e0.a_2.c = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            e0.a_2::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                    }
                    // Set only after the lookup attempt; later calls then skip the lock at the
                    // outer check.
                    e0.a_2.b = factory
                }
            }
        }
        editText.setEditableFactory(e0.a_2.b)
    }

    /**
     * Source is the database queried by hasCompletedAllPrerequisites and getDependents.
     */
    constructor(database: B_2) {
        this.source = database
        extra = TableInsertAdapter(database, 6)
    }

    /**
     * Pairing used only by postResult.
     */
    constructor(holder: ContentInfoHolder, handler: Handler) {
        this.source = holder
        extra = handler
    }

    /**
     * Pairing used only by enqueueProcessorTask.
     */
    constructor(processor: h_2, workTaskExecutor: W0.b_2) {
        source = processor
        extra = workTaskExecutor
    }

    /**
     * Each element must be an Int or a Float, and floatValues needs at least as many entries as
     * intValues; otherwise a cast or index exception stops the copy part way through.
     */
    constructor(intValues: ArrayList<*>, floatValues: ArrayList<*>) {
        val size = intValues.size
        source = IntArray(size)
        extra = FloatArray(size)
        for (i in 0 until size) {
            (source as IntArray)[i] = intValues[i] as Int
            (extra as FloatArray)[i] = floatValues[i] as Float
        }
    }

    /**
     * Pairs the two values with the fractions 0 and 1; the three-value form below adds 0.5 for the
     * middle value.
     */
    constructor(first: Int, second: Int) {
        source = intArrayOf(first, second)
        extra = floatArrayOf(0.0f, 1.0f)
    }

    constructor(first: Int, second: Int, third: Int) {
        source = intArrayOf(first, second, third)
        extra = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    /**
     * input is not stored, and extra stays null.
     */
    constructor(matcher: Matcher, input: CharSequence) {
        this.source = matcher
    }

    constructor(owner: f_2) {
        extra = owner
        source = LinkedList<Any?>()
    }

    /**
     * Only kind 9 creates the l_2 map and r.e_2 used by the task methods; any other value creates
     * two SparseIntArray instances, and clear() empties the first of them.
     */
    constructor(kind: Int) {
        when (kind) {
            9 -> {
                source = l_2()
                extra = r.e_2()
            }
            else -> {
                source = SparseIntArray()
                extra = SparseIntArray()
            }
        }
    }

    /**
     * Used by the menu callbacks: source receives each call first, and extra is updated
     * afterwards.
     */
    constructor(extra: A_2, source: WrappedActionCallback) {
        this.extra = extra
        this.source = source
    }

    override fun a(menu: l.b_2, menuBuilder: m_2): Boolean {
        return (this.source as l.a_2).a(menu, menuBuilder)
    }

    override fun b(menu: l.b_2, item: MenuItem): Boolean {
        return (this.source as l.a_2).b(menu, item)
    }

    fun enqueueProcessorTask(workSpecId: n_2, itemCount: Int) {
        val startWorkRunnable = U0.o_2(this.source as h_2, workSpecId, false, itemCount)
        (this.extra as W0.b_2).a(startWorkRunnable)
    }

    /**
     * Forwards first. When z is set, it removes A from the decor view. When y is set, it stops any
     * animator still in B before storing a new one built from y, so B holds at most one.
     */
    override fun c(menu: l.b_2) {
        (this.source as l.a_2).c(menu)
        val actionBarContextView = this.extra as A_2
        if (actionBarContextView.z != null) {
            actionBarContextView.m.getDecorView().removeCallbacks(actionBarContextView.A)
        }
        if (actionBarContextView.y != null) {
            val previousAnimator = actionBarContextView.B
            if (previousAnimator != null) {
                previousAnimator.b()
            }
            val animator = S_2.a(actionBarContextView.y)
            animator.a(0.0f)
            actionBarContextView.B = animator
            animator.d(s_2(2, this))
        }
        actionBarContextView.x = null
        val viewGroup = actionBarContextView.D
        val weakHashMap = S_2.a
        E_2.c(viewGroup)
        actionBarContextView.I()
    }

    /**
     * Runs E_2.c on extra's D before forwarding, and returns the forwarded result unchanged.
     */
    override fun d(menu: l.b_2, menu2: Menu): Boolean {
        val viewGroup = (this.extra as A_2).D
        val weakHashMap = S_2.a
        E_2.c(viewGroup)
        return (this.source as l.a_2).d(menu, menu2)
    }

    /**
     * Binds workSpecId to parameter 1; a null id goes through h(1) instead of c. COUNT(*)=0 yields
     * 1 when no dependency row for this id names a workspec whose state differs from 2, so an id
     * with no dependency rows returns true.
     */
    fun hasCompletedAllPrerequisites(workSpecId: String?): Boolean {
        val helper = 1
        val args = C_2.a(helper, "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)")
        if (workSpecId == null) {
            args.h(helper)
        } else {
            args.c(helper, workSpecId)
        }
        val __db = this.source as B_2
        __db.b()
        val _cursor = a.a_2.x(__db, args)
        return try {
            val _result: Boolean
            // An empty cursor gives false.
            if (_cursor.moveToFirst()) {
                val _tmp: Int
                _tmp = _cursor.getInt(0)
                _result = _tmp != 0
            } else {
                _result = false
            }
            _result
        } finally {
            _cursor.close()
            args.p()
        }
    }

    /**
     * Work is queued on the handler, not run here. A b of 0 posts a K2.c_2 built from the holder
     * and the sample's a; any other b posts a J0.o_2 carrying that code.
     */
    fun postResult(connectivitySample: K.e_2) {
        val code = connectivitySample.b
        val handler = this.extra as Handler
        if (code == 0) {
            handler.post(K2.c_2(this.source as ContentInfoHolder, connectivitySample.a, 2, false))
        } else {
            handler.post(J0.o_2(code, 1, this.source as ContentInfoHolder))
        }
    }

    /**
     * Clears only bit 1, so a=13 becomes 12. A task with no record is ignored, and the record
     * stays in the map even if a reaches 0.
     */
    fun clearFirstFlag(task: j0_2) {
        val map = this.source as l_2
        val record = map.getOrDefault(task, null) as t0_2?
        if (record != null) {
            record.a = record.a and 1.inv()
        }
    }

    /**
     * Creates and stores a record from t0_2.a() when the task has none, then puts wrappedTask in c
     * and sets bit 8, which popInfo(task, 8) later reads.
     */
    fun addPostInfo(task: j0_2, wrappedTask: g_2) {
        val map = this.source as l_2
        var quadViewGroup = map.getOrDefault(task, null) as t0_2?
        if (quadViewGroup == null) {
            quadViewGroup = t0_2.a()
            map.put(task, quadViewGroup)
        }
        quadViewGroup.c = wrappedTask
        quadViewGroup.a = quadViewGroup.a or 8
    }

    /**
     * A NULL column becomes a null entry, and no rows gives an empty list; the cursor and
     * arguments are released in finally.
     */
    fun getDependents(parent: String?): ArrayList<String?> {
        val argumentBundle = C_2.a(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        if (parent == null) {
            argumentBundle.h(1)
        } else {
            argumentBundle.c(1, parent)
        }
        val __db = this.source as B_2
        __db.b()
        val _cursor = a.a_2.x(__db, argumentBundle)
        return try {
            val _result = ArrayList<String?>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: String?
                if (_cursor.isNull(0)) {
                    _item = null
                } else {
                    _item = _cursor.getString(0)
                }
                _result.add(_item)
            }
            _result
        } finally {
            _cursor.close()
            argumentBundle.p()
        }
    }

    /**
     * Valid only after the kind constructor with a value other than 9.
     */
    fun clear() {
        (this.source as SparseIntArray).clear()
    }

    /**
     * 4 returns b and 8 returns c, only while that bit is set, so a repeated pop returns null.
     * Once neither 4 nor 8 remains, the entry is removed and the record is reset and released
     * after its value is captured. For a=12, pop 8 returns c and leaves 4; pop 4 returns b and
     * removes the entry. For a=5, pop 4 also removes it, even though bit 1 remains.
     */
    fun popInfo(task: j0_2, whichList: Int): g_2? {
        val map = this.source as l_2
        val indexOfKey = map.e(task)
        if (indexOfKey < 0) {
            return null
        }
        val parent = map.j(indexOfKey) as t0_2?
        if (parent != null) {
            val flags = parent.a
            if ((flags and whichList) != 0) {
                val newFlags = flags and whichList.inv()
                parent.a = newFlags
                // A whichList other than 4 or 8 throws only if it shares a bit with a; otherwise
                // the method has already returned null.
                val result: g_2? = when (whichList) {
                    4 -> parent.b
                    8 -> parent.c
                    else -> throw IllegalArgumentException("Must provide flag PRE or POST")
                }
                if ((newFlags and 12) == 0) {
                    map.i(indexOfKey)
                    parent.a = 0
                    parent.b = null
                    parent.c = null
                    t0_2.d.c(parent)
                }
                return result
            }
        }
        return null
    }

    /**
     * Scans from the last index down for the entry whose i() is this exact object (identity, not
     * equals). It marks only that first match with r.e_2.e and sets a, then drops the task from
     * the map and resets and releases its record.
     */
    fun removeHolder(task: j0_2) {
        val sparseArray = this.extra as r.e_2
        for (i in sparseArray.h() - 1 downTo 0) {
            if (task !== sparseArray.i(i)) continue
            val values = sparseArray.c
            val current = values[i]
            val deleted = r.e_2.e
            if (current !== deleted) {
                values[i] = deleted
                sparseArray.a = true
            }
            break
        }
        val flags = (this.source as l_2).remove(task) as t0_2?
        if (flags != null) {
            flags.a = 0
            flags.b = null
            flags.c = null
            t0_2.d.c(flags)
        }
    }
}
