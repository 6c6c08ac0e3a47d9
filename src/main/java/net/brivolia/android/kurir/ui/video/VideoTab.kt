/*
 * Enumerates the five video tabs; declaration order fixes each ordinal.
 */
package net.brivolia.android.kurir.ui.video

enum class VideoTab {
    HOME,
    SHOWS,
    LATEST,
    POPULAR,
    TV_PROGRAM
}
