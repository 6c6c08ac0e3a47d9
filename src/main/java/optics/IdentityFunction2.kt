/*
 * Two-argument identity that ignores the Focus and returns the data unchanged.
 */
package optics

val IdentityFunction2 = { _: Focus, data: Any? -> data }
