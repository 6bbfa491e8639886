// Stand-in for Aspose.Cells (no registry serves it): a small working replacement on Apache POI and PDFBox,
// with only the members that the RCM report calls.
package com.aspose.cells;

import java.util.Calendar;

public final class DateTime
{
    private final Calendar m_Calendar;

    private DateTime(Calendar calendar)
    {
        m_Calendar = calendar;
    }

    public static DateTime getNow() { return new DateTime(Calendar.getInstance()); }

    Calendar toCalendar() { return m_Calendar; }
}
