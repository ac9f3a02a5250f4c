/*
 * An interface with no members, usable only as a type marker.
 */
package com.facebook.ads;

public interface z {
}
