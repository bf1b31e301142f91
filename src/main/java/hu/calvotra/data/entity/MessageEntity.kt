package hu.calvotra.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import model.DeliveryStatus

/**
 * Tárolt üzenet entitás.
 */
@Entity(tableName = "messages")
data class MessageEntity(
    @PrimaryKey
    val msgId       : String,
    val chatId      : String,
    val senderId    : String,
    val recipientId : String,
    val text        : String,
    val smilies: String = "",
    val timestamp   : Long,
    val isOutgoing  : Boolean,
    val status      : DeliveryStatus,
    val hopCount    : Int,
    val gpsLat      : Double? = null,   // GPS szélesség
    val gpsLon      : Double? = null,   // GPS hosszúság
    val replyTo     : String? = null,   // Válaszolt üzenet msgId
    val audioPath   : String? = null,   // Hangüzenet fájl elérési út
    val audioDuration        : Int = 0,          // Hangüzenet hossza
    val isSystemMessage: Boolean = false,    // Rendszerüzenet-e
    val messageType        : String?   = null,  // Üzenet típusa
    val deliveredAt        : Long?     = null   // Kézbesítés ideje
)
