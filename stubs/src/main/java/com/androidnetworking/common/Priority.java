// Replaces Fast Android Networking's com.androidnetworking.common.Priority (library not served on Maven Central).
package com.androidnetworking.common;

/**
 * Only MEDIUM exists here, while the real enum also has LOW, HIGH and IMMEDIATE.
 */
public enum Priority {
    MEDIUM
}
