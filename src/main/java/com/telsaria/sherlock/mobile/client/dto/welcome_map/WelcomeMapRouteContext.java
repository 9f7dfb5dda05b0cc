package com.telsaria.sherlock.mobile.client.dto.welcome_map;

/**
 * The routes for the welcome map, read from the app's assets. No caller reads any of its content,
 * so it declares none.
 */
public class WelcomeMapRouteContext {
}
