/*
 * Returns a new ad manager request builder on every read.
 */
package net.brivolia.android.kurir.ui.banner

import com.google.android.gms.ads.admanager.AdManagerAdRequest

val publisherAdRequestBuilder: AdManagerAdRequest.Builder
    get() =
        AdManagerAdRequest.Builder()
