package com.yd425.layout.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 输入校验。check* 方法返回要提示的文字，合格时返回 ""
 */
public class InputValidator {

	private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	private static final String ID_CHECK_CODES = "10X98765432";

	public static boolean isPhoneNumber(String phone) {
		return phone != null && phone.matches("1[3-9]\\d{9}");
	}

	public static boolean isEmail(String email) {
		return email != null && email.matches("[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+");
	}

	/** 2 to 20 Chinese characters, parts may be joined by "·" (e.g. minority names). */
	public static boolean isRealName(String name) {
		return name != null && name.length() >= 2 && name.length() <= 20
				&& name.matches("[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*");
	}

	/** 18 characters: 17 digits and an ISO 7064 MOD 11-2 check character (0-9 or X). */
	public static boolean isIdCardNumber(String id) {
		if (id == null || !id.matches("\\d{17}[\\dXx]")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
		}
		return ID_CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
	}

	/** A valid number whose birth date (characters 7-14) is at least 18 years before today. */
	public static boolean isAdultIdCard(String id) {
		if (!isIdCardNumber(id)) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
		format.setLenient(false);
		Date birth;
		try {
			birth = format.parse(id.substring(6, 14));
		} catch (ParseException e) {
			return false;
		}
		Calendar adult = Calendar.getInstance();
		adult.setTime(birth);
		adult.add(Calendar.YEAR, 18);
		return !adult.after(Calendar.getInstance());
	}

	public static String checkVerifyCode(String code) {
		if (code == null || code.length() == 0) {
			return "请输入验证码";
		}
		return code.matches("\\d{4,6}") ? "" : "验证码为4-6位数字";
	}

	/** Existing accounts: 4 to 20 visible ASCII characters. */
	public static String checkLoginAccount(String account) {
		if (account == null || account.length() == 0) {
			return "请输入账号";
		}
		return account.matches("[\\x21-\\x7e]{4,20}") ? "" : "账号为4-20位字母、数字或符号";
	}

	/** New accounts: a letter, then 5 to 19 letters, digits or underscores. */
	public static String checkRegisterAccount(String account) {
		if (account == null || account.length() == 0) {
			return "请输入账号";
		}
		return account.matches("[A-Za-z][A-Za-z0-9_]{5,19}") ? "" : "账号需以字母开头，由6-20位字母、数字或下划线组成";
	}

	public static String checkPassword(String password) {
		if (password == null || password.length() == 0) {
			return "请输入密码";
		}
		return password.matches("[\\x21-\\x7e]{6,20}") ? "" : "密码为6-20位字母、数字或符号";
	}

	/**
	 * Account and password fields: at most 20 characters, and only visible ASCII can be typed.
	 */
	public static void setupEditText(EditText editText) {
		editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(20), new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				StringBuilder kept = new StringBuilder();
				for (int i = start; i < end; i++) {
					char c = source.charAt(i);
					if (c >= 0x21 && c <= 0x7e) {
						kept.append(c);
					}
				}
				return kept.length() == end - start ? null : kept.toString();
			}
		}});
	}
}
