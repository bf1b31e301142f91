/*
 * Routes chat UI callbacks to one of six behaviors, picked by the actionId fixed at construction:
 * a delete confirmation, the recording and preview timer labels, audio playback, a delivery-info
 * dialog, and a map dialog for coordinates at the end of a message. Each instance serves as an
 * (Any) -> Unit callback, so invoke casts args to the type its branch expects, either
 * MessageEntity or Int. A mismatched argument throws ClassCastException. Every branch reads or
 * writes state on the given ChatActivity, such as its views, its audioManager or its preview
 * flags.
 */
package app.chat

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import model.DeliveryStatus
import hu.calvotra.R
import hu.calvotra.data.entity.MessageEntity
import hu.calvotra.ui.chat.ChatActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Marker

/**
 * actionId is compared only in invoke, and any value other than 0 to 4 falls through to the map
 * branch.
 */
class ChatActionHandler(
    private val activity: ChatActivity,
    private val actionId: Int
) : Function1<Any, Unit> {

    override fun invoke(args: Any) {
        when (actionId) {
            0 -> {
                val msg = args as MessageEntity
                // This dialog only asks. The deletion itself is left to DialogClickListener with
                // code 0, and the negative button has no listener, so it just dismisses.
                AlertDialog.Builder(activity)
                    .setTitle(R.string.delete_message_title)
                    .setMessage(activity.getString(R.string.delete_message_confirm))
                    .setPositiveButton(R.string.delete, DialogClickListener(0, activity, msg))
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }

            1 -> {
                val duration = args as Int
                // The label shows the elapsed count against a fixed maximum of 60, for example 12
                // of 60.
                activity.textRecording.text =
                    activity.getString(R.string.recording_duration_max, duration, 60)
                // At the 60 s cap the recording stops the way the mic button stops it, into the preview.
                if (duration >= 60) activity.buttonMic.performClick()
            }

            2 -> {
                val duration = args as Int
                // The preview label is updated only while the preview plays and only once a preview
                // length is known.
                if (activity.previewPlaying && activity.audioElapsed > 0) {
                    activity.textPreviewDuration.text =
                        activity.getString(R.string.recording_preview_duration, duration, activity.audioElapsed)
                }
            }

            3 -> {
                // The non-null assertion means this branch expects an audio message, and a null
                // audioPath throws before playback starts.
                val file = File((args as MessageEntity).audioPath!!)
                activity.audioManager.play(file)
            }

            4 -> {
                val msg = args as MessageEntity
                // One formatter serves both timestamps, which are epoch milliseconds wrapped in
                // Date; the output starts with a four-digit year and ends with seconds.
                val fmt = SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault())
                val sentTime = fmt.format(Date(msg.timestamp))
                // The delivery time appears only when the status is DELIVERED and deliveredAt is
                // set. Every other combination, including DELIVERED with a null deliveredAt, shows
                // the pending string in its place.
                val text = if (msg.status == DeliveryStatus.DELIVERED && msg.deliveredAt != null) {
                    activity.getString(R.string.delivery_info, sentTime, fmt.format(Date(msg.deliveredAt)))
                } else {
                    activity.getString(R.string.delivery_info, sentTime, activity.getString(R.string.status_pending))
                }
                val scrollView = android.widget.ScrollView(activity)
                // These padding values are raw pixels, not dp, so their on-screen size changes
                // with screen density.
                scrollView.setPadding(48, 32, 48, 16)
                val tv = android.widget.TextView(activity)
                tv.text = text
                tv.textSize = 13f
                val resolvedColor = android.util.TypedValue()
                // If the attribute resolves to a resource, that color is loaded by id; a
                // resourceId of 0 means the TypedValue holds the literal color in data. If the
                // attribute is not found, the TextView keeps its default color.
                if (activity.theme.resolveAttribute(android.R.attr.textColorPrimary, resolvedColor, true)) {
                    if (resolvedColor.resourceId != 0) {
                        tv.setTextColor(ContextCompat.getColor(activity, resolvedColor.resourceId))
                    } else {
                        tv.setTextColor(resolvedColor.data)
                    }
                }
                tv.setLineSpacing(4f, 1f)
                tv.setPadding(0, 0, 0, 16)
                scrollView.addView(tv)
                // Egyéni nézet közvetlenül a builder paramétereiben
                val builder = MaterialAlertDialogBuilder(activity)
                builder.setTitle(R.string.delivery_info_title)
                builder.setView(scrollView)
                builder.setPositiveButton(R.string.ok, null)
                builder.create().show()
            }

            else -> {
                // Any actionId outside 0 to 4 lands here and expects a MessageEntity.
                val message = args as MessageEntity
                // Koordináták a szöveg végéről: "szélesség,hosszúság"
                val pattern = Regex("""(-?\d+\.\d+),(-?\d+\.\d+)$""")
                val match = pattern.find(message.text)
                if (match == null) {
                    Toast.makeText(activity, R.string.map_coords_not_found, Toast.LENGTH_SHORT).show()
                    return
                }

                val lat = match.groupValues[1].toDoubleOrNull()
                val lng = match.groupValues[2].toDoubleOrNull()
                if (lat == null || lng == null) {
                    Toast.makeText(activity, R.string.map_coords_invalid, Toast.LENGTH_SHORT).show()
                    return
                }

                // osmdroid Configuration is a global singleton and is set before the MapView is
                // built. The package name becomes the tile-request user agent, and tiles are
                // cached under the app's private files directory, which is created if it is
                // absent.
                Configuration.getInstance().userAgentValue = activity.packageName
                Configuration.getInstance().osmdroidBasePath = File(activity.filesDir, "osmdroid")
                Configuration.getInstance().osmdroidTileCache = File(activity.filesDir, "osmdroid/tiles")
                if (!File(activity.filesDir, "osmdroid/tiles").exists()) {
                    File(activity.filesDir, "osmdroid/tiles").mkdirs()
                }

                val mapView = org.osmdroid.views.MapView(activity)
                mapView.setTileSource(TileSourceFactory.MAPNIK)
                mapView.setMultiTouchControls(true)
                mapView.setBuiltInZoomControls(false)
                // The height is 400 dp converted to pixels, for example 800 px at density 2.0, and
                // the width fills the dialog.
                mapView.layoutParams = android.widget.LinearLayout.LayoutParams(
                    android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                    (400 * activity.resources.displayMetrics.density).toInt()
                )

                val point = GeoPoint(lat, lng)
                mapView.controller.setZoom(10.0)
                mapView.controller.setCenter(point)

                val marker = Marker(mapView)
                marker.position = point
                marker.title = message.senderId
                marker.snippet = message.text
                // Anchor 0.5, 0.5 centers the icon on the point instead of placing its bottom edge
                // there.
                marker.setAnchor(0.5f, 0.5f)

                val d = ContextCompat.getDrawable(activity, R.drawable.ic_map_marker)
                // mutate gives this drawable its own state, so the tint does not spread to other
                // uses of the same resource. If the drawable cannot be loaded, the marker keeps
                // its default icon.
                d?.mutate()?.let {
                    DrawableCompat.setTint(it, android.graphics.Color.parseColor("#FF9800"))
                    marker.icon = it
                }
                mapView.overlays.add(marker)

                val builder = MaterialAlertDialogBuilder(activity)
                builder.setTitle(activity.getString(R.string.map_dialog_title, message.senderId))
                builder.setView(mapView)
                builder.setPositiveButton(R.string.ok, null)
                // onDetach on dismiss releases the map view along with the dialog; it pairs with
                // the onResume call after show.
                builder.setOnDismissListener(DialogInterface.OnDismissListener { mapView.onDetach() })
                builder.create().show()

                mapView.onResume()
            }
        }
    }
}
