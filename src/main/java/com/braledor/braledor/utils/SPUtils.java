/*
 * Stores and reads typed values in the app's private SharedPreferences file named after the
 * package, choosing the put or get call from the value's runtime type. put and get always use
 * BaseApplication's context; remove, clear and getAll take the caller's Context but open the same
 * file. Login state rests on "uid": isLogin treats an empty or absent uid as logged out, and exit
 * blanks uid and sex by storing empty strings.
 */
package com.braledor.braledor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.braledor.braledor.base.BaseApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SPUtils {

    /**
     * Construction always throws, so the class is used only through its static methods.
     */
    public SPUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 保存数据的方法，我们需要拿到保存数据的具体类型，然后根据类型调用不同的保存方法
     *
     * @param key
     * @param object
     */
    public static void put(String key, Object object) {
        // A null value is stored as an empty string, so a later get with a String default returns
        // "" rather than that default.
        if (object == null) {
            object = "";
        }
        // apply writes in the background and returns at once. commit, used only below API 9,
        // writes synchronously.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            getValue(BaseApplication.getContext(), key, object).apply();
        } else {
            getValue(BaseApplication.getContext(), key, object).commit();
        }
    }

    private static SharedPreferences.Editor getValue(Context context, String key, Object object) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Only Boolean, Float, Integer, Long and String are accepted. Anything else, such as a
        // Double, throws before anything is written.
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else {
            throw new IllegalArgumentException("Argument illegal, see JavaDocs.");
        }
        return editor;
    }

    /**
     * 得到保存数据的方法，我们根据默认值得到保存的数据的具体类型，然后调用相对于的方法获取值
     *
     * @param key
     * @param defaultObject
     * @return
     */
    public static <P> P get(String key, P defaultObject) {
        SharedPreferences sp = BaseApplication.getContext().getSharedPreferences(BaseApplication.getContext().getPackageName(), Context.MODE_PRIVATE);
        // The default's runtime type picks the getter, so it must match the stored type. Reading
        // an int key with a String default makes SharedPreferences throw ClassCastException.
        if (defaultObject instanceof Boolean) {
            return (P) (Boolean) sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return (P) (Float) sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return (P) (Integer) sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return (P) (Long) sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof String) {
            return (P) sp.getString(key, (String) defaultObject);
        }

        // Reached by a null default or one of any other type.
        throw new IllegalArgumentException("Argument illegal, see JavaDocs.");
    }

    /**
     * 移除某个key值已经对应的值
     *
     * @param key
     */
    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // An absent key causes no write at all. Removal commits synchronously.
        if (sp.contains(key)) {
            sp.edit().remove(key).commit();
        }
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        // clear goes through the reflective compat apply, not the SDK version check used by put.
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 获取所有的键值对
     *
     * @return
     */
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return sp.getAll();
    }

    //判断是否登录
    public static boolean isLogin() {
        // exit leaves uid as "", which counts as logged out just like a missing key.
        if (get("uid", "").equals("")) {
            return false;
        } else {
            return true;
        }
    }

    public static String getName() {
        return get("nickname", "");
    }

    //    退出删除信息
    public static void exit() {
        // put turns null into "", so both keys stay present but empty.
        put("uid", null);
        put("sex", null);
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    private static class SharedPreferencesCompat {
        /**
         * Looked up once, when the nested class first loads. It is null if Editor has no apply
         * method.
         */
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * 反射查找apply的方法
         *
         * @return
         */
        private static Method findApplyMethod() {
            Method method = null;
            try {
                Class<SharedPreferences.Editor> clz = SharedPreferences.Editor.class;
                method = clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return method;
        }

        /**
         * 如果找到则使用apply执行，否则使用commit
         *
         * @param editor
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    // Any reflective failure falls through to commit, so the edit is still
                    // written.
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                // ignored
            }

            editor.commit();
        }
    }

}
