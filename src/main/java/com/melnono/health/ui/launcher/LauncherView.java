/*
 * Launcher screen interface; it declares no methods.
 */
package com.melnono.health.ui.launcher;

public interface LauncherView {
}
