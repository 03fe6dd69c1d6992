/*
 * Converts between epoch milliseconds, Timestamps and date strings, using a pattern picked by one
 * of the mode constants below; the millisecond formatter delegates to the Timestamp formatter.
 */
package talverio.youni.utils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 一些常用的以毫秒、String、Timestamp为主要参数，以String最为作为返回值的操作
 * 
 * **/
public class DateTimeConvertHelper {
    //主要用于以String为参数，对字符串进行转化的模式定义
    public final static int YYMMDDHHMMSS = 0;//yyyy-MM-dd HH:mm:ss
    public final static int YYMMDD = 1;//yyyy-MM-dd
    public final static int HHMMSS = 2;//HH:mm:ss
    public final static int YYMMDD_NODASH = 3;//yyyyMMdd
    //按模式编号索引的日期格式
    private final static String[] dtFormatList = {"yyyy-MM-dd HH:mm:ss",
        "yyyy-MM-dd", "HH:mm:ss", "yyyyMMdd"};
    
    //以字符串为本，将字符串转化为毫秒
    public static long StringToLong(String dateTime, int stringMode) throws ParseException{
    	// The mode indexes the pattern array, so only 0 to 3 are valid; anything else throws
    	// ArrayIndexOutOfBoundsException. A new formatter per call uses the default time zone.
    	SimpleDateFormat sdf = new SimpleDateFormat(dtFormatList[stringMode]);
        return sdf.parse(dateTime).getTime();
    }
    
    //以Timestamp为本，将Timestamp转化为字符串
    public static String TimestampToString(Timestamp time, int stringMode){
    	String s = null;
    	// A null Timestamp yields null rather than an exception.
    	if(time == null)
    		return s;
    	else{
    		SimpleDateFormat sdf = new SimpleDateFormat(dtFormatList[stringMode]);
    		s = sdf.format(time);
    		return s;
    	}
    }
    
    //以毫秒为本，将毫秒转化为字符串
    public static String MillisecondTOString(long ms, int stringMode){
    	// For example, 0 with YYMMDD gives "1970-01-01" when the default zone is UTC.
    	Timestamp t = new Timestamp(ms);
    	return TimestampToString(t, stringMode);
    }    
}
