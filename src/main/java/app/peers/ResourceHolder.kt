/*
 * Packs several unrelated roles into three untyped slots, and the constructor used decides which
 * role an instance plays. Built from a Context and TypedArray, usually through obtainStyled, it
 * resolves colors, drawables and fonts through AppCompat and ResourcesCompat and must be recycled
 * afterwards. Built with no arguments, it is a verification store whose peer-state flow is
 * replaced with a new map on each update. getAllBlockedIds reads its database from context, while
 * the ViewModel and Method constructors only fill the slots. Calling a method meant for another
 * role fails with a ClassCastException.
 */
package app.peers

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.CancellationSignal
import android.os.Handler
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import crypto.PeerState
import crypto.PendingVerification

import java.lang.reflect.Method
import java.util.Collections
import java.util.LinkedHashMap

import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow


// The fields hold different objects depending on which constructor was used.
class ResourceHolder {
    /**
     * Holds the Context, the pending-verification map, the ViewModelStore or the first Method;
     * JvmField lets Java read it as a plain field.
     */
    @JvmField var context: Any? = null
    /**
     * Holds the lazily made TypedValue for getFont, the store's read-only flow, the CreationExtras
     * or the third Method.
     */
    @JvmField var extra: Any? = null
    /**
     * Holds the TypedArray, the store's MutableStateFlow of peer states, the factory or the second
     * Method.
     */
    @JvmField var source: Any? = null
    /**
     * As the blocked-users DAO, db is the database (the same field as context).
     */
    var db: Any?
        get() = context
        set(value) {
            // Writing db overwrites context, whatever role had put there.
            context = value
        }
    /**
     * extra stays null here until getFont first needs a TypedValue.
     */
    constructor(context: Context, typedArray: TypedArray) {
        this.context = context
        source = typedArray
    }
    /**
     * The verification state store: pending verifications in context, the peer states in source
     * and their read-only view in extra.
     */
    constructor() {
        context = LinkedHashMap<String?, Any?>()
        val states = MutableStateFlow<Map<String?, PeerState?>>(emptyMap())
        source = states
        // extra is a view over the same flow, so collectors of extra see every value set through
        // source.
        extra = states.asStateFlow()
    }
    // The verification store's members: typed views of what the no-arg constructor fills.
    @Suppress("UNCHECKED_CAST")
    val pending: MutableMap<String, PendingVerification> get() = context as MutableMap<String, PendingVerification>
    @Suppress("UNCHECKED_CAST")
    val peerStates: MutableStateFlow<Map<String?, PeerState?>> get() = source as MutableStateFlow<Map<String?, PeerState?>>
    companion object {
        @JvmStatic
        fun obtainStyled(
            context: Context,
            attrs: AttributeSet?,
            ints: IntArray?,
            widgetAttributes: Int,
            widgetStyled: Int
        ): ResourceHolder {
            // The returned holder owns the obtained array and recycle2 should follow the last
            // read; the two ints go to defStyleAttr and defStyleRes in that order.
            return ResourceHolder(
                context,
                context.obtainStyledAttributes(
                    attrs, ints, widgetAttributes, widgetStyled
                )
            )
        }
    }
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) {
        this.context = store
        this.source = factory
        this.extra = extras
    }
    constructor(first: Method, second: Method, third: Method) {
        this.context = first
        this.source = second
        this.extra = third
    }
    /**
     * Goes to AppCompatResources.getColorStateList first for a nonzero resource id. It falls back to the array's own list when
     * the attribute is unset, the id is 0, or that returns null.
     */
    fun getColorStateList(index: Int): ColorStateList? {
        val typedArray: TypedArray = source as TypedArray
        if (typedArray.hasValue(index)) {
            val resId: Int = typedArray.getResourceId(index, 0)
            if (resId != 0) {
                val stateList = AppCompatResources.getColorStateList(context as Context, resId)
                if (stateList != null) {
                    return stateList
                }
            }
        }
        return typedArray.getColorStateList(index)
    }
    /**
     * A nonzero resource id always goes through AppCompatResources.getDrawable, and that result is returned even if null.
     */
    fun getDrawable(index: Int): Drawable? {
        val typedArray: TypedArray = source as TypedArray
        if (typedArray.hasValue(index)) {
            val resourceId: Int = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                return AppCompatResources.getDrawable(context as Context, resourceId)
            }
        }
        // Reached when the attribute is unset or is not a resource reference, for which
        // getResourceId yields 0.
        return typedArray.getDrawable(index)
    }
    /**
     * Returns null when the attribute has no resource id or the context is restricted; otherwise
     * ResourcesCompat.getFont gets the id, style and callback.
     */
    fun getFont(index: Int, style: Int, callback: ResourcesCompat.FontCallback?): Typeface? {
        val typedArray: TypedArray = source as TypedArray
        val resourceId: Int = typedArray.getResourceId(index, 0)
        if (resourceId != 0) {
            // One TypedValue is made on first use and reused by later calls.
            if (extra == null) {
                extra =
                    TypedValue()
            }
            val value: TypedValue = extra as TypedValue
            val ctx = context as Context
            if (!ctx.isRestricted) {
                return ResourcesCompat.getFont(
                    ctx, resourceId, value, style, callback
                )
            }
        }
        return null
    }
    /**
     * A recycled TypedArray must not be read again, so this goes after the last getter call.
     */
    fun recycle2() {
        (source as TypedArray).recycle()
    }
    /**
     * Publishes a new map instead of mutating the current one. Example: from {} setting a to X
     * gives singletonMap {a=X}; then b to Y copies into a LinkedHashMap {a=X, b=Y}, keeping
     * insertion order. StateFlow drops a value equal to the current one, so re-putting the same
     * state emits nothing.
     */
    fun updateVerificationState(key: String?, peerState: PeerState?) {
        @Suppress(
            "UNCHECKED_CAST"
        )
        val stateFlow: MutableStateFlow<Map<String?, PeerState?>> =
            source as MutableStateFlow<Map<String?, PeerState?>>
        val currentMap: Map<String?, PeerState?> = stateFlow.value
        val newMap: Map<String?, PeerState?>
        if (currentMap.isEmpty()) {
            newMap = Collections.singletonMap(key, peerState)
        } else {
            val mutableMap: MutableMap<String?, PeerState?> = LinkedHashMap<String?, PeerState?>()
            mutableMap.putAll(currentMap)
            mutableMap.put(key, peerState)
            newMap = mutableMap
        }
        stateFlow.value = newMap
    }
    /**
     * Blocked-users DAO: the systemId of every blocked user.
     */
    suspend fun getAllBlockedIds(): List<String> {
        val statement = RoomSQLiteQuery.acquire("SELECT systemId FROM blocked_users", 0)
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.execute(context as RoomDatabase, false, CancellationSignal(), DaoQueryTask(this, statement, 1)) as List<String>
    }
}
