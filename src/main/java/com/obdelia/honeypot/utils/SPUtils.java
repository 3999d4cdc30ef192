/*
 * Keeps app settings in one private SharedPreferences file named "honeypot", reached through a
 * static singleton. init must run before getInstance, which returns null until then. The
 * preferences come from the application context. put chooses the typed setter from the value's
 * runtime type and stores anything else, Float or Double included, as its toString text. get reads
 * the raw stored value and reshapes it to defValue's type.
 */
package com.obdelia.honeypot.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    private static SPUtils instance;
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("honeypot", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new SPUtils(context);
    }

    public static SPUtils getInstance() {
        return instance;
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // following get already sees them.
        editor.apply();
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return get(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    /**
     * The stored value is converted to the type of defValue, so a long or numeric string reads as int.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defValue) {
        Object value = sp.getAll().get(key);
        if (value == null) {
            return defValue;
        }
        try {
            if (defValue instanceof Integer) {
                // A stored Long is narrowed by intValue and a numeric string is parsed, e.g. "12"
                // gives 12; text like "abc" returns defValue.
                value = value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString());
            } else if (defValue instanceof Long) {
                value = value instanceof Number ? ((Number) value).longValue() : Long.parseLong(value.toString());
            } else if (defValue == null || defValue instanceof String) {
                value = value.toString();
            }
        } catch (NumberFormatException e) {
            return defValue;
        }
        return (T) value;
    }

    public void remove(String... keys) {
        SharedPreferences.Editor editor = sp.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
