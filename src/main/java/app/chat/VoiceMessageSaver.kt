/*
 * Moves a recorded voice file into the app's voice_messages directory, named by the message id,
 * and stores it as a message in the current chat. The checks come before any copying: a missing
 * source throws, an existing target is deleted first, and a directory source only creates the
 * target directory. After the copy the source is removed, a MessageEntity with status SENDING and
 * the new absolute path is inserted, and a toast reports the duration.
 */
package app.chat

import android.widget.Toast
import model.DeliveryStatus
import hu.calvotra.R
import hu.calvotra.data.entity.MessageEntity
import hu.calvotra.ui.chat.ChatActivity
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class VoiceMessageSaver(
    private val chatActivity: ChatActivity,
    private val id: String,
    private val sourceFile: File,
    private val timestamp: Long,
    private val duration: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val displayName = chatActivity.settings.getDisplayName() ?: "unknown"
        val audioDir = File(chatActivity.filesDir, "voice_messages")
        audioDir.mkdirs()
        val destFile = File(audioDir, id + ".aac")
        val source = sourceFile
        if (!source.exists()) {
            throw NoSuchFileException(source, null, "The source file doesn't exist.")
        }
        // If the old target cannot be deleted, invoke throws before anything is copied, deleted or
        // inserted.
        if (destFile.exists() && !destFile.delete()) {
            throw FileAlreadyExistsException(source, destFile, "Tried to overwrite the destination, but failed to delete it.")
        }
        if (source.isDirectory) {
            if (!destFile.mkdirs()) {
                throw FileSystemException(source, destFile, "Failed to create target directory.")
            }
        } else {
            destFile.parentFile?.mkdirs()
            FileInputStream(source).use { fileInputStream ->
                FileOutputStream(destFile).use { fileOutputStream ->
                    fileInputStream.copyTo(fileOutputStream, 8192)
                }
            }
        }
        // The source is removed only after a successful copy, and the result of delete is ignored,
        // so a leftover source does not stop the insert.
        source.delete()
        val messageEntity = MessageEntity(
            id, chatActivity.chatId, displayName, chatActivity.chatId, "", "", timestamp, true,
            DeliveryStatus.SENDING, 0, audioPath = destFile.absolutePath, audioDuration = duration, isSystemMessage = false, messageType = null
        )
        chatActivity.database.messageDao().insert(messageEntity)
        Toast.makeText(chatActivity, chatActivity.getString(R.string.voice_message_sent_format, duration), Toast.LENGTH_SHORT).show()
    }
}
