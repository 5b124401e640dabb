/*
 * Shows a date picker dialog seeded from a Date in its arguments and, when the user sets a date,
 * hands the merged date to its target fragment through onActivityResult with RESULT_OK.
 * newInstance must be used so the arguments exist before onCreateDialog or onDateSet read them.
 */
package com.BriraRel.android.ldshometeaching;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks the day of a date and sends it back to the target fragment's onActivityResult.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    /**
     * One key serves both the argument bundle and the result intent, so the caller reads the
     * result with this same constant.
     */
    public static final String EXTRA_DATE = "com.BriraRel.android.ldshometeaching.date";

    static DatePickerFragment newInstance(Date date) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_DATE, date);
        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private Calendar startDate() {
        Calendar c = Calendar.getInstance();
        // Needs the arguments from newInstance; without them getArguments returns null and this
        // line throws.
        c.setTime((Date)getArguments().getSerializable(EXTRA_DATE));
        return c;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = startDate();
        // Calendar months are zero-based and DatePickerDialog uses the same numbering, so the
        // month passes through unchanged.
        return new DatePickerDialog(getActivity(), this,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar c = startDate();
        // Only the day changes: the hour and minute of the given date stay.
        c.set(year, month, day);
        if (getTargetFragment() != null) {
            // Without a target fragment the chosen date is dropped. The request code is whatever
            // the caller gave setTargetFragment.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK,
                    new Intent().putExtra(EXTRA_DATE, c.getTime()));
        }
    }
}
