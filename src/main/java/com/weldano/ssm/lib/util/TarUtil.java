/*
 * Writes and reads ustar archives of whole directory trees. createDirectoryTar walks the tree
 * depth first in sorted order through addEntry. For each entry it writes a 512-byte header from
 * writeHeader, then the entry's data padded to a whole block. extractFiles reads the same layout
 * back block by block and applies a pending long name to the next entry. It sets directory times
 * only after all files are written, since creating files inside a directory changes its time.
 */
package com.weldano.ssm.lib.util;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Plain ustar archives. Each entry keeps the absolute path of its file (without the leading '/',
 * as tar writes it), so extractFiles puts every file back where createDirectoryTar took it from.
 * A path too long for the ustar name and prefix fields goes in a GNU long-name entry before it.
 * Only directories and regular files are stored; symbolic links are not followed.
 */
public class TarUtil {
	private static final String TAG = "TarUtil";
	private static final int BLOCK = 512;

	/**
	 * @Function Name : createDirectoryTar
	 * @param dir     : 묶을 디렉토리
	 * @param tarFile : 만들 tar 파일
	 * @return        : dir 이 디렉토리가 아니면 false
	 */
	public static boolean createDirectoryTar(File dir, File tarFile) throws IOException {
		if(!dir.isDirectory()) {
			return false;
		}
		OutputStream out = new BufferedOutputStream(new FileOutputStream(tarFile));
		try {
			// The absolute form makes every path start with '/', which addEntry strips from entry
			// names.
			addEntry(out, dir.getAbsoluteFile());
			out.write(new byte[BLOCK * 2]);									// 아카이브 끝 표시
		} finally {
			out.close();
		}
		return true;
	}

	/**
	 * @Function Name : extractFiles
	 * @param tarFile : 풀 tar 파일
	 * @return        : tarFile 이 없으면 false
	 */
	public static boolean extractFiles(File tarFile) throws IOException {
		if(!tarFile.isFile()) {
			return false;
		}
		InputStream in = new BufferedInputStream(new FileInputStream(tarFile));
		try {
			byte[] header = new byte[BLOCK];
			String longName = null;
			Map<File, Long> dirTimes = new LinkedHashMap<>();
			// Reading stops at the first all-zero block or at end of file on a block boundary. End
			// of file inside a block throws.
			while(readBlock(in, header) && !isZero(header)) {
				// A name from a preceding 'L' entry replaces this header's name, for this one
				// entry only.
				String name = longName != null ? longName : headerName(header);
				longName = null;
				char type = (char) header[156];
				long size = octal(header, 124, 12);

				if(type == 'L') {
					byte[] data = readData(in, size);
					// The data holds the full name plus a terminating NUL, and field stops at that
					// NUL.
					longName = field(data, 0, data.length);
					continue;
				}

				// Stored names lack the leading '/', so this puts each entry back at its absolute
				// path.
				File target = new File("/" + name);
				if(type == '5') {
					target.mkdirs();
					// Header times are in seconds. They are kept here in milliseconds and applied
					// after the loop.
					dirTimes.put(target, octal(header, 136, 12) * 1000L);
					continue;
				} else if(type == '0' || type == 0) {
					target.getParentFile().mkdirs();
					OutputStream out = new BufferedOutputStream(new FileOutputStream(target));
					try {
						copyData(in, out, size);
					} finally {
						out.close();
					}
					// Only the owner execute bit is restored: 0755 & 0100 is nonzero, while 0644 &
					// 0100 is zero.
					target.setExecutable((octal(header, 100, 8) & 0100) != 0, true);
				} else {
					Log.d(TAG, "extractFiles - skipped entry type " + type + " : " + name);
					// Skipped data is still consumed, so the stream stays on a header boundary.
					readData(in, size);
					continue;
				}
				// The time is set after the file is closed, since writing the file would change it
				// again.
				target.setLastModified(octal(header, 136, 12) * 1000L);
			}
			for(Map.Entry<File, Long> entry : dirTimes.entrySet()) {
				entry.getKey().setLastModified(entry.getValue());
			}
		} finally {
			in.close();
		}
		return true;
	}

	private static void addEntry(OutputStream out, File file) throws IOException {
		boolean isDir = file.isDirectory();
		// Example: directory /data/app becomes "data/app/", and file /data/app/a.so becomes
		// "data/app/a.so".
		String name = file.getPath().substring(1) + (isDir ? "/" : "");
		long size = isDir ? 0 : file.length();
		writeHeader(out, name, isDir, isDir || file.canExecute() ? 0755 : 0644, size, file.lastModified() / 1000L);

		if(isDir) {
			File[] children = file.listFiles();
			if(children != null) {
				Arrays.sort(children);
				for(File child : children) {
					// The child is a symbolic link when resolving its name under the parent's
					// canonical path leads elsewhere.
					File canonical = new File(file.getCanonicalFile(), child.getName());
					if(!canonical.getCanonicalFile().equals(canonical)) {	// 심볼릭 링크는 제외
						continue;
					}
					// Entries that are neither directories nor regular files, such as device
					// nodes, are left out.
					if(child.isDirectory() || child.isFile()) {
						addEntry(out, child);
					}
				}
			}
		} else {
			InputStream in = new FileInputStream(file);
			try {
				long copied = 0;
				byte[] buf = new byte[8192];
				int len;
				// At most size bytes are copied even if the file grows meanwhile, so the data
				// matches the size already written in the header.
				while(copied < size && (len = in.read(buf, 0, (int) Math.min(buf.length, size - copied))) > 0) {
					out.write(buf, 0, len);
					copied += len;
				}
				if(copied < size) {
					throw new IOException("file shrank while archiving : " + file);
				}
			} finally {
				in.close();
			}
			pad(out, size);
		}
	}

	private static void writeHeader(OutputStream out, String name, boolean isDir, int mode, long size, long mtime)
			throws IOException {
		byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
		String prefix = "";
		String shortName = name;
		if(nameBytes.length > 100) {
			int split = splitPoint(name);
			if(split > 0) {
				prefix = name.substring(0, split);
				shortName = name.substring(split + 1);
			} else {
				// Example: a 130-byte name with no usable split gets an 'L' entry of size 131 (the
				// name plus NUL), padded to 512 bytes. The real header then carries the name's
				// first 100 bytes.
				byte[] longName = Arrays.copyOf(nameBytes, nameBytes.length + 1);
				writeHeader(out, "././@LongLink", 'L', 0644, longName.length, 0, "");
				out.write(longName);
				pad(out, longName.length);
				shortName = new String(Arrays.copyOf(nameBytes, 100), StandardCharsets.UTF_8);
			}
		}
		writeHeader(out, shortName, isDir ? '5' : '0', mode, size, mtime, prefix);
	}

	private static void writeHeader(OutputStream out, String name, char type, int mode, long size, long mtime,
			String prefix) throws IOException {
		byte[] header = new byte[BLOCK];
		// Layout: name at 0, mode at 100, uid at 108 and gid at 116 (both zero), size at 124, time
		// at 136, checksum at 148, type at 156, magic at 257 and prefix at 345.
		put(header, 0, 100, name.getBytes(StandardCharsets.UTF_8));
		putOctal(header, 100, 8, mode);
		putOctal(header, 108, 8, 0);
		putOctal(header, 116, 8, 0);
		putOctal(header, 124, 12, size);
		putOctal(header, 136, 12, mtime);
		header[156] = (byte) type;
		put(header, 257, 8, ("ustar\0" + "00").getBytes(StandardCharsets.US_ASCII));
		put(header, 345, 155, prefix.getBytes(StandardCharsets.UTF_8));

		// The checksum is the sum of all header bytes with its own field counted as eight spaces.
		// It is written as six octal digits, a NUL and a space.
		Arrays.fill(header, 148, 156, (byte) ' ');
		long sum = 0;
		for(byte b : header) {
			sum += b & 0xff;
		}
		put(header, 148, 8, String.format("%06o\0 ", sum).getBytes(StandardCharsets.US_ASCII));
		out.write(header);
	}

	/** The last '/' that leaves at most 155 bytes before it and at most 100 after it, or -1. */
	private static int splitPoint(String name) {
		// Scanning from the end tries the longest prefix first. Once the part after a '/' exceeds
		// 100 bytes, every earlier '/' leaves even more after it, so the search gives up. A
		// trailing '/' is never used.
		for(int i = name.length() - 1; i > 0; i--) {
			if(name.charAt(i) == '/' && i != name.length() - 1) {
				int before = name.substring(0, i).getBytes(StandardCharsets.UTF_8).length;
				int after = name.substring(i + 1).getBytes(StandardCharsets.UTF_8).length;
				if(after > 100) {
					return -1;
				}
				if(before <= 155) {
					return i;
				}
			}
		}
		return -1;
	}

	private static String headerName(byte[] header) {
		String name = field(header, 0, 100);
		// The prefix is read only when the magic is exactly "ustar" plus NUL, as writeHeader
		// writes it.
		String prefix = new String(header, 257, 6, StandardCharsets.US_ASCII).equals("ustar\0") ? field(header, 345, 155) : "";
		return prefix.length() > 0 ? prefix + "/" + name : name;
	}

	private static String field(byte[] buf, int off, int len) {
		int end = off;
		while(end < off + len && buf[end] != 0) {
			end++;
		}
		return new String(buf, off, end - off, StandardCharsets.UTF_8);
	}

	private static long octal(byte[] buf, int off, int len) {
		String text = field(buf, off, len).trim();
		// Spaces are trimmed and an empty field reads as 0. Any other non-octal text throws
		// NumberFormatException.
		return text.length() == 0 ? 0 : Long.parseLong(text, 8);
	}

	private static void put(byte[] header, int off, int len, byte[] value) {
		System.arraycopy(value, 0, header, off, Math.min(len, value.length));
	}

	private static void putOctal(byte[] header, int off, int len, long value) {
		// Using len - 1 digits leaves the last byte NUL. For the 12-byte size field that is 11
		// digits, enough for sizes below 8 GiB.
		String text = String.format("%0" + (len - 1) + "o", value);
		put(header, off, len, text.getBytes(StandardCharsets.US_ASCII));
	}

	private static void pad(OutputStream out, long size) throws IOException {
		// Example: size 1000 leaves 488 bytes in the last block, so 24 zero bytes follow. Sizes 0
		// and 1024 need none.
		int rest = (int) (size % BLOCK);
		if(rest > 0) {
			out.write(new byte[BLOCK - rest]);
		}
	}

	private static boolean readBlock(InputStream in, byte[] block) throws IOException {
		int read = 0;
		while(read < block.length) {
			int len = in.read(block, read, block.length - read);
			if(len < 0) {
				if(read == 0) {
					return false;
				}
				throw new IOException("truncated tar");
			}
			read += len;
		}
		return true;
	}

	private static boolean isZero(byte[] block) {
		for(byte b : block) {
			if(b != 0) {
				return false;
			}
		}
		return true;
	}

	private static byte[] readData(InputStream in, long size) throws IOException {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		copyData(in, data, size);
		return data.toByteArray();
	}

	private static void copyData(InputStream in, OutputStream out, long size) throws IOException {
		byte[] block = new byte[BLOCK];
		// Example: size 700 reads two blocks, writing 512 bytes and then 188, so the stream ends
		// on a block boundary.
		for(long left = size; left > 0; left -= BLOCK) {
			if(!readBlock(in, block)) {
				throw new IOException("truncated tar");
			}
			out.write(block, 0, (int) Math.min(BLOCK, left));
		}
	}
}
