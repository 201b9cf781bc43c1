/*
 * Every method walks the chain through e until it reaches a left value that is not a
 * CombinedContext, and treats that value as the last element. get returns the outermost match,
 * minusKey rebuilds only the nodes outside the removed element, and equals and hashCode ignore
 * element order.
 */
package p7

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// 左側のコンテキストと 1 つの要素を結合した不変ノード。
// 左側をたどることで連結リストのようにすべての要素を保持する。
class CombinedContext(left: CoroutineContext, element: CoroutineContext.Element) :
    CoroutineContext, Serializable {

    val e: CoroutineContext = left
    val f: CoroutineContext.Element = element

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R {
        // The left side folds first, so elements are visited innermost first and this node's
        // element last.
        return operation.invoke(e.fold(initial, operation), this.f)
    }

    /**
     * Each node checks its own element before going left, so when two elements share a key the
     * outer one is returned.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var curr: CombinedContext? = this
        // The left chain is walked in a loop instead of by recursion. The innermost left value is
        // not a CombinedContext and is queried directly.
        while (true) {
            val element = curr!!.f.get(key)
            if (element != null) return element
            val next = curr.e
            if (next !is CombinedContext) {
                return next.get(key)
            }
            curr = next
        }
    }

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        // The key matches this node's element, so the result is the left side alone.
        if (this.f.get(key) != null) return this.e
        // For example, removing B's key from CombinedContext(CombinedContext(A, B), C) makes the
        // inner node return A, and this node then builds CombinedContext(A, C).
        val minus = this.e.minusKey(key)
        return when {
            // An unchanged left side keeps this node. An empty one collapses to the single
            // element.
            minus === this.e -> this
            minus === EmptyCoroutineContext -> this.f
            else -> CombinedContext(minus, this.f)
        }
    }

    // 結合されている要素の数を返す
    fun c(): Int {
        // The count starts at 2: this element plus the innermost left one, which is not a CombinedContext.
        var count = 2
        var receiver: CombinedContext = this
        // For example, for CombinedContext(CombinedContext(A, B), C) the loop steps into the inner
        // node once and counts 3. It then stops, because A is not a CombinedContext.
        while (true) {
            val next = receiver.e as? CombinedContext
            if (next == null) {
                return count
            }
            count++
            receiver = next
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is CombinedContext) {
                val count = other
                // Equal sizes, plus every element here found equal in the other, means both hold
                // the same elements.
                if (count.c() != this.c()) {
                    return false
                }
                var receiver = this
                var elementBool = false
                while (true) {
                    val element1 = receiver.f
                    // get walks the other chain, so position does not matter: [A, B] equals [B,
                    // A].
                    elementBool = count.get(element1.key) == element1
                    if (!elementBool) {
                        break
                    }
                    val next = receiver.e
                    if (next !is CombinedContext) {
                        // The bottom left value is cast to Element. minusKey never keeps an empty
                        // left side; it returns the lone element instead, so its results fit this
                        // cast.
                        val element = next as CoroutineContext.Element
                        val element2 = count.get(element.key)
                        elementBool = element2 == element
                        break
                    }
                    receiver = next
                }
                return elementBool
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Addition ignores order, and nested nodes sum the same way, so chains that equals calls
        // equal also get equal hashes.
        return this.e.hashCode() + this.f.hashCode()
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        return when {
            // Adding the empty context keeps this node. Otherwise the interface's default plus
            // merges the other context in, and elements whose key is already present replace the
            // old ones.
            context === EmptyCoroutineContext -> this
            else -> {
                super.plus(context)
            }
        }
    }

    override fun toString(): String {
        // Elements are joined with ", " in fold order, so the output looks like "[a, b]".
        return "[" + fold("") { acc, element -> if (acc.isEmpty()) element.toString() else "$acc, $element" } + "]"
    }
}
