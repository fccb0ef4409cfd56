/*
 * Uninstantiable facade that exposes the inherited static members of CharsKt__CharKt as CharsKt.
 */
package c.t;

@c.Metadata(k = 4, mv = {1, 1, 13}, bv = {1, 0, 3}, d1 = {"kotlin/text/CharsKt__CharJVMKt", "kotlin/text/CharsKt__CharKt"}, xi = 1)
public final class CharsKt extends CharsKt__CharKt {
    private CharsKt() {
    }
}
