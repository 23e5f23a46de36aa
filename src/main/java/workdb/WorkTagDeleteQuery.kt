/*
 * Holds the reusable statement that deletes every worktag row for a given work_spec_id.
 */
package workdb

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

internal class WorkTagDeleteQuery(
    database: RoomDatabase
): SharedSQLiteStatement(database) {
    override fun createQuery(): String = "DELETE FROM worktag WHERE work_spec_id=?"
}
