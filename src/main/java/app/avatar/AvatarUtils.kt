/*
 * Draws square 160×160 ARGB bitmaps for use as avatars. generateAvatar hashes the seed's bytes
 * with SHA-256, so equal seeds always give the same picture. The first hash byte sets the hue, and
 * the low bit of each of the next 15 bytes decides one cell of a left-right symmetric 5×5 grid on
 * a light grey background. createLogo draws the same blue disc with a white letter on every call.
 * The two methods share only the size constants.
 */
package app.avatar

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import java.security.MessageDigest

/**
 * Identikon: a szövegből (név vagy system ID) mindig ugyanaz a kép — 5×5-ös, tükrös minta
 * a hash-ből számolt színnel.
 */
object AvatarUtils {

    private const val SIZE = 160
    private const val CELLS = 5

    @JvmStatic
    fun generateAvatar(seed: String): Bitmap {
        val hash = MessageDigest.getInstance("SHA-256").digest(seed.toByteArray())
        // The hue comes from the unsigned first byte: 0x80 = 128 gives 128 × 360 / 256 = 180
        // degrees. Saturation and brightness stay fixed.
        val color = Color.HSVToColor(floatArrayOf((hash[0].toInt() and 0xff) * 360f / 256f, 0.55f, 0.85f))
        val bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.rgb(240, 240, 240))
        val paint = Paint().apply { this.color = color }
        val cell = SIZE / CELLS.toFloat()
        for (row in 0 until CELLS) {
            // (5 + 1) / 2 = 3 columns, 0 to 2, so the hash bytes read, 1 + row × 3 + col, run from
            // 1 to 15.
            for (col in 0 until (CELLS + 1) / 2) {
                // A bal oldali három oszlop a hash bitjeiből, a jobb oldal tükörkép.
                if ((hash[1 + row * 3 + col].toInt() and 1) == 1) {
                    canvas.drawRect(col * cell, row * cell, (col + 1) * cell, (row + 1) * cell, paint)
                    // Column 0 mirrors to 4 and column 1 to 3; the middle column 2 maps to itself
                    // and is simply drawn twice.
                    val mirror = CELLS - 1 - col
                    canvas.drawRect(mirror * cell, row * cell, (mirror + 1) * cell, (row + 1) * cell, paint)
                }
            }
        }
        return bitmap
    }

    /** Az alkalmazás logója avatárként (a "One" felhasználóé). */
    @JvmStatic
    fun createLogo(seed: String): Bitmap {
        val bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x1e, 0x88, 0xe5) }
        canvas.drawCircle(SIZE / 2f, SIZE / 2f, SIZE / 2f, paint)
        paint.color = Color.WHITE
        paint.textSize = SIZE * 0.6f
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText("C", SIZE / 2f, SIZE * 0.72f, paint)
        return bitmap
    }
}
