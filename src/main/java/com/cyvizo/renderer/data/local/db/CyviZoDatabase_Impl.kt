/*
 * Implements CyviZoDatabase on top of Room's RoomOpenHelper for three tables, user_interactions,
 * category_affinity and user_profile, at schema version 1. createOpenHelper sets up a delegate
 * that creates, drops and validates those tables and forwards create, open and
 * destructive-migration events to registered callbacks. The helper it returns is built by the
 * factory carried in the DatabaseConfiguration. The invalidation tracker watches the same three
 * tables, and each DAO accessor hands out one lazily built instance per database object.
 */
package com.cyvizo.renderer.data.local.db

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

@Suppress("UNCHECKED_CAST")
class CyviZoDatabase_Impl : CyviZoDatabase() {
  /**
   * Each DAO is built on first access and then reused, so every call to the matching accessor
   * below returns the same instance bound to this database.
   */
  private val _userInteractionDao: Lazy<UserInteractionDao> = lazy {
    UserInteractionDao_Impl(this)
  }

  private val _categoryAffinityDao: Lazy<CategoryAffinityDao> = lazy {
    CategoryAffinityDao_Impl(this)
  }

  private val _userProfileDao: Lazy<UserProfileDao> = lazy {
    UserProfileDao_Impl(this)
  }

  override fun clearAllTables() {
    // Rejects a call made on the main thread unless main-thread queries were allowed when the
    // database was built.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // The three deletes share one transaction. If any of them throws, setTransactionSuccessful
      // is skipped and endTransaction rolls all of them back. No foreign keys link these tables,
      // so the delete order does not matter.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `user_interactions`")
      _db.execSQL("DELETE FROM `category_affinity`")
      _db.execSQL("DELETE FROM `user_profile`")
      super.setTransactionSuccessful()
    } finally {
      // Runs whether or not the deletes succeeded. The full WAL checkpoint first writes the log
      // back into the main file. VACUUM cannot run inside a transaction, so it is skipped when the
      // caller holds an outer one, and the freed pages then stay in the file.
      super.endTransaction()
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * The observed table names must match the tables created below. The two empty maps mean no
   * shadow tables and no views are tracked.
   */
  override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, mapOf(),
      mapOf(), "user_interactions", "category_affinity", "user_profile")

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate(1) declares schema version 1. A file at another version goes through
    // RoomOpenHelper's migration path instead of createAllTables.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(1) {
      override fun createAllTables(db: SupportSQLiteDatabase) {
        // This DDL must stay in step with the entity classes and with the expected TableInfo in
        // onValidateSchema, or validation fails on the next open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_interactions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `templateId` TEXT NOT NULL, `eventType` TEXT NOT NULL, `categories` TEXT NOT NULL, `durationMs` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_interactions_templateId_eventType` ON `user_interactions` (`templateId`, `eventType`)")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_user_interactions_timestamp` ON `user_interactions` (`timestamp`)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `category_affinity` (`categorySlug` TEXT NOT NULL, `viewCount` INTEGER NOT NULL, `exportCount` INTEGER NOT NULL, `rawScore` REAL NOT NULL, `lastUpdatedAt` INTEGER NOT NULL, PRIMARY KEY(`categorySlug`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_profile` (`id` INTEGER NOT NULL, `totalSessions` INTEGER NOT NULL, `totalExports` INTEGER NOT NULL, `firstSeenAt` INTEGER NOT NULL, `lastActiveAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // Stores the same identity hash that is passed to RoomOpenHelper below. On open,
        // RoomOpenHelper compares the stored value with that argument to detect a schema change
        // made without a version bump.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '37e1ab8e07f6d22470c157a9bdd53fd5')")
      }

      // Used for destructive migration. After the tables are dropped, each registered callback
      // gets onDestructiveMigration, and RoomOpenHelper then rebuilds the tables through
      // createAllTables.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `user_interactions`")
        db.execSQL("DROP TABLE IF EXISTS `category_affinity`")
        db.execSQL("DROP TABLE IF EXISTS `user_profile`")
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onCreate(db)
          }
        }
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // mDatabase is set before the tracker is initialized and before any callback runs, so both
        // can already reach the open database.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_callback: RoomDatabase.Callback in _callbacks) {
            _callback.onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Checks the tables in the order user_interactions, category_affinity, user_profile,
      // comparing each expected shape with what TableInfo.read finds in the file. It returns an
      // invalid result naming the first table that differs, with both descriptions; only when all
      // three match is the result valid.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsUserInteractions: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        // The third argument marks NOT NULL. The fourth is the column's position in the primary
        // key: 1 for id and 0 for every column outside the key.
        _columnsUserInteractions.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsUserInteractions.put("templateId", TableInfo.Column("templateId", "TEXT", true, 0, null, 1))
        _columnsUserInteractions.put("eventType", TableInfo.Column("eventType", "TEXT", true, 0, null, 1))
        _columnsUserInteractions.put("categories", TableInfo.Column("categories", "TEXT", true, 0, null, 1))
        _columnsUserInteractions.put("durationMs", TableInfo.Column("durationMs", "INTEGER", true, 0, null, 1))
        _columnsUserInteractions.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1))
        val _foreignKeysUserInteractions: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        // Both indices are non-unique and ascending, and their names and columns must match the
        // CREATE INDEX statements in createAllTables.
        val _indicesUserInteractions: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(2)
        _indicesUserInteractions.add(TableInfo.Index("index_user_interactions_templateId_eventType", false,
            listOf("templateId", "eventType"), listOf("ASC", "ASC")))
        _indicesUserInteractions.add(TableInfo.Index("index_user_interactions_timestamp", false,
            listOf("timestamp"), listOf("ASC")))
        val _infoUserInteractions: TableInfo = TableInfo("user_interactions", _columnsUserInteractions,
            _foreignKeysUserInteractions, _indicesUserInteractions)
        val _existingUserInteractions: TableInfo = TableInfo.read(db, "user_interactions")
        if (!_infoUserInteractions.equals(_existingUserInteractions)) {
          return RoomOpenHelper.ValidationResult(false, """
              |user_interactions(com.cyvizo.renderer.data.local.db.UserInteraction).
              | Expected:
              |""".trimMargin() + _infoUserInteractions + """
              |
              | Found:
              |""".trimMargin() + _existingUserInteractions)
        }
        val _columnsCategoryAffinity: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        // categorySlug is the only primary-key column, so the table holds at most one row per
        // slug.
        _columnsCategoryAffinity.put("categorySlug", TableInfo.Column("categorySlug", "TEXT", true, 1, null, 1))
        _columnsCategoryAffinity.put("viewCount", TableInfo.Column("viewCount", "INTEGER", true, 0, null, 1))
        _columnsCategoryAffinity.put("exportCount", TableInfo.Column("exportCount", "INTEGER", true, 0, null, 1))
        _columnsCategoryAffinity.put("rawScore", TableInfo.Column("rawScore", "REAL", true, 0, null, 1))
        _columnsCategoryAffinity.put("lastUpdatedAt", TableInfo.Column("lastUpdatedAt", "INTEGER", true, 0, null,
            1))
        val _foreignKeysCategoryAffinity: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesCategoryAffinity: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCategoryAffinity: TableInfo = TableInfo("category_affinity", _columnsCategoryAffinity,
            _foreignKeysCategoryAffinity, _indicesCategoryAffinity)
        val _existingCategoryAffinity: TableInfo = TableInfo.read(db, "category_affinity")
        if (!_infoCategoryAffinity.equals(_existingCategoryAffinity)) {
          return RoomOpenHelper.ValidationResult(false, """
              |category_affinity(com.cyvizo.renderer.data.local.db.CategoryAffinity).
              | Expected:
              |""".trimMargin() + _infoCategoryAffinity + """
              |
              | Found:
              |""".trimMargin() + _existingCategoryAffinity)
        }
        val _columnsUserProfile: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsUserProfile.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsUserProfile.put("totalSessions", TableInfo.Column("totalSessions", "INTEGER", true, 0, null, 1))
        _columnsUserProfile.put("totalExports", TableInfo.Column("totalExports", "INTEGER", true, 0, null, 1))
        _columnsUserProfile.put("firstSeenAt", TableInfo.Column("firstSeenAt", "INTEGER", true, 0, null, 1))
        _columnsUserProfile.put("lastActiveAt", TableInfo.Column("lastActiveAt", "INTEGER", true, 0, null, 1))
        val _foreignKeysUserProfile: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesUserProfile: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoUserProfile: TableInfo = TableInfo("user_profile", _columnsUserProfile,
            _foreignKeysUserProfile, _indicesUserProfile)
        val _existingUserProfile: TableInfo = TableInfo.read(db, "user_profile")
        if (!_infoUserProfile.equals(_existingUserProfile)) {
          return RoomOpenHelper.ValidationResult(false, """
              |user_profile(com.cyvizo.renderer.data.local.db.UserProfile).
              | Expected:
              |""".trimMargin() + _infoUserProfile + """
              |
              | Found:
              |""".trimMargin() + _existingUserProfile)
        }
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "37e1ab8e07f6d22470c157a9bdd53fd5", "17cb76c822b7611dfbb34eac123b896e")
    // The concrete SQLite helper comes from the factory on the config, so the open callback above
    // runs on whatever implementation the builder chose.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * No automatic migrations are declared, so the spec map is not read and the list is empty.
   */
  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = mutableMapOf()
    // Each DAO reports the converter classes it needs, keyed by its interface.
    _typeConvertersMap.put(UserInteractionDao::class.java, UserInteractionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(CategoryAffinityDao::class.java, CategoryAffinityDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(UserProfileDao::class.java, UserProfileDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  override fun userInteractionDao(): UserInteractionDao = _userInteractionDao.value

  override fun categoryAffinityDao(): CategoryAffinityDao = _categoryAffinityDao.value

  override fun userProfileDao(): UserProfileDao = _userProfileDao.value
}
