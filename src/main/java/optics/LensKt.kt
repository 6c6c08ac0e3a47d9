/*
 * Builds Lens objects from a setter and a getter; identityLens both reads and writes data
 * unchanged.
 */
package optics

val identityLens: Lens = lens(IdentityFunction2, IdentityFunction1)

fun lens(
    set: (Focus, Any?) -> Any?,
    get: (Any?) -> Any?
): Lens = object : Lens {
    override fun write(focus: Focus, data: Any?): Any? = set(focus, data)
    override fun read(data: Any?): Any? = get(data)
}
