/*
 * Exposes one preferences store, named settings, both as a Context extension and through
 * DataStoreHolder.
 */
package app.profile

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The IO dispatcher runs the file access, and SupervisorJob stops one failed child from cancelling
 * the scope.
 */
private val holder = preferencesDataStore("settings", scope = CoroutineScope(Dispatchers.IO + SupervisorJob()))

// Builds the data store on first use, under the holder's lock
val Context.dataStore: DataStore<Preferences> by holder

object DataStoreHolder {
    fun dataStore(context: Context) = context.dataStore
}
