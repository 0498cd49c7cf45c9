package app.service;

/**
 * What a sleep timer (CountdownActionTimer types 1 and 4) holds: the time-picker listener of a
 * player screen.
 */
public interface ServiceTarget {
}
