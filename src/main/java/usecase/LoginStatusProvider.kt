/*
 * Supplies the current login status through a plain, non-suspend invoke, so callers can read it
 * outside a coroutine.
 */
package usecase

import com.quavivik.domain.model.LoginStatus

interface LoginStatusProvider {
    operator fun invoke(): LoginStatus
}
