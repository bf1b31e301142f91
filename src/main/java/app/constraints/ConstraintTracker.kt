/*
 * Base for trackers that keep one latest state value and tell listeners about changes on the main
 * thread. Subclasses supply startTracking, stopTracking and readState, and setState stores a new
 * value under the lock, then posts a snapshot of the listeners to the main-thread executor.
 */
package app.constraints

import android.content.Context
import executor.TaskExecutor
import app.tasks.SwitchRunnable

public abstract class ConstraintTracker(context: Context, taskExecutor: TaskExecutor) {
	public final val context: Context
	private val lock: Any = Any()
	private var state: Any? = null
	private val taskExecutor: TaskExecutor = taskExecutor
	private val listeners: LinkedHashSet<Any> = LinkedHashSet()


	protected abstract fun startTracking()

	protected abstract fun stopTracking()

	public abstract fun readState(): Any?

	init {
		this.context = context.applicationContext
	}

	public fun setState(state: Any?) {
		val lock = this.lock
		synchronized(lock) {
			// A null state never counts as unchanged, so setting null twice posts twice.
			if (this.state != null && this.state == state) {
				return
			}
			this.state = state
			val listenersList = this.listeners.toList()
			// Hand a snapshot of the listeners to the main-thread executor
			this.taskExecutor.mainThreadExecutor.execute(SwitchRunnable(5, listenersList, this))
		}
	}
}
