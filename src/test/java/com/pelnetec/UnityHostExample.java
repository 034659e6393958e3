/*
 * For each non-comment line, the class is loaded by name and its static accessor is chosen:
 * Singleton when present, else SingleClass. The method is then looked up by name and argument
 * count, the text arguments are converted to its parameter types, and the method is invoked. After
 * each call the main looper is idled and only the game events not yet printed are shown.
 */
package com.pelnetec;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

/**
 * Plays the game scripts' part: starts MainActivity, then calls each line of the file named by
 * -Dcalls (class, method, arguments, tab-separated) on that class's singleton, as a Unity script's
 * AndroidJavaObject call does, and prints what each call returned and what reached the game.
 * Run: mvn -q test -Dtest=UnityHostExample -Dcalls=src/test/java/com/pelnetec/unity-calls.tsv
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void play() throws Exception {
        Context activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // events() always returns the whole log, so this counter marks how many events were
        // already printed.
        int shown = 0;
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            // The -1 limit keeps trailing empty fields, so a line ending in a tab passes an empty
            // last argument instead of losing it and missing the method by count.
            String[] parts = line.split("\t", -1);
            Class<?> type = Class.forName(parts[0]);
            // Any public method named Singleton wins; otherwise SingleClass is looked up, and if
            // neither exists the exception ends the run.
            Method singleton = type.getMethod(hasMethod(type, "Singleton") ? "Singleton" : "SingleClass");
            // The columns from the third one on are the arguments; a line with only class and
            // method calls a method that takes none.
            String[] args = Arrays.copyOfRange(parts, 2, parts.length);
            Object result;
            try {
                Method method = find(type, parts[1], args.length);
                // Both invocations pass null for the receiver, because the accessor is static and
                // the method is called on the singleton it returns.
                result = method.invoke(singleton.invoke(null), convert(method.getParameterTypes(), args, activity));
            } catch (InvocationTargetException e) {
                // Only exceptions thrown inside the called method are caught and printed; lookup
                // or number-parsing failures end the whole run.
                result = "threw " + e.getCause();
            }
            System.out.println("call " + parts[0] + "." + parts[1] + Arrays.toString(args) + " returned " + result);
            shadowOf(Looper.getMainLooper()).idle();
            List<String> events = UnityMessages.events();
            for (String event : events.subList(shown, events.size())) {
                System.out.println("  game got " + event);
            }
            shown = events.size();
        }
    }

    private static boolean hasMethod(Class<?> type, String name) {
        return Arrays.stream(type.getMethods()).anyMatch(m -> m.getName().equals(name));
    }

    /**
     * The first public method with this name and this number of parameters is returned. Overloads
     * with the same count are told apart only by getMethods order.
     */
    private static Method find(Class<?> type, String name, int count) throws NoSuchMethodException {
        for (Method method : type.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == count) {
                return method;
            }
        }
        throw new NoSuchMethodException(type.getName() + "." + name + " with " + count + " arguments");
    }

    private static Object[] convert(Class<?>[] types, String[] args, Context context) {
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Class<?> type = types[i];
            String arg = args[i];
            if (type == int.class) {
                values[i] = Integer.parseInt(arg);
            } else if (type == long.class) {
                values[i] = Long.parseLong(arg);
            } else if (type == float.class) {
                values[i] = Float.parseFloat(arg);
            } else if (type == double.class) {
                values[i] = Double.parseDouble(arg);
            } else if (type == boolean.class) {
                // Boolean.parseBoolean gives true only for "true", ignoring case; any other text,
                // such as "yes", becomes false.
                values[i] = Boolean.parseBoolean(arg);
            } else if (type == Context.class) {
                // A Context parameter always receives the started activity, whatever the text in
                // that column says.
                values[i] = context;
            } else {
                // The literal "null" is the only way to pass a null String, so an empty column
                // passes an empty string.
                values[i] = "null".equals(arg) ? null : arg;
            }
        }
        return values;
    }
}
