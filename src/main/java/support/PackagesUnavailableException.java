package support;

/** Thrown by PackageNameEnumeration when no installed package can be listed. */
public class PackagesUnavailableException extends RuntimeException {
}
