// Stand-in (unserved components library, merged into the app's SurveyCallback): the handler told
// when a deferred provider becomes available.
package h8;

public interface b_2<T> {
    void b(a_2<T> provider);
}
