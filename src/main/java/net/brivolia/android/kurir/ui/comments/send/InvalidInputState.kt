package net.brivolia.android.kurir.ui.comments.send

/**
 * Implemented by states that failed validation, possibly with several errors.
 */
interface InvalidInputState {

    /**
     * Integer holds errors to show
     */
    val errors: List<Int>
}
