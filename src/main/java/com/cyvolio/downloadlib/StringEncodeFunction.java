/*
 * Static text helpers with no shared state: an MD5 hex digest, Base64 encoding, a channel suffix
 * read from an underscore-separated code, seconds formatted as a clock, timestamps cut to the
 * start of their day, Chinese relative date labels and selective URL encoding. Only secToTime
 * relies on another member, unitFormat, to pad its fields.
 */
package com.cyvolio.downloadlib;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Desc: 字符串函数管理类
 */
public class StringEncodeFunction {

  public static String MD5String(String input) {
    try {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      byte[] hashBytes = digest.digest(input.getBytes("UTF-8"));
      StringBuilder sb = new StringBuilder(hashBytes.length * 2);
      for (byte b : hashBytes) {
        // Masking with 0xFF turns a negative byte into 0–255, and padding values under 16 gives
        // every byte exactly two hex digits, e.g. 0x0A becomes "0a".
        int value = b & 0xFF;
        if (value < 16) {
          sb.append("0");
        }
        sb.append(Integer.toHexString(value));
      }
      return sb.toString();
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    // Reached only when MD5 or UTF-8 is unavailable, so callers can get null.
    return null;
  }

  public static String String2Base64(String input) {
    // getBytes() without a charset uses the platform default encoding, unlike MD5String which
    // fixes UTF-8.
    return Bytes2Base64(input.getBytes());
  }

  public static String Bytes2Base64(byte[] input) {
    return Base64.encodeToString(input, Base64.NO_WRAP);
  }

  public static String getChannelCode(String channelCode) {
    String regex = "_";
    int index = channelCode.lastIndexOf(regex);
    // The test is index > 0, so a code with no underscore or only a leading one yields "1000".
    // "abc_25" yields "25", and a trailing underscore yields an empty string.
    if (index > 0) {
      return channelCode.substring(index + 1);
    } else {
      return "1000";
    }
  }

  /**
   * 获取给定秒数所代表的时间 最大99:59:59
   */
  public static String secToTime(long time) {
    if (time <= 0) {
      return "00:00";
    } else {
      // For example, 125 gives "02:05", and 3725 gives hour 1, minute 2, second 5, so "01:02:05".
      long minute = time / 60;
      if (minute < 60) {
        long second = time % 60;
        return unitFormat(minute) + ":" + unitFormat(second);
      } else {
        long hour = minute / 60;
        if (hour > 99) {
          return "99:59:59";
        }
        minute = minute % 60;
        long second = time - hour * 3600 - minute * 60;
        return unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
      }
    }
  }

  /**
   * 转换单位时间
   */
  public static String unitFormat(long time) {
    String timeStr = null;
    // Only 0–9 get a leading zero; negatives and larger values are printed as they are.
    if (time >= 0 && time < 10) {
      timeStr = "0" + Long.toString(time);
    } else {
      timeStr = "" + time;
    }
    return timeStr;
  }

  public static long DateTime2Day(long timeStamp) {
    Date date = new Date(timeStamp);
    // Formatting to a date and parsing it back drops the time of day, giving midnight in the
    // default time zone. A parse failure returns the input.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    String string = simpleDateFormat.format(date);
    try {
      return simpleDateFormat.parse(string).getTime();
    } catch (Exception e) {
      e.printStackTrace();
      return timeStamp;
    }
  }

  /**
   * 转换日期格式 保留向用户展示的格式化日期字符串
   * 当年，显示某月某日；非当年，显示到年份；当月，显示今天昨天前天
   */
  public static String DateTime2DayString2(long time) {
    Calendar now = Calendar.getInstance();
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(time);
    String result = null;
    if ((now.get(Calendar.YEAR) == cal.get(Calendar.YEAR))
        && (now.get(Calendar.MONTH) == cal.get(Calendar.MONTH))) {
      // Within the same month a difference of 0, 1 or 2 days picks a label. Later days in the
      // month give a negative value and fall through to the month-day format.
      int today = now.get(Calendar.DAY_OF_MONTH) - cal.get(Calendar.DAY_OF_MONTH);
      if (today >= 0 && today < 3) {
        String[] days = { "今天", "昨天", "前天" };
        result = days[today];
      } else {
        DateFormat f = new SimpleDateFormat("MM月dd日");
        result = f.format(cal.getTime());
      }
    } else if (now.get(Calendar.YEAR) != cal.get(Calendar.YEAR)) {
      DateFormat f = new SimpleDateFormat("yy年MM月dd日");
      result = f.format(cal.getTime());
    } else {
      DateFormat f = new SimpleDateFormat("MM月dd日");
      result = f.format(cal.getTime());
    }
    return result;
  }

  /**
   * url参数转化，对除字母、数字及部分URL保留字符外的字符转码
   */
  public static String UrlEncode(String str) {
    String encode = "";
    try {
      for (int i = 0; i < str.length(); i++) {
        // Takes a whole code point, so a surrogate pair stays together, and the next line advances
        // i past its second char.
        String temp = str.substring(i, i + Character.charCount(str.codePointAt(i)));
        i += temp.length() - 1;
        // URLEncoder把空格编码为"+"，所以空格特殊处理为%20。
        if (temp.equals(":") || temp.equals("/") || temp.equals("=") || temp.equals("&")
            || temp.equals("?") || temp.equals(".") || temp.equals("%") || temp.equals("-")
            || temp.equals("_") || temp.equals("(") || temp.equals(")")) {
          // '%' passes through too, so sequences that are already escaped are not encoded twice.
          encode += temp;
        } else if (temp.equals(" ")) {
          encode += "%20";
        } else {
          encode += URLEncoder.encode(temp, "UTF-8");
        }
      }
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      // On failure the original string is returned unencoded.
      return str;
    }
    return encode;
  }
}
