// Stands in for the virtual-app engine's record of a clone process that a BindingRecord points at.
package app.service.binding;

public class ProcessRecord {
}
