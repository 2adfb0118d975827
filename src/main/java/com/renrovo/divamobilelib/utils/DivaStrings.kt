/*
 * Formats a millisecond value as a clock-style duration string, built from the hour, minute and
 * second fields of a calendar.
 */
package com.renrovo.divamobilelib.utils

import com.renrovo.divacorelib.utils.Commons
import java.util.Calendar
import java.util.Locale

class DivaStrings
{
	companion object
	{
		fun toTime(milliseconds: Long): String {
			val calendar = Commons.Dates.getCalendar(milliseconds)
			val hh = calendar.get(Calendar.HOUR_OF_DAY)
			val mm = calendar.get(Calendar.MINUTE)
			val ss = calendar.get(Calendar.SECOND)
			// Zero hours gives "mm:ss", under ten hours leaves the hour unpadded (1 h 5 m 7 s
			// gives "1:05:07"), and ten or more gives "hh:mm:ss".
			return if (hh == 0)
						String.format(Locale.ITALY, "%1$02d:%2$02d", mm, ss)
					else
						String.format(Locale.ITALY, if (hh > 9) "%1$02d:%2$02d:%3$02d" else "%1\$d:%2$02d:%3$02d", hh, mm, ss)
		}
		
	}

}
