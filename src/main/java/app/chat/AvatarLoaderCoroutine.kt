/*
 * Picks an avatar bitmap for a message row, crops it to a circle and sets it on the holder's
 * avatar view on the main thread. The sender's own photo file is used when present, otherwise an
 * identicon or logo built from systemId. For a peer, a per-systemId JPEG in filesDir is used,
 * otherwise an identicon. If decoding yields null, nothing is drawn and the view keeps its
 * previous image.
 */
package app.chat

import app.avatar.AvatarUtils
import app.profile.ProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import java.io.File

// ─── Avatar betöltő coroutine ────────────────────────────────────────────────────

internal suspend fun loadAvatar(holder: MessageViewHolder, isSelf: Boolean, systemId: String) {
    val context = holder.itemView.context

    val profileRepo = ProfileRepository(context)

    // Saját fotó: csak ha létezik és nem üres
    val myPhotoFile = profileRepo.getAvatarFile()
    // A photo file that exists but is empty counts as missing, so the code falls back to the
    // generated avatar.
    val hasMyPhoto = myPhotoFile.exists() && myPhotoFile.length() > 0
    // first() suspends until displayNameFlow emits once and takes only that value.
    val myName = profileRepo.displayNameFlow.first()
    val isMyAvatar = isSelf && hasMyPhoto

    // Cases are checked in order. For example, isSelf true with no photo and the name "One"
    // lowercases to "one", so createLogo is used. A peer with no peer_avatar_<systemId>.jpg gets
    // generateAvatar(systemId).
    val bitmap = when {
        // Saját fotó (ha elérhető)
        isMyAvatar -> {
            try {
                // BitmapFactory.decodeFile returns null for undecodable data, and the catch also
                // maps exceptions to null, so the drawing block is skipped.
                android.graphics.BitmapFactory.decodeFile(myPhotoFile.absolutePath)
            } catch (e: Exception) { null }
        }

        // Saját identikon (fallback)
        isSelf -> {
            if (myName != null && myName.lowercase() == "one") {
                AvatarUtils.createLogo(systemId)
            } else {
                AvatarUtils.generateAvatar(systemId)
            }
        }

        // Peer avatar — disk → identikon
        else -> {
            val peerAvatarFile = File(context.filesDir, "peer_avatar_${systemId}.jpg")
            if (!peerAvatarFile.exists()) {
                // Nincs disk avatar — identikon a systemId-ból
                AvatarUtils.generateAvatar(systemId)
            } else {
                try {
                    android.graphics.BitmapFactory.decodeFile(peerAvatarFile.absolutePath)
                } catch (e: Exception) {
                    null
                }
            }
        }
    }

    if (bitmap != null) {
        // Kerek avatar crop
        val size = kotlin.math.min(bitmap.width, bitmap.height)
        val roundedBitmap = android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(roundedBitmap)
        val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG).apply {
            shader = android.graphics.BitmapShader(bitmap, android.graphics.Shader.TileMode.CLAMP, android.graphics.Shader.TileMode.CLAMP)
        }
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
        // Only the view update is switched to Main; decoding and drawing stay on the caller's
        // dispatcher.
        withContext(Dispatchers.Main) { holder.avatarView.setImageBitmap(roundedBitmap) }
        if (roundedBitmap != bitmap) bitmap.recycle()
    }
}
