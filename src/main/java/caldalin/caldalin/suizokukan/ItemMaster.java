/*
 * Seeds the master tables: one fish row for each FISH entry, five facility level rows and two
 * ticket rows. Each row is built as a Properties of column values and handed to insertIfMissing.
 * That method counts the rows holding the key's value and inserts only when there are none.
 * Running it again therefore adds nothing and leaves existing rows as they are, including any that
 * play has changed. The constructor's activity must be set before MasterItemUpload runs, because
 * every insert uses it. Any exception ends the upload and is logged, not thrown.
 */
package caldalin.caldalin.suizokukan;

import android.app.Activity;

import selmefen.com.DBCom;
import selmefen.com.logout;

import java.util.Properties;

/**
 * マスタデータの登録。無い行だけ追加するので、何度呼んでも同じ内容になる。
 */
public class ItemMaster {
	/**
	 * Passed to DBCom.insert for each new row.
	 */
	Activity activity = null;

	/**
	 * 魚マスタ（行番号 + 1 が TYPE_ID）。和名,英名,WT,RARE,SYUKYAKU,お店のレベル（0 はお店に並ばない）
	 * WT は 1 小型 2 中型 3 大型 4 超大型。お店の値段は RARE*RARE*SYUKYAKU*100。
	 */
	static final String[] FISH = {
		"メダカ,Medaka,1,1,2,0",
		"グッピー,Guppy,1,1,5,1",
		"ネオンテトラ,Neon Tetra,1,1,3,1",
		"カージナルテトラ,Cardinal Tetra,1,2,5,2",
		"アカヒレ,White Cloud Minnow,1,1,2,0",
		"プラティ,Platy,1,1,3,0",
		"モーリー,Molly,1,1,3,0",
		"ソードテール,Swordtail,1,2,3,0",
		"ゼブラダニオ,Zebra Danio,1,1,2,0",
		"ラスボラ,Harlequin Rasbora,1,2,3,0",
		"ベタ,Betta,1,3,5,0",
		"ドワーフグラミー,Dwarf Gourami,1,2,4,0",
		"コリドラス,Corydoras,1,2,3,0",
		"オトシンクルス,Otocinclus,1,2,2,0",
		"ラミーノーズテトラ,Rummy-nose Tetra,1,2,4,0",
		"ブラックネオンテトラ,Black Neon Tetra,1,2,3,0",
		"グローライトテトラ,Glowlight Tetra,1,2,3,0",
		"ペンシルフィッシュ,Pencilfish,1,3,4,0",
		"アフリカンランプアイ,African Lampeye,1,2,3,0",
		"エンドラーズ,Endler's Livebearer,1,3,4,0",
		"ミクロラスボラ,Galaxy Rasbora,1,4,5,0",
		"チェリーバルブ,Cherry Barb,1,2,3,0",
		"スマトラ,Tiger Barb,1,2,3,0",
		"アピストグラマ,Apistogramma,1,4,5,0",
		"ラミレジィ,Ram Cichlid,1,3,5,0",
		"ドジョウ,Weather Loach,1,1,2,0",
		"タナゴ,Bitterling,1,2,3,0",
		"オイカワ,Pale Chub,1,2,3,0",
		"ヨシノボリ,Freshwater Goby,1,2,3,0",
		"デバスズメダイ,Blue-green Chromis,1,2,3,0",
		"ルリスズメダイ,Sapphire Devil,1,2,4,0",
		"ネオンゴビー,Neon Goby,1,3,4,0",
		"ハタタテハゼ,Firefish,1,3,5,0",
		"ニシキテグリ,Mandarinfish,1,5,6,0",
		"タツノオトシゴ,Seahorse,1,4,5,0",
		"ロイヤルグラマ,Royal Gramma,1,3,5,0",
		"イソギンポ,Combtooth Blenny,1,2,3,0",
		"キンギョハナダイ,Sea Goldie,1,3,4,0",
		"チンアナゴ,Spotted Garden Eel,1,3,5,0",
		"ヒカリキンメダイ,Flashlight Fish,1,5,6,0",
		"キンギョ,Goldfish,2,1,8,1",
		"カクレクマノミ,Clownfish,2,2,10,2",
		"エンゼルフィッシュ,Angelfish,2,3,12,3",
		"ナンヨウハギ,Blue Tang,2,3,10,3",
		"ディスカス,Discus,2,4,14,4",
		"ランチュウ,Ranchu,2,2,10,0",
		"デメキン,Black Moor,2,2,9,0",
		"リュウキン,Ryukin,2,2,9,0",
		"パールグラミー,Pearl Gourami,2,2,8,0",
		"キッシンググラミー,Kissing Gourami,2,2,8,0",
		"エレクトリックイエロー,Electric Yellow Cichlid,2,3,10,0",
		"フラワーホーン,Flower Horn,2,4,14,0",
		"ピラニア,Piranha,2,3,12,0",
		"ブッシープレコ,Bristlenose Pleco,2,2,8,0",
		"クラウンローチ,Clown Loach,2,3,10,0",
		"グラスキャット,Glass Catfish,2,3,9,0",
		"リーフフィッシュ,Leaf Fish,2,5,13,0",
		"ミドリフグ,Green Spotted Puffer,2,3,11,0",
		"ハコフグ,Boxfish,2,3,12,0",
		"ハリセンボン,Porcupinefish,2,3,12,0",
		"チョウチョウウオ,Butterflyfish,2,2,10,0",
		"ハタタテダイ,Pennant Coralfish,2,3,11,0",
		"タテジマキンチャクダイ,Emperor Angelfish,2,5,16,0",
		"フレームエンゼル,Flame Angelfish,2,4,13,0",
		"ツノダシ,Moorish Idol,2,4,13,0",
		"モンガラカワハギ,Clown Triggerfish,2,5,15,0",
		"ミノカサゴ,Lionfish,2,4,14,0",
		"カエルアンコウ,Frogfish,2,4,12,0",
		"マンジュウイシモチ,Pajama Cardinalfish,2,2,8,0",
		"ゴンズイ,Striped Catfish,2,2,9,0",
		"アユ,Ayu,2,2,9,0",
		"ヤマメ,Masu Trout,2,3,10,0",
		"メバル,Rockfish,2,2,8,0",
		"カサゴ,Scorpionfish,2,2,9,0",
		"オスカー,Oscar,3,3,22,4",
		"ニシキゴイ,Koi,3,3,40,5",
		"ウツボ,Moray Eel,3,4,28,5",
		"アロワナ,Arowana,3,5,30,6",
		"メガネモチノウオ,Humphead Wrasse,3,5,35,6",
		"ピラルク,Arapaima,3,7,55,0",
		"アリゲーターガー,Alligator Gar,3,6,50,0",
		"ポリプテルス,Bichir,3,4,25,0",
		"レッドテールキャット,Redtail Catfish,3,5,35,0",
		"チョウザメ,Sturgeon,3,6,45,0",
		"コブダイ,Asian Sheepshead Wrasse,3,4,30,0",
		"マダイ,Red Sea Bream,3,3,25,0",
		"ヒラメ,Olive Flounder,3,3,22,0",
		"トラフグ,Tiger Puffer,3,4,28,0",
		"ブリ,Japanese Amberjack,3,3,25,0",
		"クロマグロ,Bluefin Tuna,3,7,60,0",
		"ネコザメ,Japanese Bullhead Shark,3,4,30,0",
		"トラフザメ,Zebra Shark,3,5,38,0",
		"アカエイ,Red Stingray,3,4,30,0",
		"シーラカンス,Coelacanth,3,9,60,0",
		"リュウグウノツカイ,Oarfish,3,8,55,0",
		"クエ,Longtooth Grouper,3,5,40,0",
		"シュモクザメ,Hammerhead Shark,4,3,260,7",
		"ナンヨウマンタ,Manta Ray,4,3,280,7",
		"ジンベエザメ,Whale Shark,4,8,500,0",
		"マンボウ,Ocean Sunfish,4,6,350,0",
		"シロワニ,Sand Tiger Shark,4,5,300,0",
		"ホホジロザメ,Great White Shark,4,9,450,0",
		"バショウカジキ,Sailfish,4,6,320,0",
		"メガマウス,Megamouth Shark,4,9,480,0",
	};

	public ItemMaster(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 魚マスタ、施設レベル、チケットの初期データを登録
	 */
	public void MasterItemUpload() {
		try {
			// The array position fixes TYPE_ID. Reordering entries or inserting one in the middle
			// shifts the id of every fish after it; only additions at the end keep the existing
			// ids.
			for (int i = 0; i < FISH.length; i++) {
				// Each entry must hold exactly six comma-separated fields. A comma inside a name
				// would shift every later column.
				String[] f = FISH[i].split(",");
				Properties p = new Properties();
				// For example, the 41st entry (Goldfish) becomes TYPE_ID 41, with images
				// fish/fish41.png and fish/icon41.png.
				p.setProperty("TYPE_ID", "" + (i + 1));
				p.setProperty("TYPE_NAME", f[0]);
				p.setProperty("TYPE_NAME_EN", f[1]);
				p.setProperty("WT", f[2]);
				p.setProperty("RARE", f[3]);
				p.setProperty("SYUKYAKU", f[4]);
				// お店に並ばない魚のレベルはレア度から（最大7）
				p.setProperty("MISE_FLG", f[5].equals("0") ? "0" : "1");
				// Examples: Betta has RARE 3 and a last field of 0, so it gets level 3. Whale
				// Shark has RARE 8 and gets 7. Goldfish has a last field of 1, so it gets level 1
				// and MISE_FLG 1.
				p.setProperty("MISE_LVL", f[5].equals("0") ? "" + Math.min(7, Integer.parseInt(f[3])) : f[5]);
				p.setProperty("IMG1", "fish/fish" + (i + 1) + ".png");
				p.setProperty("IMG2", "fish/icon" + (i + 1) + ".png");
				// Every fish starts uncaught. Because existing rows are skipped, a GET_FLG already
				// set to 1 survives reruns.
				p.setProperty("GET_FLG", "0");
				insertIfMissing("FISH_MASTER", "TYPE_ID", p);
			}
			// 1 水槽 2 お店 3 繁殖 4 ろ過 5 プレイヤー
			String[] lvl = { "水槽", "お店", "繁殖", "ろ過", "プレイヤー" };
			// CONT_ID follows the array order, 1 to 5. Each row starts at level 1, and an existing
			// row keeps its level on reruns.
			for (int i = 0; i < lvl.length; i++) {
				Properties p = new Properties();
				p.setProperty("CONT_ID", "" + (i + 1));
				p.setProperty("NAME", lvl[i]);
				p.setProperty("LVL", "1");
				insertIfMissing("LVL_INFO", "CONT_ID", p);
			}
			// 1 繁殖チケット 5 バカンスチケット
			String[][] tkt = { { "1", "繁殖チケット" }, { "5", "バカンスチケット" } };
			// The ids come from the pairs themselves, so only 1 and 5 exist. Both start with a
			// count of 0.
			for (String[] t : tkt) {
				Properties p = new Properties();
				p.setProperty("TICKET_ID", t[0]);
				p.setProperty("TICKET_NAME", t[1]);
				p.setProperty("CNT", "0");
				insertIfMissing("TICKET_INFO", "TICKET_ID", p);
			}
		} catch (Exception e) {
			// Rows inserted before a failure stay in place. A later call fills in the rest, since
			// it skips the rows already present.
			logout.out(this.getClass(), "MasterItemUpload()", e);
		}
	}

	/**
	 * key の値の行がまだ無ければ追加
	 */
	void insertIfMissing(String tbl, String key, Properties p) {
		// The key's value is bound as a parameter, while the table and column names are joined
		// into the SQL text. COUNT(*) without GROUP BY yields a single row, read through get(0),
		// and its value is compared as the string "0".
		String cnt = DBCom.select(DBCom.db, " SELECT COUNT(*) AS CNT FROM " + tbl + " WHERE " + key + " = ? ",
				new String[] { p.getProperty(key) }).get(0).getProperty("CNT");
		if (cnt.equals("0")) {
			DBCom.insert(activity, tbl, p);
		}
	}
}
