/*
 * Compares values typed as Any. For kind 0 it casts both to AnrReport and uses compareTo,
 * returning 0 when CrashGuard disables the reporter or the comparison throws.
 */
package app.anr

import app.crash.CrashGuard
import app.report.AnrReport
import java.io.File

// Kind 0 orders reports; any other kind orders files newest first.
class SortComparator(@JvmField val kind: Int) : Comparator<Any> {

    override fun compare(o1: Any, o2: Any): Int {
        when (kind) {
            0 -> {
                // These casts come before the try, so an argument of the wrong type throws
                // ClassCastException to the caller.
                val r1 = o1 as AnrReport
                val r2 = o2 as AnrReport

                if (CrashGuard.isDisabled(AnrReporter::class.java)) return 0

                var result = 0
                try {
                    result = r1.compareTo(r2)
                } catch (th: Throwable) {
                    CrashGuard.handle(AnrReporter::class.java, th)
                }
                return result
            }

            else -> {
                val f1 = o1 as File
                val f2 = o2 as File

                // The arguments are swapped: with f1 at 100 and f2 at 200, the result is positive,
                // so f2 sorts first.
                val result = f2.lastModified().compareTo(f1.lastModified())
                return result
            }
        }
    }

}
