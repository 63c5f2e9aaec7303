/*
 * Holds the schedule for a periodic message: which of daily, weekly or monthly mode is active, a
 * time of day, a weekday and a day of month. Setters take the strings the UI supplies and parse
 * them into bytes; getters turn them back into display strings, and the two static models give the
 * matching choice lists, whose index i stands for value i + 1. A new instance is monthly at 15:30
 * with weekday 1 and day 25.
 */
package garrotro.fastsmsset.model;

import garrotro.fastsmsset.gui.util.language.FastSMSSetLanguage;

import java.io.Serializable;

public class PeriodicalTime implements Serializable
{
    //可以选择每天、每周和每月发送。
    private boolean isDailySelected = false;
    private boolean isWeeklySelected = false;
    private boolean isMonthlySelected=true;
    
    private byte[] time = new byte[2];	//时间 HH:MM
    //每周模式
    private byte weekday;	// Monday=1 Sunday=7
    //每月的模式
    private byte day;		// 1-28
    
    
    public PeriodicalTime()
    {
    	time[0]=15;
    	time[1]=30;
    	
    	weekday = 1;
    	day = 25;
    }
    
    /**
     * Passing true leaves exactly one mode set; passing false inverts all three, so
     * setDaily(false) makes weekly and monthly both true.
     */
    public void setDaily( boolean b){
    	isDailySelected=b;
    	isWeeklySelected=!b;
    	isMonthlySelected=!b;
    }
    
    public void setWeekly( boolean b){
    	isDailySelected=!b;
    	isWeeklySelected=b;
    	isMonthlySelected=!b;
    }
    
    public void setMonthly( boolean b){
        isDailySelected=!b;
        isWeeklySelected=!b;
        isMonthlySelected=b;
    }
    
    public boolean getDaily(){ return isDailySelected;}
    public boolean getWeekly(){ return isWeeklySelected;}
    public boolean getMonthly(){ return isMonthlySelected;}
    
    public void setTime (String s)
    {
    	// Expects H:M such as "7:05", which gives 7 and 5; input with no colon throws
    	// ArrayIndexOutOfBoundsException, non-numbers or values above 127 throw
    	// NumberFormatException, and out-of-range times such as 25:99 are stored as they are.
    	String[] t = s.split(":");
    	time[0] = Byte.parseByte(t[0]);	// HH
    	time[1] = Byte.parseByte(t[1]);	// MM
    }
    
    public void setWeekday ( String s)
    {
    	weekday = Byte.parseByte(s);
    }
    
    public void setDay (String s)	
    {
    	day = Byte.parseByte(s);
    }
	
    /**
     * Minutes are padded to two digits, hours never are: 9:0 gives "9:00", 9:5 gives "9:05".
     */
    public String getTime(){
    	String st;
    	if(time[1] < 10)
    			st = Byte.toString(time[0]) + ":0" + Byte.toString(time[1]);
    	else
    		st = Byte.toString(time[0]) + ":" + Byte.toString(time[1]);
    	
    	return st;
    }
    
    /**
     * Maps 1 to 7 onto localized day names; any other stored value returns a single space.
     */
    public String getWeekday()
    {
    	String sw = " ";
    	
    	switch(weekday)
    	{
    	case 1:
    		sw = FastSMSSetLanguage.getDefault().getString("IDS_Monday");
    		break;
    	case 2:
    		sw = FastSMSSetLanguage.getDefault().getString("IDS_Tuesday");
    		break;
    	case 3:
    		sw = FastSMSSetLanguage.getDefault().getString("IDS_Wednesday");
    		break;
    	case 4:
    		sw = FastSMSSetLanguage.getDefault().getString("IDS_Thursday");
    		break;
    	case 5:
    		sw = FastSMSSetLanguage.getDefault().getString("IDS_Friday");
    		break;
    	case 6:
    		sw = FastSMSSetLanguage.getDefault().getString("IDS_Saturday");
    		break;
    	case 7:
    		sw = FastSMSSetLanguage.getDefault().getString("IDS_Sunday");
    		break;
    	default: 
    		break;
    	}
    	
    	return  sw;
    }
    
    public byte getWeekdayInByte()
    {
    	return weekday;
    }
    
    public String getDay()
    {
    	return Byte.toString(day);
    }
    
    static public String[] getWeekdayModel()
    {
    	String[]	wdm = {FastSMSSetLanguage.getDefault().getString("IDS_Monday"),
    					   FastSMSSetLanguage.getDefault().getString("IDS_Tuesday"),
    					   FastSMSSetLanguage.getDefault().getString("IDS_Wednesday"),
    					   FastSMSSetLanguage.getDefault().getString("IDS_Thursday"),
    					   FastSMSSetLanguage.getDefault().getString("IDS_Friday"),
    					   FastSMSSetLanguage.getDefault().getString("IDS_Saturday"),
    					   FastSMSSetLanguage.getDefault().getString("IDS_Sunday")};
    	
    	return wdm;
    }
    
    /**
     * Gives "1" to "28", the same range the day field is documented to hold.
     */
    static public String[] getDayModel()
    {
    	String[] dm = new String[28];
    	
    	for(byte i = 1; i < 29; i++)
    	{
    		dm[i-1] = Byte.toString(i);
    	}
    	
    	return dm;
    }
}
