/*
 * Wraps one private SharedPreferences file per name for string values. get returns null for an
 * absent key, and set writes in the background through apply.
 */
package com.ixsarex.daidaixiong.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixsarex.daidaixiong.base.MyApp;

/**
 * 以文件名区分的键值存储
 */
public class XmlUtil {
    private SharedPreferences preferences;

    public XmlUtil(String fileName) {
        preferences = MyApp.getInstance().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public String get(String key) {
        return preferences.getString(key, null);
    }

    public void set(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
