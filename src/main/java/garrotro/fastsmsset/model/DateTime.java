/*
 * Date and time value with no setters. The no-argument constructor samples the PC clock once
 * through Calendar; the other stores the six values as given without validation. toString formats
 * them day first.
 */
package garrotro.fastsmsset.model;

import java.util.Calendar;

/**
 * A date and time as the device keeps it: year, month (1-12), day, hour, minute and second.
 */
public class DateTime
{
	private int year;
	private int month;
	private int day;
	private int hour;
	private int minute;
	private int second;

	/**
	 * The PC clock now.
	 */
	public DateTime()
	{
		// Calendar.getInstance uses the default time zone, so the fields hold local time.
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		// Calendar months run 0 to 11, so January comes back as 0 and is stored as 1.
		month = c.get(Calendar.MONTH) + 1;
		day = c.get(Calendar.DAY_OF_MONTH);
		hour = c.get(Calendar.HOUR_OF_DAY);
		minute = c.get(Calendar.MINUTE);
		second = c.get(Calendar.SECOND);
	}

	public DateTime(int year, int month, int day, int hour, int minute, int second)
	{
		this.year = year;
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.minute = minute;
		this.second = second;
	}

	public int getYear()
	{
		return year;
	}

	public int getMonth()
	{
		return month;
	}

	public int getDay()
	{
		return day;
	}

	public int getHour()
	{
		return hour;
	}

	public int getMinute()
	{
		return minute;
	}

	public int getSecond()
	{
		return second;
	}

	/**
	 * Gives "dd.MM.yyyy HH:mm:ss".
	 */
	@Override
	public String toString()
	{
		// Zero padded: day 5, month 3, year 123, hour 9, minute 7, second 3 give "05.03.0123
		// 09:07:03".
		return String.format("%02d.%02d.%04d %02d:%02d:%02d", day, month, year, hour, minute, second);
	}
}
