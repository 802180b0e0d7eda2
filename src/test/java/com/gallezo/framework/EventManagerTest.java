/*
 * Checks that EventManager runs the listeners of one event in the order they were added. A
 * listener throwing JSONException must not stop the ones after it, and off must remove only the
 * listener it is given.
 */
package com.gallezo.framework;

import static org.junit.Assert.assertEquals;

import com.gallezo.framework.Core.Event.EventFunction;
import com.gallezo.framework.Core.Event.EventManager;
import com.gallezo.framework.Core.Event.EventName;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

public class EventManagerTest {

    @Test
    public void listenersRunInOrderAndOffRemovesOne() throws JSONException {
        List<String> ran = new ArrayList<>();
        EventFunction first = (name, data) -> ran.add("first " + data.getString("k"));
        EventFunction failing = (name, data) -> {
            throw new JSONException("bad");
        };
        EventFunction last = (name, data) -> ran.add("last");
        EventManager.on(EventName.NEW_INTENT, first);
        EventManager.on(EventName.NEW_INTENT, failing);
        EventManager.on(EventName.NEW_INTENT, last);

        // first sees the payload (k = v), failing throws, and last still runs, so ran holds
        // exactly two entries.
        EventManager.emit(EventName.NEW_INTENT, new JSONObject().put("k", "v"));
        assertEquals(List.of("first v", "last"), ran);

        ran.clear();
        EventManager.off(EventName.NEW_INTENT, first);
        // Emitted without data; only last is left to run.
        EventManager.emit(EventName.NEW_INTENT);
        assertEquals(List.of("last"), ran);

        ran.clear();
        EventManager.off(EventName.NEW_INTENT, failing);
        EventManager.off(EventName.NEW_INTENT, last);
        // With every listener removed, emitting runs nothing and does not throw.
        EventManager.emit(EventName.NEW_INTENT);
        assertEquals(List.of(), ran);
    }
}
