/*
 * Upper length limits for a comment's name and text input.
 */
package net.brivolia.android.kurir.ui.comments.send

const val MAX_NAME_LENGTH = 30

const val MAX_TEXT_LENGTH = 1500
