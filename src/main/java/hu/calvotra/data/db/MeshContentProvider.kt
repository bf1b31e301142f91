/*
 * Exposes a ContentProvider under the hu.calvotra.provider authority that only classifies URIs: a
 * static UriMatcher maps three paths to codes 1 to 3, and getType turns each code into a directory
 * MIME type. onCreate calls MeshDatabase.getInstance and discards the result. Query, insert,
 * delete and update never read or write data and return null or 0.
 */
package hu.calvotra.data.db

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri

/**
 * ContentProvider for mesh data.
 * Authority: `hu.calvotra.provider`
 *
 * Recognized URIs (only getType answers; query, insert, delete and update return no data):
 * - content://hu.calvotra.provider/messages
 * - content://hu.calvotra.provider/peers
 * - content://hu.calvotra.provider/groups
 */
class MeshContentProvider : ContentProvider() {

    companion object {
        private val MESSAGES = Uri.parse("content://hu.calvotra.provider/messages")
        private val PEERS = Uri.parse("content://hu.calvotra.provider/peers")
        private val GROUPS = Uri.parse("content://hu.calvotra.provider/groups")

        /**
         * Built once in the companion and shared by all instances; NO_MATCH makes any unregistered
         * URI, such as .../messages/5, match -1.
         */
        private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI("hu.calvotra.provider", "messages", 1)
            addURI("hu.calvotra.provider", "peers", 2)
            addURI("hu.calvotra.provider", "groups", 3)
        }
    }

    override fun onCreate(): Boolean {
        MeshDatabase.getInstance(context!!)
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
    ): Cursor? {
        // Queries are not supported: always null
        return null
    }

    /**
     * Example: .../peers matches code 2 and yields vnd.android.cursor.dir/peers; any URI the
     * matcher rejects falls to else and yields null.
     */
    override fun getType(uri: Uri): String? = when (uriMatcher.match(uri)) {
        1 -> "vnd.android.cursor.dir/messages"
        2 -> "vnd.android.cursor.dir/peers"
        3 -> "vnd.android.cursor.dir/groups"
        else -> null
    }

    /**
     * Writes are ignored: insert reports no new row URI, and delete and update report zero
     * affected rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int = 0

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?,
    ): Int = 0
}
