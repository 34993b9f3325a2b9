// Stand-in (unserved transport library, merged into the app's SurveyCallback): a job whose e() runs it.
package k5;

public interface c_2 {
    Object e();
}
