// Stand-in (unserved components library, merged into the app's SurveyCallback): an optional
// provider that keeps the providers handed to it while waiting (c) and the current handler (b).
package e8;

import java.util.ArrayList;
import java.util.List;

public final class a_2 {
    public h8.b_2<Object> b = new h8.c_2();
    public final List<h8.a_2<Object>> c = new ArrayList<>();
}
