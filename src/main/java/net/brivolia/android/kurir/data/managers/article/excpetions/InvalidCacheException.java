/*
 * Checked exception with no fields or constructors of its own, so callers must catch or declare
 * it.
 */
package net.brivolia.android.kurir.data.managers.article.excpetions;

public class InvalidCacheException extends Exception {
}
