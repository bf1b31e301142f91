package app.peers

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.V_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras

import app.settings.SettingsPage
import crypto.PeerState

import java.lang.reflect.Method
import java.util.Collections
import java.util.LinkedHashMap

import kotlin.reflect.KClass
import kotlinx.coroutines.flow.MutableStateFlow

import D2.g_2
import D2.u_2
import groups.GroupsFragment2
import n.T_2
import n.v_2

// The fields hold different objects depending on which constructor was used.
class ResourceHolder {
    var context: Any? = null
    var extra: Any? = null
    var source: Any? = null
    constructor(settings: SettingsPage, groups: GroupsFragment2, frame: FrameLayout) {
        context = groups
        source = frame
        extra = settings
    }
    /**
     * extra starts null here, and getFont later fills it with a reusable TypedValue.
     */
    constructor(context: Context, typedArray: TypedArray) {
        this.context = context
        source = typedArray
    }
    constructor()
    companion object {
        @JvmStatic
        fun obtainStyled(
            context: Context,
            attrs: AttributeSet?,
            ints: IntArray?,
            widgetAttributes: Int,
            widgetStyled: Int
        ): ResourceHolder {
            return ResourceHolder(
                context,
                context.obtainStyledAttributes(
                    attrs, ints, widgetAttributes, widgetStyled
                )
            )
        }
    }
    /**
     * getViewModel reads the store from context, the factory from source and the extras from
     * extra.
     */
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
     * Goes to g_2.p first for a nonzero resource id. It falls back to the array's own list when
     * the attribute is unset, the id is 0, or p returns null.
     */
    fun getColorStateList(index: Int): ColorStateList? {
        val typedArray: TypedArray = source as TypedArray
        if (typedArray.hasValue(index)) {
            val resId: Int = typedArray.getResourceId(index, 0)
            if (resId != 0) {
                val stateList = g_2.p(context as Context, resId)
                if (stateList != null) {
                    return stateList
                }
            }
        }
        return typedArray.getColorStateList(index)
    }
    /**
     * A nonzero resource id always goes through u_2.n, and that result is returned even if null.
     */
    fun getDrawable(index: Int): Drawable? {
        val typedArray: TypedArray = source as TypedArray
        if (typedArray.hasValue(index)) {
            val resourceId: Int = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                return u_2.n(context as Context, resourceId)
            }
        }
        return typedArray.getDrawable(index)
    }
    /**
     * Unlike getDrawable, this has no fallback to the array: it returns null for an unset
     * attribute or a zero id.
     */
    fun getCachedDrawable(index: Int): Drawable? {
        val typedArray: TypedArray = source as TypedArray
        if (typedArray.hasValue(index)) {
            val resourceId: Int = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                val manager: v_2 = v_2.a()
                val ctx = context as Context
                // The lookup runs while holding the shared manager's lock.
                return synchronized(manager) {
                    manager.a.f(ctx, resourceId, true)
                }
            }
        }
        return null
    }
    /**
     * Returns null when there is no resource id or the context is restricted.
     */
    fun getFont(index: Int, style: Int, callback: T_2?): Typeface? {
        val typedArray: TypedArray = source as TypedArray
        val resourceId: Int = typedArray.getResourceId(index, 0)
        if (resourceId != 0) {
            // The TypedValue is created once and reused as scratch space on later calls.
            if (extra == null) {
                extra =
                    TypedValue()
            }
            val value: TypedValue = extra as TypedValue
            val threadLocal = E.q.a
            val ctx = context as Context
            if (!ctx.isRestricted) {
                return E.q.b(
                    ctx, resourceId, value, style, callback, true, false
                )
            }
        }
        return null
    }
    /**
     * A stored model is reused only if it is an instance of modelClass. Otherwise a new one
     * replaces whatever was under key.
     */
    fun getViewModel(modelClass: KClass<ViewModel>, key: String): ViewModel {
        val store: ViewModelStore = context as ViewModelStore
        var viewModel: ViewModel? = store[key]
        val isCached = modelClass.isInstance(viewModel)
        val factory = source as ViewModelProvider.Factory
        if (isCached) {
            if (factory is ViewModelProvider.OnRequeryFactory) {
                factory.onRequery(viewModel!!)
            }
            return viewModel!!
        }
        val extras: MutableCreationExtras =
            MutableCreationExtras(extra as CreationExtras)
        // The key is placed in the extras so the factory can read it during creation.
        extras[ViewModelProvider.VIEW_MODEL_KEY] = key
        // Factories built against older interfaces lack the newer create overloads, so each older
        // signature is tried in turn.
        viewModel = try {
            factory.create(modelClass, extras)
        } catch (e: AbstractMethodError) {
            try {
                factory.create(modelClass.java, extras)
            } catch (e2: AbstractMethodError) {
                factory.create(modelClass.java)
            }
        }
        store.put(key, viewModel)
        return viewModel
    }
    /**
     * Any earlier pending runnable is run directly first, so its event is dispatched before the
     * new one.
     */
    fun postUpdate(event: Lifecycle.Event?) {
        val dispatchRunnable: V_2? = extra as V_2?
        dispatchRunnable?.run()
        val nextDispatchRunnable = V_2(context as LifecycleRegistry?, event)
        extra = nextDispatchRunnable
        (source as Handler).postAtFrontOfQueue(nextDispatchRunnable)
    }
    fun recycle2() {
        (source as TypedArray).recycle()
    }
    /**
     * A fresh map is always assigned and the current map is never mutated. A key that already
     * exists keeps its position.
     */
    fun putValue(key: String?, peerState: PeerState?) {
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
}
