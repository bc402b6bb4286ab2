package com.syviza.commons.ui.notification;

/**
 * Heads-up notification.
 */
public class SynevelHeadsupNotification {
}
