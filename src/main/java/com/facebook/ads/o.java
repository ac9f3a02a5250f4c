/*
 * Four display options, with e holding all of them together.
 */
package com.facebook.ads;

import java.util.EnumSet;

public enum o {
    NONE,
    ICON,
    IMAGE,
    VIDEO;

    public static final EnumSet<o> e = EnumSet.allOf(o.class);
}
