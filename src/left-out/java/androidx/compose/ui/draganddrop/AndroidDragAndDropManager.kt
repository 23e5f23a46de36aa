/*
 * Receives platform drag events as a View.OnDragListener, wraps each one in b_2 and routes it by
 * action code to one root node that lives as long as the manager. On drag start it walks the tree
 * from the root with a traversal that can set a shared accepted flag, then passes the event to
 * every node recorded through d(). That set is cleared when the drag ends. Only the drop action
 * can return true, and only through the root's answer.
 */
package androidx.compose.ui.draganddrop

import C.O_2
import android.view.DragEvent
import android.view.View
import androidx.collection.ArraySet
import b0.b_2
import b0.c_2
import b0.e_2
import b0.f_2
import e0.g_2
import kotlin.jvm.internal.Ref
import x0.B0_2
import x0.Y_2

class AndroidDragAndDropManager(
    startDrag: (f_2, g_2, (h0.e_2) -> Unit) -> Boolean
) : View.OnDragListener {

    private val startDragCallback: (f_2, g_2, (h0.e_2) -> Unit) -> Boolean = startDrag

    override fun onDrag(view: View, dragEvent: DragEvent): Boolean {
        val event = b_2(dragEvent)
        val action = dragEvent.action
        val targets = dragTargets
        val root = rootNode
        // ACTION_DRAG_STARTED: ask the tree whether it accepts the drag, then notify interested nodes
        if (action == 1) {
            val accepted = Ref.BooleanRef()
            // The traversal is given the accepted flag so it can record acceptance; what it
            // returns for the root decides whether O_2.h walks further.
            val traversal = a_2(event, root, accepted)
            // If visiting the root does not say ContinueTraversal, the walk stops there and the
            // flag keeps whatever that single visit set.
            if (traversal.invoke(root) == B0_2.ContinueTraversal) {
                O_2.h(root, traversal)
            }
            // The result is read before the targets are notified, so those calls cannot change
            // what this method returns.
            val result = accepted.element
            val iterator = targets.iterator()
            while (iterator.hasNext()) {
                iterator.next().Z(event)
            }
            return result
        }
        // ACTION_DRAG_LOCATION
        if (action == 2) {
            root.w1(event)
            return false
        }
        // ACTION_DROP
        if (action == 3) {
            return root.Z0(event)
        }
        // ACTION_DRAG_ENDED
        if (action == 4) {
            root.E1(event)
            // Clearing here means the next drag starts with no targets left over from this one.
            targets.clear()
            return false
        }
        // ACTION_DRAG_ENTERED
        if (action == 5) {
            root.E(event)
            return false
        }
        // ACTION_DRAG_EXITED
        if (action != 6) {
            return false
        }
        root.T0(event)
        return false
    }

    private val rootNode = c_2()
    /**
     * ArraySet holds each node once, so calling d() twice with the same node still gives it one
     * start event per drag.
     */
    private val dragTargets = ArraySet<e_2>()
    private val modifier = object : Y_2<c_2>() {
        override fun d(): c_2 {
            return rootNode
        }

        // Equality is identity while hashCode follows the shared root, so two instances never
        // compare equal.
        override fun equals(other: Any?): Boolean {
            return other === this
        }

        override fun hashCode(): Int {
            return rootNode.hashCode()
        }

        // The shared root node has no state to update.
        override fun i(node: c_2) {
        }
    }

    fun b(): Y_2<c_2> {
        return modifier
    }

    /**
     * This is true only from d() for that node until the next drag-ended event.
     */
    fun c(node: c_2): Boolean {
        return dragTargets.contains(node)
    }

    fun d(node: c_2) {
        dragTargets.add(node)
    }
}
