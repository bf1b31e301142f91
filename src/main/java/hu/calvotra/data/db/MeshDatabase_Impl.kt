/*
 * Supplies the concrete Room database. It builds the SQLite open helper, registers the five tables
 * with the invalidation tracker, and hands out one lazily created object per DAO accessor.
 * onOpenDelegate stores the opened connection and starts invalidation tracking. clearAllTables
 * empties every table in one transaction, then checkpoints the WAL and compacts the file.
 */
package hu.calvotra.data.db

import app.peers.ResourceHolder
import app.peers.EntityInsertAdapter
import app.peers.GroupDao
import app.peers.MessageDao
import app.peers.OpenHelperDelegate
import app.peers.PeerDao
import app.peers.DataSqlStatement
import app.peers.StoreForwardDao
import java.util.Collections
import androidx.room.RoomOpenHelper
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

public class MeshDatabase_Impl : MeshDatabase() {
  /**
   * Kotlin's lazy synchronizes by default, so each DAO is built on first access and every later
   * caller of messageDao() gets that same instance.
   */
  private val _messageDao: Lazy<MessageDao> = lazy {
    MessageDao(this)
  }

  private val _peerDao: Lazy<PeerDao> = lazy {
    PeerDao(this)
  }

  private val _groupDao: Lazy<GroupDao> = lazy {
    GroupDao(this)
  }

  private val _storeForwardDao: Lazy<StoreForwardDao> = lazy {
    StoreForwardDao(this)
  }

  /**
   * Unlike the other accessors, this one builds a ResourceHolder and fills its db, source and
   * extra fields with this database and two helpers.
   */
  private val _blockedUserDao: Lazy<ResourceHolder> = lazy {
    ResourceHolder().apply {
      db = this@MeshDatabase_Impl
      source = EntityInsertAdapter(this@MeshDatabase_Impl, 0)
      extra = DataSqlStatement(this@MeshDatabase_Impl, 0)
    }
  }

  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, OpenHelperDelegate(this),
        "306f8c0e16c4c964b443746072ef1489", "b467e586d11f95c191a3e842441f15e2")
    val _context = config.context
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(_context, config.name, _openCallback, false, false)
    // The helper comes from the factory in DatabaseConfiguration, so the SQLite implementation
    // behind the database is chosen where the database is built, not here.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // Empty shadow-table and view maps mean only these five table names are observed; the list
    // matches the tables cleared in clearAllTables, and a table missing here would not notify
    // observers of its changes.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "messages", "peers", "groups",
        "store_forward", "blocked_users")
  }

  /**
   * Maps each DAO class to the type converter classes it needs; every list is empty, so none are
   * required.
   */
  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(MessageDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(PeerDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(GroupDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(StoreForwardDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ResourceHolder::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    // The empty set here and the empty list in getAutoMigrations mean that no auto-migration specs or
    // auto-migrations are supplied.
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: ArrayList<Migration> = ArrayList<Migration>()
    return _autoMigrations
  }

  public override fun messageDao(): MessageDao {
    return _messageDao.value
  }

  public override fun peerDao(): PeerDao {
    return _peerDao.value
  }

  public override fun groupDao(): GroupDao {
    return _groupDao.value
  }

  public override fun storeForwardDao(): StoreForwardDao {
    return _storeForwardDao.value
  }

  public override fun blockedUserDao(): ResourceHolder {
    return _blockedUserDao.value
  }

  /**
   * Throws when called on the main thread, since the deletes, checkpoint and VACUUM below all
   * block.
   */
  public override fun clearAllTables() {
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // All five deletes share one transaction; if one throws before setTransactionSuccessful,
      // endTransaction rolls back every delete.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `messages`")
      _db.execSQL("DELETE FROM `peers`")
      _db.execSQL("DELETE FROM `groups`")
      _db.execSQL("DELETE FROM `store_forward`")
      _db.execSQL("DELETE FROM `blocked_users`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The FULL checkpoint copies the write-ahead log into the main file, and VACUUM then
      // rebuilds it to release freed pages; VACUUM cannot run inside a transaction, so it is
      // skipped while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  // OpenHelperDelegate is outside this class, so it reaches the protected members through these.
  internal val callbacks: List<Callback>?
    get() = mCallbacks

  /**
   * Records the opened connection as mDatabase and then initializes the invalidation tracker on
   * that same connection.
   */
  internal fun onOpenDelegate(db: SupportSQLiteDatabase) {
    mDatabase = db
    internalInitInvalidationTracker(db)
  }
}
