/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.braledor.braledor.view;

public class CustomHelper {
}
