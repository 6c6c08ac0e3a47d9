/*
 * Holds page targeting plus two random values, each a digit from 0 to 9 drawn at construction.
 */
package net.brivolia.android.kurir.ui.banner

import kotlin.collections.emptyList
import kotlin.random.Random

data class BannerTargeting(
    val targeting: List<String> = emptyList(),
    val r1: String = Random.Default.nextInt(0, 10).toString(),
    val r2: String = Random.Default.nextInt(0, 10).toString(),
)
