/*
 * Store supplier whose invoke always returns null; it is passed to w_2.e when LocalStore is
 * created.
 */
package optics

object NullSupplier : () -> Store? {
    override fun invoke(): Store? = null
}
