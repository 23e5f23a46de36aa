/*
 * One worktag row: a tag string paired with its work spec id.
 */
package workdb

class WorkTagEntry(
    val tag: String,

    val workSpecId: String,
)
