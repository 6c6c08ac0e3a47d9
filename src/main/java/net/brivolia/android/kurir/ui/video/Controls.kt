/*
 * Shared constants for a mute toggle: one remote icon for each state and two button identifiers.
 */
package net.brivolia.android.kurir.ui.video

const val MUTE_ICON_URL = "https://www.news.example/resources/images/svg/icon-mute.svg"
const val UNMUTE_ICON_URL = "https://www.news.example/resources/images/svg/icon-unmute.svg"
const val MUTE_BTN = "mute_btn"
const val UNMUTE_BTN = "unmute_btn"
