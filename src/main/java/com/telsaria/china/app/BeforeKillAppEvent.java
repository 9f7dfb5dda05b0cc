package com.telsaria.china.app;

import org.brooth.jeta.eventbus.BaseMessage;

/**
 * Published on the bus right before the process goes away (killApp, device shutdown), as the last
 * chance for subscribers to let go of what they hold. Nothing runs after the kill, so handlers
 * must finish synchronously.
 */
public class BeforeKillAppEvent extends BaseMessage {
}
