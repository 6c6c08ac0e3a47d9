/*
 * The sizes a banner view may serve: three standard formats plus a custom 320x200.
 */
package net.brivolia.android.kurir.ui.banner

import com.google.android.gms.ads.AdSize

val AD_SIZES = arrayOf(
    AdSize.BANNER,
    AdSize.LARGE_BANNER,
    AdSize.MEDIUM_RECTANGLE,
    AdSize(320, 200)
)
