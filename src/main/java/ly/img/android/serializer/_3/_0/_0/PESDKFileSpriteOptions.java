/*
 * Collects the sprites of one operation under the key "sprites". addSprite lets writers append
 * entries one at a time, while setSprites swaps in a whole list.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"sprites"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class PESDKFileSpriteOptions {
    // Starts as an empty list so addSprite works without an earlier setSprites. NON_NULL does not
    // drop an empty list, so options with no sprites still write "sprites": [].
    @JsonProperty(value = "sprites", required = true)
    private List<PESDKFileSprite> sprites = new ArrayList<>();

    @JsonProperty("sprites")
    public List<PESDKFileSprite> getSprites() {
        return sprites;
    }

    @JsonProperty("sprites")
    public PESDKFileSpriteOptions setSprites(List<PESDKFileSprite> sprites) {
        // Replaces the list rather than merging into it. Passing null here makes a later addSprite
        // throw NullPointerException.
        this.sprites = sprites;
        return this;
    }

    /**
     * Appends the sprite; a null sprite, from a writer whose feature is off, is left out.
     */
    public PESDKFileSpriteOptions addSprite(PESDKFileSprite sprite) {
        if (sprite != null) {
            sprites.add(sprite);
        }
        return this;
    }
}
