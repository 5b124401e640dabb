/*
 * Lets the user change the time of a given date. newInstance stores the date in the arguments, and
 * onCreateDialog opens a TimePickerDialog at its hour and minute in the device's 12- or 24-hour
 * style. onTimeSet puts the picked hour and minute into that date and sends it under EXTRA_TIME
 * with RESULT_OK to the target fragment's onActivityResult.
 */
package com.BriraRel.android.ldshometeaching;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks the time of a date and sends it back to the target fragment's onActivityResult.
 */
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
    public static final String EXTRA_TIME = "com.BriraRel.android.ldshometeaching.time";

    static TimePickerFragment newInstance(Date date) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_TIME, date);
        TimePickerFragment fragment = new TimePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Read afresh from the arguments each time, so onTimeSet starts from the date given, not from
     * an earlier pick.
     */
    private Calendar startDate() {
        Calendar c = Calendar.getInstance();
        c.setTime((Date)getArguments().getSerializable(EXTRA_TIME));
        return c;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = startDate();
        return new TimePickerDialog(getActivity(), this, c.get(Calendar.HOUR_OF_DAY),
                c.get(Calendar.MINUTE), DateFormat.is24HourFormat(getActivity()));
    }

    @Override
    public void onTimeSet(TimePicker view, int hour, int minute) {
        Calendar c = startDate();
        // Only the time changes: the day of the given date stays.
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        // Seconds become zero but milliseconds keep the given date's value: picking 9:30 on a date
        // at 14:07:42.500 gives 9:30:00.500 on the same day.
        c.set(Calendar.SECOND, 0);
        // With no target fragment set, the chosen time goes nowhere.
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK,
                    new Intent().putExtra(EXTRA_TIME, c.getTime()));
        }
    }
}
