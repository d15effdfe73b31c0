/* Stand-in for AndEngine's Text: keeps text and font; its size follows the text (letters at the font size); drawn white unless coloured. */
package org.andengine.entity.text;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class Text extends RectangularShape {
	private static final float LINE_HEIGHT = 1.2f;
	private final IFont mFont;
	private final TextOptions mTextOptions;
	private CharSequence mText;
	private final List<String> mLines = new ArrayList<String>();

	public Text(final float pX, final float pY, final IFont pFont, final CharSequence pText, final int pCharactersMaximum, final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		mTextOptions = pTextOptions;
		setText(pText);
	}

	public CharSequence getText() {
		return mText;
	}

	/** Sets the text and resets the size to the text's own (and the rotation/scale centre to its middle). */
	public void setText(final CharSequence pText) {
		mText = pText;
		mLines.clear();
		float width = 0;
		for (final String line : pText.toString().split("\n", -1)) {
			String current = "";
			for (final char c : line.toCharArray()) {
				if (mTextOptions.mAutoWrap == AutoWrap.LETTERS && !current.isEmpty() && widthOf(current + c) > mTextOptions.mAutoWrapWidth) {
					mLines.add(current);
					current = "";
				}
				current += c;
			}
			mLines.add(current);
		}
		for (final String line : mLines) {
			width = Math.max(width, widthOf(line));
		}
		mWidth = mTextOptions.mAutoWrap == AutoWrap.LETTERS ? mTextOptions.mAutoWrapWidth : width;
		mHeight = mLines.size() * mFont.getSize() * LINE_HEIGHT;
		resetCenters();
	}

	/** Narrow letters take 0.6 of the font size, wide (CJK) letters the full size. */
	private float widthOf(final String pLine) {
		float w = 0;
		for (final char c : pLine.toCharArray()) {
			w += (c < 0x1100 ? 0.6f : 1f) * mFont.getSize();
		}
		return w;
	}

	@Override
	protected void onDraw(final Canvas pCanvas) {
		final Color fc = mFont.getColor();
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTypeface(mFont.getTypeface());
		paint.setTextSize(mFont.getSize());
		final int color = android.graphics.Color.argb(channel(mAlpha), channel(mRed * fc.getRed()), channel(mGreen * fc.getGreen()), channel(mBlue * fc.getBlue()));
		// A dark outline, as the game's bitmap fonts have, keeps light letters readable on light ground.
		final Paint outline = new Paint(paint);
		outline.setStyle(Paint.Style.STROKE);
		outline.setStrokeWidth(mFont.getSize() / 8);
		outline.setColor(android.graphics.Color.argb(channel(mAlpha), 0, 0, 0));
		paint.setColor(color);
		for (int i = 0; i < mLines.size(); i++) {
			final String line = mLines.get(i);
			final float measured = paint.measureText(line);
			final int save = pCanvas.save();
			pCanvas.translate(0, i * mFont.getSize() * LINE_HEIGHT);
			if (measured > 0) {
				pCanvas.scale(widthOf(line) / measured, 1);
			}
			pCanvas.drawText(line, 0, mFont.getSize(), outline);
			pCanvas.drawText(line, 0, mFont.getSize(), paint);
			pCanvas.restoreToCount(save);
		}
	}
}
