// Stand-in for Play services Tasks' cancel-listener holder: listener e, guarded by lock d.
package d2;

public class m_2 {
    public final Object d = new Object();
    public Object e;

    public m_2(c_2 listener) {
        this.e = listener;
    }
}
