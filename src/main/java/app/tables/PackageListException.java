package app.tables;

/** Thrown by InstalledPackageEnumeration when the installed packages cannot be listed. */
public class PackageListException extends RuntimeException {
}
