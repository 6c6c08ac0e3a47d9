/*
 * Joins two modifiers into one chain where outer comes before inner: all, foldIn and toString
 * visit outer's elements first, and equality and hashing compare both halves in place.
 */
package ui.modifier

/**
 * A Modifier that combines two other Modifiers.
 */
internal class CombinedModifier(
    val outer: Modifier,
    val inner: Modifier
) : Modifier {
    override fun all(predicate: (Modifier.Element) -> Boolean): Boolean =
        outer.all(predicate) && inner.all(predicate)

    /**
     * Outer's fold result seeds inner's fold, so elements are folded from outer to inner.
     */
    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R =
        inner.foldIn(outer.foldIn(initial, operation), operation)

    override fun equals(other: Any?): Boolean =
        other is CombinedModifier && outer == other.outer && inner == other.inner

    override fun hashCode(): Int = outer.hashCode() + 31 * inner.hashCode()

    override fun toString(): String =
        "[" + foldIn("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
}
