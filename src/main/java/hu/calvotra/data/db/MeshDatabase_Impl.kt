package hu.calvotra.data.db

import dao.BlockedUserDao
import dao.EntityAdapter
import app.peers.GroupDao
import app.peers.MessageDao
import app.peers.OpenHelperDelegate
import app.peers.PeerDao
import dao.SqlStatement
import app.peers.StoreForwardDao
import java.util.Collections
import t0.g_2
import u0.i
import u0.s_2
import y0.a_2
import y0.c_2

/**
 * Each DAO is created on first request and then reused. Kotlin's lazy is synchronized by default,
 * so concurrent first calls still share one instance.
 */
public class MeshDatabase_Impl : MeshDatabase() {
  private val _userDao: Lazy<MessageDao> = lazy {
    MessageDao(this)
  }

  private val _tokenDao: Lazy<PeerDao> = lazy {
    PeerDao(this)
  }

  private val _pageDao: Lazy<GroupDao> = lazy {
    GroupDao(this)
  }

  private val _sessionDao: Lazy<StoreForwardDao> = lazy {
    StoreForwardDao(this)
  }

  private val _entityDao: Lazy<BlockedUserDao> = lazy {
    // All three properties are set inside apply, so the DAO is fully wired before lazy returns it.
    BlockedUserDao().apply {
      db = this@MeshDatabase_Impl
      entityAdapter = EntityAdapter(this@MeshDatabase_Impl, 0)
      sqlStatement = SqlStatement(this@MeshDatabase_Impl, 0)
    }
  }

  public override fun e(config: i): c_2 {
    // The two fixed strings are passed to the open callback unchanged.
    val _openCallback: g_2 = g_2(config, OpenHelperDelegate(this),
        "306f8c0e16c4c964b443746072ef1489", "b467e586d11f95c191a3e842441f15e2")
    val _context = config.a
    val _sqliteConfig: a_2 = a_2(_context, config.b, _openCallback, false, false)
    val _helper: c_2 = config.c.d(_sqliteConfig)
    return _helper
  }

  public override fun d(): s_2 {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // These five names must match the tableName of each entity. The empty maps declare no shadow
    // or view tables.
    return s_2(this, _shadowTablesMap, _viewTables, "messages", "peers", "groups",
        "store_forward", "blocked_users")
  }

  public override fun i(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    // Every DAO maps to an empty list, so no type converters are registered for any of them.
    _typeConvertersMap.put(MessageDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(PeerDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(GroupDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(StoreForwardDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(BlockedUserDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun h(): Set<Class<*>> {
    // The empty set here and the empty list in f mean that no auto-migration specs or
    // auto-migrations are supplied.
    val _autoMigrationSpecsSet: HashSet<Class<*>> = HashSet<Class<*>>()
    return _autoMigrationSpecsSet
  }

  public override fun f(autoMigrationSpecs: LinkedHashMap<*, *>): List<*> {
    val _autoMigrations: ArrayList<Any> = ArrayList<Any>()
    return _autoMigrations
  }

  public override fun getUserDao(): MessageDao {
    return _userDao.value
  }

  public override fun getTokenDao(): PeerDao {
    return _tokenDao.value
  }

  public override fun getPageDao(): GroupDao {
    return _pageDao.value
  }

  public override fun getSessionDao(): StoreForwardDao {
    return _sessionDao.value
  }

  public override fun getEntityDao(): BlockedUserDao {
    return _entityDao.value
  }
}
