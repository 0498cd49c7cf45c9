package services;

/** Stand-in for Play services' GooglePlayServicesNotAvailableException (never thrown here). */
public class NotAvailableException extends Exception {
    public NotAvailableException(String message) {
        super(message);
    }
}
