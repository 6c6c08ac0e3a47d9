/*
 * Picks the light or dark palette from the system setting and wraps content in three nested
 * providers: product colors, then product typography, then MaterialTheme given the same colors and
 * the typography's Material set.
 */
package app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // The check is negated, so the light palette is used whenever the system is not in dark mode.
    val colors = if (!isSystemInDarkTheme()) lightColors else darkColors
    val typography = defaultTypography
    ProvideProductColors(colors) {
        ProvideTypography(typography) {
            MaterialTheme(
                colors = colors,
                typography = typography.material,
                content = {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        content()
                    }
                },
            )
        }
    }
}
