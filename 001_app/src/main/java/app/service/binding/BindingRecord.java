/*
 * Holds the details of one service binding (the bound service, the caller's process, component and
 * pid, the binder, flags, user, process name and intent), which the constructor sets, apart from
 * the connected flag.
 */
package app.service.binding;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

public class BindingRecord {
    public ProcessRecord process;
    public ComponentName component;
    public ComponentName callerComponent; // source component
    public IBinder binder;     // Associated IBinder object.
    public int pid;
    public ServiceRecord service;

    public int flags;

    public int userId;
    public String processName;
    public Intent intent;

    /**
     * The constructor does not assign this, so it starts false until other code sets it.
     */
    public boolean connected;


    /**
     * Copies each argument into its field unchanged, with no null checks.
     */
    public BindingRecord(ProcessRecord process, ComponentName component, ComponentName callerComponent, IBinder binder, int pid, ServiceRecord service, int flags, int userId, String processName, Intent intent) {
        this.process = process;
        this.component = component;
        this.callerComponent = callerComponent;
        this.binder = binder;
        this.pid = pid;
        this.service = service;
        this.flags = flags;
        this.userId = userId;
        this.processName = processName;
        this.intent = intent;
    }
}
