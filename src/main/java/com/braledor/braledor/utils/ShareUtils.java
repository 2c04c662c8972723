/*
 * Declares an empty class with no fields or methods.
 */
package com.braledor.braledor.utils;

public class ShareUtils {

}
