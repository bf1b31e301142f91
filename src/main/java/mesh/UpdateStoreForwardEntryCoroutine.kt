/*
 * Runs the same transactional DaoWriteTask call as the insert path, with the given entry.
 */
package mesh

import app.peers.DaoWriteTask

suspend fun MeshRouter.updateStoreForwardEntry(entry: hu.calvotra.data.entity.StoreForwardEntity) {
        val dao = messageStore.storeForwardDao
        androidx.room.CoroutinesRoom.execute(dao.database, true, DaoWriteTask(6, dao, entry))
}
