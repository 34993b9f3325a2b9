// Stand-in (unserved components library, merged into the app's SurveyCallback): a value provider.
package h8;

public interface a_2<T> {
    T get();
}
