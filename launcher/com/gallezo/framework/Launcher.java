/*
 * Runs the app inside a JUnit test so that RobolectricTestRunner supplies Android, then acts as a
 * console for static methods. run reads each command, split breaks it into words, call picks a
 * public static method by name and argument count, and convert parses the strings for that
 * method's parameters. The main looper is drained after every command, so work the call posted has
 * finished before the next line is read.
 */
package com.gallezo.framework;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gallezo.framework.Core.AppActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: Robolectric is the Android host. It builds AppActivity (Android creates
 * BaseApplication first), then reads the calls that the game's script makes through Cocos's
 * reflection bridge from standard input, one a line: class name (dotted or slashed), static
 * method name, arguments. An argument is a word, a "quoted string" or a JSON object.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    public static void main(String[] args) {
        System.setProperty("robolectric.logging", "stdout");
        // Failures inside run are collected in the Result rather than thrown, so they are printed
        // here and give exit code 1.
        Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Robolectric leaves threads running that would keep the JVM alive.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                System.out.println("= " + call(split(line)));
            } catch (Throwable e) {
                // Reflection wraps whatever the invoked method throws in
                // InvocationTargetException. Unwrapping it prints the method's own exception,
                // while lookup, parsing and tokenising errors print as thrown.
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                System.out.println("! " + cause);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // At end of input the activity is torn down, and the final idle lets its teardown
        // callbacks run before the test returns.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Needs a class name and a method name; a one-word line makes get(1) throw
     * IndexOutOfBoundsException, which run prints. Among public overloads with the same argument
     * count, inherited ones included, the first in getMethods order whose parameters all convert
     * is invoked.
     */
    private static Object call(List<String> words) throws Exception {
        Class<?> type = Class.forName(words.get(0).replace('/', '.'));
        List<String> args = words.subList(2, words.size());
        for (Method method : type.getMethods()) {
            if (!Modifier.isStatic(method.getModifiers()) || !method.getName().equals(words.get(1))
                    || method.getParameterCount() != args.size()) {
                continue;
            }
            Object[] values = convert(method.getParameterTypes(), args);
            if (values != null) {
                Object result = method.invoke(null, values);
                // "(void)" keeps a void method apart from one that returned null, which prints as
                // "= null".
                return method.getReturnType() == void.class ? "(void)" : result;
            }
        }
        throw new NoSuchMethodException(type.getName() + "." + words.get(1) + " with " + args.size() + " arguments");
    }

    /**
     * Converts each argument to String, int, boolean, float or double; null for another type.
     */
    private static Object[] convert(Class<?>[] types, List<String> args) {
        // Parse errors are thrown rather than turned into null, so they end the search in call.
        // parseBoolean yields false for anything but "true" in any case, e.g. "yes" becomes false.
        Object[] values = new Object[args.size()];
        for (int i = 0; i < values.length; i++) {
            String arg = args.get(i);
            if (types[i] == String.class) {
                values[i] = arg;
            } else if (types[i] == int.class) {
                values[i] = Integer.parseInt(arg);
            } else if (types[i] == boolean.class) {
                values[i] = Boolean.parseBoolean(arg);
            } else if (types[i] == float.class) {
                values[i] = Float.parseFloat(arg);
            } else if (types[i] == double.class) {
                values[i] = Double.parseDouble(arg);
            } else {
                return null;
            }
        }
        return values;
    }

    /**
     * Splits on whitespace outside double quotes and braces, e.g. Foo bar "a b" {"k": 1} gives
     * Foo, bar, a b and {"k": 1}. Inside quotes a backslash skips the next character, so \" does
     * not close the string.
     */
    private static List<String> split(String line) throws Exception {
        List<String> words = new ArrayList<>();
        int i = 0;
        while (i < line.length()) {
            if (Character.isWhitespace(line.charAt(i))) {
                i++;
                continue;
            }
            int start = i;
            int depth = 0;
            boolean quoted = false;
            for (; i < line.length(); i++) {
                char c = line.charAt(i);
                if (quoted) {
                    if (c == '\\') {
                        i++;
                    } else if (c == '"') {
                        quoted = false;
                    }
                } else if (c == '"') {
                    quoted = true;
                } else if (c == '{') {
                    depth++;
                } else if (c == '}') {
                    depth--;
                } else if (depth == 0 && Character.isWhitespace(c)) {
                    break;
                }
            }
            String word = line.substring(start, i);
            // Quoted words are decoded as JSON strings, which drops the quotes and resolves
            // escapes. An unclosed quote runs to the end of the line and makes the tokener throw
            // JSONException.
            words.add(word.startsWith("\"") ? (String) new JSONTokener(word).nextValue() : word);
        }
        return words;
    }
}
