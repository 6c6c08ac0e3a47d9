/*
 * Identity function for one argument: returns its input value unchanged.
 */
package optics

val IdentityFunction1 = { data: Any? -> data }
