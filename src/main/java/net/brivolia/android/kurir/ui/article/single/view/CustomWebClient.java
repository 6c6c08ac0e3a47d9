/*
 * Adds nothing to WebChromeClient; the article screen overrides its callbacks in an anonymous
 * subclass.
 */
package net.brivolia.android.kurir.ui.article.single.view;

import android.webkit.WebChromeClient;

public class CustomWebClient extends WebChromeClient {
}
