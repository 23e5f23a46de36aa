/*
 * Turns div transition descriptions into androidx Transition objects whose values are evaluated
 * with an ExpressionResolver. createTransition handles appear and disappear effects (fade, slide,
 * scale and nested sets) under a Visibility mode, and createSetTransition handles bounds changes.
 * buildTransitions collects these into one set that runs its children together: in-transitions of
 * new items, change transitions when old items exist, and out-transitions of old items evaluated
 * with the old resolver. Each transition targets the view id the ViewIdProvider returns for the
 * div id.
 */
package app.render2

import android.content.Context
import android.view.Gravity
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionSet
import androidx.transition.Visibility
import app.components.DivChangeTransition
import app.components.DivTransition
import app.components.SlideDirection
import app.divkit.TransitionItem
import app.expressions.ExpressionResolver
import app.render.InterpolatorMapper
import app.transition.AlphaTransition
import app.transition.ScaleTransition
import app.transition.SlideTransition
import app.transition.TransitionUtils
import kotlin.math.max
import ui.image.ViewUtils

class TransitionBuilder(
    private val context: Context,
    private val viewIdProvider: ViewIdProvider
) {

    /**
     * Recursive: a Set item calls back in for each child with the same mode and resolver. Every
     * leaf gets the mode, the evaluated duration and start delay as milliseconds, and an
     * interpolator mapped from the evaluated value.
     */
    private fun createTransition(
        transition: DivTransition,
        mode: Int,
        resolver: ExpressionResolver
    ): Transition {
        return when (transition) {
            is DivTransition.Fade -> {
                val alpha = transition.value.alpha.evaluate(resolver).toFloat()

                AlphaTransition(alpha).apply {
                    setMode(mode)
                    setDuration(transition.value.duration.evaluate(resolver).toLong())
                    setStartDelay(transition.value.startDelay.evaluate(resolver).toLong())
                    setInterpolator(InterpolatorMapper.toInterpolator(transition.value.interpolator.evaluate(resolver)))
                }
            }

            is DivTransition.Slide -> {
                // An absent distance becomes -1 and is passed to SlideTransition unchanged; a
                // present one is converted to pixels using the display metrics.
                val distance: Int =
                    transition.value.distance?.let { size ->
                        ViewUtils.toPx(
                            size,
                            context.resources.displayMetrics,
                            resolver
                        )
                    } ?: -1

                // A when without else, so every edge value needs a branch here before the code
                // compiles.
                val gravity = when (transition.value.direction.evaluate(resolver)) {
                    SlideDirection.Edge.LEFT -> Gravity.LEFT
                    SlideDirection.Edge.TOP -> Gravity.TOP
                    SlideDirection.Edge.RIGHT -> Gravity.RIGHT
                    SlideDirection.Edge.BOTTOM -> Gravity.BOTTOM
                }

                SlideTransition(distance, gravity).apply {
                    setMode(mode)
                    setDuration(transition.value.duration.evaluate(resolver).toLong())
                    setStartDelay(transition.value.startDelay.evaluate(resolver).toLong())
                    setInterpolator(InterpolatorMapper.toInterpolator(transition.value.interpolator.evaluate(resolver)))
                }
            }

            is DivTransition.Scale -> {
                // Arguments are start, end and pivot in that order, each evaluated and converted
                // to Float.
                ScaleTransition(
                    transition.value.start.evaluate(resolver).toFloat(),
                    transition.value.end.evaluate(resolver).toFloat(),
                    transition.value.pivot.evaluate(resolver).toFloat()
                ).apply {
                    setMode(mode)
                    setDuration(transition.value.duration.evaluate(resolver).toLong())
                    setStartDelay(transition.value.startDelay.evaluate(resolver).toLong())
                    setInterpolator(InterpolatorMapper.toInterpolator(transition.value.interpolator.evaluate(resolver)))
                }
            }

            is DivTransition.Set -> {
                TransitionSet().also { setTransition ->
                    transition.value.items.forEach { divTransition ->
                        val createdTransition = createTransition(
                            transition = divTransition,
                            mode = mode,
                            resolver = resolver
                        )
                        // Keeps the set's duration as the latest end time among its items.
                        // Starting from TransitionSet's default of -1, an item with delay 200 and
                        // duration 100 gives max(-1, 300) = 300, and a following item with delay 0
                        // and duration 250 leaves 300. TransitionSet passes a non-negative
                        // duration on to its current and later children, so each item ends up with
                        // this maximum as its own duration.
                        setTransition.setDuration(
                            max(
                                setTransition.duration,
                                createdTransition.startDelay + createdTransition.duration
                            )
                        )
                        setTransition.addTransition(createdTransition)
                    }
                }
            }
        }
    }

    /**
     * Builds only change-bounds transitions; no Visibility mode is applied, and a Set just nests
     * its children without the duration bookkeeping used in createTransition.
     */
    private fun createSetTransition(
        transition: DivChangeTransition,
        resolver: ExpressionResolver
    ): Transition {
        return when (transition) {
            is DivChangeTransition.Change -> {
                ChangeBounds().apply {
                    setDuration(transition.value.duration.evaluate(resolver).toLong())
                    setStartDelay(transition.value.startDelay.evaluate(resolver).toLong())
                    setInterpolator(InterpolatorMapper.toInterpolator(transition.value.interpolator.evaluate(resolver)))
                }
            }

            is DivChangeTransition.Set -> {
                TransitionSet().also { setTransition ->
                    transition.value.items.forEach { transition ->
                        setTransition.addTransition(createSetTransition(transition, resolver))
                    }
                }
            }
        }
    }

    fun buildTransitions(
        divData: Sequence<TransitionItem>?,
        oldItems: Sequence<TransitionItem>?,
        resolver: ExpressionResolver,
        oldResolver: ExpressionResolver
    ): TransitionSet {
        // Ordering 0 is TransitionSet.ORDERING_TOGETHER, so in, change and out transitions all
        // start together, each after its own start delay.
        val transitions = TransitionSet().apply {
            setOrdering(0)
        }

        if (divData != null) {
            val transitionsIn = divData.mapNotNull {
                val id = it.data.div.id
                // Items with no transitionIn or no id are dropped, since the transition needs a
                // view id as its target.
                val transitionIn = it.data.div.transitionIn ?: return@mapNotNull null
                if (id != null) {
                    val transition = createTransition(
                        transitionIn,
                        Visibility.MODE_IN,
                        resolver
                    )
                    transition.addTarget(viewIdProvider.getViewId(id))
                    transition
                } else {
                    null
                }
            }.toList()
            TransitionUtils.addTransitions(transitions, transitionsIn)
        }

        if (divData != null) {
            // Change transitions come from the new items but are built only when old items exist
            // too, as there is nothing to change from otherwise.
            if (oldItems != null) {
                val transitionsChange = divData.mapNotNull {
                    val id = it.data.div.id
                    val transition = it.data.div.transitionChange
                    if (id != null && transition != null) {
                        val setTransition = createSetTransition(
                            transition,
                            resolver
                        )
                        setTransition.addTarget(viewIdProvider.getViewId(id))
                        setTransition
                    } else {
                        null
                    }
                }.toList()
                TransitionUtils.addTransitions(transitions, transitionsChange)
            }
        }

        if (oldItems != null) {
            // Out transitions come from the old items and use oldResolver, so their values are
            // read from the state being replaced.
            val transitionsOut = oldItems.mapNotNull {
                val id = it.data.div.id
                val transitionOut = it.data.div.transitionOut ?: return@mapNotNull null
                if (id != null) {
                    val transition = createTransition(
                        transitionOut,
                        Visibility.MODE_OUT,
                        oldResolver
                    )
                    transition.addTarget(viewIdProvider.getViewId(id))
                    transition
                } else {
                    null
                }
            }.toList()
            TransitionUtils.addTransitions(transitions, transitionsOut)
        }

        return transitions
    }

    fun buildTransition(
        divTransition: DivTransition?,
        mode: Int,
        resolver: ExpressionResolver
    ): Transition? {
        // A null description yields null rather than an empty transition.
        return if (divTransition != null) {
            createTransition(divTransition, mode, resolver)
        } else {
            null
        }
    }
}
