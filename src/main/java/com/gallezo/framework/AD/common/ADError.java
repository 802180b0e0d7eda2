/*
 * Plain error record whose toJson writes unit_id, code and message under the same keys
 * AdError2JSONObject uses, plus ad_format. Null fields are left out, because put with a null value
 * removes the key.
 */
package com.gallezo.framework.AD.common;

import org.json.JSONException;
import org.json.JSONObject;

public class ADError {
    public String  unit_id;
    public String  code;
    public String message;
    public String ad_format;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("unit_id",unit_id);
            json.put("code",code);
            json.put("message",message);
            json.put("ad_format",ad_format);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
