/*
 * Keeps a process-wide map from EventName to an ordered list of listeners, inside a lazily created
 * singleton. on appends a listener, off removes one matching listener, and emit calls each
 * listener for a name in registration order, passing all of them the same JSONObject.
 */
package com.gallezo.framework.Core.Event;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件管理
 */
public class EventManager {

    @SuppressLint("StaticFieldLeak")
    private static EventManager _ins;

    private static EventManager ins() {
        if (_ins == null) {
            _ins = new EventManager();
        }
        return _ins;
    }

    private Map<EventName, ArrayList<EventFunction>> map = new HashMap<>();

    //注册一个事件监听，添加到该事件的数组中。
    public static void on(EventName name, EventFunction fn) {
        //如果数组不存在，则创建一个新数组
        ArrayList<EventFunction> arr = ins().map.get(name);
        if (arr == null) {
            arr = new ArrayList<>();
            ins().map.put(name, arr);
        }
        // Duplicates are not filtered: if the same function is registered twice, emit calls it
        // twice and off has to be called twice to remove both.
        arr.add(fn);
    }

    //此方法通过事件的名称和确切的匿名函数来查找事件监听器，并删除它。
    public static void off(EventName name, EventFunction fn) {
        ArrayList<EventFunction> arr = ins().map.get(name);
        if (arr == null || arr.size() <= 0) return;
        for (EventFunction func : arr) {
            // Lambdas use identity equals, so off needs the exact instance that was given to on.
            // It removes only the first match and returns before the loop goes on.
            if (func.equals(fn)) {
                arr.remove(func);
                //从字典内的一个数组中删除单个成员并不会删除数组，我们需要单独删除它。
                if (arr.size() <= 0) {
                    ins().map.remove(name);
                }
                return;
            }
        }
    }

    //此方法在调用时遍历相应事件名称的数组，并触发保存的函数。
    public static void emit(EventName name, JSONObject data) {
        ArrayList<EventFunction> arr = ins().map.get(name);
        if (arr == null || arr.size() <= 0) return;
        //一个简单的for循环，只运行存在的子函数
        for (EventFunction func : arr) {
            try {
                // A JSONException from one listener is printed, and the remaining listeners still
                // run.
                func.run(name, data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static void emit(EventName name) {
        emit(name, new JSONObject());
    }
}
