// Stand-in (unserved transport library, merged into the app's SurveyCallback): the event store's
// function on a database (a_2.apply).
package k5;

public interface l_2 {
    interface a_2<T, U> {
        U apply(T value);
    }
}
