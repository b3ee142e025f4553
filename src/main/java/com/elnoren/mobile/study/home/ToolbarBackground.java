package com.elnoren.mobile.study.home;

/**
 * What a homepage's toolbar is drawn from.
 */
public interface ToolbarBackground {
}
