package mesh

import app.peers.DaoWriteTask
import app.peers.StoreForwardDao

suspend fun MeshRouter.updateStoreForwardEntry(entry: hu.calvotra.data.entity.StoreForwardEntity) {
        // Throws ClassCastException if the DAO is not a StoreForwardDao.
        val dao = messageStore.dao as StoreForwardDao
        u0.h_2.d(dao.database as u0.B_2, DaoWriteTask(6, dao, entry))
}
