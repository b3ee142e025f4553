package com.elnoren.mobile.main.Model;

/**
 * Posted to reload the default homepage.
 */
public class HomeRefreshEvent {
}
