package app.tables;

/**
 * Reached only by reflection, under a method name the caller's decoder computes from a hidden string
 * (DeviceLibrary's battery receiver); that name stays unknown, so no method can be written for it.
 */
public class PatchChecker {
}
