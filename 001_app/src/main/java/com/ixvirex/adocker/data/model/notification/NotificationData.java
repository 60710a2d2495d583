/*
 * Holds one row of the notification manager as plain mutable fields. Lombok generates every getter
 * and setter, so the boolean reads back through isForbid.
 */
package com.ixvirex.adocker.data.model.notification;

import android.graphics.drawable.Drawable;

import lombok.Getter;
import lombok.Setter;

/**
 * One clone's row in the notification manager: the clone and whether its notifications are
 * forbidden.
 */
@Getter
@Setter
public class NotificationData {

    private String packageName;
    private int userId;
    private String name;
    private Drawable icon;
    private boolean forbid;
}
