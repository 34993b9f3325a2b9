// Stand-in (unserved transport library, merged into the app's SurveyCallback): the synchronization
// guard and its critical section (a_3.execute runs inside the guard).
package l5;

public interface a_2 {
    interface a_3<T> {
        T execute();
    }

    <T> T a(a_3<T> section);
}
