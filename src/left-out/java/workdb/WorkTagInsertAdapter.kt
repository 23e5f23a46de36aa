package workdb

import a2.g_2
import a2.l_2

internal class WorkTagInsertAdapter(
    database: l_2
): g_2<WorkTagEntry>(database) {

    /**
     * OR IGNORE skips a row that breaks a table constraint instead of raising an error.
     */
    override fun d(): String = "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)"

    /**
     * Index 1 binds tag and index 2 binds work_spec_id, matching the column order in d().
     */
    override fun f(statement: e2.g_2, value: WorkTagEntry) {
        if (value.tag == null) {
            statement.s0(1)
        } else {
            statement.c0(1, value.tag)
        }
        if (value.workSpecId == null) {
            statement.s0(2)
        } else {
            statement.c0(2, value.workSpecId)
        }
    }
}
