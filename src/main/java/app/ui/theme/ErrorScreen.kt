/*
 * Draws a full-width error card with an icon, a centered title and description, and an action box
 * labelled with the error_action string that calls onClick when tapped. Text styles come from
 * MaterialTheme.typography h5 and body1, which AppTheme maps to the product title and body styles.
 * Surfaces use the theme's background and surface colors, so the screen expects to run inside
 * AppTheme.
 */
package app.ui.theme

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R

/**
 * The caller's modifier is applied to the inner Column, not the Card, so width or padding changes
 * do not alter the card's own background area.
 */
@Composable
fun GenericErrorScreen(modifier: Modifier = Modifier, @DrawableRes iconRes: Int, title: String, description: String, onClick: () -> Unit) {
    Card(backgroundColor = MaterialTheme.colors.background) {
        Column(
            modifier =
                modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The content description is null, so accessibility services skip the icon; the title
            // and description carry the text.
            Image(painterResource(iconRes), null, Modifier.size(72.dp))
            Spacer(Modifier.size(24.dp))
            Text(title, style = MaterialTheme.typography.h5, textAlign = TextAlign.Center)
            Spacer(Modifier.size(24.dp))
            Text(description, style = MaterialTheme.typography.body1, textAlign = TextAlign.Center)
            Spacer(Modifier.size(24.dp))
            // Modifier order matters here: background and border paint the whole 40dp box and
            // clickable covers it too, while the padding applied last only insets the label, so
            // taps on the padded edges still fire onClick.
            Box(
                modifier =
                    Modifier
                        .height(40.dp)
                        .background(MaterialTheme.colors.surface, RoundedCornerShape(2.dp))
                        .border(
                            2.dp,
                            if (!isSystemInDarkTheme()) {
                                // The border is grey at 20% opacity in light mode and white at 20%
                                // in dark mode, so it stays faint against either surface.
                                Color(84, 84, 84).copy(alpha = 0.2f)
                            } else {
                                Color(255, 255, 255).copy(alpha = 0.2f)
                            },
                        )
                        .clickable { onClick() }
                        .padding(horizontal = 24.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    stringResource(R.string.error_action),
                    style =
                        MaterialTheme.typography.body1.copy(
                            color = MaterialTheme.colors.onSurface,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 17.sp,
                        ),
                )
            }
        }
    }
}
