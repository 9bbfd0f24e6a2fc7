// Stand-in for jjobes SlideDateTimePicker: receives the date and time the user picked, or the cancel.
package com.github.jjobes.slidedatetimepicker;

import java.util.Date;

public abstract class SlideDateTimeListener {

    /** Called with the picked date and time when the user confirms. */
    public abstract void onDateTimeSet(Date date);

    /** Called when the user cancels the dialog. */
    public void onDateTimeCancel() {
    }
}
