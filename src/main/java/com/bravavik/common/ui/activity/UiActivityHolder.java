/*
 * Empty final class with no fields, constructors or methods declared.
 */
package com.bravavik.common.ui.activity;

public final class UiActivityHolder {
}
