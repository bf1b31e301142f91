/*
 * Defines a Room row for the store_forward table, keyed by msgId, holding an encrypted payload
 * with its stored and expiry times. It is a plain class, not a data class, so equals, hashCode and
 * toString are written by hand to handle the ByteArray by content rather than by reference.
 */
package hu.calvotra.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Store-and-forward üzenettár — titkosított üzenetek ideiglenes tárolása.
 */
@Entity(tableName = "store_forward")
class StoreForwardEntity(
    @PrimaryKey val msgId: String,
    val recipientId: String,
    val senderId: String,
    val encryptedPayload: ByteArray,
    val storedAt: Long,
    val expiresAt: Long
) {
    // A payload tartalom szerint hasonlítva, mint a hash-ben
    override fun equals(other: Any?): Boolean {
        // The same reference is equal at once; any other type, including null, is unequal.
        if (this === other) return true
        if (other !is StoreForwardEntity) return false
        return msgId == other.msgId &&
               recipientId == other.recipientId &&
               senderId == other.senderId &&
               encryptedPayload.contentEquals(other.encryptedPayload) &&
               storedAt == other.storedAt &&
               expiresAt == other.expiresAt
    }

    override fun hashCode(): Int {
        // Folds all six fields with multiplier 31, in the order equals compares them; Int overflow
        // simply wraps around.
        var result = msgId.hashCode()
        result = 31 * result + recipientId.hashCode()
        result = 31 * result + senderId.hashCode()
        // The payload is hashed by content, as equals compares it, so equal entities hash alike.
        result = 31 * result + encryptedPayload.contentHashCode()
        result = 31 * result + storedAt.hashCode()
        result = 31 * result + expiresAt.hashCode()
        return result
    }

    override fun toString(): String {
        // contentToString prints the payload bytes, such as [1, 2], instead of the array's
        // identity string.
        return "StoreForwardEntity(msgId=$msgId, recipientId=$recipientId, senderId=$senderId, " +
               "encryptedPayload=${encryptedPayload.contentToString()}, storedAt=$storedAt, " +
               "expiresAt=$expiresAt)"
    }
}
