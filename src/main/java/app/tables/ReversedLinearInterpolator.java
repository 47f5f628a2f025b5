package app.tables;

import tables.DelegatingInterpolator;

/**
 * Linear time played backwards: 1 - t. Counterpart of LinearInterpolator for the reverse direction.
 */
public class ReversedLinearInterpolator extends DelegatingInterpolator {
}
