/*
 * Stand-in for AnyThink's ad SDK: the info of a shown ad. It carries the placement id and the ad
 * format; the other getters exist because FLADInfo overrides them, and answer "unknown".
 */
package com.anythink.core.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Unlike the SDK's ATAdInfo, whose getters report the served ad, this stub answers null or 0 for
 * all but placement id and format, so eCPM, revenue and network fields are always empty here.
 */
public class ATAdInfo {
    private String placementId;
    private String format;

    public ATAdInfo() {
    }

    public ATAdInfo(String placementId, String format) {
        this.placementId = placementId;
        this.format = format;
    }

    public String getAdNetworkType() {
        return null;
    }

    public String getAdsourceId() {
        return placementId;
    }

    public int getAdsourceIndex() {
        return 0;
    }

    public String getChannel() {
        return null;
    }

    public String getCountry() {
        return null;
    }

    public String getCurrency() {
        return null;
    }

    public String getCustomRule() {
        return null;
    }

    public double getEcpm() {
        return 0;
    }

    public int getEcpmLevel() {
        return 0;
    }

    public String getEcpmPrecision() {
        return null;
    }

    public Map<String, Object> getExtInfoMap() {
        return null;
    }

    public int getNetworkFirmId() {
        return 0;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }

    public Double getPublisherRevenue() {
        return null;
    }

    public String getRewardUserCustomData() {
        return null;
    }

    public String getScenarioId() {
        return null;
    }

    public String getScenarioRewardName() {
        return null;
    }

    public int getScenarioRewardNumber() {
        return 0;
    }

    public int getSegmentId() {
        return 0;
    }

    public String getShowId() {
        return null;
    }

    public String getSubChannel() {
        return null;
    }

    public String getTopOnAdFormat() {
        return format;
    }

    public String getTopOnPlacementId() {
        return placementId;
    }

    public int isHeaderBiddingAdsource() {
        return 0;
    }

    /**
     * JSON, as the SDK gives it.
     */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("placement_id", placementId);
            json.put("adunit_format", format);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
