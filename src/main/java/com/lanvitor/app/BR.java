package com.lanvitor.app;

/**
 * DataBinding ViewModel lookup class
 */
public class BR {

    public static final int _all = 0;
}
