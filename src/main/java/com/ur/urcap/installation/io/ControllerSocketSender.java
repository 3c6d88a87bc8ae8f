package com.ur.urcap.installation.io;

/**
 * Sender of script to the robot controller's socket. The host injects it statically; no code sends through it yet.
 */
public class ControllerSocketSender {
}
