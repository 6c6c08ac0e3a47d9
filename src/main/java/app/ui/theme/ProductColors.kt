/*
 * Defines the light and dark Material palettes, overriding only background, surface and onSurface,
 * and exposes the chosen palette through a static composition local that AppTheme fills.
 */
package app.ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

val lightColors: Colors = lightColors(
    background = Color(0xFFF0F0F0),
    surface = Color.White,
    onSurface = Color(24, 24, 24),
)

val darkColors: Colors = darkColors(
    background = Color(0xFF000000),
    surface = Color(0xFF262525),
    onSurface = Color(244, 242, 245),
)

/**
 * Falls back to the light palette when read outside any ProvideProductColors; because it is
 * static, a changed value recomposes the whole provided subtree.
 */
private val LocalProductColors = staticCompositionLocalOf { lightColors }

@Composable
fun ProvideProductColors(colors: Colors, content: @Composable () -> Unit) {
    // Keeps the first colors passed for the lifetime of this composition.
    val rememberedColors = remember { colors }
    CompositionLocalProvider(
        LocalProductColors provides rememberedColors,
        content = content,
    )
}
