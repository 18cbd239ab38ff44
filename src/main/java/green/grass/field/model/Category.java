/*
 * Gson fills it from assets/wallpapers.json; Serializable lets it travel to CategoryDetail as an
 * intent extra.
 */
package green.grass.field.model;

import java.io.Serializable;
import java.util.List;

/**
 * A category tile with the wallpapers that CategoryDetail lists.
 */
public class Category implements Serializable {

    public String name;
    public String imageURL;
    public List<Wallpaper> wallpapers;
}
