/*
 * An extension of u that adds no methods of its own.
 */
package com.facebook.ads;

public interface t extends u {
}
