package app.tables;

// Target of the integrity checks' reflective calls; its methods' names are hidden in the callers
// (nothing else about them can be inferred), so it holds none.
public class SecurityGuard {
}
