/*
 * Holds the constraint tracker's log tag, built with the logger's prefix helper.
 */
package app.constraints

import logging.Logger

public object ConstraintTrackerTag {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("ConstraintTracker")
}
