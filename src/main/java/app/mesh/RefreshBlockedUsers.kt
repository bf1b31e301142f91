/*
 * Reloads the router's blocked-sender set from the blocked-users table and clears it first, so
 * unblocked ids drop out. Only the log text differs from loadBlockedUsers.
 */
package app.mesh

import android.util.Log
import hu.calvotra.service.MeshService

/**
     * Frissíti a routerben lévő blokkolt felhasználók listáját.
     */
    suspend fun MeshService.refreshBlockedUsers() {

        val rows = messageStore.blockedUsersDao.getAllBlockedIds().toSet()
        meshRouter.blockedSenders.clear()
        meshRouter.blockedSenders.addAll(rows)
        Log.i("Calvotra/Mesh", "Blokkolt felhasználók frissítve: ${rows.size} db")
    }
