/*
 * Keeps watch history in a local SQLite table, one row per vod_id. DatabaseHolder keeps the single
 * HistoryDatabase that MainApplication.onCreate creates, so db must not be read before then.
 * HistoryDatabase creates the table on first open and hands out one HistoryDao. Every HistoryDao
 * query orders rows by greate_update_time, newest first, and maps each cursor row to a
 * HistoryEntity by column position.
 */
package me.riyue.tv.common.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import me.riyue.tv.model.history.HistoryEntity

object DatabaseHolder {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var db: HistoryDatabase
}

class HistoryDatabase(context: Context) : SQLiteOpenHelper(context, "history.db", null, 1) {
    private val historyDao = HistoryDao(this)

    fun historyDao() = historyDao

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE history (vod_id INTEGER PRIMARY KEY, vod_name TEXT NOT NULL, greate_update_time INTEGER NOT NULL, " +
                "duration INTEGER NOT NULL, watch_time INTEGER NOT NULL, vod_pic TEXT NOT NULL, video_section_name TEXT NOT NULL, " +
                "video_section_index INTEGER NOT NULL, player_code TEXT NOT NULL)"
        )
    }

    /**
     * Called only when the version passed to the helper rises above 1.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}

/** The history rows, one per vod_id, newest greate_update_time first. */
class HistoryDao(private val helper: SQLiteOpenHelper) {
    /**
     * Strictly newer: a row at exactly this time is left out.
     */
    fun findByGreatUpdateTime(time: Long) = query("greate_update_time > ?", arrayOf(time.toString()))

    /**
     * vod_id is the primary key, so at most one row matches; null when none does.
     */
    fun findByVodId(id: Int) = query("vod_id = ?", arrayOf(id.toString())).firstOrNull()

    fun findAll() = query(null, null)

    /**
     * For example, a limit of 2 over times 10, 30 and 20 gives the rows at 30 and 20.
     */
    fun findLimit(limit: Int) = query(null, null, limit.toString())

    fun deleteById(id: Int) {
        helper.writableDatabase.delete("history", "vod_id = ?", arrayOf(id.toString()))
    }

    fun insert(history: HistoryEntity) {
        // A second row with an existing vod_id throws SQLiteConstraintException; use update for
        // it.
        helper.writableDatabase.insertOrThrow("history", null, values(history))
    }

    fun update(history: HistoryEntity) {
        // Changes nothing when no row has this vod_id.
        helper.writableDatabase.update("history", values(history), "vod_id = ?", arrayOf(history.vod_id.toString()))
    }

    private fun query(selection: String?, args: Array<String>?, limit: String? = null): List<HistoryEntity> =
        helper.readableDatabase.query("history", null, selection, args, null, null, "greate_update_time DESC", limit).use { c ->
            generateSequence {
                if (c.moveToNext()) {
                    // A null projection returns the columns in table order, so these positions
                    // must follow the CREATE TABLE order.
                    HistoryEntity(c.getInt(0), c.getString(1), c.getLong(2), c.getLong(3), c.getLong(4), c.getString(5), c.getString(6), c.getInt(7), c.getString(8))
                } else null
            }.toList()
        }

    private fun values(h: HistoryEntity) = ContentValues().apply {
        put("vod_id", h.vod_id)
        put("vod_name", h.vod_name)
        put("greate_update_time", h.greate_update_time)
        put("duration", h.duration)
        put("watch_time", h.watch_time)
        put("vod_pic", h.vod_pic)
        put("video_section_name", h.video_section_name)
        put("video_section_index", h.video_section_index)
        put("player_code", h.player_code)
    }
}
