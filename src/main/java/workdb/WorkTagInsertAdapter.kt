/*
 * Binds WorkTagEntry values into an insert into WorkTag where, because of OR IGNORE, a row that
 * conflicts with a constraint is skipped instead of raising an error.
 */
package workdb

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

internal class WorkTagInsertAdapter(
    database: RoomDatabase
): EntityInsertionAdapter<WorkTagEntry>(database) {

    override fun createQuery(): String = "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)"

    /**
     * Placeholders are 1-based: tag binds to 1 and workSpecId to 2, matching the column order in
     * createQuery.
     */
    override fun bind(statement: SupportSQLiteStatement, value: WorkTagEntry) {
        if (value.tag == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, value.tag)
        }
        if (value.workSpecId == null) {
            statement.bindNull(2)
        } else {
            statement.bindString(2, value.workSpecId)
        }
    }
}
