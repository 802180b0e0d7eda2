/*
 * Plain ad info record that toJson writes under the same unit_id, network_name, revenue and
 * ad_format keys as AdInfo2JSONObject. Here revenue is a string, while that method stores the
 * SDK's Double, and null fields are omitted.
 */
package com.gallezo.framework.AD.common;

import org.json.JSONException;
import org.json.JSONObject;

public class ADInfo {
    public String  unit_id;
    public String  network_name;
    public String revenue;
    public String ad_format;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("unit_id",unit_id);
            json.put("network_name",network_name);
            json.put("revenue",revenue);
            json.put("ad_format",ad_format);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
