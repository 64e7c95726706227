package com.zaltelix.ezmaru.ver2.function;

import java.util.function.Predicate;

/**
 * Expects a bare extension with no leading dot, for example "jpg" and not ".jpg".
 */
public class ImageFilePredicate implements Predicate<String> {
	
	/**
	 * Evaluates this predicate on the given argument.
	 *
	 * @param s the input argument
	 * @return {@code true} if the input argument matches the predicate,
	 * otherwise {@code false}
	 */
	@Override
	public boolean test(String s) {
		// Null or empty input returns false instead of throwing; otherwise the check ignores case.
		if (s != null && !s.isEmpty()) {
			s = s.toUpperCase();
			return s.equals("JPG") ||
					s.equals("PNG") ||
					s.equals("BMP") ||
					s.equals("GIF") ||
					s.equals("JPEG");
		} else {
			return false;
		}
	}



	/**
	 * Not supported; always returns {@code null}.
	 */
	@Override
	public Predicate<String> negate() {
		return null;
	}

	/**
	 * Not supported; always returns {@code null}.
	 */
	@Override
	public Predicate<String> and(Predicate<? super String> other) {
		return null;
	}

	/**
	 * Not supported; always returns {@code null}.
	 */
	@Override
	public Predicate<String> or(Predicate<? super String> other) {
		return null;
	}
}
