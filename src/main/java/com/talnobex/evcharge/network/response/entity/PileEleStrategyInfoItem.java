/*
 * Gson maps a price table of 48 half-hour slots, from p00000030 through p23300000, onto one
 * private String field each, and exposes them through read-only getters with no setters and no
 * logic. Fields and getters are declared in slot order from midnight onward, and every field
 * carries its own key in its annotation, so renaming a Java field leaves the JSON key intact.
 * Values stay as the server's strings; callers parse them, and any slot missing from the response
 * reads as null. PileSerStrategyInfoItem inherits all 48 fields, so a change here changes the
 * service-fee table too.
 */
package com.talnobex.evcharge.network.response.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PileEleStrategyInfoItem implements Serializable {

    /**
     * First slot of the day; each key reads as the slot's start and end in HHMM form, so this one
     * covers 00:00 to 00:30.
     */
    @SerializedName("p00000030")
    private String p00000030;

    @SerializedName("p00300100")
    private String p00300100;

    @SerializedName("p01000130")
    private String p01000130;

    @SerializedName("p01300200")
    private String p01300200;

    @SerializedName("p02000230")
    private String p02000230;

    @SerializedName("p02300300")
    private String p02300300;

    @SerializedName("p03000330")
    private String p03000330;

    @SerializedName("p03300400")
    private String p03300400;

    @SerializedName("p04000430")
    private String p04000430;

    @SerializedName("p04300500")
    private String p04300500;

    @SerializedName("p05000530")
    private String p05000530;

    @SerializedName("p05300600")
    private String p05300600;

    @SerializedName("p06000630")
    private String p06000630;

    @SerializedName("p06300700")
    private String p06300700;

    @SerializedName("p07000730")
    private String p07000730;

    @SerializedName("p07300800")
    private String p07300800;

    @SerializedName("p08000830")
    private String p08000830;

    @SerializedName("p08300900")
    private String p08300900;

    @SerializedName("p09000930")
    private String p09000930;

    /**
     * Keys are fixed strings, not built from a pattern; at an hour rollover, as here from 09:30 to
     * 10:00, both hour parts change, and a typo in any one key makes Gson skip that JSON value and
     * leave the slot null.
     */
    @SerializedName("p09301000")
    private String p09301000;

    @SerializedName("p10001030")
    private String p10001030;

    @SerializedName("p10301100")
    private String p10301100;

    @SerializedName("p11001130")
    private String p11001130;

    @SerializedName("p11301200")
    private String p11301200;

    @SerializedName("p12001230")
    private String p12001230;

    @SerializedName("p12301300")
    private String p12301300;

    @SerializedName("p13001330")
    private String p13001330;

    @SerializedName("p13301400")
    private String p13301400;

    @SerializedName("p14001430")
    private String p14001430;

    @SerializedName("p14301500")
    private String p14301500;

    @SerializedName("p15001530")
    private String p15001530;

    @SerializedName("p15301600")
    private String p15301600;

    /**
     * Afternoon keys follow the same scheme, such as p16301700 for 16:30 to 17:00; Gson matches
     * keys exactly, so the zero padding of each one matters.
     */
    @SerializedName("p16001630")
    private String p16001630;

    @SerializedName("p16301700")
    private String p16301700;

    @SerializedName("p17001730")
    private String p17001730;

    @SerializedName("p17301800")
    private String p17301800;

    @SerializedName("p18001830")
    private String p18001830;

    @SerializedName("p18301900")
    private String p18301900;

    @SerializedName("p19001930")
    private String p19001930;

    @SerializedName("p19302000")
    private String p19302000;

    @SerializedName("p20002030")
    private String p20002030;

    @SerializedName("p20302100")
    private String p20302100;

    @SerializedName("p21002130")
    private String p21002130;

    @SerializedName("p21302200")
    private String p21302200;

    @SerializedName("p22002230")
    private String p22002230;

    @SerializedName("p22302300")
    private String p22302300;

    @SerializedName("p23002330")
    private String p23002330;

    /**
     * The last slot ends at 0000, wrapping past midnight back to where p00000030 starts, so the 48
     * slots cover the whole day without overlap.
     */
    @SerializedName("p23300000")
    private String p23300000;

    /**
     * Each getter returns the stored string as is, which may be null or unparsed, with no fallback
     * to a neighbouring slot.
     */
    public String getP00000030() {
        return p00000030;
    }

    public String getP00300100() {
        return p00300100;
    }

    public String getP01000130() {
        return p01000130;
    }

    public String getP01300200() {
        return p01300200;
    }

    public String getP02000230() {
        return p02000230;
    }

    public String getP02300300() {
        return p02300300;
    }

    public String getP03000330() {
        return p03000330;
    }

    public String getP03300400() {
        return p03300400;
    }

    public String getP04000430() {
        return p04000430;
    }

    public String getP04300500() {
        return p04300500;
    }

    public String getP05000530() {
        return p05000530;
    }

    public String getP05300600() {
        return p05300600;
    }

    public String getP06000630() {
        return p06000630;
    }

    public String getP06300700() {
        return p06300700;
    }

    public String getP07000730() {
        return p07000730;
    }

    public String getP07300800() {
        return p07300800;
    }

    public String getP08000830() {
        return p08000830;
    }

    public String getP08300900() {
        return p08300900;
    }

    public String getP09000930() {
        return p09000930;
    }

    public String getP09301000() {
        return p09301000;
    }

    public String getP10001030() {
        return p10001030;
    }

    public String getP10301100() {
        return p10301100;
    }

    public String getP11001130() {
        return p11001130;
    }

    public String getP11301200() {
        return p11301200;
    }

    /**
     * There is no indexed or list accessor, so a caller wanting every slot in order calls the 48
     * getters one by one.
     */
    public String getP12001230() {
        return p12001230;
    }

    public String getP12301300() {
        return p12301300;
    }

    public String getP13001330() {
        return p13001330;
    }

    public String getP13301400() {
        return p13301400;
    }

    public String getP14001430() {
        return p14001430;
    }

    public String getP14301500() {
        return p14301500;
    }

    public String getP15001530() {
        return p15001530;
    }

    public String getP15301600() {
        return p15301600;
    }

    public String getP16001630() {
        return p16001630;
    }

    public String getP16301700() {
        return p16301700;
    }

    public String getP17001730() {
        return p17001730;
    }

    public String getP17301800() {
        return p17301800;
    }

    public String getP18001830() {
        return p18001830;
    }

    public String getP18301900() {
        return p18301900;
    }

    public String getP19001930() {
        return p19001930;
    }

    public String getP19302000() {
        return p19302000;
    }

    public String getP20002030() {
        return p20002030;
    }

    public String getP20302100() {
        return p20302100;
    }

    public String getP21002130() {
        return p21002130;
    }

    public String getP21302200() {
        return p21302200;
    }

    public String getP22002230() {
        return p22002230;
    }

    public String getP22302300() {
        return p22302300;
    }

    public String getP23002330() {
        return p23002330;
    }

    /**
     * Getter for the slot that crosses midnight; when sorting slots by their keys, its 0000 end
     * does not mean it comes early in the day.
     */
    public String getP23300000() {
        return p23300000;
    }
}
