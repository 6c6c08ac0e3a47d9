/*
 * Replaces each ComposedModifier in a modifier chain with the modifier its factory builds,
 * repeating on that result, while other elements keep their place and order. materialize and
 * materializeInGroup both delegate to materializeInternal. appendComposed puts a ComposedModifier
 * at the end of a chain, to be expanded when that chain is later materialized.
 */
package ui.modifier

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.NoInspectorInfo

fun Composer.materialize(modifier: Modifier): Modifier {
    return materializeInternal(modifier)
}

fun Modifier.appendComposed(
    inspectorInfo: InspectorInfo.() -> Unit = NoInspectorInfo,
    factory: @Composable Modifier.() -> Modifier
) = this.then(ComposedModifier(inspectorInfo, factory))

@Suppress("UNCHECKED_CAST")
internal fun Composer.materializeInternal(modifier: Modifier): Modifier {
    // A chain with no composed elements is returned as is, and the u and J calls around the fold
    // are skipped.
    if (modifier.all { it !is ComposedModifier }) {
        // There are no composed modifiers, so just return the modifier unchanged
        return modifier
    }

    u(0x48AE8DA7)
    val result = modifier.foldIn<Modifier>(
        initial = Modifier,
        operation = { acc, toMaterialize ->
            acc.then(
                when (toMaterialize) {
                    is ComposedModifier -> {
                        // The composable factory is invoked directly with this composer
                        val factory = toMaterialize.factory as Modifier.(Composer, Int) -> Modifier
                        // The factory runs on an empty Modifier with this composer and 0, and its
                        // result is materialized again so composed modifiers it returns are
                        // expanded as well.
                        materialize(factory(Modifier, this, 0))
                    }

                    else -> toMaterialize
                }
            )
        }
    )
    J()
    return result
}

/**
 * Materializes the modifier inside its own group.
 */
internal fun Composer.materializeInGroup(modifier: Modifier): Modifier {
    L(0x1A365F2C)
    val result = materializeInternal(modifier)
    H()
    return result
}
