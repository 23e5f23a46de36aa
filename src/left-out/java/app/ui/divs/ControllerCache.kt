/*
 * Caches one HandleErrorCoroutine per data tag and keeps its ForecastBodyEffect children in step
 * with the current DivData items. getController reuses or builds the controller, adds effects for
 * ids it cannot find, then passes it the full id list.
 */
package app.ui.divs

import app.components.DivData
import app.components.ExpressionResolver
import app.core.model.StringToken
import app.error.ErrorCollectorProvider
import ui.image.ActionBinder
import java.util.Collections

class ControllerCache internal constructor(
    private val actionBinder: ActionBinder,
    private val errorCollectors: ErrorCollectorProvider
) {
    /**
     * Keyed by the tag's string value; the linked map keeps insertion order and the synchronized
     * wrapper guards each single map call.
     */
    private val controllers: MutableMap<String, HandleErrorCoroutine> = Collections.synchronizedMap(
        LinkedHashMap()
    )

    fun getController(
        dataTag: StringToken,
        data: DivData,
        resolver: ExpressionResolver
    ): HandleErrorCoroutine? {
        val items = data.items ?: return null
        val errorCollector = errorCollectors.getErrorCollector(dataTag, data)
        val controllers: MutableMap<String, HandleErrorCoroutine> = this.controllers
        val actionBinder: ActionBinder = this.actionBinder
        val key = dataTag.getValue()
        // On a cache miss, the new controller gets one effect per item and is stored before the
        // loop below runs.
        val controller = controllers[key]?: HandleErrorCoroutine(errorCollector)
            .also { controller: HandleErrorCoroutine ->
                for (item in items) {
                    controller.add(
                            ForecastBodyEffect(item, actionBinder, errorCollector, resolver)
                            )
                }
                controllers[key] = controller
            }

        // Matters for cached controllers: if the tag held items x and y and the data now has y and
        // z, only z gets a new effect here.
        for (nestedItem in items) {
            if (controller.find(nestedItem.id) == null) {
                controller.add(
                        ForecastBodyEffect(
                                nestedItem,
                                actionBinder,
                                errorCollector,
                                resolver
                        )
                )
            }
        }

        controller.update(items.map { it.id })
        return controller
    }
}
