/*
 * Declares an empty class with no fields or methods.
 */
package com.bravavik.common.ui.activity;

public class BleConnectedActivity {
}
