/*
 * Builds, drops and checks the Room schema from one map of table names to column strings, so the
 * CREATE TABLE text and the expected TableInfo come from the same strings. createAllTables and
 * onValidateSchema both walk that map in order and turn each string into SQL or into a
 * TableInfo.Column. dropAllTables removes the same tables, and the lifecycle hooks pass the
 * SupportSQLiteDatabase on to the database's registered callbacks. A column change therefore goes
 * into this map only, together with a new schema version.
 */
package app.peers

import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import hu.calvotra.data.db.MeshDatabase_Impl

/**
 * Schema version 1 of MeshDatabase: the five entity tables, created, dropped and checked column by
 * column. Each column is "name TYPE" plus " NOT NULL" unless the entity field is nullable; the
 * first column is the primary key.
 */
class OpenHelperDelegate(private val database: MeshDatabase_Impl) : RoomOpenHelper.Delegate(1) {

  /**
   * A linked map keeps insertion order, so tables are created, dropped and validated in this
   * order; each string is split at its first space, so a column name cannot contain a space.
   */
  private val tables: Map<String, List<String>> = linkedMapOf(
    "messages" to listOf("msgId TEXT NOT NULL", "chatId TEXT NOT NULL", "senderId TEXT NOT NULL",
        "recipientId TEXT NOT NULL", "text TEXT NOT NULL", "smilies TEXT NOT NULL",
        "timestamp INTEGER NOT NULL", "isOutgoing INTEGER NOT NULL", "status TEXT NOT NULL",
        "hopCount INTEGER NOT NULL", "gpsLat REAL", "gpsLon REAL", "replyTo TEXT", "audioPath TEXT",
        "audioDuration INTEGER NOT NULL", "isSystemMessage INTEGER NOT NULL", "messageType TEXT",
        "deliveredAt INTEGER"),
    "peers" to listOf("systemId TEXT NOT NULL", "displayName TEXT", "publicKey BLOB NOT NULL",
        "isVerified INTEGER NOT NULL", "isAnonymous INTEGER NOT NULL", "hopCount INTEGER NOT NULL",
        "rssi INTEGER", "lastSeen INTEGER NOT NULL", "isOnline INTEGER NOT NULL", "gpsLat REAL",
        "gpsLon REAL", "avatarHash BLOB", "visibilityFlags INTEGER NOT NULL",
        "chatApproved INTEGER NOT NULL"),
    "groups" to listOf("groupId TEXT NOT NULL", "name TEXT NOT NULL", "ownerId TEXT NOT NULL",
        "ownerName TEXT", "description TEXT NOT NULL", "createdAt INTEGER NOT NULL",
        "permissions INTEGER NOT NULL", "memberCount INTEGER NOT NULL", "isJoined INTEGER NOT NULL",
        "lastActivity INTEGER NOT NULL"),
    "store_forward" to listOf("msgId TEXT NOT NULL", "recipientId TEXT NOT NULL",
        "senderId TEXT NOT NULL", "encryptedPayload BLOB NOT NULL", "storedAt INTEGER NOT NULL",
        "expiresAt INTEGER NOT NULL"),
    "blocked_users" to listOf("systemId TEXT NOT NULL", "displayName TEXT",
        "blockedAt INTEGER NOT NULL"),
  )

  public override fun createAllTables(db: SupportSQLiteDatabase) {
    for ((table, columns) in tables) {
      // Only the name is backquoted and the rest is copied as is, so "gpsLat REAL" becomes
      // `gpsLat` REAL and "msgId TEXT NOT NULL" becomes `msgId` TEXT NOT NULL.
      val columnsSql = columns.joinToString(", ") { column ->
        val name = column.substringBefore(' ')
        "`$name` ${column.substringAfter(' ')}"
      }
      val primaryKey = columns.first().substringBefore(' ')
      // IF NOT EXISTS leaves an existing table and its rows untouched when the method runs on a
      // database that already has it.
      db.execSQL("CREATE TABLE IF NOT EXISTS `$table` ($columnsSql, PRIMARY KEY(`$primaryKey`))")
    }
  }

  public override fun dropAllTables(db: SupportSQLiteDatabase) {
    for (table in tables.keys) {
      db.execSQL("DROP TABLE IF EXISTS `$table`")
    }
    // The callbacks are told only after all five tables are gone; a null callbacks list means no
    // one is told.
    database.callbacks?.forEach { it.onDestructiveMigration(db) }
  }

  public override fun onCreate(db: SupportSQLiteDatabase) {
    database.callbacks?.forEach { it.onCreate(db) }
  }

  public override fun onOpen(db: SupportSQLiteDatabase) {
    // The database's own open handling runs before any registered callback sees the opened
    // database.
    database.onOpenDelegate(db)
    database.callbacks?.forEach { it.onOpen(db) }
  }

  public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
    for ((table, columns) in tables) {
      val expectedColumns = HashMap<String, TableInfo.Column>(columns.size)
      columns.forEachIndexed { position, column ->
        val parts = column.split(' ')
        // parts[1] is only the type word, so "publicKey BLOB NOT NULL" gives type BLOB with
        // notNull true; the primary-key position is 1 for the first column and 0 for the rest, and
        // no default value is expected.
        expectedColumns[parts[0]] = TableInfo.Column(parts[0], parts[1], column.endsWith("NOT NULL"),
            if (position == 0) 1 else 0, null, TableInfo.CREATED_FROM_ENTITY)
      }
      // Empty foreign-key and index sets are expected, so a live table that has any of them fails
      // the comparison.
      val expected = TableInfo(table, expectedColumns, HashSet(0), HashSet(0))
      val existing = TableInfo.read(db, table)
      // The first mismatching table ends validation and the tables after it are not checked; the
      // message carries both the expected and the found description.
      if (expected != existing) {
        return RoomOpenHelper.ValidationResult(false,
            "$table(hu.calvotra.data.entity).\n Expected:\n$expected\n Found:\n$existing")
      }
    }
    return RoomOpenHelper.ValidationResult(true, null)
  }
}
