/*
 * Wraps a Material Typography and holds the shared product text styles that Typography.kt plugs
 * into the h5 and body1 slots.
 */
package app.ui.theme

import androidx.compose.material.Typography
import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.R

/**
 * Marked Immutable so Compose can skip recomposition when the same instance is passed again.
 */
@Immutable
data class ProductTypography(val material: Typography) {
    companion object {
        /**
         * Declares a single Normal-weight face, so titleStyle's Bold weight has no dedicated font
         * file in this family.
         */
        private val fontFamily =
            FontFamily(
                Font(
                    R.font.product_font,
                    weight = FontWeight.Normal,
                ),
            )

        val titleStyle =
            TextStyle(
                fontFamily = fontFamily,
                fontWeight = FontWeight.Bold,
                fontSize = 20.sp,
                lineHeight = 24.sp,
            )

        val bodyStyle =
            TextStyle(
                fontFamily = fontFamily,
                fontWeight = FontWeight.Normal,
                fontSize = 17.sp,
                lineHeight = 27.sp,
            )
    }
}
