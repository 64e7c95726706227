/*
 * Static helpers with no shared state other than the MD5 algorithm name. They validate email and
 * phone text, compute MD5 digests of bytes, streams and files as lowercase hex, and turn
 * fixed-position digit timestamps into Korean display text by slicing them with substring.
 * getTodayString builds the 17-digit yyyyMMddHHmmssSSS form, and convertUtcToLocal and
 * convertLocalToUTC read and return a string of the same length. Other helpers join map keys into
 * recipient lists, summarize recipients and chat titles, check search input length, report file
 * sizes, and build a JSON string from fixed values, a string resource and stored preferences.
 */
package com.zaltelix.ezmaru.ver2.util;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;
import android.util.Patterns;
import android.widget.Toast;

import com.zaltelix.ezmaru.ver2.R;
import com.zaltelix.ezmaru.ver2.core.EZMaruApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/** String에 대한 유틸클래스
 */
public class NSBStringUtil {

	/**
	 * A null email returns false; otherwise the whole sequence must match Android's built-in email
	 * pattern, not just a part of it.
	 */
	public final static boolean isValidEmail(CharSequence email) {
		if (email == null) {
			return false;
		} else {
			return Patterns.EMAIL_ADDRESS.matcher(email).matches();
		}
	}
	/**
	 * Same rule as isValidEmail, using Android's phone-number pattern.
	 */
	public final static boolean isValidPhoneNumber(CharSequence phoneNumber) {
		if (phoneNumber == null) {
			return false;
		} else {
			return Patterns.PHONE.matcher(phoneNumber).matches();
		}
	}
	/**
	 * Both getHash overloads read this name, so changing it changes the digest used by every
	 * getHash and getHashHexString method.
	 */
	private static final String ALGORITHM = "MD5";

	/** 바이트 배열에 대한 MD5 HASH를 구한다.
	 * @param b
	 * @return
	 */
	public static byte[] getHash(byte[] b) {
		MessageDigest md=null;
		try {
			md = MessageDigest.getInstance(ALGORITHM);
			return md.digest(b);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		// Reached only when the platform has no MD5 provider, so callers receive null instead of a
		// digest.
		return null;
	}

	/** 입력 스트림에 대한 MD5 HASH를 구한다.
	 * @param is
	 * @return
	 * @throws IOException
	 */
	public static byte[] getHash(InputStream is) throws IOException {
		MessageDigest md=null;
		try {
			md = MessageDigest.getInstance(ALGORITHM);

			// Reads in 1024-byte chunks until read returns -1, feeding only the bytes actually
			// read. The stream is left open, so the caller still owns it and must close it.
			byte[] buf = new byte[1024];
			int numRead = 0;
			while ((numRead=is.read(buf)) != -1)
				md.update(buf, 0, numRead);

			return md.digest();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return null;
	}

	/** 파일에 대한 MD5 HASH를 구한다.
	 * @param f
	 * @return
	 * @throws IOException
	 */
	public static byte[] getHash(File f) throws IOException {
		byte[] result=null;
		BufferedInputStream bis=null;
		try {
			// The finally block closes the stream even when hashing throws. Errors from close are
			// swallowed, but read errors from getHash still reach the caller.
			bis = new BufferedInputStream(new FileInputStream(f));
			result=getHash(bis);
		} finally {
			if (null!=bis) {
				try {
					bis.close();
				} catch (IOException e){}
				bis=null;
			}
		}

		return result;
	}

	/** 문자열에 대한 MD5 HASH를 구한다.
	 * @param b
	 * @return
	 */
	public static String getHashHexString(byte[] b){
		byte pwdArray[] = getHash(b);
		StringBuffer hexString = new StringBuffer();
		// Each byte becomes two hex digits: the high nibble is shifted down and the low nibble is
		// masked. For example, 0x0a gives "0" then "a", so leading zeros are kept.
		for (int i=0;i<pwdArray.length;i++) {
			hexString.append(Integer.toString((pwdArray[i] & 0xf0) >> 4, 16));
			hexString.append(Integer.toString(pwdArray[i] & 0x0f, 16));
		}

		return hexString.toString();
	}

	/** 문자열에 대한 MD5 HASH를 구한다.
	 * @param b
	 * @return
	 */
	public static String getHashHexString(String b){
		// Uses the platform default charset, so the same text can hash differently across devices;
		// the overload below lets the caller fix the encoding.
		return getHashHexString(b.getBytes());
	}

	/** 문자열에 대한 MD5 HASH를 구한다.
	 * @param b
	 * @return
	 */
	public static String getHashHexString(String b,String characterSet)
			throws UnsupportedEncodingException {
		return getHashHexString(b.getBytes(characterSet));
	}

	/** 입력 스트림에 대한 MD5 HASH를 구한다.
	 * @param is
	 * @return
	 */
	public static String getHashHexString(InputStream is) throws IOException {
		byte[] b = getHash(is);
		StringBuffer sb = new StringBuffer(b.length * 2);

		for (int i = 0; i < b.length; i++) {
			int v = b[i] & 0xff;
			// Adding 0x100 forces three hex digits, and substring(1) drops the leading "1". For
			// example, 0x0a becomes "10a" and then "0a", so every byte yields exactly two
			// characters.
			sb.append(Integer.toString(v + 0x100, 16).substring(1));
		}

		return sb.toString();
	}
	/** 파일에 대한 MD5 HASH를 구한다.
	 * @param file
	 * @return
	 */
	public static String getHashHexString(File file) throws IOException {
		// Same hex rendering as the stream version; the file is opened and closed by
		// getHash(File).
		byte[] b = getHash(file);
		StringBuffer sb = new StringBuffer(b.length * 2);

		for (int i = 0; i < b.length; i++) {
			int v = b[i] & 0xff;
			sb.append(Integer.toString(v + 0x100, 16).substring(1));
		}

		return sb.toString();
	}

	/** 채팅에서 등록일을 출력한다.
	 * @param context
	 * @param text
	 * @return
	 */
	public static String makeDetailRegdateString(Context context, String text) {
		// text must have at least 12 characters, sliced as year(4) month(2) day(2) hour(2)
		// minute(2) into the resource format string. Shorter input throws
		// StringIndexOutOfBoundsException.
		String regdateStr = String.format(context.getResources()
				.getString(R.string.string_detail_regdate), text.substring(0,
				4), text.substring(4, 6), text.substring(6, 8), text.substring(
				8, 10), text.substring(10, 12));
		return regdateStr;
	}
	/** 채팅에서 등록일을 출력한다.
	 * @param context
	 * @param text
	 * @return
	 */
	public static String makeDateFormatString(Context context, String text) {
		String regdateStr = String.format(context.getResources()
				.getString(R.string.string_detail_regdate), text.substring(0,
				4), text.substring(4, 6), text.substring(6, 8), text.substring(
				8, 10), text.substring(10, 12));
		return regdateStr;
	}
	/** 출결등록일을 출력한다.
	 * @param context
	 * @param text
	 * @return
	 */
	public static String makeDetailRegdateString8(Context context, String text) {
		// Needs only the first 8 characters (year, month, day) for the 8-field resource format.
		String regdateStr = String.format(context.getResources()
				.getString(R.string.string_detail_regdate8), text.substring(0,
				4), text.substring(4, 6), text.substring(6, 8));
		return regdateStr;
	}
	/** 출결등록일을 출력한다.
	 * @param context
	 * @param text
	 * @return
	 */
	public static String makeRegdateString(Context context, String text) {
		String ret = "";
		try {
			Date date = new Date();
			SimpleDateFormat cur_year = new SimpleDateFormat("yyyy");
			SimpleDateFormat cur_date = new SimpleDateFormat("yyyyMMdd");
			// Three cases against the device clock. The same calendar day gives "오늘 HH시 mm분". The
			// same year gives "MM월 dd일". Any other year gives the same text plus a trailing space.
			// The year is never shown.
			if(cur_date.format(date).equals(text.substring(0, 8))){
				ret = "오늘 ";
				ret += text.substring(8, 10)+"시 ";
				ret += text.substring(10, 12)+"분";
			}
			else{
				if(cur_year.format(date).equals(text.substring(0, 4))){

					// The month is parsed and padded back to two digits, so "03" becomes 3 and
					// then "03" again. Any parse or substring failure is caught, and the method
					// returns "".
					int m = Integer.valueOf(text.substring(4, 6));
					ret = m>9?""+String.valueOf(m):"0"+String.valueOf(m);
					ret += "월 ";
					ret += text.substring(6, 8)+"일";
				}
				else {
					int m = Integer.valueOf(text.substring(4, 6));
					ret = m>9?""+String.valueOf(m):"0"+String.valueOf(m);
					ret += "월 ";
					ret += text.substring(6, 8)+"일 ";
				}
			}
		} catch (Exception e) {
		}
		return ret;
	}
	/** 채팅에서 등록일을 출력한다.
	 * @param text
	 * @return
	 */
	public static String makeChatRegdateString(String text) {
		String ret = "";
		try {
			// Hour comes from characters 8-10 of a yyyyMMddHHmm-style string. Morning hours keep
			// their raw two digits; a short or non-numeric input yields "".
			int h = Integer.parseInt(text.substring(8, 10));
			if (h < 12) {
				ret = "오전 ";
				ret += text.substring(8, 10);
				ret += "시  ";
				ret += text.substring(10, 12);
				ret += "분";
			} else {
				if (h == 12) {
					ret = "오후 12시 ";
				} else {
					// Afternoon hours are converted to 12-hour form. For example, hour 15 with
					// minutes "45" gives "오후 3시 45분", while hour 12 stays "오후 12시".
					ret = h-12+"시 ";
					ret = "오후 " + ret;
				}
				ret += text.substring(10, 12);
				ret += "분";
			}
		} catch (Exception e) {
			ret = "";
		}
		return ret;
	}

	/** 알람에서 등록일을 출력한다.
	 * @param text
	 * @return
	 */
	public static String makeAlarmRegdateString(String text){
		String ret = "";

		// text is HHmm with at least 4 characters. There is no try block, so a non-numeric hour
		// throws NumberFormatException to the caller.
		int alarmTH = Integer.parseInt(text.substring(0, 2));
		if (alarmTH < 12) {
			// A leading zero is dropped from morning hours: "0930" gives "오전 9시 30분", while "1130"
			// keeps both digits.
			if (text.substring(0, 1).equals("0")) {
				ret = "오전 ";
				ret += text.substring(1, 2);
				ret += "시 ";
				ret += text.substring(2, 4);
				ret += "분";
			} else {
				ret = "오전 ";
				ret += text.substring(0, 2);
				ret += "시 ";
				ret += text.substring(2, 4);
				ret += "분";
			}
		} else {
			if (alarmTH == 12) {
				ret = "오후 12시 ";
			} else {
				// For example, "1805" gives 18-12 = 6 and produces "오후 6시 05分" style text with the
				// minutes kept as the raw two digits.
				ret = alarmTH-12+"시 ";
				ret = "오후 " + ret;
			}
			ret += text.substring(2, 4);
			ret += "분";
		}
		return ret;
	}

	/** 채팅 일자선에 날짜를 출력한다.
	 * @param context
	 * @param text
	 * @return
	 */
	public static String makeChatDayDividerString(Context context, String text) {
		String ret = "";

		// Slices yyyyMMdd into "yyyy년 MM월 dd일 " with a trailing space; needs at least 8
		// characters.
		ret += text.substring(0, 4);
		ret += "년 ";
		ret += text.substring(4, 6);
		ret += "월 ";
		ret += text.substring(6, 8);
		ret += "일 ";
		return ret;
	}

	/**
	 * Builds a 17-digit local timestamp in yyyyMMddHHmmssSSS order from the device's default
	 * calendar and time zone.
	 */
	public static String getTodayString() {
		// TODAY
		String today = "";
		Calendar date = Calendar.getInstance();
		int year = date.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so 1 is added to get 1-12.
		int month = date.get(Calendar.MONTH) + 1;

		int day = date.get(Calendar.DATE);
		int hour = date.get(Calendar.HOUR_OF_DAY);
		int minute = date.get(Calendar.MINUTE);
		int second = date.get(Calendar.SECOND);
		int millisecond = date.get(Calendar.MILLISECOND);

		// Each of the if chains below amounts to two-digit zero padding. Values 0-9 map to their
		// padded form, and larger values are appended as they are.
		DecimalFormat format = new DecimalFormat("00"); // 2자리 출력!!

		today = today + year;

		if (format.format(month).equals("01")) {
			today = today + "01";

		} else if (format.format(month).equals("02")) {
			today = today + "02";

		} else if (format.format(month).equals("03")) {
			today = today + "03";

		} else if (format.format(month).equals("04")) {
			today = today + "04";

		} else if (format.format(month).equals("05")) {
			today = today + "05";

		} else if (format.format(month).equals("06")) {
			today = today + "06";

		} else if (format.format(month).equals("07")) {
			today = today + "07";

		} else if (format.format(month).equals("08")) {
			today = today + "08";

		} else if (format.format(month).equals("09")) {
			today = today + "09";

		} else if (format.format(month).equals("10")) {
			today = today + "10";

		} else if (format.format(month).equals("11")) {
			today = today + "11";

		} else if (format.format(month).equals("12")) {
			today = today + "12";

		} else {
			today = today + month;
		}

		if (format.format(day).equals("01")) {
			today = today + "01";

		} else if (format.format(day).equals("02")) {
			today = today + "02";

		} else if (format.format(day).equals("03")) {
			today = today + "03";

		} else if (format.format(day).equals("04")) {
			today = today + "04";

		} else if (format.format(day).equals("05")) {
			today = today + "05";

		} else if (format.format(day).equals("06")) {
			today = today + "06";

		} else if (format.format(day).equals("07")) {
			today = today + "07";

		} else if (format.format(day).equals("08")) {
			today = today + "08";

		} else if (format.format(day).equals("09")) {
			today = today + "09";

		} else {
			today = today + day;
		}

		if (format.format(hour).equals("00")) {
			today = today + "00";

		} else if (format.format(hour).equals("01")) {
			today = today + "01";

		} else if (format.format(hour).equals("02")) {
			today = today + "02";

		} else if (format.format(hour).equals("03")) {
			today = today + "03";

		} else if (format.format(hour).equals("04")) {
			today = today + "04";

		} else if (format.format(hour).equals("05")) {
			today = today + "05";

		} else if (format.format(hour).equals("06")) {
			today = today + "06";

		} else if (format.format(hour).equals("07")) {
			today = today + "07";

		} else if (format.format(hour).equals("08")) {
			today = today + "08";

		} else if (format.format(hour).equals("09")) {
			today = today + "09";

		} else {
			today = today + hour;
		}

		if (format.format(minute).equals("00")) {
			today = today + "00";

		} else if (format.format(minute).equals("01")) {
			today = today + "01";

		} else if (format.format(minute).equals("02")) {
			today = today + "02";

		} else if (format.format(minute).equals("03")) {
			today = today + "03";

		} else if (format.format(minute).equals("04")) {
			today = today + "04";

		} else if (format.format(minute).equals("05")) {
			today = today + "05";

		} else if (format.format(minute).equals("06")) {
			today = today + "06";

		} else if (format.format(minute).equals("07")) {
			today = today + "07";

		} else if (format.format(minute).equals("08")) {
			today = today + "08";

		} else if (format.format(minute).equals("09")) {
			today = today + "09";

		} else {
			today = today + minute;
		}

		if (format.format(second).equals("00")) {
			today = today + "00";

		} else if (format.format(second).equals("01")) {
			today = today + "01";

		} else if (format.format(second).equals("02")) {
			today = today + "02";

		} else if (format.format(second).equals("03")) {
			today = today + "03";

		} else if (format.format(second).equals("04")) {
			today = today + "04";

		} else if (format.format(second).equals("05")) {
			today = today + "05";

		} else if (format.format(second).equals("06")) {
			today = today + "06";

		} else if (format.format(second).equals("07")) {
			today = today + "07";

		} else if (format.format(second).equals("08")) {
			today = today + "08";

		} else if (format.format(second).equals("09")) {
			today = today + "09";

		} else {
			today = today + second;
		}
		// Milliseconds are padded to three digits: 7 becomes "007", 45 becomes "045", and 123
		// stays "123".
		if (millisecond < 10) {
			today = today + "00";
			today = today + millisecond;
		} else if (millisecond < 100) {
			today = today + "0";
			today = today + millisecond;
		} else {
			today = today + millisecond;
		}

		return today;
	}

	public static String convertUtcToLocal(final String mdateString) {

		// Input needs at least 15 characters, but only the first 14 (yyyyMMddHHmmss) are parsed.
		// Any milliseconds are replaced by "000" on output.
		if (mdateString.length() < 15) {
			return "";
		}
		final String resultdateString = mdateString.substring(0, 14);
		long dateAsMilliseconds = 0;
		String result = "";
		final String datePatternTmp = "yyyyMMddHHmmss";
		final SimpleDateFormat sdfTmp = new SimpleDateFormat(datePatternTmp);
		try {
			dateAsMilliseconds = sdfTmp.parse(resultdateString).getTime();
			// The offset is taken at the parsed instant, so daylight-saving rules for that moment
			// apply. For example, a +9h zone adds 32,400,000 ms, moving hour 03 to 12.
			long mTimeZoneOffset = TimeZone.getDefault().getOffset(
					dateAsMilliseconds);
			dateAsMilliseconds = dateAsMilliseconds + mTimeZoneOffset;

			Date current_date1 = new Date();
			current_date1.setTime(dateAsMilliseconds);
			result = sdfTmp.format(current_date1);
		} catch (Exception ex) {
			NSBLog.Exception(ex);
		}

		// If parsing fails, the exception is logged and only "000" is returned, because result
		// stays "".
		return result + "000";
	}
	public static String convertLocalToUTC(final String mdateString) {

		if (mdateString.length() < 15) {
			return "";
		}
		final String resultdateString = mdateString.substring(0, 14);
		long dateAsMilliseconds = 0;
		String result = "";
		final String datePatternTmp = "yyyyMMddHHmmss";
		final SimpleDateFormat sdfTmp = new SimpleDateFormat(datePatternTmp);
		try {
			dateAsMilliseconds = sdfTmp.parse(resultdateString).getTime();
			long mTimeZoneOffset = TimeZone.getDefault().getOffset(
					dateAsMilliseconds);
			// Inverse of convertUtcToLocal: the default-zone offset is subtracted instead of
			// added.
			dateAsMilliseconds = dateAsMilliseconds - mTimeZoneOffset;

			Date current_date1 = new Date();
			current_date1.setTime(dateAsMilliseconds);
			result = sdfTmp.format(current_date1);
		} catch (Exception ex) {
			NSBLog.Exception(ex);
		}

		return result + "000";
	}
	/** 문자열이 null이거나 비어 있지 않은지 확인한다.
	 * @param str
	 * @return
	 */
	public static boolean isNotEmpty(CharSequence str) {
		return !isEmpty(str);
	}

	/** 문자열이 null이거나 비어 있는지 확인한다.
	 * @param str
	 * @return
	 */
	public static boolean isEmpty(CharSequence str) {
		// Whitespace-only text counts as non-empty; only null or zero length is empty.
		return (str == null || str.length() == 0);
	}


	public static int parseStringToInt(String text){
		int ret = 0;
		try{
			// Any failure, including null or "12.5", is swallowed and the method returns 0, so 0
			// cannot be told apart from a parsed "0".
			ret = Integer.valueOf(text);
		}catch(Throwable e){

		}

		return ret;
	}

	/** ruid key value로 리스트 만들기
	 * @param reciveUserInfo
	 * @return
	 */
	public static String makeRUIDS(HashMap<String, ?> reciveUserInfo){
		String ruids = "";
		// Key order follows HashMap iteration, which is unspecified; values are ignored.
		Iterator<String> keyValue = reciveUserInfo.keySet().iterator();
		while (keyValue.hasNext()) {
			String key = keyValue.next();
			ruids = ruids + key;
			ruids = ruids + ":‡:";
		}
		// Removes the trailing three-character separator, but only when the built string exceeds
		// four characters. For example, key "ab" gives "ab:‡:" and then "ab".
		if(ruids.length()>4)
			ruids = ruids.substring(0,ruids.length()-3).trim();
		return ruids;
	}

	/** ruid key value로 리스트 만들기
	 * @param reciveUserInfo
	 * @return
	 */
	public static String makeChatRUIDS(HashMap<String, ?> reciveUserInfo){
		String ruids = "";
		Iterator<String> keyValue = reciveUserInfo.keySet().iterator();
		while (keyValue.hasNext()) {
			String key = keyValue.next();
			ruids = ruids + key;
			ruids = ruids + ",";
		}

		// Drops the final comma. An empty map stays "", and keys "a" and "b" give "a,b" or "b,a"
		// depending on map order.
		if(ruids.length()>0)
			ruids = ruids.substring(0, ruids.length()-1).trim();

		return ruids;
	}

	/** 수신 받는 사람  표시
	 * @param reciveUserInfo
	 * @return
	 */
	public static String showRecieveUserInfo(HashMap<String, String> reciveUserInfo){
		String ruidsShow = "";
		Iterator<String> keyValue = reciveUserInfo.keySet().iterator();

		// An empty map gives "", and a single entry gives its value alone.
		if ( reciveUserInfo.size() < 1 ) {
			return ruidsShow;
		} else if ( reciveUserInfo.size() == 1 ) {
			ruidsShow = reciveUserInfo.get(keyValue.next());
			return ruidsShow;
		} else {
			// Shows the value of the first entry in iteration order plus the count of the others.
			// For example, 3 entries give "X 외 2명".
			ruidsShow = reciveUserInfo.get(keyValue.next()) + " 외 " +(reciveUserInfo.size()-1) + "명";
		}

		return ruidsShow;
	}

	/** String 길이 맞추기
	 * @param text
	 * @param length
	 * @param fill
	 * @return
	 */
	public static String lpad(String text, int length, String fill) {
	    // Prepends fill once per missing character. For example, lpad("7", 3, "0") gives "007". If
	    // text is already at least length long, the loop does not run and text is returned
	    // unchanged.
	    int fillLength = length-text.length();
	    for (int i = 0; i < fillLength; i++) {
	        text = fill + text;
	    }
	    return text;
	}

	/** 채팅 타이틀 명 만들기
	 * @param text
	 * @return
	 */
	public static String getChatActivityTitle(Context context, String text) {
		String result = "";
		String [] textarray = text.split(",");
		int textLen = textarray.length;
		// Splits the comma-separated names. With no elements, the no-partner label is returned.
		// With one element, that name is returned.
		if( textLen - 1 < 0){
			// 채팅 상대가 없습니다.
			result = "("+ context.getResources().getString(R.string.string_chat) + "상대 없음)";
			return result;
		}else if (textLen - 1 == 0){
			result = textarray[0];
		}else{
			// With several names, a group label ends with textLen + 1. For example, "a,b" gives 2
			// elements and produces 3.
			result = "그룹" + context.getResources().getString(R.string.string_chat) + " " + (textLen + 1);
		}

		return result;
	}

	public static byte[] createChecksum(String filename) throws Exception {
		// Reads the named file in 1024-byte chunks into an MD5 digest and closes the stream only
		// after the loop finishes.
		InputStream fis =  new FileInputStream(filename);
		byte[] buffer = new byte[1024];
		MessageDigest complete = MessageDigest.getInstance("MD5");
		int numRead;
		do {
			numRead = fis.read(buffer);
			if (numRead > 0) {
				complete.update(buffer, 0, numRead);
			}
		} while (numRead != -1);
		fis.close();
		return complete.digest();
	}

	public static String getMD5Checksum(String filename) throws Exception {
		byte[] b = createChecksum(filename);
		String result = "";
		for (int i=0; i < b.length; i++) {
			// Same +0x100 and substring(1) trick as getHashHexString, so each byte adds exactly
			// two hex digits.
			result += Integer.toString( ( b[i] & 0xff ) + 0x100, 16).substring( 1 );
		}
		return result;
	}

	public static String getStringResource(Context context, int id){
		String msg = "";
		try{
			// If the lookup throws, for example for an unknown id, the stack trace is printed and
			// "" is returned.
			msg = context.getResources().getString(id);
		}catch(Exception e){
			e.printStackTrace();
		}
		return msg;
	}

	// Base64 인코딩
	public static String getBase64encode(String text){
		// Uses default-charset bytes. Base64.DEFAULT inserts line breaks in long output and ends
		// the result with a newline.
		String base64= Base64.encodeToString(text.getBytes(), Base64.DEFAULT);
		return base64;
	}


	public static boolean isNumeric(String s)
	{
		try
		{
			// Follows Double.parseDouble rules, so text such as "1e3", "NaN" or " 12 " counts as
			// numeric.
			Double.parseDouble(s);
			return true;
		}
		catch(NumberFormatException nfe)
		{
			return false;
		}
	}
	// 검색어 길이 확인 (숫자 4자, 그 외 2자 이상)
	public static boolean checkSearchValueLength(Context context, String inputValue){
		// Numeric input needs at least 4 characters and other input at least 2. A short value
		// shows a toast and returns false.
		if(NSBStringUtil.isNumeric(inputValue)){
			if(inputValue.length()<4){
				Toast.makeText(context, "숫자 검색어는 4자리 이상으로 입력해 주세요", Toast.LENGTH_SHORT).show();
				return false;
			}

		}else{
			if(inputValue.length()<2){
				Toast.makeText(context, "검색어는 2자리 이상으로 입력해 주세요", Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		return true;
	}
	public static String getUserNameLanguage(String kor, String userLanguage){
		// When the application language is "ko", the Korean name is returned. Otherwise
		// userLanguage is returned unless it is blank after trimming.
		String defLanguage = EZMaruApplication.IS_LANG;
		if("ko".equals(defLanguage)){
			return kor;
		}else{
			if(!"".equals(userLanguage.trim())){
				return  userLanguage;
			}else{
				return kor;
			}
		}
	}
	public static long calculateFileSize(Uri selectedFileUri, String unit) {
		// Load the file and return the size.
		long bytes = new File(selectedFileUri.getPath()).length();
		// Uses integer division, so 1536 bytes gives 1 KB and 0 MB. Any unit other than "MB" or
		// "KB" returns bytes. The Uri path is read as a plain file path.
		long kbs = bytes / 1024;
		long mbs = kbs / 1024;

		if( "MB".equals( unit ) )
			return mbs;
		else if( "KB".equals( unit ) )
			return kbs;
		else
			return bytes;
	}

	public static String calculateFileSize2(Uri selectedFileUri, String unit) {
		// Load the file and return the size.
		float bytes = new File(selectedFileUri.getPath()).length();
		// Float version formatted with two decimals in the default locale. For example, 1536 bytes
		// with unit "KB" gives "1.50".
		float kbs = bytes / 1024;
		float mbs = kbs / 1024;

		if( "MB".equals( unit ) )
			return String.format("%.2f", mbs);
		else if( "KB".equals( unit ) )
			return String.format("%.2f", kbs);
		else
			return String.format("%.2f", bytes);
	}


	public static String getEncKeyDataString(Context context, String uuid){
		// Builds a JSON object of fixed key and hash settings, the site URL from resources,
		// TIME_UTC false and the given uuid.
		JSONObject dataObj = new JSONObject();
		try{
			dataObj.put("EZMARU_ENCKEY_CHAT", "YOUR_ENC_KEY");
			dataObj.put("EZMARU_ENCKEY_DATA", "YOUR_ENC_KEY");
			dataObj.put("EZMARU_ENCKEY_HASH", "SHA-256");
			dataObj.put("EZMARU_AJAX_ENCTYPE", "aes256sha256");
			dataObj.put("SITE_URL", getStringResource(context, R.string.origin_url));
			dataObj.put("TIME_UTC",false);
			dataObj.put("UUID", uuid);
			// Reads preference keys "save_pwd_enc" (default "") and "VERSION_CALENDAR" (default
			// "1.0").
			dataObj.put("PWD_ENC", PreferenceUtil.getPrefString(context, "save_pwd_enc", ""));
			dataObj.put("EZMARU_VERSION", PreferenceUtil.getPrefString(context, "VERSION_CALENDAR", "1.0"));
		}catch(JSONException e){
			e.printStackTrace();
		}
		// On JSONException, the entries added so far are still serialized and returned.
		return dataObj.toString();
	}
	public static String getEncKeyDataString(Context context, String uuid, String useridstring){
		JSONObject dataObj = new JSONObject();
		try{
			dataObj.put("EZMARU_ENCKEY_CHAT", "YOUR_ENC_KEY");
			dataObj.put("EZMARU_ENCKEY_DATA", "YOUR_ENC_KEY");
			dataObj.put("EZMARU_ENCKEY_HASH", "SHA-256");
			dataObj.put("EZMARU_AJAX_ENCTYPE", "aes256sha256");
			dataObj.put("SITE_URL", getStringResource(context, R.string.origin_url));
			dataObj.put("TIME_UTC",false);
			dataObj.put("UUID", uuid);
			// Same payload as the two-argument overload plus USERID.
			dataObj.put("USERID", useridstring);
			dataObj.put("PWD_ENC", PreferenceUtil.getPrefString(context, "save_pwd_enc", ""));
			dataObj.put("EZMARU_VERSION", PreferenceUtil.getPrefString(context, "VERSION_CALENDAR", "1.0"));
		}catch(JSONException e){
			e.printStackTrace();
		}
		return dataObj.toString();
	}
}
