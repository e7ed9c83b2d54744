/*
 * Typed getters and setters over one private SharedPreferences file shared by every method. Lists
 * are stored as JSON strings through Gson (putArrayList and getArrayList), and isHiddenInBottomBar
 * reads such a list back to match against a string. Every writer uses apply(), so later reads see
 * the change at once while the disk write happens in the background without reporting failure.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

public abstract class PrefsUtils {

    /**
     * True when any stored non-null entry is a substring of toCheck; for example, the entry
     * "/cart" matches "/order/cart/list". A missing or unparsable list gives false. So does a null
     * toCheck, through the catch.
     */
    public static boolean isHiddenInBottomBar(Context context, String toCheck) {
        try {
            ArrayList<String> bottomBarHiddenList = getArrayList(context, "bottomBarHiddenList");

            if (bottomBarHiddenList != null) {
                for (String bottomBarHidden : bottomBarHiddenList) {
                    if (bottomBarHidden != null && toCheck.contains(bottomBarHidden)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences prefs = getPrefs(context);
        return prefs != null ? prefs.getBoolean(key, defValue) : defValue;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static ArrayList getArrayList(Context context, String key) {
        final String text = getString(context, key);
        Gson gson = new Gson();
        ArrayList list = null;

        try {
            list = gson.fromJson(text, ArrayList.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return list;
    }

    public static long getLong(Context context, String key, long defValue) {
        SharedPreferences prefs = getPrefs(context);
        return prefs != null ? prefs.getLong(key, defValue) : defValue;
    }

    /**
     * Every accessor goes through this one private file, so keys from all callers share a single
     * namespace.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("Dream_Shopping_Prefs", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return getStringWithDefault(context, key, null);
    }

    /**
     * Returns defValue when the key is absent.
     */
    public static String getStringWithDefault(Context context, String key, String defValue) {
        SharedPreferences prefs = getPrefs(context);
        return prefs != null ? prefs.getString(key, defValue) : null;
    }

    public static void remove(Context context, String key) {
        SharedPreferences prefs = getPrefs(context);
        if (prefs != null) {
            Editor editor = prefs.edit();
            editor.remove(key);
            editor.apply();
        }
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences prefs = getPrefs(context);
        if (prefs != null) {
            Editor editor = prefs.edit();
            editor.putBoolean(key, value);
            editor.apply();
        }
    }

    @SuppressWarnings("rawtypes")
    public static void putArrayList(Context context, String key, ArrayList value) {
        SharedPreferences prefs = getPrefs(context);
        if (prefs != null) {
            try {
                Gson gson = new Gson();
                String jsonText = gson.toJson(value);

                Editor editor = prefs.edit();

                editor.putString(key, jsonText);
                editor.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences prefs = getPrefs(context);
        if (prefs != null) {
            Editor editor = prefs.edit();
            editor.putLong(key, value);
            editor.apply();
        }
    }

    /**
     * A null or empty key is silently ignored. A null value removes the key, as SharedPreferences
     * treats it.
     */
    public static void putString(Context context, String key, String value) {
        SharedPreferences prefs = getPrefs(context);
        if (prefs != null && !TextUtils.isEmpty(key)) {
            Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }
}
