package hu.calvotra.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Blokkolt felhasználó.
 */
@Entity(tableName = "blocked_users")
data class BlockedUserEntity(
    @PrimaryKey val systemId:    String,
    val displayName: String?,
    val blockedAt:   Long
)
