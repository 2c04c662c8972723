package com.braledor.braledor;

public final class Permissions {
    /**
     * The permission name is built on the application id com.braledor.braledor.
     */
    public static final class JPushPermission {
        public static final String JPUSH_MESSAGE_PERMISSION = "com.braledor.braledor.permission.JPUSH_MESSAGE";
    }
}
