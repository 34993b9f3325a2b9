/*
 * Shows the twelve months as a selectable list for EditActivity. The month equal to the activity's
 * currentMonth gets a bold heading style, a darker color and a visible second view, while other
 * months get a medium style, a lighter color and a hidden one. onCreateViewHolder builds the
 * binding after checking both required views exist. Each holder records its position as
 * selectedMonth for the click listener it attaches, and refresh rebinds every row after the
 * selection changes.
 */
package app.feed.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.k_2;
import app.support.AppConstants;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.EditActivity;

import app.util.ListUtils;
import app.databinding.ProfileReportDoneBinding;

public final class EditCalendarMonthAdapter extends RecyclerView.Adapter {

    public final Activity activity;

    public EditCalendarMonthAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        // Fixed at twelve. Positions 0 to 11 index AppConstants.MONTHS and are compared with currentMonth, so
        // currentMonth is zero-based.
        return 12;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder creates only MonthViewHolder instances, so this cast holds for every
        // row.
        MonthViewHolder monthViewHolder = (MonthViewHolder) holder;
        // Written on every bind so that a recycled holder's click listener always acts on the
        // month it now shows.
        monthViewHolder.selectedMonth = position;
        ProfileReportDoneBinding binding = monthViewHolder.binding;
        ((TextView) binding.descriptionText).setText(AppConstants.MONTHS[position]);

        Activity activity = this.activity;
        // The adapter's activity must be an EditActivity, or this cast fails. For example,
        // currentMonth 3 highlights position 3, the row showing MONTHS[3].
        if (((EditActivity) activity).currentMonth == position) {
            TextView titleText = (TextView) binding.descriptionText;
            titleText.setTextAppearance(activity.getApplicationContext(), R.style.AndroidHeading3Bold);
            titleText.setTextColor(activity.getResources().getColor(R.color.c_111111));
            // VISIBLE here and INVISIBLE in the other branch keep the view's space either way, so
            // row height doesn't change as the selection moves.
            binding.confirmButton.setVisibility(View.VISIBLE);
        } else {
            TextView titleText = (TextView) binding.descriptionText;
            titleText.setTextAppearance(activity.getApplicationContext(), R.style.AndroidHeading3Medium);
            titleText.setTextColor(activity.getResources().getColor(R.color.c_4_c_000000));
            binding.confirmButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ListUtils.inflate(parent, R.layout.card_edit_calendar_month, parent, false);
        LinearLayout rootLayout = (LinearLayout) itemView;
        // id tracks the view being looked up, so the exception names the first missing one. If the
        // text is found but the underline is not, the message names editCalendarMonthUnderline.
        int id = R.id.editCalendarMonthText;
        TextView monthText = (TextView) k_2.q(itemView, R.id.editCalendarMonthText);
        if (monthText != null) {
            id = R.id.editCalendarMonthUnderline;
            View monthUnderline = k_2.q(itemView, R.id.editCalendarMonthUnderline);
            if (monthUnderline != null) {
                ProfileReportDoneBinding binding = new ProfileReportDoneBinding(0, monthText, monthUnderline, rootLayout, rootLayout);
                return new MonthViewHolder(binding);
            }
        }
        // Reached when either lookup returns null. getResourceName turns the tracked id into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(id)));
    }

    /** Rebinds the months, so the underline follows the selected month. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    public final class MonthViewHolder extends RecyclerView.ViewHolder {

        public final ProfileReportDoneBinding binding;
        /**
         * Holds the month index 0 to 11, the same scale as EditActivity.currentMonth.
         */
        public int selectedMonth;
        /**
         * Gives the click listener a path back to the adapter and its activity.
         */
        public final EditCalendarMonthAdapter adapter = EditCalendarMonthAdapter.this;

        public MonthViewHolder(ProfileReportDoneBinding profileReportDoneBinding) {
            super((LinearLayout) profileReportDoneBinding.rootView);
            this.binding = profileReportDoneBinding;
            ((LinearLayout) profileReportDoneBinding.titleText).setOnClickListener(
                    new EditPageClickListener(this));
        }
    }
}
