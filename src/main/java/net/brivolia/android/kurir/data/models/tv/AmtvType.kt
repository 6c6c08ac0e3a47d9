/*
 * Two listing kinds, each mapped by asType to a lowercase query string.
 */
package net.brivolia.android.kurir.data.models.tv

enum class AmtvType {
    LATEST,
    POPULAR
}

fun AmtvType.asType() : String {
    return when(this){
        AmtvType.LATEST -> "latest"
        AmtvType.POPULAR -> "popular"
    }
}
