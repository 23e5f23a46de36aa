package workdb

import a2.l_2
import a2.q_2

internal class WorkTagDeleteQuery(
    database: l_2
): q_2(database) {
    /**
     * Deletes every tag row for one work spec id. The caller binds index 1.
     */
    override fun d(): String = "DELETE FROM worktag WHERE work_spec_id=?"
}
