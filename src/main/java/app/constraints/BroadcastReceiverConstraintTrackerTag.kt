/*
 * Holds one shared log tag, built with the logger's prefix helper.
 */
package app.constraints

import logging.Logger

public object BroadcastReceiverConstraintTrackerTag {
	@JvmField
	val TAG: String = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr")
}
