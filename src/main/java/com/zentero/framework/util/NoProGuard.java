package com.zentero.framework.util;

/**
 * Marks a class whose members are reached by name (web page bridges), so obfuscation keeps them.
 */
public interface NoProGuard {
}
