/*
 * Suspend function object that, when invoked, passes the current wall-clock millis to the
 * store-forward DAO's deleteExpired; the scope argument is unused.
 */
package mesh

import kotlinx.coroutines.CoroutineScope

// Lejárt tárolt bejegyzések törlése
class ExpiryCleanupTask(
    private val meshRouter: MeshRouter
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val now = System.currentTimeMillis()
        meshRouter.messageStore.storeForwardDao.deleteExpired(now)
    }
}
