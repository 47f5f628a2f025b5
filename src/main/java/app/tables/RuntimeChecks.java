package app.tables;

/** Holder of the static checks CertificatePinner looks up by (hidden) name and runs before its steps. */
public class RuntimeChecks {
}
