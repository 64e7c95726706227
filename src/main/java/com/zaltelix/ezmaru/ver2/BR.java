/*
 * Defines the one binding-variable id, _all = 0, which the mapper names.
 */
package com.zaltelix.ezmaru.ver2;

public class BR {
  public static final int _all = 0;
}
