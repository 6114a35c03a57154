package com.torvato.module_home;

/** Data-binding variable ids; the layouts declare no variables, so only _all (0) exists. */
public class BR {
  public static final int _all = 0;
}
