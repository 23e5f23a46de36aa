/*
 * Reads and writes worktag rows through the l_2 handle: insert goes through WorkTagInsertAdapter,
 * deleteByWorkSpecId through the shared WorkTagDeleteQuery, and getTagsByWorkSpecId runs a
 * one-argument SELECT and copies each row's tag into a list. Each write calls d, then e, then does
 * its work and x inside try, with h in finally so h runs even when the statement throws.
 */
package workdb

import a2.l_2
import a2.n_2
import c2.b_2

internal class WorkTagDaoImpl(
    private val db: l_2,
) : WorkTagDao {

    /**
     * Both helpers are built once per DAO and reused by every call.
     */
    private val insertAdapter = WorkTagInsertAdapter(db)
    private val deleteQuery = WorkTagDeleteQuery(db)

    override fun insert(workTag: WorkTagEntry) {
        db.d()
        db.e()
        try {
            insertAdapter.g(workTag)
            db.x()
        } finally {
            db.h()
        }
    }

    override fun deleteByWorkSpecId(workSpecId: String) {
        db.d()
        // The statement is taken from deleteQuery and bound before e is called; index 1 is the
        // single ? in the DELETE.
        val stmt = deleteQuery.b()
        stmt.c0(1, workSpecId)
        db.e()
        try {
            stmt.z()
            db.x()
        } finally {
            db.h()
            // The same stmt taken from b is given to deleteQuery.e after h, in finally, so it is
            // reached whether or not z throws.
            deleteQuery.e(stmt)
        }
    }

    /**
     * Delegates to the default insertTags of the WorkTagDao interface.
     */
    override fun insertTags(id: String, tags: Set<String>) {
        super.insertTags(id, tags)
    }

    override fun getTagsByWorkSpecId(workSpecId: String): ArrayList<String> {
        val c = n_2.c(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        var _argIndex = 1
        c.c0(_argIndex, workSpecId)
        db.d()
        val _cursorIndexOfWorkSpecId = b_2.b(db, c, false)
        try {
            // The list is presized to the row count; with no matching rows an empty list is
            // returned.
            val result = ArrayList<String?>(_cursorIndexOfWorkSpecId.count).apply {
                while (_cursorIndexOfWorkSpecId.moveToNext()) {
                    val _tmpId = if (_cursorIndexOfWorkSpecId.isNull(0)) {
                        null
                    } else {
                        _cursorIndexOfWorkSpecId.getString(0)
                    }
                    this.add(_tmpId)
                }
            }
            // rows are handed on as read, null tags included
            @Suppress("UNCHECKED_CAST")
            return result as ArrayList<String>
        } finally {
            // The query result is closed and c released even when reading a row throws.
            _cursorIndexOfWorkSpecId.close()
            c.release()
        }
    }
}
