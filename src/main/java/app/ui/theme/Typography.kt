/*
 * Builds the default ProductTypography and provides it through a static composition local,
 * mirroring the color provider.
 */
package app.ui.theme

import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Only h5 and body1 are replaced; every other Material style keeps its library default.
 */
private val defaultMaterial =
    Typography(
        h5 = ProductTypography.titleStyle,
        body1 = ProductTypography.bodyStyle,
    )

val defaultTypography = ProductTypography(defaultMaterial)

/**
 * This default is used when no ProvideTypography sits above the reader.
 */
private val LocalTypography = staticCompositionLocalOf { defaultTypography }

@Composable
fun ProvideTypography(typography: ProductTypography, content: @Composable () -> Unit) {
    // Keeps the first typography passed for the lifetime of this composition.
    val rememberedTypography = remember { typography }
    CompositionLocalProvider(LocalTypography provides rememberedTypography, content = content)
}
