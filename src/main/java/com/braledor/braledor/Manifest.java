/*
 * Exposes one custom permission name string as a nested-class constant.
 */
package com.braledor.braledor;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.braledor.braledor.permission.JPUSH_MESSAGE";
  }
}
