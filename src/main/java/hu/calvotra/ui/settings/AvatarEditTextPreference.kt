package hu.calvotra.ui.settings

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.ImageView
import androidx.preference.EditTextPreference
import androidx.preference.PreferenceViewHolder
import app.dispatch.ClickHandler
import hu.calvotra.R
import kotlin.math.min

/**
 * EditTextPreference subclass that renders a circular avatar in its preference layout.
 *
 * [avatarBitmap] is cropped to a circle when the row is bound.
 * The looked-up view is cast with `as? ImageView`, so a row without a matching view is skipped.
 */
class AvatarEditTextPreference : EditTextPreference {

    var avatarBitmap: Bitmap? = null
        set(value) { field = value; notifyChanged() }
    var onAvatarClick: (() -> Any?)? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Both constructors set this layout. It must contain R.id.avatarImage, or no avatar is
        // drawn and no click listener is attached.
        layoutResource = R.layout.item_pref_avatar
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr) {
        layoutResource = R.layout.item_pref_avatar
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        // The base class binds the standard title and summary views first. The avatar is then
        // drawn into the same row.
        super.onBindViewHolder(holder)
        val imageView = holder.findViewById(R.id.avatarImage)
            ?.let { it as? ImageView }
        if (imageView != null) {
            avatarBitmap?.let { source ->
                val size = min(source.width, source.height)
                // A new bitmap is allocated on every bind.
                val circularBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(circularBitmap)
                val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                }
                canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
                imageView.setImageBitmap(circularBitmap)
            }
            // The listener is set even when avatarBitmap is null.
            imageView.setOnClickListener(ClickHandler(8, this))
        }
    }
}
