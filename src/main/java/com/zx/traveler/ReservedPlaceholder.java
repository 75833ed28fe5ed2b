/*
 * Declares an empty final class with no fields or methods.
 */
package com.zx.traveler;

public final class ReservedPlaceholder {
}
