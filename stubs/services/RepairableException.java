package services;

/** Stand-in for Play services' GooglePlayServicesRepairableException (never thrown here). */
public class RepairableException extends Exception {
    public RepairableException(String message) {
        super(message);
    }
}
