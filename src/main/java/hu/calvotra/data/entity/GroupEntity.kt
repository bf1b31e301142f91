/*
 * Defines one row of the Room groups table, keyed by groupId; every column except ownerName is
 * non-null, and createdAt and lastActivity are plain Long values.
 */
package hu.calvotra.data.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Ismert csoport entitás.
 */
@Entity(
    tableName  = "groups"
)
data class GroupEntity(
    @PrimaryKey
    val groupId:      String,
    val name:         String,
    val ownerId:      String,
    val ownerName:    String?,
    val description:  String,     // Rövid leírás
    val createdAt:    Long,
    val permissions:  Int,
    val memberCount:  Int,
    val isJoined:     Boolean,    // Csatlakozott-e
    val lastActivity: Long        // Utolsó aktivitás ideje
)
