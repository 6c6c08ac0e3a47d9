/*
 * Describes a news category with an id, name, colour id, alias and optional parent id, and defines
 * the order used to sort categories. Sorting groups categories by parent, puts parentless ones
 * first, and orders siblings by numeric id. The colour id is mapped to a background resource
 * through Utils.
 */
package net.brivolia.android.kurir.model;

import net.brivolia.android.kurir.utils.Utils;

public class Category implements Comparable<Category> {

    private String id, name, alias, cls;
    private Integer parentCategoryId;
    private int colorId;

    public Category(String id, String name, int colorId, String alias, Integer parent_category_id, String cls) {
        this.id = id;
        this.name = name;
        this.colorId = colorId;
        this.alias = alias;
        this.cls = cls;
        this.parentCategoryId = parent_category_id;
    }

    public Category(String id, String name, int colorId, String alias, Integer parent_category_id) {
        this.id = id;
        this.name = name;
        this.colorId = colorId;
        this.alias = alias;
        this.parentCategoryId = parent_category_id;
    }

    public String getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public int getColorId() {
        return colorId;
    }
    public String getAlias() {
        return alias;
    }

    public String getCls() {
        return cls;
    }

    public int getBacgroundResId(){
        return Utils.getBacgroundResId(colorId);
    }


    @Override
    public int compareTo(Category another) {
          // Same parent (both null or equal): ids are compared as integers, so "9" sorts before
          // "10", which string order would reverse.
          if(this.parentCategoryId == null ? another.parentCategoryId == null : this.parentCategoryId.equals(another.parentCategoryId)) {
            try {
                return Integer.valueOf(this.id).compareTo(Integer.valueOf(another.id));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Parents differ here: a null parent sorts before any non-null one.
        if (this.parentCategoryId == null || another.parentCategoryId == null) {
            return this.parentCategoryId == null ? (another.parentCategoryId == null ? 0 : -1) : 1;
        }
        return this.parentCategoryId.compareTo(another.parentCategoryId);
    }
}
