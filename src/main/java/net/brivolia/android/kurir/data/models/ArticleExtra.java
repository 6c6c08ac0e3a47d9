/*
 * Declares no fields or methods; it only names a type.
 */
package net.brivolia.android.kurir.data.models;

public class ArticleExtra {
}
