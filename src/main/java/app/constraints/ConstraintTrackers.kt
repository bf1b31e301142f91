/*
 * Builds each constraint tracker once, all on the application context and one shared task
 * executor. Three properties come from BatteryNotLowTracker with modes 0, 1 and 2, and network
 * state uses its own tracker class.
 */
package app.constraints

import android.content.Context
import executor.TaskExecutor

class ConstraintTrackers(context: Context, taskExecutor: TaskExecutor) {
    val batteryNotLowTracker: ConstraintTracker
    val batteryChargingTracker: BatteryNotLowTracker
    val networkStateTracker: ConstraintTracker
    val storageNotLowTracker: ConstraintTracker

    init {
        val applicationContext = context.applicationContext
        // The third argument picks the variant.
        this.batteryNotLowTracker = BatteryNotLowTracker(applicationContext, taskExecutor, 0)
        this.batteryChargingTracker = BatteryNotLowTracker(applicationContext, taskExecutor, 1)
        this.networkStateTracker = NetworkStateTracker(applicationContext, taskExecutor)
        this.storageNotLowTracker = BatteryNotLowTracker(applicationContext, taskExecutor, 2)
    }
}
