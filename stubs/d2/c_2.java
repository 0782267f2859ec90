// Stand-in for Play services Tasks' OnCanceledListener: n() is told the task was cancelled.
package d2;

public interface c_2 {
    void n();
}
