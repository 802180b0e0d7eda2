/*
 * An ATAdInfo with no data, used when an event needs an info object but the SDK supplies none, as
 * in BannerAD's load callback. Each getter that returns an object gives null, and each that
 * returns a primitive gives 0. AdInfo2JSONObject therefore writes network_name as 0 and drops the
 * null-valued keys.
 */
package com.gallezo.framework.AD.common;

import com.anythink.core.api.ATAdInfo;

import java.util.Map;

public class FLADInfo extends ATAdInfo {

    @Override
    public String getAdNetworkType() {
        return null;
    }

    @Override
    public String getAdsourceId() {
        return null;
    }

    @Override
    public int getAdsourceIndex() {
        return 0;
    }

    @Override
    public String getChannel() {
        return null;
    }

    @Override
    public String getCountry() {
        return null;
    }

    @Override
    public String getCurrency() {
        return null;
    }

    @Override
    public String getCustomRule() {
        return null;
    }

    @Override
    public double getEcpm() {
        return 0;
    }

    @Override
    public int getEcpmLevel() {
        return 0;
    }

    @Override
    public String getEcpmPrecision() {
        return null;
    }

    @Override
    public Map<String, Object> getExtInfoMap() {
        return null;
    }

    /**
     * Written as network_name, so a payload built from this shows network 0.
     */
    @Override
    public int getNetworkFirmId() {
        return 0;
    }

    @Override
    public String getNetworkPlacementId() {
        return null;
    }

    /**
     * Null rather than 0, so revenue is left out of the payload instead of reported as zero.
     */
    @Override
    public Double getPublisherRevenue() {
        return null;
    }

    @Override
    public String getRewardUserCustomData() {
        return null;
    }

    @Override
    public String getScenarioId() {
        return null;
    }

    @Override
    public String getScenarioRewardName() {
        return null;
    }

    @Override
    public int getScenarioRewardNumber() {
        return 0;
    }

    @Override
    public int getSegmentId() {
        return 0;
    }

    @Override
    public String getShowId() {
        return null;
    }

    @Override
    public String getSubChannel() {
        return null;
    }

    @Override
    public String getTopOnAdFormat() {
        // Null, so ad_format is left out of the payload.
        return null;
    }

    @Override
    public String getTopOnPlacementId() {
        return null;
    }

    @Override
    public int isHeaderBiddingAdsource() {
        return 0;
    }

    /**
     * Must stay a valid JSON object string, because AdInfo2JSONObject parses toString into params;
     * any other text would throw there, and the payload would lack params.
     */
    @Override
    public String toString() {
        return "{}";
    }
}
