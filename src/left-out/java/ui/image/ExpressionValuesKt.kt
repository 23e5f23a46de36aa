package ui.image

import app.common.ConstantExpressions
import app.expressions.ExpressionValue
import app.components.ExpressionBase
import app.components.LiteralValue
import app.components.ReferenceValue

// Other kinds fall back to a constant zero.
fun ExpressionBase.asLongExpression(): ExpressionValue<Long> = when (this) {
    is LiteralValue -> value
    is ReferenceValue -> value
    else -> ConstantExpressions.constant(0L, ExpressionValue.cache)
}
