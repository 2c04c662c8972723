/*
 * Finds a resource id from a type name and an entry name by reflecting on the app's generated R
 * class. It scans R's nested classes for the one whose simple name matches the type, such as
 * drawable or layout, then reads the named static field. It returns 0 when the type or field is
 * missing or any reflection step throws.
 */
package com.braledor.braledor.utils;

import android.content.Context;

public class ResourceUtils {
    public static int getResourceId(Context context, String resourceType, String resourceName) {
        int resourceId = 0;
        String packageName = context.getPackageName();
        try {
            Class<?> r = Class.forName(packageName + ".R");
            Class<?>[] subClasses = r.getClasses();
            Class<?> desc = null;
            for (Class<?> cl : subClasses) {
                String name = cl.getName().split("\\$")[1];
                if (name.equals(resourceType)) {
                    desc = cl;
                    break;
                }
            }
            if (desc != null) {
                resourceId = desc.getField(resourceName).getInt(desc);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resourceId;
    }
}
