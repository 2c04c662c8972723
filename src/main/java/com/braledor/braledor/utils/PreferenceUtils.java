/*
 * Reads and writes typed values in the preferences file named after the app's package; other
 * classes share this file for keys such as latitude_longitude. saveValue and getValue choose the
 * typed accessor from the runtime type of the value or default (Boolean, Float, Integer, Long or
 * String) and throw IllegalArgumentException for any other type. A null value is saved as an empty
 * string. Login state depends on the "uid" key: isLoggedIn checks that it is non-empty, and logout
 * blanks both uid and sex. ApplyCompat writes through apply when the editor provides it and
 * otherwise through commit.
 */
package com.braledor.braledor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.braledor.braledor.base.BaseApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * 保存一些录和状态数据，存储到shareprefernces中，方便下次使用。
 *
 */

public class PreferenceUtils {
    /**
     * Public but throws, so the class is only used through its static methods.
     */
    public PreferenceUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static String getNickname()
    {
        return getValue("nickname","");
    }

    /**
     * A null value becomes "" and is stored as a String, so saveValue("uid", null) makes
     * isLoggedIn return false. apply writes asynchronously, while commit blocks until the write is
     * done.
     */
    public static void saveValue(String key, Object value) {
        if (null == value) {
            value = "";
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            putValueToEditor(BaseApplication.getContext(), key, value).apply();
        } else {
            putValueToEditor(BaseApplication.getContext(), key, value).commit();
        }
    }

    /**
     * Opens a fresh editor for each value. An unsupported type such as Double throws before
     * anything is written.
     */
    private static SharedPreferences.Editor putValueToEditor(Context context, String key, Object value) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else {
            throw new IllegalArgumentException("Argument illegal, see JavaDocs.");
        }
        return editor;
    }

    @SuppressWarnings("unchecked")
    public static <P> P getValue(String key, P defaultValue) {

        SharedPreferences sp = BaseApplication.getContext().getSharedPreferences(
                BaseApplication.getContext().getPackageName(), Context.MODE_PRIVATE);
        if (defaultValue instanceof Boolean) {
            return (P) (Boolean) (sp.getBoolean(key, (Boolean) defaultValue));
        } else if (defaultValue instanceof Float) {
            return (P) (Float) (sp.getFloat(key, (Float) defaultValue));
        } else if (defaultValue instanceof Integer) {
            return (P) (Integer) (sp.getInt(key, (Integer) defaultValue));
        } else if (defaultValue instanceof Long) {
            return (P) (Long) (sp.getLong(key, (Long) defaultValue));
        } else if (defaultValue instanceof String) {
            return (P) sp.getString(key, (String) defaultValue);
        }
        throw new IllegalArgumentException("Argument illegal, see JavaDocs.");
    }

    /**
     * Removes the key synchronously with commit, and only if the key is present.
     */
    public static void removeValue(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        if (sp.contains(key)) {
            sp.edit().remove(key).commit();
        }
    }

    /**
     * Wipes every key in the shared file, including the login and location values written by other
     * classes.
     */
    public static void clearAll(Context context)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
        editor.clear();
        ApplyCompat.applyOrCommit(editor);
    }

    public static Map<String, ?> getAll(Context context)
    {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return sp.getAll();
    }

    private static class ApplyCompat {
        /**
         * Looked up once by reflection when the class loads. It stays null if Editor has no apply
         * method.
         */
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                Class<SharedPreferences.Editor> clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }

        public static void applyOrCommit(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    // Returns right away so that commit does not run as well. If the reflective
                    // call throws, execution falls through to commit.
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }
    }

    public static boolean isLoggedIn() {
        // An absent key reads back as the default "", so a uid that was never saved counts as
        // logged out.
        return !PreferenceUtils.getValue("uid", "").equals("");
    }

    public static void logout() {
        PreferenceUtils.saveValue("uid", null);
        PreferenceUtils.saveValue("sex", null);
    }
}
