/*
 * Holds one permission-request row: systemId serves as the shown id, the avatar file name and the
 * callback argument, and displayName is the shown name.
 */
package app.chat

data class PermissionRequestItem(
    val systemId: String,
    val displayName: String
)
