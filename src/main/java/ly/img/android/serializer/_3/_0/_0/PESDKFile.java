/*
 * Holds the top level of an editor document that Jackson maps to and from JSON: a version string,
 * optional meta, the image, an optional asset library and an ordered list of operations. Setters
 * return the same instance, so a file can be built by chaining calls. The version getter can
 * rewrite the stored string depending on the platform in meta. getOperation searches the operation
 * list by the class each entry records through oneOf().
 */
package ly.img.android.serializer._3._0._0;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.ArrayList;
import java.util.List;

import ly.img.android.pesdk.backend.model.config.SemVersion;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "version",
        "meta",
        "image",
        "operations"
})
public class PESDKFile {

    @JsonProperty(value = "version", required = true)
    private String version;
    @JsonProperty("meta")
    private PESDKFileMeta meta;
    @JsonProperty(value = "image", required = true)
    private PESDKFileImage image;
    // Starts null. It is not marked required, unlike version, image and operations.
    @JsonProperty("assetLibrary")
    private PESDKFileAssetLibrary assetLibrary = null;
    @JsonProperty(value = "operations", required = true)
    private List<PESDKFileOperation> operations = new ArrayList<>();

    /**
     * iOS files with a version from 3.1.1 up to (excluding) 3.5.0 are reported as version 3.5.0.
     */
    @JsonProperty("version")
    public String getVersion() {
        // meta is optional; without it the version is returned as stored.
        if (meta != null && meta.getPlatform() == PESDKFileMeta.Platform.IOS) {
            // Only iOS files reach the range test, so files from other platforms or without meta
            // never need their version parsed.
            SemVersion semVersion = SemVersion.parse(version);

            SemVersion from = new SemVersion(3, 1, 1);
            SemVersion to = new SemVersion(3, 5, 0);
            // The range includes 3.1.1 and excludes 3.5.0. For example, an iOS "3.2.0" is reported
            // as "3.5.0", while "3.1.0" and "3.5.0" itself come back unchanged.
            if (semVersion.compareTo(from) >= 0 && semVersion.compareTo(to) < 0) {
                return "3.5.0";
            }

        }
        return version;
    }

    @JsonProperty("version")
    public PESDKFile setVersion(String version) {
        this.version = version;
        return this;
    }

    @JsonProperty("meta")
    public PESDKFileMeta getMeta() {
        return meta;
    }

    @JsonProperty("meta")
    public PESDKFile setMeta(PESDKFileMeta meta) {
        this.meta = meta;
        return this;
    }

    @JsonProperty("image")
    public PESDKFileImage getImage() {
        return image;
    }

    @JsonProperty("image")
    public PESDKFile setImage(PESDKFileImage image) {
        this.image = image;
        return this;
    }

    @JsonProperty("assetLibrary")
    public PESDKFileAssetLibrary getAssetLibrary() {
        return assetLibrary;
    }

    @JsonProperty("assetLibrary")
    public PESDKFile setAssetLibrary(PESDKFileAssetLibrary assetLibrary) {
        this.assetLibrary = assetLibrary;
        return this;
    }

    @JsonProperty("operations")
    public List<PESDKFileOperation> getOperations() {
        return operations;
    }

    @JsonProperty("operations")
    public PESDKFile setOperations(List<PESDKFileOperation> operations) {
        this.operations = operations;
        return this;
    }


    // Returns the value of the first entry whose oneOf() class is the very same Class object as
    // clazz. Null entries are skipped, and an empty list or no match gives null. The cast to T is
    // unchecked, so the stored value must really be of the requested type.
    @Nullable
    public <T> T getOperation(Class<T> clazz) {
        for (PESDKFileOperation operation : operations) {
            if (operation != null && operation.oneOf().clazz == clazz) {
                return (T) operation.getValue();
            }
        }
        return null;
    }
}
