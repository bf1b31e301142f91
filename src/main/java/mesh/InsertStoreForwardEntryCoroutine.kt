package mesh

import app.peers.DaoWriteTask
import app.peers.StoreForwardDao

suspend fun MeshRouter.insertStoreForwardEntry(entry: hu.calvotra.data.entity.StoreForwardEntity) {
        // Throws ClassCastException if the DAO is not a StoreForwardDao.
        val dao = messageStore.dao as StoreForwardDao
        androidx.room.CoroutinesRoom.execute(dao.database as androidx.room.RoomDatabase, true, DaoWriteTask(6, dao, entry))
}
