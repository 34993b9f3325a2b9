/*
 * Puts a SQL step, Play services task callbacks, a listener and a LiveData observer in one class.
 * The caller picks the behaviour by choosing which interface method to invoke. Apart from
 * onChanged, no method reads kind. A payload of the wrong type fails with ClassCastException only
 * when the method runs.
 */
package app.survey.image

import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import com.torvovio.line.android.contents.R
import com.torvovio.line.android.contents.ui.survey.SurveyActivity
import com.google.firebase.perf.config.RemoteConfigManager
import event.ViewEvent
import java.util.Objects

/**
 * Callback shared by several unrelated call sites. Each interface method casts [payload]
 * to what its call site passed in; [kind] selects what [onChanged] does.
 */
class SurveyCallback(val kind: Int, val payload: Any?) :
    Observer<Any?>, l5.a_2.a_3<Any?>, k5.l_2.a_2<Any?, Any?>, h8.b_2<Any?>, com.google.android.gms.tasks.Continuation<Any?, Any?>,
    com.google.android.gms.tasks.OnSuccessListener<Any?> {

    /**
     * Runs the payload's SQL on the given database, then deletes every events row whose
     * num_attempts is 16 or more, and returns null.
     */
    override fun apply(value: Any?): Any? {
        val sql = payload as String
        val database = value as SQLiteDatabase
        var statement = database.compileStatement(sql);
        statement.execute();
        statement = database.compileStatement(
            "DELETE FROM events WHERE num_attempts >= 16"
        );
        statement.execute();
        return null
    }

    /**
     * Returns whatever the payload's e() returns.
     */
    override fun execute(): Any? {
        return (payload as k5.c_2).e();
    }

    /**
     * Locks on the holder so that the type check, the add to holder.c and the forward to holder.b
     * happen as one step. The value is kept in holder.c only while holder.b is an h8.c_2, but it
     * is forwarded either way.
     */
    override fun b(value: h8.a_2<Any?>) {
        val holder = this.payload as e8.a_2;
        synchronized(holder) {
            if (holder.b is h8.c_2) {
                holder.c.add(value);
            }
            holder.b.b(value);
        }
    }

    /**
     * The result is cast to a nullable Boolean, so a result of any other type throws.
     */
    override fun onSuccess(result: Any?) {
        RemoteConfigManager.a(payload as RemoteConfigManager, result as Boolean?);
    }

    // Passes the task's result or exception on to the completion source.
    override fun then(task: com.google.android.gms.tasks.Task<Any?>): Any? {
        val completionSource = this.payload as com.google.android.gms.tasks.TaskCompletionSource<Any?>;
        if (task.isSuccessful) {
            val tResult = task.result;
            completionSource.setResult(tResult);
        } else {
            val tException = task.exception;
            // A failed task that has no exception throws NullPointerException here, and the source
            // is left incomplete.
            Objects.requireNonNull(tException);
            completionSource.setException(tException!!);
        }
        return null
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            // Messages sent by the survey screen, each handled only once.
            0 -> {
                val activity = payload as SurveyActivity
                val viewEvent = value as ViewEvent
                // Marks the event as handled on its first read, so a later delivery of the same
                // event yields null and does nothing.
                val contentIfNotHandled = (if (!viewEvent.handled) {
                    viewEvent.handled = true
                    viewEvent.content
                } else {
                    null
                })
                if (contentIfNotHandled != null) {
                    // hide_input hides the keyboard, exit and close finish the activity,
                    // count_error shows the selection limit snackbar, and any other string is
                    // ignored.
                    if (contentIfNotHandled == "hide_input") {
                        val view: View? = activity.getCurrentFocus();
                        // With no focused view there is no window token, so the keyboard is left
                        // as it is.
                        if (view != null) {
                            val service: Any? = activity.getSystemService("input_method");
                            val inputMethodManager = service as InputMethodManager;
                            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                    } else if (contentIfNotHandled != "exit" &&
                        contentIfNotHandled != "close"
                    ) {
                        if (contentIfNotHandled == "count_error") {
                            activity.showSnackbar(R.string.survey_selection_max);
                        }
                    } else {
                        activity.finish();
                    }
                }
            }
            // Forwards non-null values to the wrapped observer.
            else -> {
                val observer = payload as (Any) -> Unit
                if (value != null) {
                    observer(value)
                }
            }
        }
    }
}
