package app.profile

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

private val holder = a0.b_2(a0.a_2.a, CoroutineScope(Dispatchers.IO + SupervisorJob()))

// Builds the data store on first use, under the holder's lock
val Context.dataStore: T0.f_2
    get() {
        // Returns without locking once the store is built. The null check inside the lock stops
        // two threads that both missed here from each building a store.
        holder.e?.let { return it }
        synchronized(holder.d) {
            if (holder.e == null) {
                val applicationContext = this.applicationContext
                val migrations = holder.b.invoke(applicationContext) as List<*>
                val scope = holder.c
                val producer = Q0.b_2(1, applicationContext, holder)
                val storage = Z.f_2(u2.g_2.a, P0.g_2(2, producer))
                val handler = x1.e_2()
                val initializers = D2.u_2.q(X.d_2(migrations, null))
                val store = X.P_2(storage, initializers, handler, scope)
                holder.e = T0.f_2(17, T0.f_2(17, store))
            }
            return holder.e!!
        }
    }
