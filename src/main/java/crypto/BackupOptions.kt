package crypto

/**
 * What a backup saves and restores. The settings dialog fills the flags in the order of its chips.
 */
data class BackupOptions(
    val includePeers: Boolean,
    val includeOwnProfile: Boolean,
    val includeOwnAvatar: Boolean
)
