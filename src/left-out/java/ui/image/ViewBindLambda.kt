/*
 * Packs two view-binding actions into one function object. Each constructor puts its captures into
 * fixed slots and tags them with an arity. Invoke casts the slots back: arity 0 applies
 * backgrounds to a view, and arity 1 evaluates a text expression and passes the result to an image
 * renderer after binding listener state.
 */
package ui.image

import android.graphics.drawable.Drawable
import app.components.ViewContext
import app.expressions.ExpressionResolver
import app.render2.BindingContext
import app.schema.FieldSpec

// One class for two bindings; arity selects which captured set is used.
private class ViewBindLambda private constructor(
    private val arity: Int,
    private val backing: BindingContext,
    private val second: Any,
    private val third: Any,
    private val fourth: Any,
    private val fifth: Any
) : (Any) -> Unit {
    constructor(
        binder: BackgroundBinder,
        view: android.view.View,
        ctx: BindingContext,
        drawable: Drawable,
        backgrounds: List<*>
    ) : this(0, ctx, binder, view, drawable, backgrounds)

    constructor(
        holder: FieldSpec,
        resolver: ExpressionResolver,
        context: ImageRenderer,
        state: ViewContext,
        ctx: BindingContext
    ) : this(1, ctx, holder, resolver, context, state)

    /**
     * Each cast follows the slot order of the constructor that set this arity.
     */
    override fun invoke(p1: Any) {
        if (arity == 0) {
            (second as BackgroundBinder).applyBackgrounds(
                third as android.view.View,
                backing,
                fourth as Drawable,
                fifth as List<*>
            )
        } else {
            val holder = second as FieldSpec
            // Evaluated anew on each call rather than once when the object is built.
            val context = holder.textExpression.evaluate(third as ExpressionResolver)
            val renderer = fourth as ImageRenderer
            val stateSpec = fifth as ViewContext
            renderer.bindListenerState(stateSpec, backing, holder)
            renderer.applyEngineSpec(stateSpec, context)
        }
    }
}
