/*
 * Checks the chat permission helper against the real settings DataStore and mesh database under
 * Robolectric. A request writes one outgoing request row, and grant and revoke each change the
 * approval and add a response row. The store is cleared before each test and the database closed
 * after it.
 */
package app.avatar

import androidx.datastore.preferences.core.edit
import app.profile.ProfileRepository
import app.profile.dataStore
import hu.calvotra.data.db.MeshDatabase
import hu.calvotra.data.entity.PeerEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import hu.calvotra.closeMeshDatabase

@RunWith(RobolectricTestRunner::class)
class ChatPermissionHelperTest {
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun clearStore() = runBlocking<Unit> { context.dataStore.edit { it.clear() } }

    @After
    fun closeDatabase() {
        closeMeshDatabase()
    }

    @Test
    fun requestThenGrantAndRevokeWriteTheirRows() = runBlocking {
        val settings = ProfileRepository(context)
        settings.setSystemId("me")
        val db = MeshDatabase.getInstance(context)
        db.peerDao().insert(PeerEntity(systemId = "peerA", displayName = "Anna", publicKey = byteArrayOf(1),
            isVerified = false, lastSeen = 1L, avatarHash = null))
        val helper = ChatPermissionHelper(context, settings)

        // The first request returns true and leaves exactly one row in the peer's chat, sent by
        // the local id set above.
        assertTrue(helper.requestChatPermission("peerA"))
        val request = db.messageDao().getByChatId("peerA").single()
        assertEquals("CHAT_PERMISSION_REQUEST", request.messageType)
        assertEquals("me", request.senderId)
        assertTrue(request.isOutgoing)

        helper.grantChatPermission("peerA")
        assertTrue(helper.isChatApproved("peerA"))
        // an approved peer is not asked again
        assertTrue(helper.requestChatPermission("peerA"))
        helper.revokeChatPermission("peerA")
        assertFalse(helper.isChatApproved("peerA"))
        // Sorted by name, the rows are one request and two responses, from grant and revoke, so
        // the repeated request added no row.
        assertEquals(listOf("CHAT_PERMISSION_REQUEST", "CHAT_PERMISSION_RESPONSE", "CHAT_PERMISSION_RESPONSE"),
            db.messageDao().getByChatId("peerA").map { it.messageType }.sortedBy { it })
    }
}
