package app.common.utils.calendar;

import java.util.GregorianCalendar;

/**
 * A calendar set to now, in the default time zone and locale.
 */
public class AppCalendar extends GregorianCalendar {
}
