package com.lanvitor.app;

/**
 * DataBinding trigger class
 */
public class DataBindingTriggerClass {

}
