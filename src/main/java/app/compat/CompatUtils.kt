/*
 * Gathers static helpers used across the app, plus an abstract base whose subclasses supply UTF-8
 * validation, decoding and encoding, scroll queries and scroll or error callbacks. The companion
 * helpers hold no shared state and do not call one another. They cover string building, freezing
 * lists, filtering entry keys, moving the work database into the no-backup directory, clamping,
 * permission plus app-op checks, UTF-8 decoding from a ByteBuffer, and API-level branches for edge
 * effects. Subclasses override the open members only when they need non-zero flags or axes, or a
 * nested-scroll stop action.
 */
package app.compat

import android.app.AppOpsManager
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.os.Binder
import android.os.Build
import android.os.Process
import android.view.View
import android.widget.EdgeEffect
import app.appops.AppOpsApi23
import app.appops.AppOpsApi29
import app.avatar.MessageStore
import app.builders.GrowableList
import app.bytes.EncodedBytes
import app.drawable.DrawableManager
import app.edge.EdgeEffectApi31
import app.edge.EdgeEffectLegacy
import app.entries.EntryStatus
import app.work.DbPathHelper
import app.work.NoBackupDirs
import app.worklog.WorkLogger
import com.google.protobuf.InvalidProtocolBufferException
import java.io.File
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap

abstract class CompatUtils {
    /**
     * Subclasses implement these codec hooks; the two decode methods may throw
     * InvalidProtocolBufferException, as the companion decodeUtf8 below does.
     */
    abstract fun partialValidate(bytes: ByteArray, index: Int, limit: Int): Int
    abstract fun canScroll(view: View, pointerId: Int): Boolean
    abstract fun getScrollRange(view: View, direction: Int): Int
    abstract fun getScrollOffset(view: View, direction: Int): Int
    @Throws(InvalidProtocolBufferException::class)
    abstract fun decodeString(bytes: ByteArray, index: Int, size: Int): String
    @Throws(InvalidProtocolBufferException::class)
    abstract fun decodeBuffer(buffer: ByteBuffer, index: Int, size: Int): String
    abstract fun encodeUtf8Into(sequence: CharSequence, bytes: ByteArray, offset: Int, length: Int): Int

    abstract fun onError(t: Throwable)
    abstract fun onCallback(message: MessageStore)
    abstract fun setMode(mode: Int)
    abstract fun onScrolled(view: View, dx: Int, dy: Int)
    abstract fun onFling(view: View, velocityX: Float, velocityY: Float)
    
    companion object {
        @JvmStatic
        fun appendTo(builder: StringBuilder, o: Any?, transform: ((Any?) -> CharSequence?)?) {
            if (transform != null) {
                builder.append(transform(o))
            } else if (o == null || o is CharSequence) {
                builder.append(o as CharSequence?)
            } else if (o is Char) {
                builder.append(o)
            } else {
                builder.append(o.toString())
            }
        }

        @JvmStatic
        fun makeImmutable(builder: List<*>): GrowableList {
            val c = builder as GrowableList
            c.checkMutable()
            c.readOnly = true
            return if (c.length <= 0) GrowableList.EMPTY else c
        }

        @JvmStatic
        fun singletonListOf(o: Any?): List<*> {
            val singletonList = Collections.singletonList(o)
            return singletonList
        }

        @JvmStatic
        fun filterKeys(map: Map<String?, EntryStatus?>, predicate: (String?) -> Boolean): ArrayList<String?> {
            val entryListFiltered = LinkedHashMap<String?, EntryStatus?>()
            for ((k, f) in map) {
                if (f == null || f.removed || f.disabled) {
                    continue
                }
                entryListFiltered[k] = f
            }
            val keyList = ArrayList<String?>()
            for (k in entryListFiltered.keys) {
                if (predicate(k)) {
                    keyList.add(k)
                }
            }
            return keyList
        }

        @JvmStatic
        fun migrateWorkDatabase(context: Context) {
            val oldDatabasePath = context.getDatabasePath("androidx.work.workdb")
            if (oldDatabasePath.exists()) {
                WorkLogger.get().info(DbPathHelper.TAG, "Migrating WorkDatabase to the no-backup directory")
                val oldDatabasePathDir = context.getDatabasePath("androidx.work.workdb")
                val newDatabasePath = NoBackupDirs.noBackupFilesDir(context)
                val new = File(newDatabasePath, "androidx.work.workdb")
                val fileMap: Map<File?, File?> = DbPathHelper.suffixes.associate {
                    File(oldDatabasePathDir.path + it) as File? to File(new.path + it) as File?
                }
                // The main file is inserted last into the LinkedHashMap, so the companion files
                // are renamed before it; with no suffixes only the main file moves.
                val complete: Map<File?, File?> = if (fileMap.isEmpty()) {
                    Collections.singletonMap(oldDatabasePathDir, new)
                } else {
                    LinkedHashMap(fileMap).apply {
                        this[oldDatabasePathDir] = new
                    }
                }
                // Sources that are absent are skipped. An existing target only produces a warning
                // before renameTo, and a failed rename is logged rather than thrown, so migration
                // continues with the next file.
                for ((key, value) in complete) {
                    if (key!!.exists()) {
                        if (value!!.exists()) {
                            WorkLogger.get().warn(DbPathHelper.TAG, "Over-writing contents of $value")
                        }
                        val success = key.renameTo(value)
                        WorkLogger.get().info(DbPathHelper.TAG, if (success) "Migrated $key" + " to $value" else "Renaming $key" + " to $value" + " failed")
                    }
                }
            }
        }

        @JvmStatic
        fun clamp(value: Int, min: Int, max: Int): Int {
            return if (value < min) {
                min
            } else if (value > max) {
                max
            } else {
                value
            }
        }

        @JvmStatic
        fun checkAppPermission(context: Context, str: String): Int {
            val myPid = Process.myPid()
            val myUid = Process.myUid()
            var packageName: String? = context.packageName
            if (context.checkPermission(str, myPid, myUid) == -1) {
                return -1
            }
            val permissionToOp = AppOpsApi23.permissionToOp(str)
            if (permissionToOp == null) {
                // There's no op for the supplied permission.
                return 0
            }
            // Falls back to the first package registered for this uid; a null or empty list leaves
            // no package to check the op against.
            if (packageName == null) {
                val packagesForUid = context.packageManager.getPackagesForUid(myUid)
                if (packagesForUid == null || packagesForUid.size <= 0) {
                    return -1
                }
                packageName = packagesForUid[0]
            }
            val myUid2 = Process.myUid()
            val packageName2 = context.packageName
            var permissionToOpCode: Int
            // If the uid or package differs, the op is noted as a proxy for packageName. Otherwise
            // it is checked for the Binder calling uid, and only if that returns 0, checked again
            // for this uid under the context's op package name.
            if (myUid2 != myUid || packageName2 != packageName) {
                permissionToOpCode = AppOpsApi23.noteProxyOpNoThrow(AppOpsApi23.getSystemService(context, AppOpsManager::class.java), permissionToOp, packageName)
            } else {
                val appOpsManager = AppOpsApi29.getAppOpsManager(context)
                permissionToOpCode = AppOpsApi29.checkOpNoThrow(appOpsManager, permissionToOp, Binder.getCallingUid(), packageName)
                if (permissionToOpCode == 0) {
                    val packageName3: String = AppOpsApi29.getOpPackageName(context)
                    permissionToOpCode = AppOpsApi29.checkOpNoThrow(appOpsManager, permissionToOp, myUid, packageName3)
                }
            }
            return if (permissionToOpCode != 0) {
                -2
            } else 0
        }

        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun decodeUtf8(buffer: ByteBuffer, index: Int, size: Int): String {
            // ORing index, size and the bytes left after the range sets the sign bit if any of the
            // three is negative, so one test rejects all three cases. With limit 10, index 4 and
            // size 8, 10 - 4 - 8 is -2 and the call throws.
            if ((index or size or buffer.limit() - index - size) < 0) {
                throw ArrayIndexOutOfBoundsException(
                    String.format(
                        "buffer limit=%d, index=%d, limit=%d",
                        buffer.limit(),
                        index,
                        size
                    )
                )
            }
            var offset = index
            val limit = index + size
            // The longest possible resulting String is the same as the number of input bytes, when it is
            // all ASCII. For other cases, this over-allocates and we will truncate in the end.
            val resultArr = CharArray(size)
            var resultPos = 0

            // Fast path for a leading ASCII run.
            // This simple loop stops when we encounter a byte >= 0x80 (i.e. non-ASCII).
            while (offset < limit) {
                val b = buffer.get(offset)
                if (!PermissionUtil.isAsciiByte(b)) {
                    break
                }
                offset++
                resultArr[resultPos++] = b.toInt().toChar()
            }
            // Lead bytes are compared as signed values. Below -32 (0xE0) selects the two-byte
            // form, below -16 (0xF0) the three-byte form, and the rest the four-byte form. Each
            // branch first checks that enough continuation bytes remain before limit and throws
            // invalidUtf8 for a truncated sequence.
            while (offset < limit) {
                var byte1 = buffer.get(offset++)
                if (PermissionUtil.isAsciiByte(byte1)) {
                    resultArr[resultPos++] = byte1.toInt().toChar()
                    // Consume the rest of this ASCII run.
                    while (offset < limit) {
                        byte1 = buffer.get(offset)
                        if (!PermissionUtil.isAsciiByte(byte1)) {
                            break
                        }
                        offset++
                        resultArr[resultPos++] = byte1.toInt().toChar()
                    }
                } else if (byte1 < (-32).toByte()) {
                    // Two-byte form.
                    if (offset >= limit) {
                        throw InvalidProtocolBufferException.invalidUtf8()
                    }
                    PermissionUtil.decodeTwoBytes(byte1, buffer.get(offset++), resultArr, resultPos++)
                } else if (byte1 < (-16).toByte()) {
                    // Three-byte form.
                    if (offset >= limit - 1) {
                        throw InvalidProtocolBufferException.invalidUtf8()
                    }
                    PermissionUtil.decodeThreeBytes(
                        byte1, buffer.get(offset++), buffer.get(offset++), resultArr,
                        resultPos++
                    )
                } else {
                    // Four-byte form.
                    if (offset >= limit - 2) {
                        throw InvalidProtocolBufferException.invalidUtf8()
                    }
                    PermissionUtil.decodeFourBytes(
                        byte1,
                        buffer.get(offset++),
                        buffer.get(offset++),
                        buffer.get(offset++),
                        resultArr,
                        resultPos++
                    )
                    // 4-byte case requires two chars.
                    resultPos++
                }
            }
            // The array was sized to the byte count, so only the first resultPos chars are used.
            // For example, a two-byte sequence fills one of its two slots.
            return String(resultArr, 0, resultPos)
        }   
        
        @JvmStatic
        fun toByteString(s: String): EncodedBytes {
            val bytes = s.toByteArray(Charsets.UTF_8)
            val c = EncodedBytes(bytes)
            c.utf8 = s
            return c
        }

        @JvmStatic
        fun getDrawable(context: Context, resId: Int): Drawable? {
            return DrawableManager.getInstance().getDrawable(context, resId)
        }

        @JvmStatic
        fun toColorStateList(drawable: Drawable?): ColorStateList? {
            return if (drawable is ColorDrawable) {
                ColorStateList.valueOf(drawable.color)
            } else if (drawable is ColorStateListDrawable) {
                drawable.colorStateList
            } else {
                null
            }
        }

        @JvmStatic
        fun onPullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return EdgeEffectApi31.onPullDistance(effect, deltaDistance, displacement)
            } else {
                EdgeEffectLegacy.onPull(effect, deltaDistance, displacement)
                return deltaDistance
            }
        }

        @JvmStatic
        fun getEdgeDistance(effect: EdgeEffect): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return EdgeEffectApi31.getDistance(effect)
            } else {
                return 0f
            }
        }
    }
    /**
     * These defaults return 0 or do nothing; subclasses override them as needed.
     */
    open fun getFlags(): Int {
        return 0
    }

    open fun getNestedScrollAxes(view: View): Int {
        return 0
    }

    open fun onStopNestedScroll(view: View, position: Int) {
    }

}
