/*
 * Loads AndEngine bitmap fonts from the app's assets. Each call builds and loads a new font for
 * the given asset name and keeps it in a shared static list, so calling twice with the same name
 * loads two separate fonts.
 */
package caldalin.caldalin.game;

import selmefen.com.logout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.andengine.opengl.font.BitmapFont;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapFontControl {

	public static HashMap<String,BitmapFont> bitmapFontTbl = new HashMap<String,BitmapFont>();
	public static List<BitmapFont> bitmapFontList = new ArrayList<BitmapFont>();

	public static BitmapFont GetBitmapFont(String fontname,MultiSceneActivity activity){

		logout.out(new BitmapFontControl().getClass(), "GetBitmapFont()", "BitmapFont("+fontname+"):"+bitmapFontTbl.get(fontname));

		// fontname is an asset path handed to AndEngine, and BILINEAR filtering smooths the glyphs
		// when they are scaled.
		BitmapFont bmpf = new BitmapFont(activity.getTextureManager(), activity.getAssets(), fontname, TextureOptions.BILINEAR);
		bmpf.load();
		// The static list holds every font loaded so far for the life of the process.
		bitmapFontList.add(bmpf);

		return bmpf;
	}
}
