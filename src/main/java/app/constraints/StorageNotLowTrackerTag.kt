/*
 * Holds the storage tracker's log tag, built with the logger's prefix helper.
 */
package app.constraints

import logging.Logger

public object StorageNotLowTrackerTag {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("StorageNotLowTracker")
}
