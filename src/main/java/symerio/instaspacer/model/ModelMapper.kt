/*
 * Declares a one-method contract for producing a model; out makes mappers covariant in M.
 */
package symerio.instaspacer.model

interface ModelMapper<out M> {
	fun model(): M
}
