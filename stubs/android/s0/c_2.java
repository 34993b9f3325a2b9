// Stand-in for the unserved data-binding runtime: ListenerUtil's tracking marker.
package s0;

public final class c_2 {
    public static int a = 0;

    private c_2() {
    }
}
