/*
 * Holds the start and end times of a trim, both optional in JSON; the getters report a missing
 * time as 0 instead of null.
 */
package ly.img.android.serializer._3._0._0;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyDescription;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"startTime", "endTime"})
@JsonIgnoreProperties(ignoreUnknown = true)
public class PESDKFileTrimOptions {


    @JsonProperty("startTime")
    @JsonPropertyDescription("")
    private Double startTime;
    @JsonProperty("endTime")
    @JsonPropertyDescription("")
    private Double endTime;

    // A null start time comes back as 0.0 through numeric promotion of the literal, so callers
    // never see null. Because Jackson reads this getter when writing, an unset time is written as
    // 0 rather than omitted.
    @JsonProperty("startTime")
    public Double getStartTime() {
        return startTime == null ? 0 : startTime;
    }

    @JsonProperty("startTime")
    public PESDKFileTrimOptions setStartTime(double startTime) {
        this.startTime = startTime;
        return this;
    }

    // Follows the same rule, so a returned end time of 0 can mean either unset or explicitly zero.
    @JsonProperty("endTime")
    public Double getEndTime() {
        return endTime == null ? 0 : endTime;
    }

    @JsonProperty("endTime")
    public PESDKFileTrimOptions setEndTime(double endTime) {
        this.endTime = endTime;
        return this;
    }

}
