// Stand-in for Play services measurement's job runner (its host is field a).
package androidx.emoji2.text;

public final class o_2 {
    public final Object a;

    public o_2(Object host) {
        this.a = host;
    }
}
