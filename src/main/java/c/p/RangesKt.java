/*
 * Uninstantiable facade that inherits the static members of RangesKt___RangesKt and exposes them
 * under the shorter name RangesKt.
 */
package c.p;

import c.Metadata;

@Metadata(k = 4, mv = {1, 1, 13}, bv = {1, 0, 3}, d1 = {"kotlin/ranges/RangesKt__RangesJVMKt", "kotlin/ranges/RangesKt__RangesKt", "kotlin/ranges/RangesKt___RangesKt"}, xi = 1)
public final class RangesKt extends RangesKt___RangesKt {
    private RangesKt() {
    }
}
