/*
 * Suspend function object that waits for the settings repository's enabledFlow to emit and stores
 * that first value in the shared ObjectRef.
 */
package mesh

import di.RepositoryHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import settings.SettingsRepository
import kotlin.jvm.internal.Ref

// A flow első értékét a megadott referenciába írja
class FirstValueCollector(
    private val resultRef: Ref.ObjectRef<Boolean>,
    private val holder: RepositoryHolder
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The cast throws ClassCastException if the holder's repository is another type, and
        // first() suspends until a value arrives.
        resultRef.element = (holder.repository as SettingsRepository).enabledFlow.first()
    }
}
