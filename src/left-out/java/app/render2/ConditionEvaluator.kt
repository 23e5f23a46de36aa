/*
 * Treats a div as a Boolean condition through the base evaluator, whose data hook is overridden
 * here to accept every div.
 */
package app.render2

import app.divkit.DivBaseEvaluator
import app.components.Div
import app.expressions.ExpressionResolver

class ConditionEvaluator : DivBaseEvaluator() {

    fun evaluateCondition(div: Div, resolver: ExpressionResolver): Boolean {
        return evaluate(div, resolver) as Boolean
    }

    // Every div evaluates to true.
    override fun evaluateData(data: Div, resolver: ExpressionResolver): Boolean = true
}
