package net.brivolia.android.kurir.ui.navigator.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.brivolia.android.kurir.ui.navigator.ArticlePage;

public class NavigationHelperImpl implements NavigationHelper {

    @Override
    public long extractArticleId(String url) {
        String pattern = "^(kurir:\\/\\/article\\/)([0-9]+)$";

        // Create a Pattern object
        Pattern r = Pattern.compile(pattern);

        // Now create matcher object.
        Matcher m = r.matcher(url);
        if (m.matches()) {
            String idNumber = m.group(2);
            if (idNumber != null && isDigitsOnly(idNumber)) {
                // A digit run larger than a long can hold throws NumberFormatException instead of
                // returning -1.
                return Long.valueOf(idNumber);
            }
        }

        // -1 is the no-match value, since a matched id is a run of digits and so never negative.
        return -1;
    }

    @Override
    public String extractArticleIdFromCommentList(String url) {
        String pattern = "^(kurir:\\/\\/comments\\/list)\\/([0-9]+)$";
        // Create a Pattern object
        Pattern r = Pattern.compile(pattern);

        // Now create matcher object.
        Matcher m = r.matcher(url);
        if (m.matches()) {
            String idNumber = m.group(2);
            if (idNumber != null && isDigitsOnly(idNumber)) {
                return idNumber;
            }
        }

        return null;
    }

    @Override
    public String extractArticleIdFromCommentSend(String url) {
        String pattern = "^(kurir:\\/\\/comments\\/send)\\/([0-9]+)$";
        // Create a Pattern object
        Pattern r = Pattern.compile(pattern);

        // Now create matcher object.
        Matcher m = r.matcher(url);
        if (m.matches()) {
            String idNumber = m.group(2);
            if (idNumber != null && isDigitsOnly(idNumber)) {
                return idNumber;
            }
        }

        return null;
    }

    @Override
    public ArticlePage extractArticlePage(String url) {
        String pattern = "^(kurir:\\/\\/article\\/)([0-9]+)\\/([0-9]+)$";

        // Create a Pattern object
        Pattern r = Pattern.compile(pattern);

        // Now create matcher object.
        Matcher m = r.matcher(url);
        if (m.matches()) {
            String idNumber = m.group(2);
            String pageNumber = m.group(3);

            if (idNumber != null && isDigitsOnly(idNumber) && pageNumber != null && isDigitsOnly(pageNumber)) {
                // A page above 2147483647 makes Integer.parseInt throw NumberFormatException.
                // Likewise, an id beyond the long range makes Long.parseLong throw.
                return new ArticlePage(Long.parseLong(idNumber), Integer.parseInt(pageNumber));
            }
        }

        return null;
    }

    @Override
    public String extractGalleryId(String url) {
        String pattern = "^(kurir:\\/\\/gallery\\/)([0-9]+)$";

        // Create a Pattern object
        Pattern r = Pattern.compile(pattern);

        // Now create matcher object.
        Matcher m = r.matcher(url);
        if (m.matches()) {
            String idNumber = m.group(2);
            if (idNumber != null && isDigitsOnly(idNumber)) {
                return idNumber;
            }
        }

        return null;
    }

    @Override
    public String extractImageUrl(String url) {
        String pattern = "^(kurir://image-viewer/)(.*)$"; // kurir://image-viewer/{imageUrl}

        Pattern r = Pattern.compile(pattern);

        // Now create matcher object.
        Matcher m = r.matcher(url);

        if (m.matches()) {
            return m.group(2);
        }

        return null;
    }

    @Override
    public boolean isDigitsOnly(String idNumber) {
        // String.matches must cover the whole string and \d+ needs at least one digit, so "" gives
        // false. A null argument throws, which is why the extractors check for null first.
        return idNumber.matches("\\d+");
    }

    @Override
    public boolean isGiphy(String url) {
        return url.startsWith("https://giphy.com/")
                || url.startsWith("https://media.giphy.com/")
                || url.startsWith("https://gph.is/");
    }
}
