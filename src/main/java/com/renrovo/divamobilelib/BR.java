/*
 * Integer ids for bindable names; DataBinderMapperImpl maps them back to strings.
 */
package com.renrovo.divamobilelib;

public class BR {
  public static final int _all = 0;

  public static final int handlers = 1;

  public static final int state = 2;
}
