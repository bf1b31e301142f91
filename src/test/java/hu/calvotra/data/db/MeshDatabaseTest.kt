/*
 * Exercises MeshDatabase and its DAOs against a real Room database in each Robolectric app. The
 * getter reaches the shared instance through getInstance, and the @After hook closes and clears it
 * so the next test builds a new one. Some tests go past the plain DAO methods and run queries or
 * tasks directly through CoroutinesRoom.execute, with the DAO's database handle.
 */
package hu.calvotra.data.db

import android.net.Uri
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.peers.DaoFlagUpdateTask
import app.peers.DaoQueryTask
import app.peers.DaoWriteTask
import app.peers.OpenHelperDelegate
import app.peers.PeerQueryCallable
import hu.calvotra.data.entity.BlockedUserEntity
import hu.calvotra.data.entity.GroupEntity
import hu.calvotra.data.entity.MessageEntity
import hu.calvotra.data.entity.PeerEntity
import hu.calvotra.data.entity.StoreForwardEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import model.DeliveryStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import hu.calvotra.closeMeshDatabase

@RunWith(RobolectricTestRunner::class)
class MeshDatabaseTest {

    /**
     * A getter, not a stored value: each access goes through getInstance, so it picks up whatever
     * INSTANCE the current test has built.
     */
    private val db: MeshDatabase get() = MeshDatabase.getInstance(RuntimeEnvironment.getApplication())

    // INSTANCE is a static: each test gets a fresh database in its own app.
    @After
    fun closeDatabase() {
        closeMeshDatabase()
    }

    /**
     * Every message comes from "me" with status SENDING, so only the id, chat, timestamp and type
     * differ between rows.
     */
    private fun message(msgId: String, chatId: String, timestamp: Long, type: String? = null) =
        MessageEntity(msgId, chatId, "me", chatId, "szia $msgId", "", timestamp, true,
            DeliveryStatus.SENDING, 0, messageType = type)

    private fun peer(systemId: String, name: String?, verified: Boolean = false) =
        PeerEntity(systemId = systemId, displayName = name, publicKey = byteArrayOf(1, 2),
            isVerified = verified, lastSeen = 1000L, avatarHash = null)

    @Test
    fun providerWarmsTheDatabaseAndAnswersTypes() {
        // The manifest's provider builds the database when the process starts.
        val provider = Robolectric.setupContentProvider(MeshContentProvider::class.java, "hu.calvotra.provider")
        // Setting up the provider alone fills INSTANCE; no test code has called getInstance yet.
        assertTrue(MeshDatabase.INSTANCE != null)
        val context = RuntimeEnvironment.getApplication()
        assertSame(MeshDatabase.INSTANCE, MeshDatabase.lock.getInstance(context))
        assertEquals("vnd.android.cursor.dir/messages", provider.getType(Uri.parse("content://hu.calvotra.provider/messages")))
        assertEquals("vnd.android.cursor.dir/peers", provider.getType(Uri.parse("content://hu.calvotra.provider/peers")))
        assertEquals("vnd.android.cursor.dir/groups", provider.getType(Uri.parse("content://hu.calvotra.provider/groups")))
        // Only the collection paths have a type; an item path with an id gets null.
        assertNull(provider.getType(Uri.parse("content://hu.calvotra.provider/messages/5")))
    }

    @Test
    fun createdSchemaPassesValidation() {
        val impl = db as MeshDatabase_Impl
        // Runs Room's generated schema check on the database as created, so any mismatch between
        // the entities and the tables makes isValid false.
        assertTrue(OpenHelperDelegate(impl).onValidateSchema(impl.openHelper.writableDatabase).isValid)
    }

    @Test
    fun messageIsStoredReadAndItsStatusUpdated() = runBlocking {
        val dao = db.messageDao()
        dao.insert(message("m1", "peerA", 2000L))
        dao.insert(message("m0", "peerA", 1000L))
        dao.insert(message("x1", "peerB", 3000L))
        // Rows are inserted out of order, and the result comes back in ascending timestamp order:
        // m0 (1000) before m1 (2000). peerB's x1 is left out.
        assertEquals(listOf("m0", "m1"), dao.getByChatId("peerA").map { it.msgId })
        assertEquals(listOf("m0", "m1"), dao.observeByChatId("peerA").first().map { it.msgId })

        dao.updateStatus("m1", DeliveryStatus.FAILED)
        assertEquals(DeliveryStatus.FAILED, dao.getById("m1")?.status)
        // markDelivered sets both the status and deliveredAt in one call.
        dao.markDelivered("m1", 5000L)
        val delivered = dao.getById("m1")!!
        assertEquals(DeliveryStatus.DELIVERED, delivered.status)
        assertEquals(5000L, delivered.deliveredAt)

        dao.deleteById("m0")
        assertNull(dao.getById("m0"))
        db.messageDao().deleteByChatId("peerA")
        assertTrue(dao.getByChatId("peerA").isEmpty())
        // Deleting a chat removes only that chat's rows: peerB's single message remains.
        assertEquals(1, db.messageDao().getByChatId("peerB").size)
    }

    @Test
    fun peerIsUpsertedApprovedAndCounted() = runBlocking {
        val dao = db.peerDao()
        dao.upsert(peer("p1", "Anna"))
        // A second upsert with the same systemId replaces the row. Afterwards the name is Anna2,
        // the peer is verified, and the row count stays at 2.
        dao.upsert(peer("p1", "Anna2", verified = true).copy(isOnline = true))
        dao.insert(peer("p2", null))
        assertEquals("Anna2", dao.getBySystemId("p1")?.displayName)
        assertNull(db.peerDao().getBySystemId("nobody"))
        assertEquals(listOf("p1"), dao.observeVerifiedPeers().first().map { it.systemId })
        assertEquals(2, dao.getAllPeers().size)

        assertEquals(false, dao.getChatApproved("p2"))
        // false means a known peer that has not been approved. null means no such peer, so callers
        // can tell the two apart.
        assertNull(dao.getChatApproved("nobody"))
        dao.approveChat("p2")
        assertEquals(true, dao.getChatApproved("p2"))
        dao.rejectChat("p2")
        assertEquals(false, dao.getChatApproved("p2"))

        // The badge count as BadgeCountCoroutine asks it: online, direct and unverified.
        dao.upsert(peer("p3", "C").copy(isOnline = true))
        // p1 is online but verified, p2 is offline, and p3 is online and unverified, so the
        // expected count of 1 is p3.
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM peers WHERE isOnline = 1 AND hopCount = 0 AND isVerified = 0", 0)
        assertEquals(1, CoroutinesRoom.execute(dao.database, false, CancellationSignal(), PeerQueryCallable(dao, query, 10)))
    }

    @Test
    fun groupIsStoredUpdatedLeftAndDeleted() = runBlocking {
        val dao = db.groupDao()
        dao.insert(GroupEntity("g1", "Csoport", "me", null, "leírás", 100L, 0, 1, true, 100L))
        // updateTimestamp writes lastActivity, read back as 900 here.
        dao.updateTimestamp("g1", 900L)
        assertEquals(900L, dao.getById("g1")?.lastActivity)
        // leaveGroup: the group stays but is no longer joined.
        CoroutinesRoom.execute(db.groupDao().database, true, DaoFlagUpdateTask(db.groupDao(), "g1"))
        assertEquals(false, dao.observeById("g1").first()?.isJoined)
        dao.deleteById("g1")
        assertNull(dao.getById("g1"))
    }

    @Test
    fun storeForwardEntriesExpireAndAreReplaced() = runBlocking {
        val dao = db.storeForwardDao()
        val now = 10_000L
        dao.insert(StoreForwardEntity("old", "p1", "me", byteArrayOf(1), 1L, now - 1))
        dao.insert(StoreForwardEntity("live", "p1", "me", byteArrayOf(2), 2L, now + 1000))
        // Updating an entry inserts it again with the same msgId.
        dao.insert(StoreForwardEntity("live", "p2", "me", byteArrayOf(3), 3L, now + 2000))
        // Re-inserting "live" replaced the earlier row rather than adding one, so only two ids
        // remain.
        assertEquals(listOf("live", "old"), dao.getPendingMessages(0L).map { it.msgId }.sorted())

        // With now = 10000, "old" expires at 9999 and is deleted, while "live" expires at 12000
        // and stays.
        dao.deleteExpired(now)
        val pending = dao.getPendingMessages(0L)
        assertEquals(listOf("live"), pending.map { it.msgId })
        // The remaining row is the later insert, addressed to p2.
        assertEquals("p2", pending[0].recipientId)

        dao.delete("live")
        assertTrue(dao.getPendingMessages(0L).isEmpty())
    }

    @Test
    fun userIsBlockedAndUnblocked() = runBlocking {
        val dao = db.blockedUserDao()
        // Each call acquires a new statement and binds "p1" to its single placeholder, so the
        // check can be repeated after every write.
        val exists = {
            val statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM blocked_users WHERE systemId = ?)", 1)
            statement.bindString(1, "p1")
            runBlocking { CoroutinesRoom.execute(db.blockedUserDao().context as RoomDatabase, false, CancellationSignal(), DaoQueryTask(dao, statement, 0)) }
        }
        assertEquals(false, exists())
        CoroutinesRoom.execute(dao.db as RoomDatabase, true, DaoWriteTask(0, dao, BlockedUserEntity("p1", "Anna", 5L)))
        assertEquals(true, exists())
        assertEquals(listOf("p1"), dao.getAllBlockedIds())
        CoroutinesRoom.execute(dao.context as RoomDatabase, true, DaoWriteTask(1, dao, "p1"))
        assertEquals(false, exists())
        assertTrue(dao.getAllBlockedIds().isEmpty())
    }
}
