/*
 * Serves two roles: it holds the views of the follow-list load-more card, and it acts as a task
 * completion callback that launches an activity. inflate inflates card_follow_list_load_more into
 * parent without attaching it, then passes the LinearLayout root as both constructor arguments.
 * When used as a callback, object2 must hold an ActivityResultLauncher and object an Intent,
 * because onComplete casts both. It launches on every completion, whatever the task's result.
 */
package app.databinding;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.R;

import androidx.activity.result.ActivityResultLauncher;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;

public final class FollowLoadMoreBinding implements OnCompleteListener {
  public final Object object;

  public final Object object2;

  /** The same object as object, under the name HomeRecommendUserMoreFragment reads (its root view). */
  public final Object intent;

  public FollowLoadMoreBinding(FrameLayout intent, LinearLayout activityLauncher) {
    object = intent;
    object2 = activityLauncher;
    this.intent = object;
  }

  /**
   * The arguments come in launcher, intent order, which is the reverse of how they are stored
   * (object2, then object).
   */
  public FollowLoadMoreBinding(Object activityLauncher, Object intent) {
    object2 = activityLauncher;
    object = intent;
    this.intent = object;
  }

  @Override
  public final void onComplete(Task task) {
    ((ActivityResultLauncher) object2).launch((Intent) object);
  }

  public static FollowLoadMoreBinding inflate(LayoutInflater inflater, android.view.ViewGroup parent) {
    boolean attached = false;
    View cardView = inflater.inflate(R.layout.card_follow_list_load_more, parent, attached);
    if (cardView == null) {
      NullPointerException exception = new NullPointerException("rootView");
      throw exception;
    } else {
      LinearLayout linearLayout = (LinearLayout) cardView;
      FollowLoadMoreBinding binding = new FollowLoadMoreBinding(linearLayout, linearLayout);
      return binding;
    }
  }
}
