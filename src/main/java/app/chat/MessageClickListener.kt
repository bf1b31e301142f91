package app.chat

import hu.calvotra.data.entity.MessageEntity
import java.io.File

/**
 * Kattintáskor továbbadja az üzenetet a megadott callbacknek.
 */
class MessageClickListener(private val onAction: (MessageEntity) -> Unit, private val message: MessageEntity) : android.view.View.OnClickListener {
    /**
     * Passes on the message captured when the listener was created.
     */
    override fun onClick(v: android.view.View) { onAction(message) }
}

/**
 * Kattintáskor megnyitja az üzenethez tartozó fájlt, ha az létezik.
 */
class MessageFileClickListener(private val message: MessageEntity, private val onOpen: (File) -> Unit) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        // Requires filePath to be non-null. If the file no longer exists, the click does nothing.
        val file = File(message.filePath!!)
        if (file.exists()) {
            onOpen(file)
        }
    }
}
