/*
 * Holds the shared key under which screens pass a good.
 */
package com.dtk.lib_base;

/**
 * Keys of the values that screens hand on in bundles and intents.
 */
public class BundleKeys {

    public static final String GOODS = "goods";
}
