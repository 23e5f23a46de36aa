/*
 * Turns text into a PDF417 bit grid. encode checks the format, applies any hints to a
 * Pdf417Encoder and generates the code. It then scales the module matrix so its sides stay within
 * 200 cells and surrounds it with a quiet-zone margin. A matrix taller than wide is rotated to
 * pick the scale, and the scaled result is rotated the same way.
 */
package barcode.pdf417;

import barcode.CodeFormat;
import barcode.CodeWriter;
import barcode.EncodeException;
import barcode.EncodeHint;

import bitmatrix.BitGrid;

import pdfencoder.CompactionMode;
import pdfencoder.Pdf417Encoder;
import pdfencoder.SizeLimits;

import java.nio.charset.Charset;
import java.util.EnumMap;

/**
 * This object renders a PDF417 code as a {@link BitGrid}.
 */
public final class Pdf417Writer implements CodeWriter {
	/**
	 * Copies a 0/1 byte matrix into a grid enlarged by quietZone on every side, writing rows from
	 * the bottom up; only bytes equal to 1 are set. Example: 3 rows of 10 with quietZone 2 give a
	 * 14 by 7 grid, and matrix row 0 lands at y 4.
	 */
	private static BitGrid padMatrix(byte[][] m, int quietZone) {
		BitGrid n = new BitGrid(m[0].length + 2 * quietZone,
				m.length + 2 * quietZone);
		n.clear();
		for (int y = n.getHeight() - quietZone - 1, mY = 0; mY < m.length; y--, mY++) {
			byte[] mr = m[mY];
			for (int mX = 0; mX < m[0].length; mX++) {
				if (mr[mX] == 1) {
					n.set(mX + quietZone, y);
				}
			}
		}

		return n;
	}

	/**
	 * Turns the matrix a quarter turn rather than a plain transpose: source row y becomes target
	 * column m.length-1-y. A 2-row, 5-column input gives 5 rows of 2, with row 0 landing in column
	 * 1.
	 */
	private static byte[][] transpose(byte[][] m) {
		int h = m[0].length;
		int w = m.length;
		byte[][] t = new byte[h][w];
		for (int y = 0; y < m.length; y++) {
			int ti = m.length - y - 1;
			for (int x = 0; x < m[0].length; x++) {
				t[x][ti] = m[y][x];
			}
		}

		return t;
	}

	@Override
	public final BitGrid encode(String contents, CodeFormat format,
			EnumMap hints) throws EncodeException {
		if (format != CodeFormat.PDF_417) {
			throw new IllegalArgumentException(
					"Can only encode PDF_417, but got " + format);
		}

		Pdf417Encoder encoder = new Pdf417Encoder();

		EncodeHint key = EncodeHint.PDF417_COMPACT;
		if (hints.containsKey(key)) {
			// Hint values are read through toString, so both a Boolean and its string form are
			// accepted; the later integer hints are parsed the same way.
			encoder.setCompact(Boolean.valueOf(hints.get(key).toString()));
		}

		key = EncodeHint.PDF417_COMPACTION;
		if (hints.containsKey(key)) {
			encoder.setCompaction(CompactionMode.valueOf(hints.get(key)
					.toString()));
		}

		key = EncodeHint.PDF417_DIMENSIONS;
		if (hints.containsKey(key)) {
			// Unlike the other hints, this one must already be a SizeLimits object; any other
			// value throws ClassCastException.
			SizeLimits dimensions = (SizeLimits) hints
					.get(key);
			encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(),
					dimensions.getMaxRows(), dimensions.getMinRows());
		}

		// Default quiet zone of 30 cells on each side when no MARGIN hint is given.
		int margin = 30;
		key = EncodeHint.MARGIN;
		if (hints.containsKey(key)) {
			margin = Integer.parseInt(hints.get(key).toString());
		}

		int errorCorrectionLevel = 2;
		key = EncodeHint.ERROR_CORRECTION;
		if (hints.containsKey(key)) {
			errorCorrectionLevel = Integer.parseInt(hints.get(key).toString());
		}

		key = EncodeHint.CHARACTER_SET;
		if (hints.containsKey(key)) {
			encoder.setEncoding(Charset.forName(
					hints.get(key).toString()));
		}

		encoder.generateBarcode(errorCorrectionLevel, contents);
		// The 1:4 horizontal-to-vertical matrix is used to choose the scale and is returned as is
		// when no larger scale fits.
		byte[][] originalScale = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
		boolean rotated = false;
		if (originalScale.length > originalScale[0].length) {
			originalScale = transpose(originalScale);
			rotated = true;
		}
		// Integer division keeps both sides within 200: a matrix 70 wide and 20 tall gives scaleX
		// 2 and scaleY 10, so the scale is 2.
		int scaleX = 200 / originalScale[0].length;
		int scaleY = 200 / originalScale.length;
		int scale = scaleX < scaleY ? scaleX : scaleY;
		if (scale > 1) {
			// Rebuilt at the chosen scale with the same 1:4 ratio, then rotated again if the first
			// matrix was, so it has the orientation the scale was computed for.
			byte[][] scaledMatrix = encoder.getBarcodeMatrix().getScaledMatrix(scale, scale << 2);
			if (rotated) {
				scaledMatrix = transpose(scaledMatrix);
			}
			return padMatrix(scaledMatrix, margin);
		}

		return padMatrix(originalScale, margin);
	}
}
