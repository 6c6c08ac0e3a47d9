/*
 * Gson adapter factory for Article that fills colour and border fields from the raw JSON after
 * normal reflective parsing. afterRead reads two colour keys, lowercases each hex string and
 * converts it with ColorHelper. It then reads each of the four border keys, turns it into a
 * JsonObject or null, builds a Border with parseBorder and stores it with setBorder. Writing is
 * left unchanged.
 */
package net.brivolia.android.kurir.data.network.adapters;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.brivolia.android.kurir.data.models.Article;
import net.brivolia.android.kurir.data.models.Border;
import net.brivolia.android.kurir.ui.utils.ColorHelper;

public class BorderTypeAdapterFactory extends CustomizedTypeAdapterFactory<Article> {
    public BorderTypeAdapterFactory() {
        super(Article.class);
    }

    @Override
    public void beforeWrite(Article source, JsonElement toElement) {
        super.beforeWrite(source, toElement);
    }

    /**
     * A null border clears the matching side's field, replacing whatever the reflective parse put
     * there.
     */
    public final void setBorder(Article article, Border border, Border.Side side) {
        switch (side) {
            case TOP:
                article.borderTop = border;
                break;

            case BOTTOM:
                article.borderBottom = border;
                break;

            case LEFT:
                article.borderLeft = border;
                break;

            case RIGHT:
                article.borderRight = border;
                break;
        }
    }

    /**
     * When j is non-null, both color and width must be present and non-null; the colour string is
     * lowercased before conversion.
     */
    public final Border parseBorder(JsonObject j) {
        if (j == null || j.isJsonNull()) return null;

        Border b = new Border();

        b.color = ColorHelper.hexColorToColor(
                j.get("color")
                    .getAsString()
                    .toLowerCase());

        b.borderThicknes = j.get("width").getAsInt();

        return b;
    }

    @Override public void afterRead(Article toAdapt, JsonElement readElement) {
        super.afterRead(toAdapt, readElement);
        // A JSON null reads as a null article, with nothing to colour.
        if (readElement.isJsonNull()) return;

        JsonElement bg = readElement.getAsJsonObject().get("background_color");

        // A missing or null key leaves the field as the reflective parse set it.
        if (bg != null && !bg.isJsonNull())
            toAdapt.backgroundColor = ColorHelper.hexColorToColor(bg.getAsString().toLowerCase());

        JsonElement preheadingColor = readElement.getAsJsonObject().get("preheading_color");

        if (preheadingColor != null && !preheadingColor.isJsonNull())
            toAdapt.preheadingColor = ColorHelper.hexColorToColor(preheadingColor.getAsString().toLowerCase());

        // An absent key or a JSON null gives null here, which parseBorder turns into a null border.
        setBorder(toAdapt, parseBorder(borderObject(readElement.getAsJsonObject().get("border_top"))), Border.Side.TOP);
        setBorder(toAdapt, parseBorder(borderObject(readElement.getAsJsonObject().get("border_bottom"))), Border.Side.BOTTOM);
        setBorder(toAdapt, parseBorder(borderObject(readElement.getAsJsonObject().get("border_left"))), Border.Side.LEFT);
        setBorder(toAdapt, parseBorder(borderObject(readElement.getAsJsonObject().get("border_right"))), Border.Side.RIGHT);
    }

    /**
     * Any other non-null value is cast to JsonObject, so a border sent as a string or number fails
     * here.
     */
    private static JsonObject borderObject(JsonElement e) {
        return (e == null || e.isJsonNull()) ? null : (JsonObject) e;
    }
}
