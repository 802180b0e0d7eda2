/*
 * Listener signature that EventManager stores and calls with an event's name and payload.
 */
package com.gallezo.framework.Core.Event;

import org.json.JSONException;
import org.json.JSONObject;

public interface EventFunction {
     void run(EventName name, JSONObject data) throws JSONException;
}
