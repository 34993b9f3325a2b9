// Stand-in (unserved components library, merged into the app's SurveyCallback): the handler used
// while no provider is available yet; it does nothing.
package h8;

public final class c_2 implements b_2<Object> {
    @Override
    public void b(a_2<Object> provider) {
    }
}
