/*
 * Replaces the router's blocked-sender set with the blocked ids stored in the database. The set is
 * cleared first, so ids no longer stored drop out, and toSet removes duplicates.
 */
package app.mesh

import android.util.Log
import hu.calvotra.service.MeshService

suspend fun MeshService.loadBlockedUsers() {

        val rows = messageStore.blockedUsersDao.getAllBlockedIds().toSet()
        meshRouter.blockedSenders.clear()
        meshRouter.blockedSenders.addAll(rows)
        Log.i("Calvotra/Mesh", "Blokkolt felhasználók betöltve: ${rows.size} db")
    }
