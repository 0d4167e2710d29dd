package com.melnono.health.ui.listener;

/**
 * The same listener under the name LiveDetailActivity uses.
 */
public abstract class OnSingleClickListener extends SingleClickListener {
}
